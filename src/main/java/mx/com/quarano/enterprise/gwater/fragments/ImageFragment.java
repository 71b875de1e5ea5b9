/*
 * Shows one bitmap and lets the user turn it a quarter turn per tap on a rotate icon. onCreateView
 * inflates the layout, puts the bitmap into the image view and wires the icon to giraFoto.
 * giraFoto moves the orientation field to the next angle, builds a rotated copy of the stored
 * bitmap, shows it, and writes it into the shared list at index.
 */
package mx.com.quarano.enterprise.gwater.fragments;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import mx.com.quarano.enterprise.gwater.R;

public class ImageFragment extends Fragment {
    private View view;
    private ImageView imageView;
    private ImageView imageRotate;
    private Bitmap bitmap;
    private String nombreFoto;
    private List<Bitmap> source;
    /**
     * Total angle now shown, cycling 0, 90, 180, 270. Each rotation starts from the untouched
     * bitmap and uses this absolute angle, so rotations never stack on an earlier result.
     */
    private int orientation = 0;
    private int index = 0;

    public ImageFragment(final Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * The list and index let giraFoto replace that list entry with the rotated image; the other
     * two constructors leave both unset.
     */
    public ImageFragment(final Bitmap bitmap, List<Bitmap> source, int index) {
        this.bitmap = bitmap;
        this.index = index;
        this.source = source;
    }

    /**
     * Only the name is kept, so bitmap stays null, the image view receives null and giraFoto's
     * null check skips rotation.
     */
    public ImageFragment(final String nombreFoto) {
        this.nombreFoto = nombreFoto;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.fragment_image, container, false);


        imageView = (ImageView) view.findViewById(R.id.imagen);
        imageRotate = (ImageView) view.findViewById(R.id.image_rotate);

        try {
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        imageRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giraFoto();
            }
        });

        return view;
    }



    private void giraFoto() {
        try {
            if (bitmap != null) {
                Matrix matrix = new Matrix();
                // Example: three taps give 90, 180 and 270, each applied to the original bitmap; a
                // fourth tap resets to 0 and rotates by 360, which shows the original orientation
                // again.
                switch (orientation) {
                    case 0:
                        orientation = 90;
                        matrix.postRotate(90);
                        break;
                    case 90:
                        orientation = 180;
                        matrix.postRotate(180);
                        break;
                    case 180:
                        orientation = 270;
                        matrix.postRotate(270);
                        break;
                    case 270:
                        orientation = 0;
                        matrix.postRotate(360);
                        break;
                }

                Log.i("ImageFragment", "rotando a: " + orientation + " grados");
                Bitmap rotate = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                imageView.setImageBitmap(rotate);
                source.set(index, rotate);


            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
