/*
 * Carries a description of the app and the device as a request payload. It has setters only, so
 * its six values leave the object only through whatever serializes it. Any value that is never set
 * stays null.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.request;

public class Movil {

    private String app_id;
    private String app_version;
    private String device_imei;
    private String device_manufacturer;
    private String device_model;
    private String device_os;

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setDevice_imei(String device_imei) {
        this.device_imei = device_imei;
    }

    public void setDevice_manufacturer(String device_manufacturer) {
        this.device_manufacturer = device_manufacturer;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setDevice_os(String device_os) {
        this.device_os = device_os;
    }
}
