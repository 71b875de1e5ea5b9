package mx.com.quarano.enterprise.gwater.enums;

/**
 * Months numbered 1 to 12, as the task frequency lists them (0 there means every month).
 */
public enum Mes {
    ENERO(1),
    FEBRERO(2),
    MARZO(3),
    ABRIL(4),
    MAYO(5),
    JUNIO(6),
    JULIO(7),
    AGOSTO(8),
    SEPTIEMBRE(9),
    OCTUBRE(10),
    NOVIEMBRE(11),
    DICIEMBRE(12);

    private int value;
    Mes(int m){
        value = m;
    }

    public int getValue() {
        return value;
    }
}
