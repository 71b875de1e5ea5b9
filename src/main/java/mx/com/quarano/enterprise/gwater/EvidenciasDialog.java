/*
 * Collects evidence for a ticket: a camera photo and a text note, handed back through a
 * CallbackEvidencia. Before the dialog is built, the caller sets the ticket id, the starting note
 * and the callback through the setters. onCreateDialog then shows up to two stored images for that
 * ticket, read from the app's external pictures directory, in the two image slots. Tapping a slot
 * creates an empty JPEG with createImageFile, which records its path in mCurrentPhotoPath, and
 * opens the camera. onActivityResult reads that path back, shows the picture in the tapped slot
 * and keeps its file name. onStart replaces the default button handling, so Guardar checks the
 * input before closing and Cancelar or back asks for confirmation.
 */
package mx.com.quarano.enterprise.gwater;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import mx.com.quarano.enterprise.gwater.callback.CallbackEvidencia;
import mx.com.quarano.enterprise.gwater.dao.TicketDAO;
import mx.com.quarano.enterprise.gwater.dao.TicketDetalleDAO;
import mx.com.quarano.enterprise.gwater.model.DetalleTicket;
import mx.com.quarano.enterprise.gwater.model.Ticket;

public class EvidenciasDialog extends DialogFragment {


    private static final String TAG = "EvidenciasDialog";
    /**
     * Absolute path of the last file made by createImageFile. Both click handlers and
     * onActivityResult share it, so each new capture in either slot overwrites it.
     */
    String mCurrentPhotoPath;
    /**
     * Note text given through setNotaValor; it is copied into the EditText at the end of
     * onCreateDialog, so it must be set before the dialog is built.
     */
    String valorNota = "";
    /**
     * File name only, without a directory, of the most recently captured photo; it is what Guardar
     * hands to the callback. It is reset to "" each time the dialog is built.
     */
    String nombreFoto = "";

    /**
     * Request codes that tell onActivityResult which slot opened the camera, and so which
     * ImageView gets the picture.
     */
    private static final int RESULT_FOTO_0 = 100;
    private static final int RESULT_FOTO_1 = 101;

    /**
     * Looked up in onCreateDialog to find the ticket whose stored images are shown; it must be set
     * before the dialog is created.
     */
    long idTicket;
    boolean isEditable;

    CallbackEvidencia callbackEvidencia;

