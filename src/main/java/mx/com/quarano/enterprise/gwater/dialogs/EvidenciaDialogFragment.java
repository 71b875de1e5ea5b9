/*
 * Collects a photo and an anomaly as evidence for a meter reading and hands both to the
 * CallbackLecturaBusinessAgs given to getInstancia. The anomaly list comes from Util and is chosen
 * by tipoOpciones. The camera app writes the photo into a file under the app's external pictures
 * folder; the file is then rescaled, recompressed in place and shown with Glide, and the rotate
 * button rewrites that same file. createFoto stores the target path in rutaFotoNueva,
 * onActivityResult promotes it to rutaFoto only on success, and giraFoto works on rutaFoto.
 */
package mx.com.quarano.enterprise.gwater.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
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

import mx.com.quarano.enterprise.gwater.Helper;
import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.Util;
import mx.com.quarano.enterprise.gwater.callback.CallbackLecturaBusinessAgs;
import mx.com.quarano.enterprise.gwater.databinding.DialogFragmentEvidenciaBinding;

/**
 * Must be built through getInstancia: context, callback, tipoOpciones and session are set only by
 * setters, and onCreate dismisses when no context was injected.
 */
public class EvidenciaDialogFragment extends DialogFragment {

    private static final String TAG  = EvidenciaDialogFragment.class.getSimpleName();
    /**
     * Request code for the capture intent; onActivityResult tests only resultCode and never
     * compares against this value.
     */
    public static final int REQUEST_FOTO = 201;

    private Context context;
    private CallbackLecturaBusinessAgs callback;
    /**
     * CONSUMO_NULO selects Util.anomaliasLecturaInvalida; any other value selects
     * anomaliasLecturaValida.
     */
    private int tipoOpciones;
    /**
     * Filled in onCreateDialog and indexed by the which argument of the anomaly list's item click.
     */
    private CharSequence[] opcionesAnomalias;
    /**
     * Local copy of the chosen anomaly; empty means none chosen, which blocks Aceptar. It is reset
     * to empty on every onCreateDialog.
     */
    private String respuestaOpcion;
    private String rutaFoto;
    /**
     * Path of the file created for the capture in progress; it becomes rutaFoto only when that
     * capture returns RESULT_OK.
     */
    private String rutaFotoNueva;
    private SessionBean session;

    private DialogFragmentEvidenciaBinding binding;

    /**
     * Values of tipoOpciones; CREAR_EVIDENCIA is also passed as the second argument of
     * lecturaAltoConsumo.
     */
    public static final int CONSUMO_NULO = 10;
    public static final int CREAR_EVIDENCIA = 20;

