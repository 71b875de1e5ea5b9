/*
 * Runs a GPS check every 60 seconds: each broadcast schedules the next one and then starts
 * CheckGPSService.
 */
package mx.com.quarano.enterprise.gwater.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.legacy.content.WakefulBroadcastReceiver;

import java.util.Calendar;

public class CheckGPSReceiver extends WakefulBroadcastReceiver {

    private static final String TAG = "CheckGPSReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        // Reschedule this receiver to run again in 60 seconds
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(context, CheckGPSReceiver.class), PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar cal = Calendar.getInstance();

        // AlarmManager.set fires only once, so the cycle continues only because every onReceive
        // books the next alarm; FLAG_CANCEL_CURRENT replaces any earlier pending broadcast instead
        // of stacking it.
        cal.add(Calendar.SECOND, 60);
        alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pi);

        // From Android O a background start must go through startForegroundService, which obliges
        // the service to call startForeground soon after starting.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService( new Intent(context, CheckGPSService.class));
        } else {
            context.startService(new Intent(context, CheckGPSService.class));
        }
    }
}
