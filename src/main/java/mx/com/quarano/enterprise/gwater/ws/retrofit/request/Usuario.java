package mx.com.quarano.enterprise.gwater.ws.retrofit.request;

public class Usuario {

    private int id;
    private String usuario;
    private String password;
    private String token_cloud;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken_cloud() {
        return token_cloud;
    }

    public void setToken_cloud(String token_cloud) {
        this.token_cloud = token_cloud;
    }
}