    public static EvidenciaDialogFragment getInstancia(Context context, CallbackLecturaBusinessAgs callback,
                                                       int tipoOpciones, SessionBean session) {
        EvidenciaDialogFragment dialog = new EvidenciaDialogFragment();
        dialog.setContext(context);
        dialog.setCallback(callback);
        dialog.setTipoOpciones(tipoOpciones);
        dialog.setSession(session);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The anomaly list, permission check, file creation and Glide calls all use the injected
        // context, so the fragment closes itself at once when there is none.
        if (context == null) {
            Log.i(TAG,"el contexto es nulo");
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom));

        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                R.layout.dialog_fragment_evidencia, null, false);
        binding.setEviendiaDialog(this);

        this.respuestaOpcion = "";

        List<String> opciones = new ArrayList<>();
        if (tipoOpciones == CONSUMO_NULO)
            opciones = Util.anomaliasLecturaInvalida();
        else
            opciones = Util.anomaliasLecturaValida();

        opcionesAnomalias = opciones.toArray(new CharSequence[opciones.size()]);

        builder.setCancelable(false);
        // Null listeners here because the real ones go on each button's view in the
        // OnShowListener; that replaces AlertDialog's built-in handler, which would close the
        // dialog on every press, so a failed validation leaves it open.
        builder.setPositiveButton("Aceptar", null);
        builder.setNegativeButton("Cancelar", null);

        binding.imageRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giraFoto();
            }
        });

        // The anomaly list is a separate AlertDialog on the injected context. Picking an item
        // sends the choice to the callback at once, before Aceptar; picking the third entry, for
        // example, gives which 2 and copies opcionesAnomalias[2].
        binding.layoutOpciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder_opciones = new AlertDialog.Builder(context);
                builder_opciones.setTitle("Seleccione una anomalía");
                builder_opciones.setItems(opcionesAnomalias, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        respuestaOpcion = opcionesAnomalias[which].toString();
                        binding.lblEvidenciaOpcion.setText(respuestaOpcion);
                        callback.setRespuestaAnomalia(respuestaOpcion);
                        callback.setMostrarAnomalia(respuestaOpcion);
                        dialog.dismiss();
                    }
                });

                // Clears only the local choice and the shown anomaly; the callback keeps what
                // setRespuestaAnomalia last received until Aceptar or the cancel confirmation
                // overwrites it.
                builder_opciones.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        respuestaOpcion = "";
                        callback.setMostrarAnomalia("");
                        binding.lblEvidenciaOpcion.setText("Seleccione...");
                        dialog.cancel();
                    }
                });

                builder_opciones.show();
            }
        });

        binding.layoutFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tomaFoto();
            }
        });


        builder.setView(binding.getRoot());
        final Dialog dialog = builder.create();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().requestFeature(STYLE_NO_TITLE);
        }

        // Together with the builder's setCancelable and the key listener below, this keeps the
        // dialog open until one of the button paths closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Button views exist only once the dialog is shown, so their listeners are attached here.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog_ref) {
                final AlertDialog dialog = (AlertDialog) dialog_ref;
                Button btnAceptar = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                btnAceptar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checks run in order, first the photo name held by the callback, then the
                        // anomaly; each failure shows a toast and leaves the dialog open.
                        if ((callback.getFotoEvidencia() == null) || (callback.getFotoEvidencia()
                                .equalsIgnoreCase(""))) {
                            Toast.makeText(context, "La fotografia es obligatoria.",
                                    Toast.LENGTH_SHORT).show();
                        } else if ((respuestaOpcion == null) || (respuestaOpcion.equalsIgnoreCase(""))) {
                            Toast.makeText(context, "La anomalia es obligatoria.",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // With the high-consumption flag set, lecturaAltoConsumo runs with
                            // false and CREAR_EVIDENCIA and the anomaly is stored after it;
                            // otherwise the anomaly is stored first and finalizaAutomatico runs.
                            if (callback.getMostrarAvisoAltoConsumo()) {
                                Log.i("AVISO ALTO CONSUMO", "valor getMostrarAvisoAltoConsumo: " +
                                        callback.getMostrarAvisoAltoConsumo());
                                callback.lecturaAltoConsumo(false, CREAR_EVIDENCIA);
                                callback.setRespuestaAnomalia(respuestaOpcion);
                                dialog.dismiss();
                            } else {
                                callback.setRespuestaAnomalia(respuestaOpcion);
                                callback.finalizaAutomatico();
                                dialog.dismiss();
                            }
                        }
                    }
                });

                Button btnCancelar = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                btnCancelar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getContext is overridden below to return the injected context, so the
                        // confirmation uses the same context as the rest of the dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(EvidenciaDialogFragment.this.getContext());
                        builder.setMessage("Estimado usuario, ¿Desea cancelar la evidencia?.");
                        builder.setIcon(R.drawable.warning_yellow);
                        builder.setTitle("¿Cancelar?");
                        builder.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogCan, int which) {
                                // Clears both evidence values in the callback; the photo file
                                // already written is not deleted here.
                                callback.setRespuestaAnomalia("");
                                callback.setFotoEvidencia("");
                                // Cierra el diálogo de evidencia, no solo la confirmación
                                dialog.dismiss();
                            }
                        });

                        builder.setNegativeButton("NO", null);
                        builder.show();
                    }
                });
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consume la tecla atrás para que el diálogo no se cierre
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return dialog;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers the request made in tomaFoto: a grant restarts the capture, while a denial or an
        // empty result array, which Android returns when the request is interrupted, does nothing.
        if (requestCode == Util.REQUEST_CAMERA_CODE) {
            if ((grantResults.length > 0) && ((grantResults[0] == PackageManager.PERMISSION_GRANTED))) {
                tomaFoto();
            }
        }
    }

    /**
     * Starts a full-size capture in which the camera app writes straight into a file from
     * createFoto through a FileProvider URI; the outcome arrives in onActivityResult.
     */
    private void tomaFoto() {
        // Without the camera permission it only asks for it (API 23 and up) and returns, and
        // onRequestPermissionsResult calls this method again on a grant. Below API 23 the
        // permission is granted at install.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.CAMERA},
                        Util.REQUEST_CAMERA_CODE);
            }
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity is null when no app handles ACTION_IMAGE_CAPTURE, and then nothing
        // happens.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            try {
                File archivo = createFoto();
                if (archivo != null) {
                    // The authority must match a FileProvider declared in the manifest; otherwise
                    // getUriForFile throws IllegalArgumentException, which the generic catch below
                    // logs.
                    Uri photoUri = FileProvider.getUriForFile(context, "mx.com.quarano.enterprise.gwater.fileprovider", archivo);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Grant flags apply to the intent's data and ClipData, not to extras, so
                        // the URI is also set as ClipData to let the camera app write to it.
                        intent.setClipData(ClipData.newRawUri("", photoUri));
                    }

                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivityForResult(intent, REQUEST_FOTO);
                }
            } catch (IOException e) {
                Log.e("FILE", "Error " + e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);

            } catch (Exception e) {
                Log.e("FILE", "Error " + e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Creates the empty target file. createTempFile inserts a random number between prefix and
     * suffix, so two captures in the same second get distinct names. The prefix holds the user
     * name and a yyyyMMdd_HHmmss stamp, so session must have been set.
     */
    private File createFoto() throws IOException {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        File path_foto = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile("foto_" + session.getUsuario().getUserName() + "_" + stamp + "_", ".jpg",
                path_foto);
        // The new path is kept apart until the capture succeeds, so giraFoto keeps working on
        // the last stored photo.
        rutaFotoNueva = image.getAbsolutePath();
        Log.i(TAG, rutaFotoNueva);
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled capture leaves the empty temp file on disk, while
        // rutaFoto keeps pointing at the earlier photo.
        if (resultCode == Activity.RESULT_OK) {
            // rutaFoto changes only here, so the rotate button sees a new photo only after a
            // successful capture.
            rutaFoto = rutaFotoNueva;
            try {
                Uri uri = Uri.parse(rutaFoto);
                File file = new File(uri.toString());
                // Only the file name, not the path, goes to the callback, and it is set before the
                // file is read, so it is recorded even if the processing below throws.
                callback.setFotoEvidencia(file.getName());
                InputStream is = new FileInputStream(file);
                Bitmap resource = BitmapFactory.decodeStream(is);
                is.close();
                Bitmap bitmapScaled = null;
                ByteArrayOutputStream resizeFoto;
                try {
                    resizeFoto = new ByteArrayOutputStream();
                    // Helper.scaleToFitHeight is asked for a height of 500, and createScaledBitmap
                    // then keeps that bitmap's own width and height.
                    resource = Helper.scaleToFitHeight(resource, 500);
                    bitmapScaled = Bitmap.createScaledBitmap(resource,
                            resource.getWidth(), resource.getHeight(), false);
                    // JPEG quality 50 is written over the captured file, so the stored evidence is
                    // this reduced copy, not the camera's output.
                    bitmapScaled.compress(Bitmap.CompressFormat.JPEG, 50, resizeFoto);
                    FileOutputStream fo = new FileOutputStream(file);
                    fo.write(resizeFoto.toByteArray());
                    fo.close();
                } catch (NullPointerException npe) {
                    Log.e("BITMAP", "Error al comprimir imagen " + npe.getMessage());
                    npe.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("Error al comprimir imagen => " + rutaFoto);
                    FirebaseCrashlytics.getInstance().recordException(npe);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                // Shows the scaled bitmap, or the decoded one when scaling threw and left
                // bitmapScaled null.
                Glide.with(context)
                        .load(bitmapScaled != null ? bitmapScaled : resource)
                        .into(binding.imageResultFoto);

            } catch (FileNotFoundException fne) {
                Log.e("FILE", "Error al buscar archivo " + fne.getMessage());
                FirebaseCrashlytics.getInstance().recordException(fne);

            } catch (NullPointerException npe) {
                Log.e("BITMAP", "Punto nulo: " + npe.getMessage());
                FirebaseCrashlytics.getInstance().recordException(npe);

            } catch (Exception e) {
                Log.e("Exception", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Reads the stored photo and its EXIF orientation, builds a matrix from that orientation,
     * shows the result and writes it back as JPEG quality 90 over the same file. Nothing happens
     * while no capture has succeeded.
     */
    private void giraFoto() {
        if ((rutaFoto != null) && (!rutaFoto.equalsIgnoreCase("")) ) {
            try {
                File fotoEvidencia = new File(rutaFoto);
                rutaFoto = fotoEvidencia.getAbsolutePath();

                if (fotoEvidencia.exists() ) {
                    InputStream ips = new FileInputStream(fotoEvidencia);
                    Bitmap myBitmap;
                    try {
                        myBitmap = BitmapFactory.decodeStream(ips);
                    } finally {
                        ips.close();
                    }

                    ExifInterface ei = new ExifInterface(fotoEvidencia.getAbsolutePath());
                    // A file without an orientation tag reads as ORIENTATION_NORMAL, the default
                    // given here.
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);

                    Matrix matrix = new Matrix();
                    // Orientations with no case leave the matrix as identity.
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_UNDEFINED:
                            matrix.postRotate(90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            matrix.postRotate(360);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            matrix.postRotate(180);
                            break;
                    }
                    // The matrix is applied to the whole image, and a quarter turn swaps the
                    // sides, so 500x375 becomes 375x500.
                    Bitmap bitmapRotated = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(),
                            myBitmap.getHeight() , matrix, true);
                    Glide.with(context).load(bitmapRotated).into(binding.imageResultFoto);
                    // Bitmap.compress writes no EXIF tags, so the rewritten file carries no
                    // orientation value.
                    // Opening this stream truncates the file, so the bitmap and EXIF data have to
                    // be read before this line.
                    OutputStream fo = new FileOutputStream(fotoEvidencia);
                    try {
                        bitmapRotated.compress(Bitmap.CompressFormat.JPEG, 90, fo);
                        fo.flush();
                    } finally {
                        fo.close();
                    }
                    if (myBitmap != null)
                        myBitmap.recycle();
                }
            } catch (FileNotFoundException fnfe) {
                fnfe.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(fnfe);
            } catch (IOException ioe) {
                ioe.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ioe);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * The context lives only in this field, set by getInstancia.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Overrides Fragment.getContext to return only the injected context, which is null when none
     * was set.
     */
    @Override
    public Context getContext() {
        return context;
    }

    public void setCallback(CallbackLecturaBusinessAgs callback) {
        this.callback = callback;
    }

    public CallbackLecturaBusinessAgs getCallback() {
        return this.callback;
    }

    public void setTipoOpciones(int tipoOpciones) {
        this.tipoOpciones = tipoOpciones;
    }

    public int getTipoOpciones() {
        return this.tipoOpciones;
    }

    public void setSession(SessionBean session) {
        this.session = session;
    }
}
