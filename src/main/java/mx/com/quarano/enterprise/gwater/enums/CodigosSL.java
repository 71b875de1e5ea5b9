package mx.com.quarano.enterprise.gwater.enums;

/**
 * getVal() returns the code without the leading underscore, which is there only because Java names
 * cannot start with a digit.
 */
public enum CodigosSL {

    _B("B"),//LECTURA NORMAL LECTURA NORMAL
    _21("21"),//LECTURA CONTINUA
    _1LS("1LS"),//LECTURA SUPERIOR POR SINCRONIZACION
    _21K("21K"),//LECTURA SUPERIOR POR PLANEACION
    _1("1"),//INVERTIDA
    _1K("1K"),//LECTURA SUPERIOR POR QUEBRANTO
    _1A ("1A"),//CAMBIO MEDIDOR DE PLANTA
    _7L("7L"),//INVERTIDA ERROR DE ENCENDIDO
    _5N("5N"),//VALOR PREVIO VENCIDO
    _ZC("ZC"),//CONSUMO CERO LECTURA IGUAL
    _NE("NE"),//NO ENCONTRADO RUTA IMCOMPLETA
    _NL("NL"),//NLEC. INACCESO O ILEGIBLE : NO LECTURA
    _FR("FR"),//FUERA DE RUTA LEER
    _TS("TS"),//INGRESO POR LISTADO NO SE IMPRIME
    _TC("TC");//NO COSUMO

    private String val;

    CodigosSL(String s) {
        this.val = s;
    }

    public String getVal() {
        return val;
    }
}
