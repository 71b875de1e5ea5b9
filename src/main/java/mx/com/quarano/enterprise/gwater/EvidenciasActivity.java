/*
 * Captures one evidence photo with the device camera plus a note and returns both to the calling
 * activity. onCreate wires the add and save buttons and launches the camera right away on a fresh
 * start. showCamera creates a timestamped file, shares it through a FileProvider URI and starts
 * the capture. onActivityResult shrinks the picture in place and shows it, and guardaEvidencias
 * finishes with result code 101 carrying the file name and note. The nombreFoto field links these
 * steps and survives recreation through the saved state.
 */
package mx.com.quarano.enterprise.gwater;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EvidenciasActivity extends FragmentActivity {
    private ImageView pager;
    private ImageView addImage;
    private ImageView guardaEvidencias;
    private EditText notas;
    /**
     * Holds the absolute path of the file handed to the camera until a capture succeeds, then only
     * the file name. A cancelled capture clears it.
     */
    private String nombreFoto;
    private Bitmap imagenes;


    /**
     * Request code for the camera capture; onActivityResult checks it before updating the preview
     * and the file name.
     */
    private static final int RESULT_FOTO = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evidencias);
        pager = findViewById(R.id.pager);
        addImage = findViewById(R.id.addImages);
        guardaEvidencias = (ImageView)findViewById(R.id.guardaEvidencias);
        notas = (EditText)findViewById(R.id.notas);

        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCamera();
            }
        });

        guardaEvidencias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guardaEvidencias();
            }
        });

        // The camera opens as soon as the activity is first created, without waiting for a tap.
        if (savedInstanceState == null) {
            showCamera();
        } else {
            // On recreation the path or name is restored so that a capture result delivered after
            // the restart can still find its file.
            nombreFoto = savedInstanceState.getString("nombreFoto");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the field matters because the activity can be destroyed while the camera app is
        // in front.
        outState.putString("nombreFoto", nombreFoto);
    }

    private void showCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app able to handle the capture intent, nothing happens and nombreFoto keeps its
        // previous value.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();

                if (photoFile != null) {
                    // The authority string must match a FileProvider declared for the app, or
                    // getUriForFile throws, and that exception is logged by the generic catch
                    // below.
                    Uri avatarUri = FileProvider.getUriForFile(this,
                            "mx.com.quarano.enterprise.gwater.fileprovider",
                            photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, avatarUri);


                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        // Placing the URI in ClipData as well as the extra lets the grant flags on
                        // the next line apply to it, so the camera app may write into the file.
                        takePictureIntent.setClipData(ClipData.newRawUri("", avatarUri));
                    }

                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivityForResult(takePictureIntent, RESULT_FOTO);
                }
            } catch (IOException io) {
                Log.e("FILE", "Error " + io.getMessage());
                FirebaseCrashlytics.getInstance().recordException(io);
            } catch (Exception px) {
                Log.e("FILE", "Error " + px.getMessage());
                FirebaseCrashlytics.getInstance().recordException(px);
            }
        }
    }

    private void guardaEvidencias()
    {
        if(notas.getText().toString().length()==0)
        {
            notas.setText("");
        }



        Intent i = new Intent();
        // The extra holds only the bare file name after a successful capture, the full path if no
        // capture result arrived, or null after a cancelled capture.
        i.putExtra("NOMBRE_IMAGENES", nombreFoto);
        i.putExtra("NOTA",notas.getText().toString());
        // The caller receives 101 as the result code, not Activity.RESULT_OK.
        setResult(101, i);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            Bitmap imgBitmap = null;
            // Uri.parse on a plain absolute path gives a URI without a scheme whose getPath
            // returns that same path, which is how the file is found again.
            Uri uriFromPath = Uri.parse(nombreFoto);
            final File image = new File(uriFromPath.getPath());
            try {
                 FileInputStream entrada = new FileInputStream(image);
                 try {
                     imgBitmap = BitmapFactory.decodeStream(entrada);
                 } finally {
                     try {
                         entrada.close();
                     } catch (IOException ignored) {
                     }
                 }

                try {
                    //Comprimir el archivo
                    ByteArrayOutputStream bo = new ByteArrayOutputStream();

                    // The image is stretched to exactly 500 by 650 pixels whatever its original
                    // aspect ratio. If decoding returned null, this call throws the
                    // NullPointerException caught below and the file is left as captured.
                    Bitmap resizedBitmap = Bitmap.createScaledBitmap(imgBitmap, 500, 650,false);
                    // JPEG quality 50 on the 500 by 650 bitmap keeps the rewritten file small; it
                    // overwrites the original capture in place.
                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bo);

                    FileOutputStream fo = new FileOutputStream(image);
                    try {
                        fo.write(bo.toByteArray());
                    } finally {
                        fo.close();
                    }
                } catch (NullPointerException np) {
                    Log.e("BITMAP", "Punto nulo: " + np.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(np);
                } catch (Exception x) {
                    Log.e("BITMAP", "Error al comprimir imagen " + x.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(x);
                }

                // The compression runs for any successful result, but only the camera request code
                // updates the stored name and the preview.
                if (requestCode == RESULT_FOTO) {
                    nombreFoto =image.getName();
                    // The preview shows the full-size decoded bitmap, not the shrunk copy that was
                    // written to the file.
                    pager.setImageBitmap(imgBitmap);
                }

            } catch (FileNotFoundException ex) {

            }

        } else if (requestCode == RESULT_FOTO) {
            // A cancelled capture clears the name, so a later save returns null for
            // NOMBRE_IMAGENES.
            nombreFoto = null;
        }

    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds a unique number between the prefix and suffix, so two captures in
        // the same second still get different files.
        File image = File.createTempFile(imageFileName, /* prefix */
                ".jpg",         /* suffix */
                storageDirectory      /* directory */
        );

        // Storing the absolute path here is what onActivityResult later parses to reopen the file.
        nombreFoto = image.getAbsolutePath();

        return image;
    }
}
