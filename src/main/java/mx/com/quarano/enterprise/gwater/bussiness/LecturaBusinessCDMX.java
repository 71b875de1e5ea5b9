/*
 * Checks a meter reading typed as text, rescales it by meter diameter, computes consumption
 * against the previous reading and tags the result with observation codes that drive alert dialogs
 * and updates sent through CallBackLecturaBusiness. A run starts in tomarLectura, goes through
 * calculaLectura, calculaDiametroToma and calculaDesvios, then showMensaje, generaClaves and
 * muestraOpciones, where the user's pick either finishes the meter, asks for evidence, or
 * recomputes consumption and loops back through showMensaje. The steps share mutable fields
 * (lecturaStr, claves, mensaje, consumoActual, tipo), so each step depends on the values the
 * previous one left. Dialog answers arrive asynchronously, so later steps run from button
 * listeners rather than in sequence.
 */
package mx.com.quarano.enterprise.gwater.bussiness;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mx.com.quarano.enterprise.gwater.CodigoObservacion;
import mx.com.quarano.enterprise.gwater.Constantes;
import mx.com.quarano.enterprise.gwater.Helper;
import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.callback.CallBackLecturaBusiness;
import mx.com.quarano.enterprise.gwater.dao.OpcionesDAO;
import mx.com.quarano.enterprise.gwater.model.Medidor;
import mx.com.quarano.enterprise.gwater.model.Opcion;

/**
 * Holds the state of one reading session for the current Medidor; setMedidorActual swaps the meter
 * but leaves the other fields as they are until the next tomarLectura resets claves, mensaje and
 * solicitaEvidencia.
 */
public class LecturaBusinessCDMX {

    private static final String TAG="LecturaBusinessCDMX";
    private Context context;
    private Medidor medidorActual;
    private boolean isDesvio;
    private boolean isDatosMedidorEnabled;
    private double consumoActual;
    /**
     * Null until the first tomarLectura, which replaces it with a new empty list each run;
     * generaClaves handles the null case by reporting "-".
     */
    private List<String> claves=null;

    /**
     * Holds the reading as typed and is rewritten in place by tomarLectura and
     * calculaDiametroToma, so after a run it holds the rescaled value that is sent back through
     * setValorLecuraCapturada.
     */
    private String lecturaStr="";
    /**
     * Only read here; it is set from outside, and at 3 or more tomarLectura refuses a new reading.
     */
    private int intentos;
    private boolean isFinaliza;
    Vibrator vibrator;


    final SimpleDateFormat formatoYYYYMMDDz = new SimpleDateFormat("yyyyMMdd");

    OpcionesDAO opcionesDAO;
    private CharSequence[] options;
    /**
     * Set to "V" for an equal or negative reading and to "I" when no deviation code was found;
     * otherwise it keeps its earlier value.
     */
    private String tipo="";
    /**
     * Compared in muestraOpciones: while it is "M" the code dialog is always shown, even with no
     * deviation, so automatic finalization only happens after setEstado changes it.
     */
    private String estado="";
    private String claveSeleccionada=null;
    private long idClaveSeleccionada=0;
    /**
     * Filled by the calculation steps and read by showMensaje; an empty string means no alert
     * dialog is shown.
     */
    String mensaje = "";
    /**
     * Reset only by tomarLectura, so once a pick sets it, later picks in the same run still go to
     * the evidence branch.
     */
    boolean solicitaEvidencia = false;
    private CallBackLecturaBusiness callback;

