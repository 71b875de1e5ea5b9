/*
 * Declares a public class with no fields, constructors or methods.
 */
package mx.com.quarano.enterprise.gwater.enums;

public class CodigosCN {
}
