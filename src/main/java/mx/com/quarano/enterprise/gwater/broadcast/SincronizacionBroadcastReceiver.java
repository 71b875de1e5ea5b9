/*
 * Relays a sync response to SincronizacionIntentService by copying the "jsonResponse" byte array
 * extra into the service intent and starting that service.
 */
package mx.com.quarano.enterprise.gwater.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import mx.com.quarano.enterprise.gwater.services.SincronizacionIntentService;

public class SincronizacionBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        try {

            Intent intentService = new Intent(context, SincronizacionIntentService.class );

            Bundle b = new Bundle();
            b.putByteArray("jsonResponse", intent.getByteArrayExtra("jsonResponse"));
            intentService.putExtras(b);

            // From Android 8 on, startForegroundService is used, and the started service must then
            // call startForeground shortly after starting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intentService);
            }else{
                context.startService(intentService);
            }

        }catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }
}
