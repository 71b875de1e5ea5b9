/*
 * RecyclerView adapter over points that shows each meter's description, code, address, folio and a
 * done or pending icon. A null entry in the list marks a loading row: getItemViewType maps it to
 * VIEW_TYPE_LOADING, onCreateViewHolder inflates a progress layout for it, and onBindViewHolder
 * skips it. Taps on a data row go through FiltroHolder to the CallBackRecycler with the row's
 * adapter position.
 */
package mx.com.quarano.enterprise.gwater.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.callback.CallBackRecycler;
import mx.com.quarano.enterprise.gwater.model.Punto;

public class LecturasListAgsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "LecturasListAgsAdapter";
    private Activity activity;
    /**
     * Receives the position of each tapped row.
     */
    private CallBackRecycler callBackRecycler;
    private List<Punto> puntos;
    private String tipoFiltro;

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;


    public LecturasListAgsAdapter(RecyclerView recyclerView, List<Punto> puntos, Activity activity, String tipoFiltro, CallBackRecycler callBackRecycler) {

        this.puntos = puntos;
        this.tipoFiltro = tipoFiltro;
        this.callBackRecycler = callBackRecycler;
        this.activity = activity;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM) {
            // Rows inflate from the stored activity, so it must be non-null.
            View view = LayoutInflater.from(activity).inflate(R.layout.list_item_filtro2, parent, false);
            return new LecturasListAgsAdapter.FiltroHolder(parent.getContext(), view, callBackRecycler);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_loading, parent, false);
            return new LecturasListAgsAdapter.LoadingViewHolder(view);
        }
        // Only the two types returned by getItemViewType reach this method.
        return null;

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry is a loading row and gets no binding; a non-null entry was given the item
        // type, so the cast to FiltroHolder holds.
        Punto objeto = puntos.get(position);
        if (objeto != null) {

            LecturasListAgsAdapter.FiltroHolder filtroHolder = (LecturasListAgsAdapter.FiltroHolder) holder;

            // A null or empty address becomes "", so a recycled row never keeps an old address;
            // getMedidorAgs must be non-null because it is read several times.
            String direccion = (objeto.getMedidorAgs().getDireccion() != null && !objeto.getMedidorAgs().getDireccion().equalsIgnoreCase("")) ? objeto.getMedidorAgs().getDireccion() : "";

            filtroHolder.descripcion.setText(objeto.getDescripcion());
            filtroHolder.codigo.setText(objeto.getCodigo());
            filtroHolder.direccion.setText(direccion);
            // The folio appears twice: labeled in folio and bare in consecutivo.
            filtroHolder.folio.setText("Folio: " + objeto.getMedidorAgs().getFolio());
            filtroHolder.consecutivo.setText(objeto.getMedidorAgs().getFolio());
            // Both branches set the icon, so a recycled row always shows the current status.
            if (objeto.isRealizado()) {
                filtroHolder.estatus.setImageResource(R.drawable.done);
            } else {
                filtroHolder.estatus.setImageResource(R.drawable.error);
            }


        }
    }


    @Override
    public int getItemViewType(int position) {
        // Null entries are loading placeholders, e.g. [p1, p2, null] gives item, item, loading.
        return puntos.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return puntos == null ? 0 : puntos.size();
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Caches one data row's views and forwards taps on the row.
     */
    public class FiltroHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View row_id;
        TextView descripcion;
        TextView direccion;
        TextView codigo;
        TextView folio;
        ImageView estatus;
        TextView consecutivo;
        CallBackRecycler callBackRecycler;
        private Context context;

        public FiltroHolder(Context context, View itemView, CallBackRecycler callBackRecycler) {
            super(itemView);
            this.row_id = itemView.findViewById(R.id.row_id);
            this.descripcion = (TextView) itemView.findViewById(R.id.descripcion);
            this.direccion = (TextView) itemView.findViewById(R.id.direccion);
            this.codigo = (TextView) itemView.findViewById(R.id.codigo);
            this.folio = (TextView) itemView.findViewById(R.id.folio);
            this.estatus = (ImageView) itemView.findViewById(R.id.estatus);
            this.consecutivo = (TextView) itemView.findViewById(R.id.consecutivo);
            this.callBackRecycler = callBackRecycler;
            this.context = context;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Log.i("ADAPTER", "ENTRO AL CLICK");
            // The position is read at click time, so it reflects moves since binding; it is
            // RecyclerView.NO_POSITION while the row is being removed or awaiting layout.
            callBackRecycler.onClick(getAdapterPosition());
        }
    }
}
