/*
 * Profile screen that shows a version label and opens dialogs for synchronization, planned
 * synchronization, a consumption graph and end of route. Each open method takes the View parameter
 * that android:onClick handlers require and shows a dialog fragment under its own tag.
 */
package mx.com.quarano.enterprise.gwater;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import mx.com.quarano.enterprise.gwater.dialogs.ConsumoDatosDialog;
import mx.com.quarano.enterprise.gwater.dialogs.ExpandableSincronizacionDialog;

/**
 *  Actividad principal para desplegar información para el usuario.
 **/
public class PerfilActivity extends AppCompatActivity  {

    private SessionBean session;

    private TextView version;

    // Dialogs
    public static final int DIALOG_SINCRONIZACION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfil);

        version = (TextView)findViewById(R.id.version);

        session = (SessionBean) getApplication();

        version.setText("Versi\u00f3n 1.0.4 PROD");
    }

    /**
     * Presenta el dialogo para sincronizar
     *
     * @param v vista
     */
    public void openSinc(View v) {
        try {
            // This dialog goes through the platform fragment manager while the other three use the
            // support manager, so it is a platform DialogFragment rather than an androidx one.
            ExpandableSincronizacionDialog.getInstancia(this).show(getFragmentManager(), "sincronizacion_expand_dialog");
        } catch (Exception e) {
        }
    }

    public void openSincPlan(View v) {
        new SincronizacionDialog().show(getSupportFragmentManager(), "sincronizacion_dialog");
    }

    /**
     *  Abre la grafica con el consumo
     * @param v vista
     */
    public void openGraph(View v){
        // The instance comes from getInstance instead of being constructed, unlike the other
        // handlers.
        ConsumoDatosDialog dialog = ConsumoDatosDialog.getInstance();

        dialog.show(getSupportFragmentManager(),"grafica_dialog");
    }

    public void openFinRuta(View v){
        new FinDeRutaDialog().show(getSupportFragmentManager(), "fin_ruta_dialog");
    }






}
