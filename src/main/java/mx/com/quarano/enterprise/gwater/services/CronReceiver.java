/*
 * Receives a broadcast and starts CronService, as a foreground service on Android O and later and
 * as a plain service before that.
 */
package mx.com.quarano.enterprise.gwater.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class CronReceiver extends BroadcastReceiver {
    public static final String ACTION = "mx.com.quarano.enterprise.tecsa.services.cron";
    public static final int REQUEST_CODE = 20161120;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Intent i = new Intent(context, CronService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(i);
            } else {
                context.startService(i);
            }
        }catch(IllegalStateException ex){
            ex.printStackTrace();
        }
    }
}
