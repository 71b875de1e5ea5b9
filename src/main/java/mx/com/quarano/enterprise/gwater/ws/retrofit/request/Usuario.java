/*
 * User block inside the login and task requests: id, usuario, password and token_cloud, set
 * through setters only. Unset strings stay null and an unset id stays 0.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.request;

public class Usuario {

    private int id;
    private String usuario;
    private String password;
    private String token_cloud;

    public void setId(int id) {
        this.id = id;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken_cloud(String token_cloud) {
        this.token_cloud = token_cloud;
    }
}
