/*
 * Photo form indicator. Tapping its camera container asks the MediaCallback for media for this
 * field's question id, and results come back through the MediaListener methods. loadAnswer turns a
 * stored file name into a Uri string and calls callBack. callBack shows that Uri with Glide and
 * reduces the answer back to the file name. callbackCanceled clears both the answer and the image.
 * Validation only checks that a required answer is present; the error display and highlight
 * methods do nothing.
 */
package mx.com.quarano.enterprise.gwater.components;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.forms.FormField;
import mx.com.quarano.enterprise.gwater.helper.ImageHelper;

public class IndicatorPhoto extends Indicator implements EssentialsActionIndicator, MediaListener {

    public final static String TYPE = "foto";

    private TextView title;
    private ImageView imageView;
    private MediaCallback mediaCallback;
    private RelativeLayout containerCamera;


    public IndicatorPhoto(String title, String placeholder,
                          FormField field, Context context, MediaCallback mediaCallback) {
        super(title, placeholder, R.layout.indicator_picture, field, context);
        this.mediaCallback = mediaCallback;
        // init must run before loadAnswer, which draws into imageView.
        init();
        this.loadAnswer();
    }

    @Override
    public void init() {
        title = (TextView) getView().findViewById(R.id.title);
        containerCamera = (RelativeLayout) getView().findViewById(R.id.container_camera);
        imageView = (ImageView) getView().findViewById(R.id.imageView);

        // Uses the FormField's title rather than the title argument passed to the constructor.
        setIndicatorTitle(getField().getTitle());

        containerCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhoto();
            }
        });
    }

    private void takePhoto() {
        // Passes request code 0 and this field's question id, which is the same id, as an int,
        // that FactoryComponente uses to register this indicator in mediaListeners.
        mediaCallback.takeMedia(0, getField().getIdQuestion());
    }

    @Override
    public void setIndicatorTitle(String title) {
        this.title.setText(title);
    }

    @Override
    public void setIndicatorPlaceholder(String placeHolder) {

    }

    @Override
    public void highlightField() {

    }

    @Override
    public boolean isValidField() {
        // A required field fails on a null or empty answer. Because showErrorMessage and
        // highlightField do nothing, only the false result reports it.
        if(getField().isRequired() && (getField().getAnswer() == null || getField().getAnswer().isEmpty())) {
            showErrorMessage("Campo requerido");
            highlightField();
            return false;
        }
        return true;
    }

    @Override
    public void loadAnswer() {
        if(getField().getAnswer() != null) {
            // The stored answer is treated as a file name under the app's external Pictures
            // directory. ImageHelper turns that File into a Uri whose string replaces the answer
            // until callBack runs.
            File imgFile = new  File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), getField().getAnswer());
            Uri photo = ImageHelper.getUriFromFile(getContext(), imgFile);
            getField().setAnswer(photo.toString());
            callBack();
        }
    }

    @Override
    public void showErrorMessage(String messageError) {

    }

    @Override
    public void hideErrorMessage() {

    }

    @Override
    public void callBack(Object file) {

    }

    @Override
    public void callBack() {
        String photo = getField().getAnswer();
        Uri mediaPath = Uri.parse(photo);
        // File.getName takes the text after the last '/', so an answer like "a/b/photo.jpg"
        // becomes "photo.jpg". Glide still gets the full Uri.
        File cover = new File(mediaPath.toString());
        getField().setAnswer(cover.getName());
        Glide.with(getContext()).load(mediaPath).into(imageView);
    }

    @Override
    public void callbackCanceled() {
        // A null answer makes loadAnswer skip the field and makes isValidField treat it as
        // unanswered.
        getField().setAnswer(null);
        imageView.setBackground(null);
        imageView.setImageDrawable(null);
    }

    @Override
    public String getType() {
        return IndicatorPhoto.TYPE;
    }

}
