/*
 * Shows the login screen and decides where the user goes next. If the application-wide SessionBean
 * already holds a session, onCreate skips the form. It opens DashboardActivity, or
 * ConfirmacionSMSActivity when SMS authentication is on but not yet confirmed. Otherwise onStart
 * builds the form, pre-fills the stored user name and asks for any missing runtime permissions.
 * validaSesion then sends the credentials through LoginServiceImpl, whose callback applies the
 * same routing on "OK" or shows the returned message. The SessionBean, obtained by casting the
 * Application, is the state that every step reads and updates.
 */
package mx.com.quarano.enterprise.gwater;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import mx.com.quarano.enterprise.gwater.activities.ConfirmacionSMSActivity;
import mx.com.quarano.enterprise.gwater.callback.CallbackService;
import mx.com.quarano.enterprise.gwater.model.LoginRequest;
import mx.com.quarano.enterprise.gwater.model.Usuario;
import mx.com.quarano.enterprise.gwater.ws.retrofit.impl.LoginServiceImpl;

/**
 * Actividad encargada de la autenticación de usuarios previo a redireccionar al mainmenu para seleccion de funcionalidades.
 **/
public class MainActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity" ;

    /**
     * Application-wide SessionBean; read in onCreate and consulted again inside the login callback
     * for the SMS flags and the e-mail.
     */
    private SessionBean session;

    private EditText userName;

    private EditText password;

    private TextView version;

    /**
     * Created anew on each validaSesion call and dismissed at the end of the login callback.
     */
    private ProgressDialog progress; //progress dialog to show user that the login is processing.

    private static final int REQUEST_CODE_LOGIN_GOOGLE = 100;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the manifest's application class to be SessionBean; any other class
        // makes this line throw ClassCastException.
        session = (SessionBean) getApplication();

        //Si existe una sesión abierta con un usuario se redirige directamente a la actividad del menu
        if (session.isInSession()) {

            // Three outcomes: SMS required and confirmed, or SMS not required, open the dashboard
            // and finish this activity; SMS required but unconfirmed opens the confirmation screen
            // without finish(), so back returns to the login.
            if (session.isAutenticacionSMS()) {
                if (session.isConfirmSMS()) {
                    Intent intent = new Intent(this, DashboardActivity.class);
                    // The stored e-mail is reused as the full name shown to the user.
                    session.setUserCompleteName(session.getUserEmail());
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, ConfirmacionSMSActivity.class);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(this, DashboardActivity.class);
                session.setUserCompleteName(session.getUserEmail());
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The layout is set here instead of in onCreate, so each return to the foreground rebuilds
        // the views, clearing typed text before the user name is filled in again below.
        setContentView(R.layout.activity_main);

        version = (TextView)findViewById(R.id.version);
        userName = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);

        version.setText("Versi\u00f3n 1.0.4 PROD");

        Log.i(TAG, "isTablet: " + Helper.isTablet(this));

        Usuario usuario = session.getUsuario();

        // A stored Usuario only pre-fills the user name; the password field is left empty.
        if (usuario != null) {
            userName.setText(usuario.getUserName());
        }

        // request all permissions
        final String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The request is made only when at least one of the four permissions is missing.
        if (!hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    /**
     * Checa permisos.
     *
     * @param context     contexto
     * @param permissions permisos a revisar
     * @return true si todos los permisos estan otorgados
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // Below API 23 permissions are granted at install time, so the loop is skipped and true is
        // returned. A null context, a null array or an empty array also yields true. Example: with
        // CAMERA denied among the four, the method returns false as soon as CAMERA is reached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Receive result
     *
     * @param requestCode code
     * @param resultCode  int
     * @param data        intencion
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Autentica sesion en el servidor webService a través de las credenciales y genera un alerte en caso de falla en la autenticación.
     *
     * @param v vista
     */
    public void validaSesion(View v) {
        // The dialog is indeterminate and not cancelable, and stays up until the callback
        // dismisses it.
        progress = ProgressDialog.show(MainActivity.this, null, "Iniciando sesi\u00f3n...", true);
        new LoginRequest();
        LoginServiceImpl serv = new LoginServiceImpl(MainActivity.this, session, new CallbackService() {
            @Override
            public void callback(String result, String mensaje) {
                // Any other result, including null, counts as a failure, and the service's mensaje
                // is shown in an alert.
                if ("OK".equals(result)) { // Sesion Iniciada

                    if (session.isAutenticacionSMS()) {
                        if (session.isConfirmSMS()) {
                            Intent menu = new Intent(MainActivity.this, DashboardActivity.class);
                            menu.putExtra("USER", userName.getText().toString());// Enviando nombre de usuario al menu
                            menu.putExtra("PASSWORD", password.getText().toString());// Enviando contraseña al menu
                            menu.putExtra("NAME", session.getUserEmail());
                            session.setUserCompleteName(session.getUserEmail());
                            startActivity(menu);
                            finish();
                        } else {
                            Intent menu = new Intent(MainActivity.this, ConfirmacionSMSActivity.class);
                            startActivity(menu);
                        }
                    } else {
                        Intent menu = new Intent(MainActivity.this, DashboardActivity.class);
                        menu.putExtra("USER", userName.getText().toString());// Enviando nombre de usuario al menu
                        menu.putExtra("PASSWORD", password.getText().toString());// Enviando contraseña al menu
                        menu.putExtra("NAME", session.getUserEmail());
                        session.setUserCompleteName(session.getUserEmail());
                        startActivity(menu);
                        finish();
                    }
                } else {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("Alerta");
                    builder.setMessage(mensaje);
                    builder.show();
                }
                // The dialog is dismissed after either branch, so it stays visible while the next
                // activity is being started.
                progress.dismiss();
            }
        });
        // Credentials are read from the fields at call time; the outcome arrives only through the
        // callback above.
        serv.login(userName.getText().toString(), password.getText().toString(), true);
    }

}
