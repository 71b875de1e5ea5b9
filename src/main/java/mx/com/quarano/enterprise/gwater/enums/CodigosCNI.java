/*
 * Declares an enum with no constants; the lone semicolon closes the empty constant list.
 */
package mx.com.quarano.enterprise.gwater.enums;

public enum CodigosCNI {
    ;
}