    /**
     * Starts with estado "M", so muestraOpciones shows the code dialog until setEstado picks
     * another state; the vibrator service is fetched once here and reused by alertaVibrar.
     */
    public LecturaBusinessCDMX(Context context, Medidor medidorActual, CallBackLecturaBusiness callback) {
        super();
        this.context = context;
        opcionesDAO=OpcionesDAO.obtenerInstancia(context);
        this.medidorActual=medidorActual;
        this.callback=callback;
        this.estado="M";
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);



    }
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
    public List<String> getClaves() {
        return claves;
    }

    public void setClaves(List<String> claves) {
        this.claves = claves;
    }
    public int getIntentos() {
        return intentos;
    }

    public void setIntentos(int intentos) {
        this.intentos = intentos;
    }
    public String getLecturaStr() {
        return lecturaStr;
    }

    public void setLecturaStr(String lecturaStr) {
        this.lecturaStr = lecturaStr;
    }
    public double getConsumoActual() {
        return consumoActual;
    }

    public void setConsumoActual(double consumoActual) {
        this.consumoActual = consumoActual;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }
    public boolean isDesvio() {
        return isDesvio;
    }

    public void setDesvio(boolean desvio) {
        isDesvio = desvio;
    }

    public boolean isDatosMedidorEnabled() {
        return isDatosMedidorEnabled;
    }

    public void setDatosMedidorEnabled(boolean datosMedidorEnabled) {
        isDatosMedidorEnabled = datosMedidorEnabled;
    }
    public CharSequence[] getOptions() {
        return options;
    }

    public void setOptions(CharSequence[] options) {
        this.options = options;
    }
    public String getClaveSeleccionada() {
        return claveSeleccionada;
    }

    public void setClaveSeleccionada(String claveSeleccionada) {
        this.claveSeleccionada = claveSeleccionada;
    }

    public long getIdClaveSeleccionada() {
        return idClaveSeleccionada;
    }

    public void setIdClaveSeleccionada(long idClaveSeleccionada) {
        this.idClaveSeleccionada = idClaveSeleccionada;
    }


    public boolean isFinaliza() {
        return isFinaliza;
    }

    public void setFinaliza(boolean finaliza) {
        isFinaliza = finaliza;
    }
    public void setMedidorActual(Medidor medidorNuevo) {
        this.medidorActual=medidorNuevo;
    }



    /**
     * Entry point for a new reading: resets the per-run state, validates lecturaStr, computes
     * codes and consumption, and hands off to showMensaje; the parse failure path instead
     * continues from the dialog listener.
     */
    public void tomarLectura() {
        mensaje = "";
        solicitaEvidencia = false;
        claves= new ArrayList<>();
        // At 3 or more attempts only a toast is shown; claves is already an empty list and no
        // dialog or callback runs.
        if(intentos>=3){
            Toast.makeText(context,"Intentos máximos alcanzados.No se puede ingresar otra lectura",Toast.LENGTH_LONG).show();
        }
        else{
            // Empty input is treated as no reading: code "SL", consumption 0, and the diameter and
            // deviation steps are skipped.
            if(lecturaStr.equals("")){
                claves.add("SL");
                mensaje = "Sin Lectura";
                consumoActual=0;
            }else{
                try{
                    double auxLectura = Double.parseDouble(lecturaStr);
                   // A value with a fractional part, such as "123.5", stops here with a toast and
                   // no dialogs, leaving claves empty.
                   if(auxLectura != (Math.floor(auxLectura))){
                       Toast.makeText(context, "La lectura no debe contener decimales.",Toast.LENGTH_SHORT).show();
                       return;
                   }
                   // A whole value written with a point passes the check above and is cut to its
                   // integer digits, so "123.0" becomes "123" and ".0" becomes "0".
                   int punto = lecturaStr.indexOf('.');
                   if(punto >= 0){
                       String entero = lecturaStr.substring(0, punto);
                       lecturaStr = entero.isEmpty() ? "0" : entero;
                   }
                }catch (NumberFormatException e){
                    // Text that does not parse as a number opens a Si/No dialog; the answer
                    // arrives later in this listener, so the method returns instead of calling
                    // showMensaje.
                    showAlertaCaracteresInvalidos(new CallBackLectura() {
                        @Override
                        public void callback(Object result) {
                            boolean respuesta=(boolean)result;
                            // "Si" records the entry as no reading and calls generaClaves
                            // directly, without the alert; "No" only clears the input and produces
                            // no codes.
                            if(respuesta){
                                callback.setValorEditLecuraCapturada("");
                                callback.setValorLecuraCapturada("");
                                claves.add("SL");
                                lecturaStr = "";
                                mensaje = "Sin Lectura";
                                consumoActual=0;
                                generaClaves();
                            }else{
                                lecturaStr = "";
                                callback.setValorEditLecuraCapturada("");
                                callback.setValorLecuraCapturada("");
                            }

                        }
                    });
                    return;
                }
                // Fills claves, mensaje and consumoActual from the rescaled reading.
                calculaLectura();
            }
            // showMensaje ends in generaClaves, either at once or after the user accepts the
            // alert.
            showMensaje();
        }
    }

    /**
     * Rescales lecturaStr by the meter's diameter code, type, brand and serial prefix, either
     * dropping trailing digits, appending one, or only removing leading zeros through
     * Integer.parseInt. Under "0013" a 6-digit "123456" becomes "1234", or "12345" when the serial
     * starts with "183"; "0123" becomes "123". Diameter codes not listed leave the text unchanged.
     */
    private void calculaDiametroToma(){
        int strln = lecturaStr.length();
        if("0013".equals(medidorActual.getDiametro())){
            if (strln == 4) {
                lecturaStr = String.valueOf(Integer.parseInt(lecturaStr));
            }
            // Lengths other than 4 or 6 pass through the "0013" branch unchanged.
            if (strln == 6 && !medidorActual.getSerieMed().startsWith("183") ) {
                lecturaStr = String.valueOf(Integer.parseInt(lecturaStr.substring(0, strln - 2)));
            }else if(strln == 6 && medidorActual.getSerieMed().startsWith("183") ){
                lecturaStr= String.valueOf(Integer.parseInt(lecturaStr.substring(0, strln -1)));
            }

        }
        else if("0019".equals(medidorActual.getDiametro()) || "0032".equals(medidorActual.getDiametro()) || "0038".equals(medidorActual.getDiametro())){

            // Type "B" with a brand other than "14" only loses leading zeros.
            if("0019".equals(medidorActual.getDiametro()) && "B".equals(medidorActual.getTipoMed())  && !"14".equals(medidorActual.getMarcamed())  ){
                lecturaStr = String.valueOf(Integer.parseInt(lecturaStr));
            }else if("0019".equals(medidorActual.getDiametro()) && "14".equals(medidorActual.getMarcamed())  && !"B".equals(medidorActual.getTipoMed())  ){

                if (strln == 4) {
                    lecturaStr = String.valueOf(Integer.parseInt(lecturaStr));
                }
                if (strln == 6 && !medidorActual.getSerieMed().startsWith("183") ) {
                    lecturaStr = String.valueOf(Integer.parseInt(lecturaStr.substring(0, strln - 2)));
                }else if(strln == 6 && medidorActual.getSerieMed().startsWith("183") ){
                    lecturaStr= String.valueOf(Integer.parseInt(lecturaStr.substring(0, strln -1)));
                }

            }else{
                // Covers "0032", "0038" and the remaining "0019" combinations: the last digit is
                // always dropped, so "12345" becomes "1234".
                lecturaStr= String.valueOf(Integer.parseInt(lecturaStr.substring(0, strln -1)));
            }

        }
        else if("0051".equals(medidorActual.getDiametro()) || "0064".equals(medidorActual.getDiametro())
                || "0076".equals(medidorActual.getDiametro()) || "0102".equals(medidorActual.getDiametro())
                || "0150".equals(medidorActual.getDiametro()) ){
            // Only leading zeros are removed, e.g. "00456" becomes "456".
            lecturaStr= String.valueOf(Integer.parseInt(lecturaStr));
        }else if("0152".equals(medidorActual.getDiametro()) || "0202".equals(medidorActual.getDiametro())
                || "0203".equals(medidorActual.getDiametro()) || "0254".equals(medidorActual.getDiametro())
                || "0304".equals(medidorActual.getDiametro()) || "0997".equals(medidorActual.getDiametro())){
            // Appends a zero, so "123" becomes "1230".
            lecturaStr= String.valueOf(Integer.parseInt(lecturaStr + "0"));
        }

    }


    /**
     * Computes consumption as rescaled reading minus the previous reading, then picks the codes:
     * equal, negative, or the deviation checks for a positive difference.
     */
    private void calculaLectura(){
        calculaDiametroToma();
        try {
            // If either value fails to parse, consumoActual keeps its earlier value and only the
            // stack trace is printed.
            consumoActual=Double.parseDouble(lecturaStr)-Double.parseDouble(medidorActual.getLectAnt());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Values of 8 or more characters lose their last two, e.g. "12345678" becomes "123456";
        // the change is written into the Medidor, which calculaX then parses.
        if(medidorActual.getConsPromCol().length() >=8 ) {
            medidorActual.setConsPromCol(medidorActual.getConsPromCol().substring(0, medidorActual.getConsPromCol().length() - 2));
        }

        double lecturaDouble=Double.parseDouble(lecturaStr);
        double lecAntDoble=Double.parseDouble(medidorActual.getLectAnt());

        // An equal reading gets "CNI" and skips the deviation checks entirely.
        if(lecturaDouble==lecAntDoble){
            claves.add("CNI");
            mensaje = "Lectura IGUAL";
            tipo="V";
        }else{

            // Every "Z" is removed from the stored average before the checks parse it; this
            // happens only when the readings differ.
            this.medidorActual.setConsProm(this.medidorActual.getConsProm().replace("Z", ""));
            if( lecturaDouble<lecAntDoble ){
                claves.add("CN");
                mensaje = "Consumo NEGATIVO";
                tipo="V";
            }else{
                calculaDesvios();
            }
        }
    }

    /**
     * With a message set, shows a top-aligned alert plus sound and vibration, and generaClaves
     * runs only from the Aceptar button; with no message it continues at once.
     */
    private void showMensaje(){
        if( !mensaje.equals("") ){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Alerta");
            builder.setMessage(mensaje);
            builder.setIcon(R.drawable.warning_yellow);
            builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    generaClaves();
                }
            });
            final AlertDialog builder1 = builder.create();
            //indicamos la posicion del mensaje: arriba (top)
            builder1.getWindow().setGravity(Gravity.TOP);
            //enviamos al mensaje que se muestre
            builder1.show();

            //suena una alerta para indicar que ocurrio algo
            alertaAudio();
            //Vibrar
            alertaVibrar();
        }else{
            generaClaves();
        }
    }

    /**
     * Plays the default notification sound; any failure, such as no ringtone being returned, is
     * caught and printed.
     */
    public void alertaAudio(){
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * API 26 and later use a VibrationEffect; older versions use the duration overload; both
     * vibrate for 2000 ms.
     */
    public void alertaVibrar(){
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(2000, VibrationEffect.DEFAULT_AMPLITUDE));
        }else{
            vibrator.vibrate(2000);//la vibracion durara 2 segundos. forma antigua
        }
    }

    /**
     * Only reports the user's choice to callBackLectura as true for "Si" and false for "No"; all
     * handling is left to the caller.
     */
    private void showAlertaCaracteresInvalidos(final CallBackLectura callBackLectura){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("La lectura contiene caracteres especiales");
        builder.setMessage(".¿Desea capturar clave de observación?");
        builder.setIcon(R.drawable.warning_red);
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callBackLectura.callback(false);
            }
        });
        builder.setPositiveButton("Si", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callBackLectura.callback(true);
            }
        });
        final AlertDialog builder1 = builder.create();
        //indicamos la posicion del mensaje: arriba (top)
        builder1.getWindow().setGravity(Gravity.TOP);
        //enviamos al mensaje que se muestre
        builder1.show();

    }
    /**
     * Builds the list of codes allowed for the meter's type, reports the detected codes and
     * rounded consumption through the callback, then opens the option list.
     */
    public void generaClaves(){
        ArrayList<String> filtros = new ArrayList<>();
        DecimalFormat decimal = new DecimalFormat("#.##");


        for (String clave : Constantes.CODIGOS_ALL) {
            // Each entry of CODIGOS_ALL is looked up as the enum constant "CODIGO_" plus the
            // entry, so valueOf throws IllegalArgumentException if a matching constant is absent;
            // empty results are skipped.
            String claveP =  CodigoObservacion.valueOf("CODIGO_"+ clave).getCodigo(medidorActual.getTipoMed());
            if(!claveP.equals("")){
                filtros.add(claveP);
            }
        }

        if(claves != null) {
            // Each detected code is sent to setValorDesvio in list order, and any code sets
            // isDesvio.
            for (String clave : claves) {
                callback.setValorDesvio(clave);
                isDesvio=true;
            }
        }
        if(claves == null || claves.size()==0){
            callback.setValorDesvio("-");
            isDesvio=false;
        }

        Log.i(TAG,"filtros: "+filtros.toString());
        // Removes duplicates through a HashSet, which does not keep the earlier order.
        Set<String> lhs = new HashSet<String>();
        lhs.addAll(filtros);
        filtros.clear();
        filtros.addAll(lhs);
        Log.i(TAG,"filtros: "+filtros.toString());

        //PARA REDONDEAR consumo
        String consumoRedondeado = decimal.format(consumoActual);
        // DecimalFormat "#.##" keeps at most two decimals, so 15.0 gives "15" and 12.5 gives
        // "12.5"; redondeaConsumo then rounds long values.
        callback.setValorConsumo(redondeaConsumo(consumoRedondeado));
        // FIN redondeo de consumo
        muestraOpciones(filtros);


    }

    /**
     * Loads the observation options and keeps those whose description prefix before the first "-",
     * trimmed, is in filtos, e.g. "Z - Lectura correcta" has prefix "Z". It then either finishes
     * automatically or shows the list for the user to pick a code.
     */
    public void muestraOpciones(List<String> filtos){

        List<Opcion> opciones=new ArrayList<>();
        List<String> oporcionesMuestra=new ArrayList<>();
        opciones.addAll(opcionesDAO.selectOpciones(Constantes.ID_CLAVE_DE_OBSERVACION));
        for(Opcion opcion:opciones){
            String[] clave = opcion.getDescripcion().split("-");
            if( filtos.contains(clave[0].trim()) ){
                oporcionesMuestra.add(opcion.getDescripcion());
            }
        }

        this.options =  oporcionesMuestra.toArray(new CharSequence[oporcionesMuestra.size()]);

        // Without a deviation and with estado other than "M", "Z - Lectura correcta" is chosen
        // with no dialog; a missing option row makes getId throw NullPointerException, which ends
        // in a toast.
        if(!isDesvio && !"M".equals(estado)){
            try{
                claveSeleccionada ="Z - Lectura correcta";
                Opcion opcion=opcionesDAO.selectOpcion(Constantes.ID_CLAVE_DE_OBSERVACION, claveSeleccionada);
                idClaveSeleccionada=opcion.getId();
                callback.setValorObservacion(claveSeleccionada);
                callback.setValorLecuraCapturada(lecturaStr);
                isFinaliza=true;
                callback.setBotonGuardar("FINALIZAR",R.color.verde_terminados);
                callback.finalizacionAutomatica();
            }catch (NullPointerException e){
                Toast.makeText(context,"No se puede calcular la lectura.",Toast.LENGTH_SHORT).show();
            }
        }else{
            // The list cannot be cancelled by tapping outside or back; only Cancelar or a pick
            // closes it.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setTitle("Clave de Observación asignada");
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {

                    boolean calculaConsumo=false;
                    claveSeleccionada=options[item].toString();
                    Opcion opcion=opcionesDAO.selectOpcion(Constantes.ID_CLAVE_DE_OBSERVACION, claveSeleccionada);
                    idClaveSeleccionada=opcion.getId();
                    callback.setValorObservacion(claveSeleccionada);
                    callback.setValorLecuraCapturada(lecturaStr);

                    if(claveSeleccionada != null ) {
                        // The code is the description text before the first "-", trimmed.
                        String desvio = claveSeleccionada.split("-")[0].trim();

                        // With code "F" and negative consumption, the reading is taken as having
                        // wrapped past the maximum, so consumption becomes the distance from the
                        // previous reading up to lectMaxMedidor plus the new reading.
                        if("F".equals(desvio)){
                            if(consumoActual<0){
                                double lectAnt=Double.parseDouble(medidorActual.getLectAnt());
                                double lectFinalNum = Double.parseDouble(lecturaStr);
                                double regresa = lectFinalNum - lectAnt;

                                int longMaxMed=medidorActual.getLectAnt().length();
                                double lectMaxMedidor= Helper.getDigitosMaxMedidor(longMaxMed,"9");

                                //el medidor dio la vuelta: se suma lo que faltaba para el maximo
                                if(lectAnt <= lectMaxMedidor)
                                    regresa = (lectMaxMedidor-lectAnt)+lectFinalNum;

                                try {
                                    consumoActual = regresa;
                                    DecimalFormat decimal = new DecimalFormat("#.##");
                                    callback.setValorConsumo(redondeaConsumo(decimal.format(consumoActual)));
                                    calculaConsumo=true;
                                    // calculaDesvios may overwrite this text with "Consumo ALTO"
                                    // or "Consumo BAJO"; otherwise this text is what showMensaje
                                    // displays.
                                    mensaje = "Se recalculo el consumo.";
                                } catch (Exception e) {
                                    Toast.makeText(context,  "Error al recalcular el consumo", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }else  if("21K".equals(desvio) ||"K".equals(desvio)
                                ||"5N".equals(desvio) || "7L".equals(desvio)
                                || "L".equals(desvio) || "CO".equals(desvio) || "158".equals(desvio)){
                            // These codes send the user to evidence capture instead of finishing.
                            solicitaEvidencia=true;
                        }
                    }

                    try {
                        // A recomputed consumption clears the codes, reruns the deviation checks
                        // on the new value and goes through showMensaje, which ends in
                        // generaClaves and reopens this list.
                        if(calculaConsumo){
                            claves.clear();
                            calculaDesvios();
                            showMensaje();
                        }else if(solicitaEvidencia){
                            // The serial and brand lines are added only when isDatosMedidorEnabled
                            // is set; otherwise an empty text is passed.
                            String info =(isDatosMedidorEnabled)?"SerieReg:"+callback.getSeriereg()+"\nSerieMed:"+callback.getSeriemed()+"\nMarcaMed:"+callback.getMarcamed()+"\n":"";
                            callback.showEvidencias(info);
                        }else{
                            isFinaliza=true;
                            callback.setBotonGuardar("FINALIZAR",R.color.verde_terminados);
                            callback.finalizacionAutomatica();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }});
            // Cancelar only closes the list; no code is stored beyond any earlier pick, and
            // isFinaliza is unchanged.
            builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();

        }
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    /**
     * Null or empty gives "0.0"; 7 or more characters are rounded to an integer, so "12345.67"
     * gives "12346", while "123.45" is returned unchanged.
     */
    public String redondeaConsumo(String consumo){
        if(consumo == null || consumo.length() == 0) return "0.0";
        //La condición es que si el consumo es mayor o igual a 7 caracteres se redondea a entero.
        return (consumo.length() >= 7) ? String.valueOf(Math.round(Double.parseDouble(consumo))) : consumo;
    }
    /**
     * Single-method listener for dialog answers; showAlertaCaracteresInvalidos passes a boxed
     * Boolean as the Object.
     */
    interface CallBackLectura{
        public void callback(Object result);
    }

    /**
     * Compares consumption per dwelling plus business unit. Example: consumption 300 over 2
     * dwellings and 1 business gives 100; a previous 150 gives 50; the change is 100%; with a
     * 3-period average of 30, 100 exceeds 90, so a "D" tap adds "X".
     */
    private void calculaX(){
        double consProm3Rec= Double.parseDouble(medidorActual.getConsPromCol());
        double consAnt= Double.parseDouble(medidorActual.getConsAnt());
        int localVivienda=(Integer.parseInt(medidorActual.getViviendas())+Integer.parseInt(medidorActual.getLocales()));
        //consumos por vivienda/local
        double consActCsAnt = ((consumoActual/localVivienda));
        consAnt = (consAnt/localVivienda);
        double porcenLocal = Math.abs((consActCsAnt - (consAnt))/consAnt)*100;
        if( (consActCsAnt > 50) && (consActCsAnt > (consProm3Rec * 3)) && (porcenLocal >= 20) && "D".equals(medidorActual.getTipoToma()) )
            claves.add("X");

    }

    /**
     * Example: previous 50 and current 80 gives 160%, and 80 exceeds both 50 and the previous
     * value, so "W" is added.
     */
    private void calculaW(){
        double consAn= Double.parseDouble(medidorActual.getConsAnt());
        double aux =(( consumoActual/consAn )*100);
        if( aux >= 160 && consumoActual > 50 && consumoActual > consAn )
            claves.add("W");


    }

    /**
     * A zero average leaves the percentage at 0, so "DA" is never added then; use "1" is excluded,
     * e.g. average 50 and consumption 90 gives 180%.
     */
    private void calculaDA(){
        double consProm= Double.parseDouble(medidorActual.getConsProm());
        double porcent = 0;
        if(consProm != 0)//evita dividir entre cero
            porcent = (( consumoActual/consProm )*100);
        if( consumoActual > 50 && porcent >= 160&& !"1".equals(medidorActual.getUso()) )
            claves.add("DA");

    }

    /**
     * An absolute margin rather than a percentage: average 40 needs consumption above 140.
     */
    private void calculaB(){
        double consProm= Double.parseDouble(medidorActual.getConsProm());
        if( consumoActual > (consProm + 100))
            claves.add("B");

    }

    /**
     * Example: average 200 and consumption 100 gives 50%, adding "DMB" unless use is "1".
     */
    private void calculaDMB(){
        double consProm= Double.parseDouble(medidorActual.getConsProm());
        double porcent =((consumoActual*100)/consProm);
        if( consProm > 100 && porcent <= 50 && !"1".equals(medidorActual.getUso()))
            claves.add("DMB");
    }

    /**
     * Example: previous 60 and consumption 18 gives 30%, adding "MB".
     */
    private void calculaMB(){
        double consAnt= Double.parseDouble(medidorActual.getConsAnt());
        double porcent =((consumoActual*100)/consAnt);
        if( consAnt >= 60 && porcent <= 30){
            claves.add("MB");
        }
    }

    /**
     * Counterpart of DA for use "1": average 200 and consumption 300 gives 150%.
     */
    private void calculaYMA(){
        double consProm= Double.parseDouble(medidorActual.getConsProm());
        double porcent =((consumoActual*100)/consProm);
        if(  "1".equals(medidorActual.getUso()) && consProm >= 200 && porcent >= 150 )
            claves.add("YMA");
    }

    /**
     * Counterpart of DMB for use "1": average 200 and consumption 100 gives 50%.
     */
    private void calculaYMB(){
        double consProm= Double.parseDouble(medidorActual.getConsProm());
        double porcent =((consumoActual*100)/consProm);
        if( "1".equals(medidorActual.getUso()) && consProm >= 200 && porcent <= 50 )
            claves.add("YMB");
    }

    /**
     * Runs all eight checks, each appending its code, then replaces some sets of 2, 3 or 4 codes
     * with a single combined code; the first matching test wins, and sets not listed, including
     * any of 5 or more, stay as they are. For example, X and B become "BX".
     */
    public void calculaDesvios(){
        calculaX();
        calculaW();
        calculaDA();
        calculaB();
        calculaDMB();
        calculaMB();
        calculaYMA();
        calculaYMB();

        String combinado = null;
        if(claves.size() == 2){//2 Claves
            if(claves.contains("X") && claves.contains("B")){
                combinado = "BX";
            }else if(claves.contains("X") && claves.contains("W")){
                combinado = "WX";
            }else if(claves.contains("B") && claves.contains("DA")){
                combinado = "DA";
            }else if(claves.contains("B") && claves.contains("YMA") ) {
                combinado = "YMA";
            }else if(claves.contains("MB") && claves.contains("DA") ) {
                combinado = "DA";
            }else if(claves.contains("MB") && claves.contains("DMB") ) {
                combinado = "DMB";
            }else if(claves.contains("MB") && claves.contains("X") ) {
                combinado = "MB";
            }else if(claves.contains("MB") && claves.contains("YMB") ) {
                combinado = "YMB";
            }else if(claves.contains("W") && claves.contains("DA") ) {
                combinado = "DA";
            }else if(claves.contains("W") && claves.contains("DMB") ) {
                combinado = "DMB";
            }else if(claves.contains("W") && claves.contains("YMA") ){
                combinado = "YMA";
            }else if(claves.contains("W") && claves.contains("YMB") ) {
                combinado = "YMB";
            }else if(claves.contains("X") && claves.contains("DA") ) {
                combinado = "DA";
            }else if(claves.contains("X") && claves.contains("DMB") ) {
                combinado = "DMB";
            }
        }
        else if(claves.size() == 3){//3 Claves

            if(claves.contains("W") && claves.contains("B") && claves.contains("X") ){
                combinado = "WBX";//Concentra 3 claves en una
            }else if(claves.contains("B") && claves.contains("X") && claves.contains("DA") ) {
                combinado = "BX";
            }else if(claves.contains("B") && claves.contains("X") && claves.contains("YMA") ) {
                combinado = "YMA";
            }else if(claves.contains("MB") && claves.contains("X") && claves.contains("DMB") ) {
                combinado = "DMB";
            }else if(claves.contains("W") && claves.contains("B") && claves.contains("DA") ) {
                combinado = "WB";
            }else if(claves.contains("W") && claves.contains("B") && claves.contains("YMA") ) {
                combinado= "YMA";
            }else if(claves.contains("W") && claves.contains("X") && claves.contains("DA") ) {
                combinado = "DA";
            }else if(claves.contains("W") && claves.contains("X") && claves.contains("DMB") ) {
                combinado = "DMB";
            }
        }
        else if(claves.size() == 4){//4 Claves

            if(claves.contains("W") && claves.contains("B") && claves.contains("X") && claves.contains("DA")){
                combinado = "WBX";
            }else if( claves.contains("W") && claves.contains("B") && claves.contains("X") && claves.contains("YMA")){
                combinado = "YMA";
            }
        }

        if(combinado != null ){
            claves.clear();
            claves.add(combinado);
        }


        //Alto
        if( claves.contains("X") || claves.contains("DA") || claves.contains("BX") || claves.contains("YMA")
                || claves.contains("WB") || claves.contains("WBX")   ){
            mensaje = "Consumo ALTO";

        }//Bajo
        else if(claves.contains("DMB") || claves.contains("MB") || claves.contains("YMB")){
            mensaje = "Consumo BAJO";
        }

        // "I" marks a positive consumption with no deviation; when codes remain, tipo keeps its
        // earlier value.
        if(claves.size()==0){
            tipo = "I";
        }

    }


}
