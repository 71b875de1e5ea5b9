/*
 * Lists observation codes, each with its text code and three flags telling whether it applies to
 * meter type A, B or C. getCodigo hands back the text only when the flag for the requested type is
 * set, so callers get an empty string for codes that do not fit the meter.
 */
package mx.com.quarano.enterprise.gwater;

/**
 * @class CodigoObservacion
 * <p>
 * Proposito: codigo de observacion
 * Configuracion:
 * </p>
 */
public enum CodigoObservacion {
    CODIGO_21("21", true, false, false),
    CODIGO_1LS("1LS", true, false, false),
    CODIGO_21K("21K", true, false, false),
    CODIGO_1("1", false, true, false),
    CODIGO_1K("1K", false, true, false),
    CODIGO_1A("1A", true, false, false),
    /**
     * Only CODIGO_TS and CODIGO_CONS below also set the C flag, so they are the only codes
     * returned for type C.
     */
    CODIGO_7L("7L", true, true, false),
    CODIGO_5N("5N", true, true, false),
    CODIGO_ZC("ZC", true, true, false),
    CODIGO_NE("NE", true, true, false),
    CODIGO_NL("NL", true, true, false),
    CODIGO_FR("FR", true, true, false),
    CODIGO_TC("TC", true, true, false),
    CODIGO_TS("TS", true, true, true),
    CODIGO_R("R", true, true, false),
    CODIGO_B("B", true, false, false),
    CODIGO_BK("BK", true, false, false),
    CODIGO_LS("LS", true, false, false),
    CODIGO_D("D", true, true, false),
    CODIGO_F("F", true, true, false),
    CODIGO_H("H", true, true, false),
    CODIGO_I("I", true, true, false),
    CODIGO_IO("IO", true, true, false),
    CODIGO_K("K", true, true, false),
    CODIGO_L("L", true, true, false),
    CODIGO_M("M", true, true, false),
    CODIGO_O("O", true, true, false),
    CODIGO_RV("RV", true, true, false),
    CODIGO_SO("SO", true, true, false),
    CODIGO_T("T", true, true, false),
    CODIGO_Y("Y", true, true, false),
    CODIGO_Z("Z", true, true, false),
    CODIGO_CONS("CONS", true, true, true),
    CODIGO_CO("CO", true, true, false),
    CODIGO_158("158", true, true, false);


    private String codigo;
    /**
     * One flag per meter type, matched in getCodigo against "A", "B" and "C" in that order.
     */
    private boolean tipoA;
    private boolean tipoB;
    private boolean tipoC;


    CodigoObservacion(final String codigo, final boolean tipoA, final boolean tipoB, final boolean tipoC) {
        this.codigo = codigo;
        this.tipoA = tipoA;
        this.tipoB = tipoB;
        this.tipoC = tipoC;
    }

    /**
     * Retorna el codigo de observacion de acuerdo al tipo de medidor
     *
     * @param tipoSerie
     *          tipo de medidor: A, B o C
     * @return el codigo de observacion, o cadena vacia si no aplica al tipo
     */

    public String getCodigo(final String tipoSerie){
        // Comparison is case-sensitive, and a null tipoSerie matches no branch. For example,
        // CODIGO_1.getCodigo("A") returns "" because tipoA is false, while getCodigo("B") returns
        // "1".
        if(tipoA && "A".equals(tipoSerie)){
            return codigo;
        }else if(tipoB && "B".equals(tipoSerie)){
            return codigo;
        }else if(tipoC && "C".equals(tipoSerie)){
            return codigo;
        }
        // Reached for an unknown type, lower-case input, null, or a type whose flag is off.
        return "";
    }
}
