/*
 * Holds the login reply as read-only data. Beside BaseResponse's error fields it carries the user
 * (UsuarioCia), the company (Compania), the user's module permissions and the company's property
 * settings. The nested types are static, so each can be built without a ResponseLogin instance.
 * Like the outer class they have getters only, so their values come from deserialization, and the
 * lists are returned as held.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.response;

import java.util.List;

public class ResponseLogin extends BaseResponse {

    private UsuarioCia usuarioCia;
    private Compania compania;
    private List<UsuarioPermiso> usuarioPermiso;
    private List<CompaniaPermisoEntity> companiaPermisos;

    public UsuarioCia getUsuarioCia() {
        return usuarioCia;
    }

    public Compania getCompania() {
        return compania;
    }

    public List<UsuarioPermiso> getUsuarioPermiso() {
        return usuarioPermiso;
    }

    public List<CompaniaPermisoEntity> getCompaniaPermisos() {
        return companiaPermisos;
    }

    public static class UsuarioCia {

        /**
         * This id is a long, while Compania's id is an int.
         */
        private long id;
        private String user;
        private String password;
        private String nombre;
        private String correo;
        private String numeroTelefonico;
        /**
         * Kept as the raw int that was sent; nothing in this class interprets it.
         */
        private int autenticacionSMS;

        public long getId() {
            return id;
        }

        public String getUser() {
            return user;
        }

        public String getPassword() {
            return password;
        }

        public String getNombre() {
            return nombre;
        }

        public String getCorreo() {
            return correo;
        }

        public String getNumeroTelefonico() {
            return numeroTelefonico;
        }

        public int getAutenticacionSMS() {
            return autenticacionSMS;
        }
    }

    public static class Compania {

        private int id;
        private String nombre;

        public int getId() {
            return id;
        }

        public String getNombre() {
            return nombre;
        }
    }

    public static class UsuarioPermiso {

        private String modulo;

        public String getModulo() {
            return modulo;
        }
    }

    /**
     * Each entry is a propiedad and valor pair with a tipo, all strings; any conversion of valor
     * according to tipo happens outside this class.
     */
    public static class CompaniaPermisoEntity {

        private int id;
        private String propiedad;
        private String valor;
        private String tipo;

        public int getId() {
            return id;
        }

        public String getPropiedad() {
            return propiedad;
        }

        public String getValor() {
            return valor;
        }

        public String getTipo() {
            return tipo;
        }
    }
}
