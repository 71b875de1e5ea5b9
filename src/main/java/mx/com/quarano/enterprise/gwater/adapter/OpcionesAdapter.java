/*
 * Renders Opcion items as plain spinner text rows and reports the descripcion and valor of each
 * rendered option to a Callback.
 */
package mx.com.quarano.enterprise.gwater.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import mx.com.quarano.enterprise.gwater.callback.Callback;
import mx.com.quarano.enterprise.gwater.model.Opcion;

public class OpcionesAdapter extends ArrayAdapter<Opcion>{

    /**
     * Must be set through setCallback before the first getView call, which invokes it without a
     * null check.
     */
    Callback callback;

    public OpcionesAdapter(Context context, List<Opcion> opciones) {
        super(context, 0, opciones);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        Opcion opcion = getItem(position);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null)
            convertView = inflater.inflate(android.R.layout.simple_spinner_item,parent, false);

        TextView spinIon = (TextView) convertView;

        spinIon.setText(opcion.getDescripcion());

        // Fires on every getView call, including each redraw and reuse, so the callback can
        // receive the same option many times.
        callback.callbackFunction(opcion.getDescripcion(), opcion.getValor());

        return convertView;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
