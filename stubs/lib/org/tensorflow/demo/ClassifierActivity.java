// Stand-in for org.tensorflow.demo.ClassifierActivity (reads the meter through the camera with a
// TensorFlow model; neither is available here): a plain activity where the reading is typed. Accept
// returns RESULT_OK with extra "LECTURA"; back returns RESULT_CANCELED.
package org.tensorflow.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ClassifierActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText lectura = new EditText(this);
        lectura.setHint("Lectura");
        lectura.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button aceptar = new Button(this);
        aceptar.setText("Aceptar");
        aceptar.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("LECTURA", lectura.getText().toString()));
            finish();
        });
        root.addView(lectura);
        root.addView(aceptar);
        setContentView(root);
    }
}
