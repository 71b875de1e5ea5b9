/*
 * List adapter for Bloque task rows. Each row shows the upper-cased description, a switch bound to
 * the procesar flag, a spinner or a done/error icon, a message and a count. When the switch is
 * toggled, the new value is written back into the Bloque through getItem, using the position the
 * holder stores, so the Bloque objects in the list carry the selection.
 */
package mx.com.quarano.enterprise.gwater.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import java.util.List;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.model.Bloque;

public class TareasFinRutaAdapter extends ArrayAdapter<Bloque> {

    public TareasFinRutaAdapter(Context context, List<Bloque> tareas) {
        super(context, 0, tareas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Bloque tarea = getItem(position);
        FinRutaAdapterHolder finRutaAdapterHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tarea_fin_ruta, parent, false);
            // The holder is built only on first inflation; its stored position is refreshed on
            // every call below.
            finRutaAdapterHolder = new FinRutaAdapterHolder(convertView, position);

            convertView.setTag(finRutaAdapterHolder);
        } else {
            finRutaAdapterHolder = (FinRutaAdapterHolder) convertView.getTag();
        }

        // This must be set before setChecked below. setChecked fires the holder's listener when
        // the state changes, and the listener must then write to the Bloque at this position, not
        // the one the recycled row showed before.
        finRutaAdapterHolder.position = position;
        finRutaAdapterHolder.swt.setChecked(tarea.isProcesar());
        finRutaAdapterHolder.tarea.setText(tarea.getDescripcion().toUpperCase());

        // isProceso shows the progress bar and hides the icon; otherwise the icon shows and the
        // bar is gone, so exactly one of the two is visible.
        if ( tarea.isProceso() ) {
            finRutaAdapterHolder.indicador.setVisibility(View.GONE);
            finRutaAdapterHolder.progressEnvio.setVisibility(View.VISIBLE);
        } else {
            finRutaAdapterHolder.indicador.setVisibility(View.VISIBLE);
            finRutaAdapterHolder.progressEnvio.setVisibility(View.GONE);
        }

        // The icon image is chosen even while it is hidden: done when isProcesado is true, error
        // otherwise.
        if ( tarea.isProcesado() ) {
            finRutaAdapterHolder.indicador.setImageResource(R.drawable.done);
        } else {
            finRutaAdapterHolder.indicador.setImageResource(R.drawable.error);
        }

        finRutaAdapterHolder.realizadosTx.setText(tarea.getMensajeProcesos());
        // Joining with "" turns the count into text. Passing the int directly would make setText
        // treat it as a string resource id.
        finRutaAdapterHolder.veces.setText("" + tarea.getVecesProcesado());

        return convertView;
    }

    /**
     * Holds the row's views and the list position currently bound. There is one instance per
     * inflated row, stored in the view's tag.
     */
    class FinRutaAdapterHolder {
        ProgressBar progressEnvio;
        ImageView indicador;
        TextView tarea;
        TextView realizadosTx;
        Switch swt;
        TextView veces;
        int position;

        public FinRutaAdapterHolder( View convertView, final int position ) {
            progressEnvio = (ProgressBar) convertView.findViewById(R.id.progress_envio);
            indicador = (ImageView)convertView.findViewById(R.id.indicador);
            tarea = convertView.findViewById(R.id.descripcion);
            realizadosTx = convertView.findViewById(R.id.estatus);
            swt = (Switch)convertView.findViewById(R.id.swt);
            veces = convertView.findViewById(R.id.veces);

            this.position = position;

            // The listener is attached once per holder. It updates the Bloque at the position
            // this holder currently shows.
            swt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    Bloque item = getItem(FinRutaAdapterHolder.this.position);
                    item.setProcesar(b);
                }
            });
        }
    }
}
