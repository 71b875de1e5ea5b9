/*
 * Covers the SMS phone confirmation that lectorsms, user 702, must pass after login before
 * reaching the dashboard. enviaCodigo types and sends the number, then reads the four-digit code
 * out of the single message the backend recorded for that number. tecleaCodigo spreads a code over
 * the four one-digit fields and validates. The tests cover the right code, a wrong code,
 * cancelling, a number that must match the registered one, a number the server refuses, and a
 * stored unconfirmed session restarting on this screen.
 */
package mx.com.quarano.enterprise.gwater.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import mx.com.quarano.enterprise.gwater.AppTest;
import mx.com.quarano.enterprise.gwater.DashboardActivity;
import mx.com.quarano.enterprise.gwater.MainActivity;
import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.SessionBean;

public class ConfirmacionSMSActivityTest extends AppTest {
    /**
     * The same ten digits are typed and then used to look up the backend's message record.
     */
    private static final String NUMERO = "5533334444";

    /** Types the number, sends the code and waits for the code fields; returns the code the gateway got. */
    private String enviaCodigo(ConfirmacionSMSActivity sms) {
        ((EditText) sms.findViewById(R.id.numero_telefonico)).setText(NUMERO);
        click(sms, "Enviar c\u00f3digo");
        await(() -> sms.findViewById(R.id.validar_codigo).getVisibility() == View.VISIBLE);
        // Exactly one message must have gone to the number, so enviaCodigo can run only once per
        // test for a given number.
        List<String> mensajes = backend.mensajes(NUMERO);
        assertEquals(1, mensajes.size());
        String mensaje = mensajes.get(0);
        // The message must end in four digits. For example, "Tu codigo de confirmacion es: 0427"
        // yields 0427 from its last four characters.
        assertTrue(mensaje, mensaje.matches("Tu codigo de confirmacion es: \\d{4}"));
        return mensaje.substring(mensaje.length() - 4);
    }

    private static void tecleaCodigo(ConfirmacionSMSActivity sms, String codigo) {
        int[] ids = {R.id.codigo_uno, R.id.codigo_dos, R.id.codigo_tres, R.id.codigo_cuatro};
        // Field i gets character i of the code, then the validate button is clicked.
        for (int i = 0; i < 4; i++) ((EditText) sms.findViewById(ids[i])).setText(codigo.substring(i, i + 1));
        click(sms, "Validar c\u00f3digo");
    }

    @Test
    public void theCodeReceivedBySmsOpensTheDashboard() {
        ConfirmacionSMSActivity sms = login("lectorsms", "codigo702", ConfirmacionSMSActivity.class);
        String codigo = enviaCodigo(sms);

        // The number is saved on the backend's user record, and the number field is hidden once
        // the code fields show.
        assertEquals(NUMERO, backend.usuario("lectorsms").get("numeroTelefonico").getAsString());
        assertEquals(View.GONE, sms.findViewById(R.id.numero_telefonico).getVisibility());

        tecleaCodigo(sms, codigo);
        DashboardActivity dashboard = next(sms, DashboardActivity.class);
        // The SMS screen finishes, and the session records the SMS confirmation.
        assertTrue(sms.isFinishing());
        assertEquals("lectorsms", ((android.widget.TextView) dashboard.findViewById(R.id.nombre_usuario)).getText().toString());
        assertTrue(((SessionBean) RuntimeEnvironment.getApplication()).isConfirmSMS());

        // A new launch with the confirmed session goes straight to the dashboard and finishes the
        // login screen.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        next(again, DashboardActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void aWrongCodeStaysOnTheScreen() {
        ConfirmacionSMSActivity sms = login("lectorsms", "codigo702", ConfirmacionSMSActivity.class);
        String codigo = enviaCodigo(sms);
        // Adding 1 modulo 10000 and padding to four digits always gives a different four-digit
        // code. For example, 0427 becomes 0428 and 9999 becomes 0000.
        String otro = String.format("%04d", (Integer.parseInt(codigo) + 1) % 10000);

        tecleaCodigo(sms, otro);

        // With the wrong code the screen stays open, starts nothing and leaves the SMS
        // confirmation off.
        assertEquals("Codigo incorrecto, favor de validar.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sms).getNextStartedActivity());
        assertFalse(sms.isFinishing());
        assertFalse(((SessionBean) RuntimeEnvironment.getApplication()).isConfirmSMS());
    }

    @Test
    public void cancelClosesTheSessionAndReturnsToTheLogin() {
        ConfirmacionSMSActivity sms = login("lectorsms", "codigo702", ConfirmacionSMSActivity.class);

        click(sms, "Cancelar");

        next(sms, MainActivity.class);
        assertTrue(sms.isFinishing());
        // Cancel ends the local session. The backend's session state 0 for user 702 is awaited
        // because it may arrive after the screen has changed.
        assertFalse(((SessionBean) RuntimeEnvironment.getApplication()).isInSession());
        await(() -> backend.estadosSesion().stream().anyMatch(e -> e.getIdUsuario() == 702 && e.getStatusSession() == 0));
    }

    private static String dialogo() {
        // Reads the message text of the newest dialog through the framework's android.R.id.message
        // view.
        return ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aRegisteredNumberMustMatch() {
        // With a number already registered for lectorsms, a different number is refused in a
        // dialog and no SMS goes out.
        backend.usuario("lectorsms").addProperty("numeroTelefonico", NUMERO);
        ConfirmacionSMSActivity sms = login("lectorsms", "codigo702", ConfirmacionSMSActivity.class);
        ((EditText) sms.findViewById(R.id.numero_telefonico)).setText("5500000000");
        click(sms, "Enviar c\u00f3digo");
        assertEquals("El n\u00famero no coincide con el n\u00famero registrado", dialogo());
        assertTrue(backend.mensajes("5500000000").isEmpty());

        // The registered number itself then passes, under enviaCodigo's own checks.
        enviaCodigo(sms);
    }

    @Test
    public void aRefusedNumberShowsTheServersMessageAndSendsNoCode() {
        // The backend is set to refuse savePhoneNumber with this message before the login.
        backend.forzarError("savePhoneNumber", "N\u00famero en uso");
        ConfirmacionSMSActivity sms = login("lectorsms", "codigo702", ConfirmacionSMSActivity.class);
        ((EditText) sms.findViewById(R.id.numero_telefonico)).setText(NUMERO);
        click(sms, "Enviar c\u00f3digo");

        await(() -> ShadowDialog.getLatestDialog() != null && dialogo().equals("N\u00famero en uso"));
        assertTrue(backend.mensajes(NUMERO).isEmpty());
        // The refused number is not kept: the session's number stays an empty string and the code
        // section stays GONE.
        assertEquals("", ((SessionBean) RuntimeEnvironment.getApplication()).getNumeroTelefonico());
        assertEquals(View.GONE, sms.findViewById(R.id.validar_codigo).getVisibility());
    }

    @Test
    public void anUnconfirmedStoredSessionStartsOnTheSmsScreen() {
        login("lectorsms", "codigo702", ConfirmacionSMSActivity.class);

        // Logging in without confirming leaves a stored session. A new launch sends it to
        // ConfirmacionSMSActivity, but unlike the confirmed case MainActivity does not finish.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        next(main, ConfirmacionSMSActivity.class);
        assertFalse(main.isFinishing());
    }
}
