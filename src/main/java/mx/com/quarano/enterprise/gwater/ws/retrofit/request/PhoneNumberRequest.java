/*
 * Body for savePhoneNumber: a user id and a phone number, set through setters only. An unset id
 * stays 0.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.request;

public class PhoneNumberRequest {

    private int idUsuario;
    private String phoneNumber;

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
