/*
 * Stops the operativos service when a broadcast carries the serviceAction extra
 * "stopOperativoService", then clears the related session state; any other value or a missing
 * extra is ignored.
 */
package mx.com.quarano.enterprise.gwater.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.services.OperativosService;

public class OperativoBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String serviceAction = intent.getStringExtra("serviceAction");
        if (serviceAction != null && serviceAction.equals("stopOperativoService")) {
            detenerServicio( context );
        }

    }

    private void detenerServicio( Context context ) {

        Intent intent = new Intent(context, OperativosService.class);
        context.stopService(intent);
        // The session reset follows the stop: the pause flag is cleared and the current operativo
        // set to null, through the SessionBean singleton.
        SessionBean sessionBean = SessionBean.getInstance();
        sessionBean.setOnPause( false );
        sessionBean.setOperativo( null );
    }
}
