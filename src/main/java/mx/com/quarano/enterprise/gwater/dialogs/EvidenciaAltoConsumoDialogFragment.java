/*
 * Shows a dialog the user cannot cancel, which requires a photo as evidence of high consumption
 * for an order before that order can be finished. getInstancia hands the fragment its context,
 * callback, option type, session and order id, and onCreateDialog then wires the buttons and
 * views. Tapping the photo area starts the camera, which writes into a new file. onActivityResult
 * shrinks that file in place and records its name in the callback, and the rotate icon rewrites
 * the stored file, turned by an angle taken from its EXIF orientation. Accept finishes only once
 * the callback holds a photo name, while Cancel clears that name after asking for confirmation.
 */
package mx.com.quarano.enterprise.gwater.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.Util;
import mx.com.quarano.enterprise.gwater.callback.CallbackLecturaBusinessAgs;
import mx.com.quarano.enterprise.gwater.databinding.DialogFragmentEvidenciaAltoConsBinding;

public class EvidenciaAltoConsumoDialogFragment extends DialogFragment {
    private static final String TAG = "EvidenciaAltoConsumoDialogFragment";
    private Context context;
    /**
     * Shared with the caller: the dialog reads and writes the evidence photo name through it, and
     * calls finalizaAutomatico on it once the evidence is accepted.
     */
    private CallbackLecturaBusinessAgs callback;
    private DialogFragmentEvidenciaAltoConsBinding binding;
    /**
     * Picks the anomaly list in onCreateDialog: 10, the value of CONSUMO_NULO, picks the
     * invalid-reading list, and any other value picks the valid-reading list.
     */
    private int tipoOpciones;
    private CharSequence[] opcionesAnomalias;
    private String respuestaOpcion;
    public static final int CONSUMO_NULO = 10;
    public static final int CREAR_EVIDENCIA = 20;
    /**
     * Request code sent with the camera intent in tomaFoto.
     */
    public static final int REQUEST_FOTO = 201;
    /**
     * Path of the photo from the last capture that returned RESULT_OK; giraFoto works on this file
     * and does nothing while it is null or empty.
     */
    private String rutaFoto;
    /**
     * Path of the file most recently created for a capture, copied into rutaFoto only when the
     * camera reports success.
     */
    private String rutaFotoNueva;
    /**
     * Supplies the user name that createFoto puts into each photo file name.
     */
    private SessionBean session;
    private String idOrden;

    public EvidenciaAltoConsumoDialogFragment() {

    }

