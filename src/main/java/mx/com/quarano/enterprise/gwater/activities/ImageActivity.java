/*
 * Builds its only view in code, an ImageView that fills the screen, and loads the image straight
 * from the Uri the caller passed.
 */
package mx.com.quarano.enterprise.gwater.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows full screen the image whose Uri comes in the "uri" extra.
 */
public class ImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        // FIT_CENTER scales the image to fit the screen while keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageURI((Uri) getIntent().getParcelableExtra("uri"));
        setContentView(imageView);
    }
}
