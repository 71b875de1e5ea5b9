/*
 * Holds the state of one meter reading being captured and decides whether the typed reading can be
 * accepted. Screens set the context, current meter, callback, fragment activity and reading
 * through setters, then call validarLectura, which runs a fixed chain of checks. The first check
 * that fails shows a ConsumoDialogFragment with a numeric type code and marks the reading invalid.
 * If all checks pass, the reading is marked valid and the callback is told it is allowed. Most
 * other fields are plain values carried alongside the reading for other code to read back.
 */
package mx.com.quarano.enterprise.gwater.bussiness;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import mx.com.quarano.enterprise.gwater.callback.CallbackLecturaBusinessAgs;
import mx.com.quarano.enterprise.gwater.dao.OpcionesDAO;
import mx.com.quarano.enterprise.gwater.dialogs.ConsumoDialogFragment;
import mx.com.quarano.enterprise.gwater.model.LecturaAgs;

public class LecturaBusinessAgs {

    private static final String TAG = LecturaBusinessCDMX.class.getSimpleName();
    /**
     * Used for the toast and passed to the dialog, so it must be set before validarLectura.
     */
    private Context context;
    /**
     * Supplies the limit, lecturaActual and consumoAnterior strings that validarLectura parses, so
     * it must be set before validation.
     */
    private LecturaAgs medidorActual;
    /**
     * Starts empty, so calling validarLectura before any setLectura takes the empty-reading case
     * (type 60).
     */
    private String lectura = "";
    private String respuestaAnomalia;
    private String reporteGestion;
    private String imei;
    private boolean fotoEvidenciaRequerido;
    private boolean respuestaEvidenciaRequerido;
    private int fueraLimite;
    /**
     * Counts attempts already made; outside a closed-house case, a value of 1 or more blocks
     * validarLectura.
     */
    private int intentos;
    private int tipoLectura;
    /**
     * Exposed only as tipoLecturaAltoConsumo, through its getter and setter.
     */
    private int tipoLectura2;
    /**
     * Within this class, written by the accepted path of validarLectura and by confirmaLectura,
     * besides the public setter.
     */
    private boolean isLecturaValida;
    /**
     * Exposed as the mostrarAvisoAltoConsumo property.
     */
    private boolean aviso;

    /* CALLBACK */
    private CallbackLecturaBusinessAgs callback;
    /* FRAGMENT ACTIVITY */
    private FragmentActivity fragmentActivity;
    private OpcionesDAO opcionesDAO;
    private String rutaEvidencia;
    private String rutaEvidenciaAltoConsumo;
    private String condicionVivienda;
    private String direccion;
    private String edificacion;
    private String electronico;
    private String giro;
    private String precintoSerie;
    private String precintoColor;
    private String serie;
    private String situacionComercial;
    private String usoServicio;
    private String claveCatastral;
    private String ubicacionMedidor;
    private String observacionesUbicacion;
    private String alerta;
    private String comentarioAlerta;
    private String estadoServicio;
    private String observaciones;
    private boolean contratoBuscado;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public LecturaAgs getMedidorActual() {
        return medidorActual;
    }

