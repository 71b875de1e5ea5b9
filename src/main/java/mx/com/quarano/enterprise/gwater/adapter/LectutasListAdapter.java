/*
 * RecyclerView adapter over points that renders each meter's description, code, house numbers,
 * folio and sequence with a done or pending icon. When the filter type is "CALLE", it rearranges
 * those fields. Null entries stand for loading rows, which show an indeterminate progress bar.
 * FiltroHolder forwards taps to CallBackRecycler with the adapter position. The adapter also
 * stores a load-more listener and an isLoading flag that setLoaded resets.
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
import mx.com.quarano.enterprise.gwater.listener.OnLoadMoreListener;
import mx.com.quarano.enterprise.gwater.model.Punto;

public class LectutasListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "LectutasListAdapter";
    private Activity activity;
    private CallBackRecycler callBackRecycler;
    private OnLoadMoreListener onLoadMoreListener;

    private List<Punto> puntos;
    private String tipoFiltro;

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private boolean isLoading;
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;


    /**
     * Keeps the activity for inflation; the recyclerView argument is not stored.
     */
    public LectutasListAdapter(RecyclerView recyclerView, List<Punto> puntos, Activity activity, String tipoFiltro, CallBackRecycler callBackRecycler) {

        this.puntos = puntos;
        this.tipoFiltro = tipoFiltro;
        this.callBackRecycler = callBackRecycler;
        this.activity = activity;

    }

    /**
     * Leaves activity unset. onCreateViewHolder then inflates from the parent's context.
     */
    public LectutasListAdapter(List<Punto> puntos, String tipoFiltro, CallBackRecycler callBackRecycler) {

        this.puntos = puntos;
        this.tipoFiltro = tipoFiltro;
        this.callBackRecycler = callBackRecycler;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM) {
            // Rows are inflated from activity when set, otherwise from parent's context.
            View view = LayoutInflater.from(activity != null ? activity : parent.getContext()).inflate(R.layout.list_item_filtro2, parent, false);
            // The holder gets the parent's context whichever context inflated the row.
            return new FiltroHolder(parent.getContext(), view, callBackRecycler);
        } else if (viewType == VIEW_TYPE_LOADING) {
            // Loading rows follow the same context choice as data rows.
            View view = LayoutInflater.from(activity != null ? activity : parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
        // Only the two types returned by getItemViewType reach this method.
        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is on the holder's class, so each holder type binds only its own views.
        if (holder instanceof FiltroHolder) {
            Punto objeto = puntos.get(position);
            // getMedidor must be non-null for every bound point, since both branches read from it.
            if (objeto != null) {

                FiltroHolder filtroHolder = (FiltroHolder) holder;

                // tipoFiltro must be non-null and is matched case-sensitively. For "CALLE", the
                // house numbers become the headline, the description moves to codigo, and the code
                // moves to direccion.
                if (tipoFiltro.equals("CALLE")) {
                    // The interior number is appended only when non-null, e.g. exterior 12 with
                    // interior "B" gives "Ext: 12 Int: B", and with no interior just "Ext: 12".
                    filtroHolder.descripcion.setText(
                            "Ext: " + objeto.getMedidor().getExterior()
                                    + ((objeto.getMedidor().getInterior() != null) ? " Int: " + objeto.getMedidor().getInterior() : "")
                    );
                    filtroHolder.codigo.setText(objeto.getDescripcion());
                    filtroHolder.direccion.setText(objeto.getCodigo());
                    // The folio is written the same way in both branches.
                    filtroHolder.folio.setText("Folio:" + objeto.getMedidor().getFolio());
                } else {
                    filtroHolder.descripcion.setText(objeto.getDescripcion());
                    filtroHolder.codigo.setText(objeto.getCodigo());
                    filtroHolder.folio.setText("Folio:" + objeto.getMedidor().getFolio());
                    filtroHolder.direccion.setText(
                            "Ext: " + objeto.getMedidor().getExterior()
                                    + ((objeto.getMedidor().getInterior() != null) ? " Int: " + objeto.getMedidor().getInterior() : "")
                    );
                }
                // consecutivo shows getConSecLec here, whereas the Ags adapter puts the folio in
                // that field.
                filtroHolder.consecutivo.setText(objeto.getMedidor().getConSecLec());
                // Both branches set the icon, so a recycled row never keeps the previous row's
                // status.
                if (objeto.isRealizado()) {
                    filtroHolder.estatus.setImageResource(R.drawable.done);
                } else {
                    filtroHolder.estatus.setImageResource(R.drawable.error);

                }

            }
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // Indeterminate mode animates the bar without a progress value.
            loadingViewHolder.progressBar.setIndeterminate(true);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // e.g. [p1, null] gives an item row followed by a loading row.
        return puntos.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return puntos == null ? 0 : puntos.size();
    }

    public void setLoaded() {
        // Only resets the flag; it neither changes the list nor notifies the view.
        isLoading = false;
    }


    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        // Replaces any previously stored listener.
        this.onLoadMoreListener = mOnLoadMoreListener;
    }


    /**
     * Caches the row's views at creation so binding does no lookups, and routes row taps.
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
            // The holder itself listens for taps on the whole row.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Log.i("ADAPTER", "ENTRO AL CLICK");
            // The position is read at click time and passed on unchanged, including
            // RecyclerView.NO_POSITION while the row is being removed or awaiting layout.
            callBackRecycler.onClick(getAdapterPosition());
        }
    }
}
