/*
 * Shows a GPS-inactive alert screen and sends the user to the system location settings. The layout
 * and the app-wide SessionBean are both set in onStart, so activarGPS and onDestroy depend on
 * onStart having run first. Both paths clear the session's alert-open flag.
 */
package mx.com.quarano.enterprise.gwater;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class AlertaGPSInactivoActivity extends AppCompatActivity {

    SessionBean sessionBean;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because the layout is set here rather than in onCreate, it is set again each time the
        // activity comes back to the foreground.
        setContentView(R.layout.activity_alerta_gps_inactivo);
        //starting variable managment for the whole app
        sessionBean = (SessionBean) getApplication();
    }

    public void activarGPS(View view){
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Opens the settings screen in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        // Finishing also leads to onDestroy, which clears the same flag again.
        sessionBean.setAlertGPSOpen(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sessionBean.setAlertGPSOpen(false);
    }
}
