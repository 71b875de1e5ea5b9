/*
 * Checks under Robolectric that validaUsuario2 returns the inserted user only for the exact name
 * and password pair, and null for any other pair.
 */
package mx.com.quarano.enterprise.gwater.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mx.com.quarano.enterprise.gwater.AppTest;
import mx.com.quarano.enterprise.gwater.model.Usuario;

@RunWith(RobolectricTestRunner.class)
public class UsuarioDAOTest extends AppTest {

    @Test
    public void validaUsuario2AcceptsOnlyTheStoredCredentials() {
        UsuarioDAO dao = UsuarioDAO.obtenerInstancia(RuntimeEnvironment.getApplication());
        dao.insertUsuario(new Usuario(0, 7, 1, 41, 1, "5512345678", "secreta", 1,
                "model", "so", "1.0", "token", "2026-12-01", "lector", "lector@example.com"));

        // The user comes back with user_id 41, the value passed fourth to the constructor, while a
        // wrong password or an unknown name each give null.
        assertEquals(41, dao.validaUsuario2("lector", "secreta").getUser_id());
        assertNull(dao.validaUsuario2("lector", "otra"));
        assertNull(dao.validaUsuario2("otro", "secreta"));
    }
}
