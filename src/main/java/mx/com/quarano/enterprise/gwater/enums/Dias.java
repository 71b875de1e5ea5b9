package mx.com.quarano.enterprise.gwater.enums;

/**
 * DOMINGO 0,LUNES 1, 2 MARTES, 3 MIERCOLES, 4 JUEVES, 5 VIERNES, 6 SABADO
 */
public enum Dias {
    /**
     * Values run 0 to 6 in declaration order, so getValue() equals ordinal().
     */
    DOMINGO(0),
    LUNES(1),
    MARTES(2),
    MIERCOLES(3),
    JUEVES(4),
    VIENES(5),
    SABADO(6);

    private int value;
    Dias(int v){
        value = v;
    }

    public int getValue() {
        return value;
    }
}
