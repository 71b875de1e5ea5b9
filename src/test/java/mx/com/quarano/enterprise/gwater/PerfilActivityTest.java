/*
 * Opens the profile from the dashboard's Perfil button and checks that its version label is the
 * installed package's versionName, prefixed by "Versión ".
 */
package mx.com.quarano.enterprise.gwater;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PerfilActivityTest extends AppTest {

    @Test
    public void theProfileOpensFromTheDashboardAndShowsTheVersion() throws Exception {
        DashboardActivity dashboard = login("lector7", "lectura7", DashboardActivity.class);

        click(dashboard, "Perfil");
        PerfilActivity perfil = next(dashboard, PerfilActivity.class);

        // Reading versionName from the PackageManager keeps the expectation in step with whatever
        // the build sets.
        String instalada = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        assertEquals("Versi\u00f3n " + instalada, ((TextView) perfil.findViewById(R.id.version)).getText().toString());
    }
}
