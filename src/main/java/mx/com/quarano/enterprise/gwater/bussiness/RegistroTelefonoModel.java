package mx.com.quarano.enterprise.gwater.bussiness;

import android.net.Uri;

/**
 * What the phone-registration tab has captured so far: the phone number and the photo (file name
 * and its Uri).
 */
public class RegistroTelefonoModel {

    private String telefono;
    private String foto;
    private Uri uri;

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
