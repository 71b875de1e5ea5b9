package mx.com.quarano.enterprise.gwater.model;

/**
 * Login credentials holder; MainActivity only creates one.
 */
public class LoginRequest {
}
