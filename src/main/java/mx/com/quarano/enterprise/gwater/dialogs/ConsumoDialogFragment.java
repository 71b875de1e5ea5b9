package mx.com.quarano.enterprise.gwater.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import mx.com.quarano.enterprise.gwater.Constantes;
import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.callback.CallbackLecturaBusinessAgs;
import mx.com.quarano.enterprise.gwater.databinding.DialogFragmentConsumoBinding;
import mx.com.quarano.enterprise.gwater.model.LecturaAgs;

/**
 * Dialog that shows why a reading was flagged, takes a new reading and reports the result through
 * the callback. The first check that matches in validaLectura decides the result.
 */
public class ConsumoDialogFragment extends DialogFragment {

    /**
     * These codes only choose the title text. validaLectura reports back just CONSUMO_FUERA_LIMITE
     * or CONSUMO_IDENTICO.
     */
    public static final int CONSUMO_NULO = 60;
    public static final int CONSUMO_ANTERIOR = 50;
    public static final int CONSUMO_NEGATIVO = 40;


    public static final int CONSUMO_FUERA_LIMITE = 10;
    public static final int CONSUMO_IDENTICO = 20;
    public static final int CONSUMO_CERO = 30;

    private Context context;
    private DialogFragmentConsumoBinding binding;
    private int valorCodigo;
    private CallbackLecturaBusinessAgs callback;
    private LecturaAgs lecturaAgs;

    public ConsumoDialogFragment() {
    }

