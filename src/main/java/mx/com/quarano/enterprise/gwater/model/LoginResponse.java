/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package mx.com.quarano.enterprise.gwater.model;

public class LoginResponse {
}
