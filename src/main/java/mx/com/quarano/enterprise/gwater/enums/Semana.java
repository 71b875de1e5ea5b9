/*
 * Maps five constants to the integers 1 through 5, which getValue returns.
 */
package mx.com.quarano.enterprise.gwater.enums;

public enum Semana {
    UNO(1),
    DOS(2),
    TRES(3),
    CUATRO(4),
    CINCO(5);

    private int value;
    Semana(int s){
        value = s;
    }

    public int getValue() {
        return value;
    }
}
