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

    public void setUsuarioCia(UsuarioCia usuarioCia) {
        this.usuarioCia = usuarioCia;
    }

    public Compania getCompania() {
        return compania;
    }

    public void setCompania(Compania compania) {
        this.compania = compania;
    }

    public List<UsuarioPermiso> getUsuarioPermiso() {
        return usuarioPermiso;
    }

    public void setUsuarioPermiso(List<UsuarioPermiso> usuarioPermiso) {
        this.usuarioPermiso = usuarioPermiso;
    }

    public List<CompaniaPermisoEntity> getCompaniaPermisos() {
        return companiaPermisos;
    }

    public void setCompaniaPermisos(List<CompaniaPermisoEntity> companiaPermisos) {
        this.companiaPermisos = companiaPermisos;
    }

    public static class UsuarioCia {

        private long id;
        private String user;
        private String password;
        private String nombre;
        private String correo;
        private String numeroTelefonico;
        private int autenticacionSMS;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getNombre() {
            return nombre;
        }

        public void setNombre(String nombre) {
            this.nombre = nombre;
        }

        public String getCorreo() {
            return correo;
        }

        public void setCorreo(String correo) {
            this.correo = correo;
        }

        public String getNumeroTelefonico() {
            return numeroTelefonico;
        }

        public void setNumeroTelefonico(String numeroTelefonico) {
            this.numeroTelefonico = numeroTelefonico;
        }

        public int getAutenticacionSMS() {
            return autenticacionSMS;
        }

        public void setAutenticacionSMS(int autenticacionSMS) {
            this.autenticacionSMS = autenticacionSMS;
        }
    }

    public static class Compania {

        private int id;
        private String nombre;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNombre() {
            return nombre;
        }

        public void setNombre(String nombre) {
            this.nombre = nombre;
        }
    }

    public static class UsuarioPermiso {

        private String modulo;

        public String getModulo() {
            return modulo;
        }

        public void setModulo(String modulo) {
            this.modulo = modulo;
        }
    }

    public static class CompaniaPermisoEntity {

        private int id;
        private String propiedad;
        private String valor;
        private String tipo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPropiedad() {
            return propiedad;
        }

        public void setPropiedad(String propiedad) {
            this.propiedad = propiedad;
        }

        public String getValor() {
            return valor;
        }

        public void setValor(String valor) {
            this.valor = valor;
        }

        public String getTipo() {
            return tipo;
        }

        public void setTipo(String tipo) {
            this.tipo = tipo;
        }
    }
}
