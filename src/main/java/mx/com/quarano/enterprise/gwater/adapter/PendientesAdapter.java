/*
 * RecyclerView adapter over a list of Punto: the item count is the size of the list given to the
 * constructor, and each view holder looks up three TextViews (codigo, descripcion, direccion) by
 * id in its row view.
 */
package mx.com.quarano.enterprise.gwater.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.model.Punto;

public class PendientesAdapter extends RecyclerView.Adapter<PendientesAdapter.PendientesViewHoleder> {


    /**
     * Held by reference, and getItemCount reads it on every call, so a null list passed to the
     * constructor throws there.
     */
    private List<Punto> puntos;

    public PendientesAdapter(List<Punto> puntos) {
        this.puntos = puntos;
    }


    @Override
    public PendientesViewHoleder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(PendientesViewHoleder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return puntos.size();
    }

    public class PendientesViewHoleder extends RecyclerView.ViewHolder{
        TextView codigo;
        TextView descripcion;
        TextView direccion;

        public PendientesViewHoleder(View itemView) {
            super(itemView);
            // The lookups run once per holder, so later binds can reuse these fields without
            // searching the view tree again.
            codigo = (TextView)itemView.findViewById(R.id.codigo);
            descripcion = (TextView)itemView.findViewById(R.id.descripcion);
            direccion = (TextView)itemView.findViewById(R.id.direccion);
        }
    }

}