    ImageView foto;
    ImageView foto_plus_0;
    ImageView foto_plus_1;
    EditText nota;
    LinearLayout gallery;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_evidencias, null );

        builder.setTitle("Evidencia");
        builder.setCancelable(false);
        // The buttons are registered with null listeners only so that the dialog creates them. The
        // real listeners are attached in onStart, because AlertDialog dismisses itself on any
        // click through a builder listener, which would skip the checks.
        builder.setPositiveButton("Guardar",null);

        builder.setNegativeButton("Cancelar",null);

        nombreFoto = "";
        foto_plus_0 = (ImageView) view.findViewById(R.id.foto_plus_0);
        foto_plus_1 = (ImageView) view.findViewById(R.id.foto_plus_1);
        nota = (EditText) view.findViewById(R.id.nota);
        gallery = (LinearLayout) view.findViewById(R.id.gallery);

        TicketDAO ticketDAO = TicketDAO.obtenerInstancia(getContext());
        TicketDetalleDAO detalleDAO = TicketDetalleDAO.obtenerInstancia(getContext());
        // If no ticket matches idTicket, nothing is loaded and both slots keep their layout
        // images.
        Ticket ticketSelect = ticketDAO.selectTicketId(idTicket);
        if(ticketSelect!=null){
            // Each returned detail's respuesta holds an image file name relative to the external
            // pictures directory.
            List<DetalleTicket> detalles = detalleDAO.selectDetalleImagenes(ticketSelect.getId());
            //Cargar las imagenes si hay almenos una
            if(detalles!=null){
                File photo = null;
                try {
                    // The index decides the slot: entry 0 goes to the first slot and entry 1 to
                    // the second; later entries are decoded but not shown. One try block wraps the
                    // whole loop, so a missing file at entry 0 also stops entry 1 from loading.
                    for(int i = 0; i < detalles.size(); i++){
                        String nombrefoto = detalles.get(i).getRespuesta();
                        photo = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), nombrefoto);
                        FileInputStream in = new FileInputStream(photo);
                        Bitmap bitmap;
                        try {
                            // decodeStream returns null for a file that is not a decodable image,
                            // and setImageBitmap(null) then clears the slot.
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            // Closing in finally releases the stream even when decoding throws.
                            in.close();
                        }
                        if (i == 0) {
                            foto_plus_0.setImageBitmap(bitmap);

                        }else{
                            if(i==1){
                                foto_plus_1.setImageBitmap(bitmap);

                            }
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();


                }
            }


        }


        foto_plus_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same as the second slot's handler except for the request code RESULT_FOTO_0.
                Intent camIntent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE);
                // resolveActivity is null when no app can take pictures; the tap then does
                // nothing.
                if (camIntent.resolveActivity(getContext().getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The camera app gets a content URI from FileProvider instead of a file
                        // path. The authority string must equal the FileProvider's configured
                        // authority, or getUriForFile throws IllegalArgumentException.
                        Uri photoURI = FileProvider.getUriForFile(getContext(),
                                "mx.com.quarano.enterprise.gwater.fileprovider",
                                photoFile);
                        camIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        // It is started from the fragment, so the result comes back to this
                        // fragment's onActivityResult with the request code unchanged.
                        startActivityForResult(camIntent, RESULT_FOTO_0);

                    }
                }
            }
        });

        foto_plus_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent camIntent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE);
                if (camIntent.resolveActivity(getContext().getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        Uri photoURI = FileProvider.getUriForFile(getContext(),
                                "mx.com.quarano.enterprise.gwater.fileprovider",
                                photoFile);
                        camIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startActivityForResult(camIntent, RESULT_FOTO_1);

                    }
                }
            }
        });

        nota.setText(valorNota);
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The listeners are attached here, after super.onStart(), because DialogFragment shows the
        // dialog in super.onStart() and getButton returns the buttons only once the dialog exists.
        final AlertDialog d = (AlertDialog) getDialog();
        if(d != null)
        {
            Button positiveButton = d.getButton(Dialog.BUTTON_POSITIVE);
            Button negativeButton = d.getButton(Dialog.BUTTON_NEGATIVE);
            // This replaces the builder's listener, so the dialog stays open when a check fails;
            // it closes only through d.dismiss().
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(nombreFoto!= null ){
                        // An empty note, for example "", shows a toast and keeps the dialog open.
                        // Otherwise the callback gets true, the photo file name and the note.
                        // callbackEvidencia must have been set, because it is called without a
                        // null check.
                        if(nota.getText().toString().length()>0){
                            callbackEvidencia.finalizar(true,nombreFoto,nota.getText().toString());
                            d.dismiss();
                        }else{
                            Toast.makeText(getContext(),"La Nota debe ser capturada",Toast.LENGTH_SHORT).show();
                        }

                    }else{
                        Toast.makeText(getContext(),"La Fotogradia debe ser capturada",Toast.LENGTH_SHORT).show();
                    }


                }
            });

            negativeButton.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Cancelar asks for confirmation. Salir reports false with two empty strings
                    // and closes the fragment; No only closes the confirmation.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                    alertDialogBuilder.setTitle("PRECAUCIÓN");
                    alertDialogBuilder.setMessage("¿Estimado usuario desea salír sin capturar la evidencia?");
                    alertDialogBuilder.setPositiveButton("Salir",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            callbackEvidencia.finalizar(false,"","");
                            dismiss();
                        }
                    });
                    alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                        }
                    });
                    alertDialogBuilder.show();
                }
            }));

            // The back key is handled here; setCancelable(false) already keeps back from closing
            // the dialog.
            d.setOnKeyListener(new Dialog.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    // Reacting only to ACTION_UP gives one confirmation per press instead of one
                    // for the key-down and one for the key-up. Returning true consumes the event.
                    if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        Log.i(TAG, "BACK PRESSED");
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                        alertDialogBuilder.setTitle("PRECAUCIÓN");
                        alertDialogBuilder.setMessage("¿Estimado usuario desea salír sin capturar la evidencia?");
                        alertDialogBuilder.setPositiveButton("Salir",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                // Unlike the Cancelar path, this closes the dialog without calling
                                // callbackEvidencia.
                                d.dismiss();
                            }
                        });
                        alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                            }
                        });
                        alertDialogBuilder.show();

                        return true;

                    } else {
                        return false;
                    }
                }
            });

        }


    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        // Only RESULT_OK is handled. On any other result the slot and nombreFoto stay as they
        // were, and the empty file from createImageFile is left on disk.
        if (resultCode == Activity.RESULT_OK) {
            // mCurrentPhotoPath is a plain absolute path with no scheme, so the parsed URI's path
            // equals the same string and the File points at the captured image.
            Uri uriFromPath = Uri.parse(mCurrentPhotoPath);
            File photo = new File(uriFromPath.getPath());

            try (FileInputStream in = new FileInputStream(photo)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // Both branches store the same file name, so whichever slot captured last decides
                // the name passed on save.
                if (requestCode == RESULT_FOTO_0) {
                    nombreFoto = photo.getName();
                    foto_plus_0.setImageBitmap(bitmap);

                }
                if (requestCode == RESULT_FOTO_1) {
                    nombreFoto = photo.getName();
                    foto_plus_1.setImageBitmap(bitmap);

                }

            } catch (IOException e) {

            }

        }
    }

    /**
     * The prefix is "JPEG_" plus a yyyyMMdd_HHmmss timestamp plus "_". createTempFile adds random
     * digits before ".jpg", so two captures in the same second still get different files. The file
     * is created empty on disk, and its path is stored in mCurrentPhotoPath for onActivityResult.
     * If getExternalFilesDir returns null, createTempFile falls back to the system temp directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * The setters are meant to be called before the dialog is shown, since onCreateDialog and
     * onStart read these fields.
     */
    public void setNotaValor(String notaValor) {
        this.valorNota = notaValor;
    }

    public void setIdTicket(long idTicket) {
        this.idTicket = idTicket;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public CallbackEvidencia getCallbackEvidencia() {
        return callbackEvidencia;
    }

    public void setCallbackEvidencia(CallbackEvidencia callbackEvidencia) {
        this.callbackEvidencia = callbackEvidencia;
    }
}
