package mx.com.quarano.enterprise.gwater;

import java.lang.reflect.Field;

import org.junit.Before;

import mx.com.quarano.enterprise.gwater.sql.OpemDB;

/** Host part shared by the tests: each test's application gets a database of its own. */
public abstract class AppTest {

    @Before
    public void resetDatabase() throws Exception {
        for (String name : new String[]{"opemDB", "sqlDatabase"}) {
            Field field = OpemDB.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
