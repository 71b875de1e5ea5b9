/*
 * Holds a record of fifteen fields. It can be filled through the no-argument constructor plus
 * setters, or all at once through the full constructor, which copies each parameter into the field
 * of the same name. Every accessor is a plain read or overwrite of one field with no validation.
 * The no-argument constructor leaves the longs and habilitado at 0 and every String at null.
 */
package mx.com.quarano.enterprise.gwater.model;

public class Usuario {

    private long id;
    private long cia_id;
    private long perfil_id;
    private long user_id;
    private long usuario_tipo_id;
    private String telefono;
    private String passsword;
    /**
     * habilitado is an int rather than a boolean, so any int value, not just 0 and 1, can be
     * stored and read back.
     */
    private int habilitado;
    private String device_model;
    private String device_so;
    private String version_app;
    private String token_cloud;
    /**
     * last_login is free text with no date format enforced, so ordering or comparing these values
     * requires parsing by the caller.
     */
    private String last_login;
    private String userName;
    private String correo;

    /**
     * Declared explicitly because adding the full constructor removes Java's implicit no-argument
     * one. Without it, new Usuario() would not compile.
     */
    public Usuario() {
    }

    /**
     * Parameters follow field order exactly. Five adjacent longs, then several Strings, mean that
     * a call swapping, for example, cia_id and perfil_id still compiles and silently stores the
     * wrong values, so match each argument to its position.
     */
    public Usuario(long id, long cia_id, long perfil_id, long user_id, long usuario_tipo_id, String telefono, String passsword, int habilitado, String device_model, String device_so, String version_app, String token_cloud, String last_login, String userName, String correo) {
        this.id = id;
        this.cia_id = cia_id;
        this.perfil_id = perfil_id;
        this.user_id = user_id;
        this.usuario_tipo_id = usuario_tipo_id;
        this.telefono = telefono;
        this.passsword = passsword;
        this.habilitado = habilitado;
        this.device_model = device_model;
        this.device_so = device_so;
        this.version_app = version_app;
        this.token_cloud = token_cloud;
        this.last_login = last_login;
        this.userName = userName;
        this.correo = correo;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCia_id() {
        return cia_id;
    }

    public void setCia_id(long cia_id) {
        this.cia_id = cia_id;
    }

    public long getPerfil_id() {
        return perfil_id;
    }

    public void setPerfil_id(long perfil_id) {
        this.perfil_id = perfil_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getUsuario_tipo_id() {
        return usuario_tipo_id;
    }

    public void setUsuario_tipo_id(long usuario_tipo_id) {
        this.usuario_tipo_id = usuario_tipo_id;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getPasssword() {
        return passsword;
    }

    public void setPasssword(String passsword) {
        this.passsword = passsword;
    }

    public int getHabilitado() {
        return habilitado;
    }

    public void setHabilitado(int habilitado) {
        this.habilitado = habilitado;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getDevice_so() {
        return device_so;
    }

    public void setDevice_so(String device_so) {
        this.device_so = device_so;
    }

    public String getVersion_app() {
        return version_app;
    }

    public void setVersion_app(String version_app) {
        this.version_app = version_app;
    }

    public String getToken_cloud() {
        return token_cloud;
    }

    public void setToken_cloud(String token_cloud) {
        this.token_cloud = token_cloud;
    }

    public String getLast_login() {
        return last_login;
    }

    public void setLast_login(String last_login) {
        this.last_login = last_login;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCorreo() {
        return correo;
    }

    public void setCorreo(String correo) {
        this.correo = correo;
    }
}
