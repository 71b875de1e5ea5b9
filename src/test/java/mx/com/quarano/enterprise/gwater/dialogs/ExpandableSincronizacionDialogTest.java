package mx.com.quarano.enterprise.gwater.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

import mx.com.quarano.enterprise.gwater.AppTest;
import mx.com.quarano.enterprise.gwater.DashboardActivity;
import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.dao.PuntoDAO;

public class ExpandableSincronizacionDialogTest extends AppTest {

    @Test
    public void fullSyncFillsThePlan() {
        DashboardActivity dashboard = login("lector7", "lectura7", DashboardActivity.class);
        sync(dashboard);
        android.database.Cursor c = mx.com.quarano.enterprise.gwater.sql.OpemDB.getSqlDatabase().rawQuery("select count(*) from Punto", null);
        c.moveToFirst();
        assertTrue(c.getInt(0) > 0);
    }
}