    public void setMedidorActual(LecturaAgs medidorActual) {
        this.medidorActual = medidorActual;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getLectura() {
        return lectura;
    }

    public void setLectura(String lectura) {
        this.lectura = lectura;
    }

    public String getRespuestaAnomalia() {
        return respuestaAnomalia;
    }

    public void setRespuestaAnomalia(String respuestaAnomalia) {
        this.respuestaAnomalia = respuestaAnomalia;
    }

    public String getReporteGestion() {
        return reporteGestion;
    }

    public void setReporteGestion(String reporteGestion) {
        this.reporteGestion = reporteGestion;
    }

    public int getFueraLimite() {
        return fueraLimite;
    }

    public void setFueraLimite(int fueraLimite) {
        this.fueraLimite = fueraLimite;
    }

    public int getIntentos() {
        return intentos;
    }

    public void setIntentos(int intentos) {
        this.intentos = intentos;
    }

    public int getTipoLectura() {
        return tipoLectura;
    }

    public void setTipoLectura(int tipoLectura) {
        this.tipoLectura = tipoLectura;
    }

    public int getTipoLecturaAltoConsumo() {
        return tipoLectura2;
    }

    public void setTipoLecturaAltoConsumo(int tipoLectura2) {
        this.tipoLectura2 = tipoLectura2;
    }

    public OpcionesDAO getOpcionesDAO() {
        return opcionesDAO;
    }

    public void setOpcionesDAO(OpcionesDAO opcionesDAO) {
        this.opcionesDAO = opcionesDAO;
    }

    public CallbackLecturaBusinessAgs getCallback() {
        return callback;
    }

    public void setCallback(CallbackLecturaBusinessAgs callback) {
        this.callback = callback;
    }

    public FragmentActivity getFragmentActivity() {
        return fragmentActivity;
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    public void setRutaEvidencia(String rutaEvidencia) {
        this.rutaEvidencia = rutaEvidencia;
    }

    public String getRutaEvidencia() {
        return rutaEvidencia;
    }

    public boolean isFotoEvidenciaRequerido() {
        return fotoEvidenciaRequerido;
    }

    public void setFotoEvidenciaRequerido(boolean fotoEvidenciaRequerido) {
        this.fotoEvidenciaRequerido = fotoEvidenciaRequerido;
    }

    public void setMostrarAvisoAltoConsumo(boolean mostrarAvisoAltoConsumo) {
        this.aviso = mostrarAvisoAltoConsumo;
    }

    public boolean getMostrarAvisoAltoConsumo() {
        return aviso;
    }

    public boolean isRespuestaEvidenciaRequerido() {
        return respuestaEvidenciaRequerido;
    }

    public void setRespuestaEvidenciaRequerido(boolean respuestaEvidenciaRequerido) {
        this.respuestaEvidenciaRequerido = respuestaEvidenciaRequerido;
    }

    public void setLecturaValida(boolean lecturaValida) {
        isLecturaValida = lecturaValida;
    }

    public boolean isLecturaValida() {
        return isLecturaValida;
    }

    public String getCondicionVivienda() {
        return condicionVivienda;
    }

    public void setCondicionVivienda(String condicionVivienda) {
        this.condicionVivienda = condicionVivienda;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getEdificacion() {
        return edificacion;
    }

    public void setEdificacion(String edificacion) {
        this.edificacion = edificacion;
    }

    public String getElectronico() {
        return electronico;
    }

    public void setElectronico(String electronico) {
        this.electronico = electronico;
    }

    public String getGiro() {
        return giro;
    }

    public void setGiro(String giro) {
        this.giro = giro;
    }

    public String getPrecintoSerie() {
        return precintoSerie;
    }

    public void setPrecintoSerie(String precintoSerie) {
        this.precintoSerie = precintoSerie;
    }

    public String getPrecintoColor() {
        return precintoColor;
    }

    public void setPrecintoColor(String precintoColor) {
        this.precintoColor = precintoColor;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getSituacionComercial() {
        return situacionComercial;
    }

    public void setSituacionComercial(String situacionComercial) {
        this.situacionComercial = situacionComercial;
    }

    public String getUsoServicio() {
        return usoServicio;
    }

    public void setUsoServicio(String usoServicio) {
        this.usoServicio = usoServicio;
    }

    public String getClaveCatastral() {
        return claveCatastral;
    }

    public void setClaveCatastral(String claveCatastral) {
        this.claveCatastral = claveCatastral;
    }

    public String getUbicacionMedidor() {
        return ubicacionMedidor;
    }

    public void setUbicacionMedidor(String ubicacionMedidor) {
        this.ubicacionMedidor = ubicacionMedidor;
    }

    public String getAlerta() {
        return alerta;
    }

    public void setAlerta(String alerta) {
        this.alerta = alerta;
    }

    public String getComentarioAlerta() {
        return comentarioAlerta;
    }

    public void setComentarioAlerta(String comentarioAlerta) {
        this.comentarioAlerta = comentarioAlerta;
    }

    /**
     * Checks run in this order and stop at the first hit: empty 60, zero 30, outside the meter's
     * limits 10, negative consumption 40, previous consumption zero 50, consumption equal to
     * previous 20. For example, lectura 1250.7 within limits 1000 to 1500 with lecturaActual 1200
     * gives consumption 50; with consumoAnterior 50 the type is 20, and with 45 the reading is
     * accepted. A non-numeric lectura, limit or consumoAnterior makes the parse calls here throw
     * NumberFormatException out of this method.
     */
    public void validarLectura(boolean esCasaCerrada) {

        // Closed-house readings skip the attempt limit. Otherwise, once intentos is 1 or more,
        // only a toast is shown, neither the dialog nor the callback is reached, and
        // isLecturaValida is left as it was.
        if (!esCasaCerrada) {
            if (intentos >= 1) {
                Toast.makeText(context, "Intentos máximos alcanzados."
                        + "No se puede ingresar otra lectura",
                        Toast.LENGTH_LONG).show();
                return;
            }
        }

        if (lectura == null || lectura.trim().equals("")) { // lectura VACIA - NULA

            confirmaLectura(60);

        } else {

            // LECTURA EN CERO
            if (Double.parseDouble(lectura) == 0) {

                confirmaLectura(30);

            } else {

                // FUERA DE RANGO
                if (Double.parseDouble(lectura) < Double.parseDouble(medidorActual.getLimiteInferior())
                        ||
                        Double.parseDouble(lectura) > Double.parseDouble(medidorActual.getLimiteSuperior())) {

                    confirmaLectura(10);

                } else {

                    // This call also updates the previous-consumption label through the callback.
                    // A parse failure there yields 0, which then passes the negative check.
                    int consumoCalculado = getConsumoCalculado();

                    // CONSUMO NEGATIVO
                    if (consumoCalculado < 0) {

                        confirmaLectura(40);

                    } else {

                        // sin consumo anterior
                        if (Integer.parseInt(medidorActual.getConsumoAnterior()) == 0) {
                            confirmaLectura(50);

                        } else {

                            // revisar consumo anterior
                            if (!isConsumoAnterior(consumoCalculado)) {
                                confirmaLectura(20);
                            } else {
                                // This is the only path that marks the reading valid and calls
                                // lecturaPermitida.
                                setLecturaValida(true);
                                callback.lecturaPermitida(true);
                            }

                        }

                    }

                }

            }
        }
    }

    /**
     * Marks the reading invalid before showing the dialog. The dialog gets the type code, the
     * current meter and the callback, and is shown through the framework fragment manager of
     * fragmentActivity, which must be set beforehand.
     */
    private void confirmaLectura(int tipo) {
        setLecturaValida(false);

        ConsumoDialogFragment fragment = ConsumoDialogFragment.getInstancia(context, tipo, medidorActual, callback);
        fragment.show(fragmentActivity.getFragmentManager(), "dialog_fragment_consumo");
    }

    /**
     * Returns true when the calculated consumption differs from the meter's consumoAnterior. It
     * also returns true when consumoAnterior is not an integer, because the parse failure leaves
     * the default in place. For example, 50 against "50" gives false, and 50 against "45" gives
     * true.
     */
    private boolean isConsumoAnterior(int consumoCalculado) {

        boolean sonDiferente = true;

        try {

            int consumoAnterior = Integer.parseInt(medidorActual.getConsumoAnterior());

            if (consumoCalculado == consumoAnterior) {
                sonDiferente = false;
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return sonDiferente;
    }

    /**
     * Returns lectura minus the meter's lecturaActual, rounded down, or 0 if lecturaActual is not
     * an integer or lectura is not a number.
     */
    private int getConsumoCalculado() {

        int consumo = 0;

        try {

            int lecturaActual = Integer.parseInt(medidorActual.getLecturaActual());
            // The floor rounds fractional results downward: 1250.7 minus 1200 gives 50, and 1199.5
            // minus 1200 gives -1.
            int consumoCalculado = (int) Math.floor(Double.parseDouble(lectura) - lecturaActual);

            // The label is updated before the caller checks the sign, so a negative consumption
            // such as -12 is shown on it too.
            callback.lblConsumoAnterior(String.valueOf(consumoCalculado));

            consumo = consumoCalculado;

        } catch (NumberFormatException e) {
            // Reached when lecturaActual is not an integer or lectura is not a number.
            // The result is then 0, and no label update is made.
            e.printStackTrace();
        }
        return consumo;
    }

    public void setRutaEvidenciaAltoConsumo(String rutaEvidenciaAltoConsumo) {
        this.rutaEvidenciaAltoConsumo = rutaEvidenciaAltoConsumo;
    }

    public String getRutaEvidenciaAltoConsumo() {
        return rutaEvidenciaAltoConsumo;
    }

    public void setEstadoServicio(String estadoServicio) {
        this.estadoServicio = estadoServicio;
    }

    public String getEstadoServicio() {
        return estadoServicio;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservacionesUbicacion(String observacionesUbicacion) {
        this.observacionesUbicacion = observacionesUbicacion;
    }

    public String getObservacionesUbicacion() {
        return observacionesUbicacion;
    }

    public void setContratoBuscado(boolean contratoBuscado) {
        this.contratoBuscado = contratoBuscado;
    }

    public boolean isContratoBuscado() {
        return contratoBuscado;
    }
}
