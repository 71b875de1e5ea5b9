/*
 * Adapts a list of actions; getView tests each action's type id against a scanner type only when
 * no recycled view is supplied, and returns whatever view it was given.
 */
package mx.com.quarano.enterprise.gwater.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import mx.com.quarano.enterprise.gwater.model.Accion;

public class CapturaAdapter extends ArrayAdapter<Accion> {
    public CapturaAdapter(Context context, List<Accion> actividades) {
        super(context, 0, actividades);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Accion accion = getItem(position);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // equals is called on the literal, so a null type id just fails the test.
            if ("action_escaner_golliat".equals(accion.getTipo_id())) {

            }
        }
        return convertView;
    }
}
