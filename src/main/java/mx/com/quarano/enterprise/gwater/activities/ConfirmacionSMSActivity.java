/*
 * Verifies the user's phone number by SMS before letting them into the dashboard. The typed number
 * is saved through SessionOperations when the session has none; otherwise it must match the stored
 * one. Only then is a random four-digit code generated, kept in codigo and sent through the SMS
 * API. A successful send swaps the phone-entry views for four code fields, whose joined text is
 * compared with codigo; a match marks the session confirmed and opens DashboardActivity. The
 * pending code survives recreation through the saved instance state, and cancelling ends the
 * session and returns to MainActivity.
 */
package mx.com.quarano.enterprise.gwater.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.security.SecureRandom;

import mx.com.quarano.enterprise.gwater.DashboardActivity;
import mx.com.quarano.enterprise.gwater.MainActivity;
import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.callback.CallbackService;
import mx.com.quarano.enterprise.gwater.ws.retrofit.APIClient;
import mx.com.quarano.enterprise.gwater.ws.retrofit.ISendSMS;
import mx.com.quarano.enterprise.gwater.ws.retrofit.impl.LoginServiceImpl;
import mx.com.quarano.enterprise.gwater.ws.retrofit.impl.SessionOperations;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmacionSMSActivity extends AppCompatActivity implements View.OnClickListener{

    EditText numeroTelefonico;

    LinearLayout layoutCodigo;
    EditText codigoUno;
    EditText codigoDos;
    EditText codigoTres;
    EditText codigoCuantro;

    Button enviaCodigo;
    Button validaCodigo;
    TextView cancelar;

    TextView leyendaValidacion;
    TextView leyendaConfirmacion;

    /**
     * Last code sent; null until enviaCodigo runs, and compared as text in validaCodigo.
     */
    String codigo;
    private SessionBean session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = (SessionBean) getApplication();

        setContentView( R.layout.activity_confirmacion_sms);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only while the code step is showing, so a recreated screen returns to that step
        // only if a code had already been sent.
        if (layoutCodigo != null && layoutCodigo.getVisibility() == View.VISIBLE) {
            outState.putString("codigo", codigo);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A null code, from a save made before any code was sent, leaves the phone-entry step in
        // place.
        codigo = savedInstanceState.getString("codigo");
        if (codigo != null) {
            mostrarValidacionLayout();
        }
    }


    /**
     * Views are looked up here rather than in onCreate; Android calls onRestoreInstanceState after
     * onStart, so they are already bound when restoration shows the code step.
     */
    @Override
    protected void onStart() {
        super.onStart();

        numeroTelefonico = (EditText) findViewById( R.id.numero_telefonico );

        layoutCodigo     = (LinearLayout) findViewById( R.id.layout_codigo );
        codigoUno        = (EditText) findViewById( R.id.codigo_uno);
        codigoDos        = (EditText) findViewById( R.id.codigo_dos);
        codigoTres       = (EditText) findViewById( R.id.codigo_tres);
        codigoCuantro    = (EditText) findViewById( R.id.codigo_cuatro);


        enviaCodigo      = (Button) findViewById( R.id.enviar_codigo );
        validaCodigo     = (Button) findViewById( R.id.validar_codigo );
        cancelar         = (TextView) findViewById( R.id.cancelar );

        leyendaValidacion  = (TextView) findViewById( R.id.leyenda_validacion );
        leyendaConfirmacion= (TextView) findViewById( R.id.leyenda_confirmacion );


        //Añadimos los listener para el campo
        codigoUno.addTextChangedListener( new OnCodigoUno() );
        codigoDos.addTextChangedListener( new OnCodigoDos() );
        codigoTres.addTextChangedListener( new OnCodigoTres() );
        codigoCuantro.addTextChangedListener( new OnCodigoCuatro() );

        enviaCodigo.setOnClickListener( this );
        validaCodigo.setOnClickListener( this );
        cancelar.setOnClickListener( this );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.enviar_codigo:
               guardarNumero();
                break;
            case R.id.validar_codigo:
                validaCodigo();
                break;
            case R.id.cancelar:
                // The callback is empty, so the result of the status update is ignored and the
                // screen leaves at once.
                LoginServiceImpl loginService = new LoginServiceImpl(getApplicationContext(), session, new CallbackService() {
                    @Override
                    public void callback(String result, String mensaje) { }
                });

                loginService.updateStatusSession((int)session.getUserId_2(), 0);

                //la sesion finalizo,reiniciamos la aplicacion
                this.finish();
                // finish() only schedules the close, so the lines after it still run: the session
                // is marked as out and MainActivity is started.
                session.setInSession( false );
                startActivity(new Intent(this, MainActivity.class));

                break;
        }

    }

    private void guardarNumero() {
        // Null and empty both mean no number is stored yet, so the typed one is saved before any
        // code is sent.
        if ( session.getNumeroTelefonico() == null || TextUtils.isEmpty( session.getNumeroTelefonico() )){
            SessionOperations sessionAsyncTask =
                    new SessionOperations(getApplicationContext(), session, new CallbackService() {
                @Override
                public void callback(String result, String mensaje) {
                    // The service answers SI or NO: NO shows its message in a dialog, SI goes on
                    // to send the code, and any other result does nothing.
                    if(result.equalsIgnoreCase("NO")){
                        muestraDialogo( mensaje );
                    }else if (result.equalsIgnoreCase("SI")){
                        enviaCodigo();
                    }
                }
                    });

            sessionAsyncTask.savePhoneNumber((int)session.getUserId_2(), numeroTelefonico.getText().toString());
        }else{
            // A stored number must equal the typed text exactly, so the same digits typed with
            // added spaces are rejected with the wrong_number dialog.
            if (numeroTelefonico.getText().toString().equals( session.getNumeroTelefonico() )){
                enviaCodigo();
            }else{
                muestraDialogo(getApplicationContext().getString( R.string.wrong_number ));
            }
        }
    }

    /**
     * Shows a one-button dialog that only dismisses itself; the user stays on the phone step.
     */
    private void muestraDialogo(String mensaje){
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Verificación de numero telefonico");
        alertDialog.setMessage(mensaje );
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }



    /**
     * Draws a new code on each call, so sending again replaces the previous one; e.g. a draw of 42
     * is formatted as 0042.
     */
    private void enviaCodigo(){
        // codigo de verificacion de 4 digitos, 0000-9998
        codigo = String.format("%04d", Integer.valueOf(new SecureRandom().nextInt(9999)));

        // The message text, the number stored in the session rather than the typed field, and the
        // fixed value "52" are passed to the SMS endpoint.
        Call<ResponseBody> call = APIClient.getRetrofitSMS()
                .create(ISendSMS.class)
                .sendSMS("Tu codigo de confirmacion es: " + codigo,
                        session.getNumeroTelefonico(),
                        "52");

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only HTTP 200 counts as sent; its body is read and printed to standard output,
                // and any other status keeps the phone step with a retry toast.
                if (response.code() == 200){
                    try {
                        System.out.println(response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mostrarValidacionLayout();
                } else {
                    Toast.makeText(ConfirmacionSMSActivity.this, "No se pudo enviar el codigo, intenta de nuevo.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure shows the exception message and leaves the phone step visible.
                Toast.makeText(ConfirmacionSMSActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Hides the phone-entry views and shows the code views; it depends on the views bound in
     * onStart.
     */
    private void mostrarValidacionLayout() {
        leyendaValidacion.setVisibility( View.GONE );
        numeroTelefonico.setVisibility( View.GONE );
        enviaCodigo.setVisibility( View.GONE );

        leyendaConfirmacion.setVisibility( View.VISIBLE );
        layoutCodigo.setVisibility( View.VISIBLE );
        validaCodigo.setVisibility( View.VISIBLE );
    }

    private void validaCodigo() {

        // Empty fields add nothing to the text, so fewer than four entered digits cannot match a
        // four-character code.
        String codigoIngresado =
                codigoUno.getText().toString() +
                        codigoDos.getText().toString() +
                        codigoTres.getText().toString() +
                        codigoCuantro.getText().toString();

        // String.valueOf turns a null code into the text "null", so no entry matches before a code
        // has been sent.
        if ( String.valueOf(this.codigo).equals(codigoIngresado) ){
            session.setConfirmSMS(true);
            // Stores the typed number, which guardarNumero has already matched against or saved to
            // the session.
            session.setNumeroTelefonico(numeroTelefonico.getText().toString());
            //regresamos a la pantalla principal para que lleve los datos guardados y proceda con la vista
            startActivity(new Intent(this, DashboardActivity.class));
            this.finish();
        }else{

            Toast.makeText(this, "Codigo incorrecto, favor de validar.", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Moves focus to the second field after any change to the first, deletions included; the next
     * two watchers chain on in the same way.
     */
    class OnCodigoUno implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            codigoDos.requestFocus();
        }
    }


    class OnCodigoDos implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            codigoTres.requestFocus();
        }
    }

    class OnCodigoTres implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            codigoCuantro.requestFocus();
        }
    }

    /**
     * The last field has nothing after it, so focus stays here.
     */
    class OnCodigoCuatro implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