    /**
     * Every value is held only in fields, so all four must be set before the dialog is shown.
     */
    public static ConsumoDialogFragment getInstancia(Context context, int consumo,
                                                     LecturaAgs lecturaAgs, CallbackLecturaBusinessAgs callback){
        ConsumoDialogFragment fragment = new ConsumoDialogFragment();
        fragment.setContext(context);
        fragment.setValorCodigo(consumo);
        fragment.setLecturaAgs(lecturaAgs);
        fragment.setCallback(callback);
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder( new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom1));
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_consumo, null, false);
        binding.setDialogConsumo(this);

            builder.setPositiveButton("Enviar", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                        validaLectura();
                    }

            })
            .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            /**
             * USUARIO INGRESA LECTURA****************
             */
        binding.lblConsumoDetalle.setText(getResources().getString(R.string.consumo_detalle));
        // A code that matches none of the constants leaves the title with its layout text.
        if(valorCodigo == CONSUMO_ANTERIOR){
            binding.lblConsumoTitulo.setText(getResources().getString(R.string.consumo_anterior));
        }else if(valorCodigo == CONSUMO_NEGATIVO){
            binding.lblConsumoTitulo.setText(getResources().getString(R.string.consumo_negativo));
        }else if(valorCodigo == CONSUMO_IDENTICO){
            binding.lblConsumoTitulo.setText(getResources().getString(R.string.consumo_identico));
        }else if(valorCodigo == CONSUMO_CERO){
            binding.lblConsumoTitulo.setText(getResources().getString(R.string.consumo_cero));
        }else if(valorCodigo == CONSUMO_FUERA_LIMITE){
            binding.lblConsumoTitulo.setText(getResources().getString(R.string.consumo_fuera_limite));
        }else if(valorCodigo == CONSUMO_NULO){
            binding.lblConsumoTitulo.setText(getResources().getString(R.string.consumo_nulo));
        }

        //VALIDACION TAMANIO DE INPUTTXT****
        if(lecturaAgs.getDigitos() != null && !lecturaAgs.getDigitos().equalsIgnoreCase("0")){
            int numDigitos = 0;
            try{
                numDigitos = Integer.parseInt(lecturaAgs.getDigitos());
                InputFilter[] fArray = new InputFilter[1];
                fArray[0] = new InputFilter.LengthFilter(numDigitos);
                binding.txtLectura.setFilters(fArray);
            }catch (NumberFormatException ex){
                ex.printStackTrace();
            }
        }


        builder.setView(binding.getRoot());
        Dialog itemDialog = builder.create();
        // This runs before the dialog is shown, because a window feature has to be requested
        // before the dialog installs its content.
        if(itemDialog != null && itemDialog.getWindow() != null){
            itemDialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            itemDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return itemDialog;
    }


    /**
     * getLecturaActual is parsed before any branch runs, so it must hold an integer even when the
     * input is empty. Typed text other than digits throws out of the click handler.
     */
    private void validaLectura() {
        String lecturaStr = binding.txtLectura.getText().toString();
        // The raw text goes to the callback before any check runs, including when it is empty.
        callback.setLectura(binding.txtLectura.getText().toString());

        int lecturaActual = Integer.parseInt(lecturaAgs.getLecturaActual());

        // Only an empty reading asks for both a photo and an answer. It is also the only case
        // reported as CONSUMO_FUERA_LIMITE.
        if(lecturaStr.equals(""))
        {
            //LECTURA NULA
            Log.i("lecturaStr", "LECT NULO "+lecturaStr);
            callback.setFotoRequerida(true);
            callback.setRespuestaRequerida(true);
            callback.setLecturaValida(false);
            callback.lecturaPermitida(false, CONSUMO_FUERA_LIMITE); /** CASO DE CONSUMO NULO (CORTADO) [FUERA DE LIMITE][IDENTICO]**/

        }
        else if(Integer.parseInt(lecturaStr) == 0)
        {
            //LECTURA CERO
            Log.i("lecturaStr", "LECT CERO "+lecturaStr);
            callback.setLecturaValida(false);
            callback.lecturaPermitida(false, CONSUMO_IDENTICO); /** CASO DE CONSUMO CERO  **/


        }
        else if(Integer.parseInt(lecturaStr) < Double.parseDouble(lecturaAgs.getLimiteInferior())) /** LECTURA DE BAJA SIN COBRO **/
        {
            Log.i("lecturaStr", "LECT INFERIOR AL LIMITE "+lecturaStr);
            callback.setFueraLimite(1);                           /** INDICA QUE EL CONSUMO DETERMINADO ESTA FUERA DEL LIMITE **/
            callback.setLecturaValida(false);         /** INDICA QUE LA LECTURA NO ES VALIDA PARA GENERAR LA ORDEN DE COBRO **/
            callback.lecturaPermitida(false, CONSUMO_IDENTICO); /** CASO DE CONSUMO MUY BAJO (BAJA)[FUERA DE LIMITE]] **/

        }
        else if (Integer.parseInt(lecturaStr) > Double.parseDouble(lecturaAgs.getLimiteSuperior()))
        {
            Log.i("lecturaStr", "LECT SUPERIOR AL LIMITE "+lecturaStr);
            callback.setFueraLimite(1);            /** INDICA QUE EL CONSUMO DETERMINADO ESTA FUERA DEL LIMITE **/
            callback.setLecturaValida(false);         /** INDICA QUE LA LECTURA NO ES VALIDA PARA GENERAR LA ORDEN DE COBRO **/

            callback.lecturaPermitida(false,CONSUMO_IDENTICO);    /**CASO DE CONSUMO MUY ALTO [FUERA DE LIMITE] **/

            //VALIDA ALTO CONSUMO**************************
            int lecturActualInt = Integer.parseInt(lecturaStr);
            Log.i("lecturaActual", "valor lecturaActual "+lecturaActual);

            // For example, a current reading of 1200 and a new one of 1500 give a consumption of
            // 300. The notice needs that figure to reach Constantes.VALIDACION_CONSUMO_REGISTRADO
            // and a current reading above 0, so a meter starting at 0 never triggers it.
            int consumoReg = lecturActualInt - lecturaActual;
            Log.i("lecturaStr", "valor consumoReg "+consumoReg);
            if(consumoReg >= Constantes.VALIDACION_CONSUMO_REGISTRADO && lecturaActual>0){
                callback.setMostrarAvisoAltoConsumo(true);
                Log.i("lecturaStr", "LECT-VAL <AVISO ALTO CONSUMO>"+callback.getMostrarAvisoAltoConsumo());
            }


        }

        else //LECTURA DE CONSUMO POSITIVO VALIDO (NORMAL)
        {
            // This holds the consumption (new reading minus current reading), not a reading. For
            // example, 1350 - 1200 = 150.
            int lecturActualInt = getConsumoCalculado(lecturaStr);

            if(lecturActualInt < 0)  //SE CALCULA SI HUBO CONSUMO NEGATIVO **/
            {

                callback.setLecturaValida(false);         /** INDICA QUE LA LECTURA NO ES VALIDA PARA GENERAR LA ORDEN DE COBRO **/

                callback.lecturaPermitida(false, CONSUMO_IDENTICO);         /** INDICA QUE NO SE CONTINUE Y VALIDE LAS FOTOGRAFIAS Y ANOMALIA**/

            }else if(!isConsumoAnterior(lecturActualInt)){ //SI ES EL MISMO CONSUMO ANTERIOR[SIN(0)CONSUMO]
                callback.setLecturaValida(false);           /** INDICA QUE LA LECTURA NO ES VALIDA PARA GENERAR LA ORDEN DE COBRO **/
                callback.lecturaPermitida(false, CONSUMO_IDENTICO);    /** INDICA QUE NO SE CONTINUE Y VALIDE LAS FOTOGRAFIAS Y ANOMALIA,no se permite el caso cuando consumo es igual al anterior**/

            }
            else{/**LECTURA VALIDA, DENTRO DE LA BANDA NORMAL DE LIMITES **/

                callback.setFueraLimite(0);     /** INDICA QUE EL CONSUMO DETERMINADO ESTA DENTRO DEL LIMITE **/
                callback.setLecturaValida(true);      /** INDICA QUE LA LECTURA ES VALIDA PARA GENERAR ORDEN DE COBRO**/
                callback.lecturaPermitida(true);        /** INDICA QUE SE CONTINUE CON LA VALIDACION DE LAS FOTOS Y GRABADO**/
            }
        }
    }

    /** METODO PARA VALIDAR SI EL CONSUMO ES IGUAL AL ANTERIOR**/
    private boolean isConsumoAnterior(int consumoDeterminado){
        boolean mismoConsumo = true;
        try{
            if(consumoDeterminado == Integer.parseInt(lecturaAgs.getConsumoAnterior())){
                mismoConsumo = false;   /**SI es igual al anterior**/
            }
        }catch (NumberFormatException ex){
            ex.printStackTrace();
        }
        return mismoConsumo;
    }

    /**
     * Sends the computed consumption to the callback. If getLecturaActual does not parse, it
     * returns 0 without notifying the callback, and that 0 passes the negative check.
     */
    private int getConsumoCalculado(String lecturaNueva){

        int lecturaActual = 0 ;
        int consumoDetr = 0;
        try{
            lecturaActual = Integer.parseInt(lecturaAgs.getLecturaActual());
            consumoDetr = Integer.parseInt(lecturaNueva) - lecturaActual;
            callback.lblConsumoAnterior(String.valueOf(consumoDetr));
        }catch (NumberFormatException ex){
            ex.printStackTrace();
        }

        return consumoDetr;
    }

    //GETTERS SETTERS**********************************************************************************
    @Override
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getValorCodigo() {
        return valorCodigo;
    }

    public void setValorCodigo(int valorCodigo) {
        this.valorCodigo = valorCodigo;
    }


    public void setLecturaAgs(LecturaAgs lecturaAgs) {
        this.lecturaAgs = lecturaAgs;
    }

    public LecturaAgs getLecturaAgs(){
        return lecturaAgs;
    }


    //GETTERS SETTERS*************************************************************************************
    public void setCallback(CallbackLecturaBusinessAgs callback) {
        this.callback = callback;
    }

    public CallbackLecturaBusinessAgs getCallback() {
        return callback;
    }


}