    /**
     * Every value is stored in a field through a setter rather than in the arguments Bundle, so a
     * fragment rebuilt through the empty constructor has a null context, which is the case
     * onCreate handles by dismissing.
     */
    public static EvidenciaAltoConsumoDialogFragment getInstancia(Context context, CallbackLecturaBusinessAgs callback, int ordenTipo, SessionBean sesion, String idOrden){
        EvidenciaAltoConsumoDialogFragment fragment = new EvidenciaAltoConsumoDialogFragment();
        fragment.setContext(context);
        fragment.setCallback(callback);
        fragment.setTipoOpciones(ordenTipo);
        fragment.setIdOrden(idOrden);
        fragment.setSession(sesion);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a context the dialog cannot check for a camera app, show toasts or load images,
        // so it closes itself right away.
        if(context==null){
            Log.i(TAG, "El contexto es nulo");
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity()
                , R.style.AlertDialogCustom));
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_evidencia_alto_cons, null, false);
        binding.setEvidenciaAltoConsDialog(this);
        // Cleared each time the dialog is built.
        respuestaOpcion = "";
        List anomaliaList = new ArrayList();
        if(tipoOpciones == 10){
         anomaliaList = Util.anomaliasLecturaInvalida();
        }else{
         anomaliaList = Util.anomaliasLecturaValida();
       }
        // Because the array already has the list's size, toArray fills it and returns it instead
        // of allocating a new one.
        opcionesAnomalias = new CharSequence[anomaliaList.size()];
        opcionesAnomalias = (CharSequence[]) anomaliaList.toArray(opcionesAnomalias);

        // Together with the dialog-level calls and the key listener below, this keeps the dialog
        // open until one of its own buttons closes it.
        builder.setCancelable(false);

        // The null listeners only make the buttons appear. The real handlers are attached in
        // onShow because an AlertDialog closes itself after a builder-supplied button listener
        // runs, which would skip the photo check.
        builder.setPositiveButton("Aceptar", null )
                .setNegativeButton("Cancelar", null );

        binding.imageRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giraFoto();
            }
        });

        binding.layoutFoto2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tomaFoto();
            }
        });

        // Shows the id of the order this evidence belongs to.
        binding.lblAvisoAltoConsumo.setText("AVISO ALTO CONSUMO: "+idOrden);

        builder.setView(binding.getRoot());

        final Dialog alertDialog = builder.create();
        // requestFeature must run before the dialog installs its content, so it is called right
        // after create and before the dialog is shown.
        if(alertDialog != null && alertDialog.getWindow() != null){
            alertDialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // getButton returns the buttons only after the dialog is shown, so the click
                // handlers are replaced here.
                AlertDialog dialog = (AlertDialog) dialogInterface;
                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A non-empty photo name is required: onActivityResult sets it after a
                        // successful capture, and the Cancel confirmation clears it.
                        if(callback.getFotoEvidenciaAltoConsumo()!=null && !callback.getFotoEvidenciaAltoConsumo().equalsIgnoreCase("")){
                            Log.i("FIN-AVISO ALTO CONSUMO", "FIN ALTO CONSUMO"+callback.getMostrarAvisoAltoConsumo());
                            callback.finalizaAutomatico();
                            alertDialog.dismiss();
                        }else{
                            Toast.makeText(context, "La fotografia de alto consumo es obligatoria.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


                Button buttonNeg = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                buttonNeg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens a confirmation dialog; answering NO leaves the evidence dialog and
                        // its photo as they are.
                        AlertDialog.Builder dialogCancelar = new AlertDialog.Builder(getContext());
                        dialogCancelar.setMessage("Estimado usuario, ¿Desea cancelar la evidencia?.");
                        dialogCancelar.setIcon(R.drawable.warning_yellow);
                        dialogCancelar.setTitle("¿Cancelar?");

                        dialogCancelar.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogC, int idC) {
                                // Clearing the name before dismissing leaves the caller without an
                                // evidence photo; the photo file itself stays on disk.
                                callback.setFotoEvidenciaAltoConsumo("");
                                alertDialog.dismiss();
                            }
                        });
                        dialogCancelar.setNegativeButton("NO",null );
                        dialogCancelar.show();
                    }
                });
            }
        });

        alertDialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // Bloquea el boton atras
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Consuming KEYCODE_BACK stops the back button from closing the dialog; all
                    // other keys are passed on.
                    return true;
                } else {
                    return false;
                }
            }
        });

        return alertDialog;
    }

    /**
     * Starts the camera only if some app handles ACTION_IMAGE_CAPTURE, and does nothing otherwise.
     * The camera writes straight into the file made by createFoto, which is exposed through a
     * FileProvider URI with the authority given here, and any failure along the way is logged and
     * reported to Crashlytics.
     */
    private void tomaFoto() {
        Intent It = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File foto = null;

        // Comprobación de app de cámara y creación de archivo
        if( It.resolveActivity(context.getPackageManager()) != null ) {
            try {
                foto = createFoto();
                if( foto != null ) {
                    Uri photoURI = FileProvider.getUriForFile(
                            context,
                            "mx.com.quarano.enterprise.gwater.fileprovider",
                            foto);
                    It.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                    // Also putting the URI in the clip data lets the grant flags below reach the
                    // camera app, giving it write access to save the photo and read access.
                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        It.setClipData(ClipData.newRawUri("", photoURI));
                    }
                    It.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The result returns to onActivityResult under REQUEST_FOTO.
                    startActivityForResult(It, REQUEST_FOTO);
                }
            } catch( IOException ErrorFile ) {
                Log.e("FILE", "Error "+ErrorFile.getMessage());
                FirebaseCrashlytics.getInstance().recordException(ErrorFile);
            } catch (Exception e){
                Log.e("FILE", "Error "+e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Names the file foto_<user>_<yyyyMMdd_HHmmss>_ plus a part added by createTempFile, with a
     * .jpg ending, so two captures in the same second still get different files in the app's
     * pictures folder.
     */
    private File createFoto() throws IOException {
        String date = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format( new Date() );
        File StorageDir = context.getExternalFilesDir( Environment.DIRECTORY_PICTURES );
        File Foto = File.createTempFile("foto_"+session.getUsuario().getUserName()+"_"+date+"_", ".jpg", StorageDir);
        // The new path is kept apart until the capture succeeds, so giraFoto keeps working on
        // the last stored photo.
        rutaFotoNueva = Foto.getAbsolutePath();
        Log.i(TAG, rutaFotoNueva);
        return Foto;
    }

    @Override
    public void onActivityResult( int RqCode, int RsCode, Intent Data ) {
        super.onActivityResult( RqCode, RsCode, Data );

        // A cancelled capture is ignored. rutaFoto keeps pointing at the earlier photo, whose
        // name stays in the callback.
        if( RsCode == Activity.RESULT_OK ) {
            rutaFoto = rutaFotoNueva;
            try {
                 /*DECODIFICACION--------------------------------------------------------------------------------------------------*/
                File fileFotoCapt = new File(Uri.parse(rutaFoto).toString());
                callback.setFotoEvidenciaAltoConsumo(fileFotoCapt.getName());
                InputStream is = new FileInputStream(fileFotoCapt);
                Bitmap bitmap0 = BitmapFactory.decodeStream(is);
                is.close();
                Bitmap bmOut = null;

                //COMPRIMIR IMAGEN***********************************************************************

                try{
                    int w;
                    int h;
                    ByteArrayOutputStream stream;

                    // Scales to exactly 500 by 650 pixels whatever the source shape, so a photo of
                    // another aspect ratio is stretched, and then encodes it as JPEG at quality
                    // 50.
                    w = 500;
                    h = 650;
                    stream = new ByteArrayOutputStream();
                    bmOut = Bitmap.createScaledBitmap(bitmap0, w, h, false);
                    bmOut.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                    // Overwrites the captured file, so the file named in the callback holds the
                    // reduced image.
                    OutputStream fOut = new FileOutputStream(fileFotoCapt);
                    byte[] arregloQuema = stream.toByteArray();
                    fOut.write(arregloQuema);
                    fOut.close();
                }catch (NullPointerException ex){
                    Log.e("BITMAP", "Error al comprimir imagen "+ex.getMessage());
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("Error al comprimir imagen => "+rutaFoto);
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }catch (Exception e){
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                //**************************************************************************************

                Glide.with(context).load(bmOut != null ? bmOut : bitmap0).into(binding.imageResultFoto);
            } catch(FileNotFoundException e ) {
                Log.e("FILE", "Error al buscar archivo "+e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (NullPointerException e){
                Log.e("BITMAP", "Punto nulo: "+ e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }catch (Exception e){
                Log.e("Exception", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

    }

    /**
     * Rotates the stored photo by an angle chosen from its EXIF orientation tag, shows the result
     * and writes it back over the same file as JPEG at quality 90. Nothing happens before a
     * capture has succeeded or when the file no longer exists.
     */
    private void giraFoto(){
        if(rutaFoto!=null && !rutaFoto.equalsIgnoreCase("")) {
            try {
                File fileFotoCapt = new File(rutaFoto);
                rutaFoto = fileFotoCapt.getAbsolutePath();
                if (fileFotoCapt.exists()) {
                    InputStream is = new FileInputStream(fileFotoCapt);
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeStream(is);
                    } finally {
                        is.close();
                    }

                    ExifInterface ei = new ExifInterface(fileFotoCapt.getAbsolutePath());
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);

                    Matrix matrix = new Matrix();
                    // ROTATE_90 turns the image 180 degrees, UNDEFINED turns it 90, and ROTATE_180
                    // turns it 360, which leaves it as it was. Any other value, including the
                    // NORMAL default returned when the tag is missing, keeps the identity matrix,
                    // so the file is only re-encoded.
                    switch (orientation) {

                        case ExifInterface.ORIENTATION_ROTATE_90:
                            matrix.postRotate(180);
                            break;

                        case ExifInterface.ORIENTATION_UNDEFINED:
                            matrix.postRotate(90);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_180:
                            matrix.postRotate(360);
                            break;
                    }

                    // A 90 degree turn swaps the sides, so for example a 500 by 650 bitmap becomes
                    // 650 by 500; with filtering on, the rotated copy is smoothed.
                    Bitmap bitmapGirado = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    Glide.with(context).load(bitmapGirado).into(binding.imageResultFoto);

                    // Opening this stream truncates the file, so the bitmap and EXIF data have to
                    // be read before this line.
                    OutputStream outputStream = new FileOutputStream(fileFotoCapt);
                    try {
                        bitmapGirado.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                        outputStream.flush();
                    } finally {
                        outputStream.close();
                    }

                    // Only the source bitmap is recycled; the rotated copy has just been handed to
                    // Glide for display.
                    if (bitmap != null) bitmap.recycle();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (IOException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }catch (Exception e){
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    //SETTERS GETTERS******************************************************************************************
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns the context given in getInstancia instead of the host's, so the toasts, the camera
     * check, the confirmation dialog and Glide all use that stored context.
     */
    @Override
    public Context getContext() {
        return context;
    }

    public void setCallback(CallbackLecturaBusinessAgs callback) {
        this.callback = callback;
    }

    public CallbackLecturaBusinessAgs getCallback() {
        return callback;
    }

    public void setTipoOpciones(int tipoOpciones) {
        this.tipoOpciones = tipoOpciones;
    }

    public void setSession(SessionBean session) {
        this.session = session;
    }

    public String getIdOrden() {
        return idOrden;
    }

    public void setIdOrden(String idOrden) {
        this.idOrden = idOrden;
    }
}
