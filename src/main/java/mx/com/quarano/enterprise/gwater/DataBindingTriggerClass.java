/*
 * Declares an empty public class with no members; nothing runs.
 */
package mx.com.quarano.enterprise.gwater;

public class DataBindingTriggerClass {

}
