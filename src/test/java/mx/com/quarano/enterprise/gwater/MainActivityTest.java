/*
 * Boots the launcher screen under Robolectric and checks both login outcomes. Good credentials for
 * lector7 land on DashboardActivity showing that user name. A wrong password keeps the login
 * screen in place and shows the server's error in an alert.
 */
package mx.com.quarano.enterprise.gwater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityTest extends AppTest {

    @Test
    public void loginOpensTheDashboardWithTheUsersName() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The version label is compared with a literal, so this literal has to follow the label
        // the app builds.
        assertEquals("Versi\u00f3n 1.0.4 PROD", ((TextView) main.findViewById(R.id.version)).getText().toString());

        DashboardActivity dashboard = login("lector7", "lectura7", DashboardActivity.class);

        assertEquals("lector7", ((TextView) dashboard.findViewById(R.id.nombre_usuario)).getText().toString());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.username)).setText("lector7");
        ((EditText) main.findViewById(R.id.password)).setText("otra");
        click(main, "Iniciar sesi\u00f3n");
        // The alert opens only after the login reply arrives, so await polls until the newest
        // alert is the one titled Alerta instead of reading it straight away.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Alerta".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Usuario o contrase\u00f1a incorrectos", shadowOf(alert).getMessage().toString());
        // No started activity confirms the refused login navigated nowhere.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
