/*
 * Renders the launcher screen into a 1080 by 1920 ARGB bitmap, saves it as a PNG and prints the
 * texts on screen, so a run shows what the app looks like. NATIVE graphics mode makes Robolectric
 * draw real pixels, which the bitmap needs.
 */
package mx.com.quarano.enterprise.gwater;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command, not a test: does the host's part (backend stand-in, the Firebase
 * provider), boots the app from its launcher, writes target/start.png and prints the texts shown.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTest {

    @Test
    public void start() throws Exception {
        // visible() attaches the window, so the decor view can be measured and drawn.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
        View screen = main.getWindow().getDecorView();
        // EXACTLY specs force the decor view to the bitmap's size, so the layout and the bitmap
        // match pixel for pixel.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality of 100 has no effect. FileOutputStream does not
            // create the target directory, so it must already exist.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Backend stand-in at " + backend.url() + "; screen written to target/start.png");
        print(screen);
    }

    private static void print(View view) {
        // Walks the view tree depth first and prints a TextView only if isShown is true, meaning
        // it and all its ancestors are visible. An empty one prints its hint in brackets instead.
        if (view instanceof TextView && view.isShown()) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            System.out.println(text.length() > 0 ? text : "[" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
