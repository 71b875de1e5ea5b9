/*
 * Declares an empty public class with no fields or methods.
 */
package mx.com.quarano.enterprise.gwater.components;

public class TextLabel {

}
