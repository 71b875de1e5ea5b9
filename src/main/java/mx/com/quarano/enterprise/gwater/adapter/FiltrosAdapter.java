/*
 * Lists filter values, each with pending, done and total ticket counts, and supports
 * case-insensitive substring search over them. The counts come from TicketDAO queries keyed by the
 * filter type, the value, the block id and the re-read flag, so setTipoFiltro must be called
 * before the first row is bound. The visible list is listadoEntrante, which getCount and getItem
 * read instead of the ArrayAdapter's own list. FiltrosFilter swaps that list, while originalValues
 * keeps the full copy taken on the first search.
 */
package mx.com.quarano.enterprise.gwater.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.Constantes;
import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.dao.TicketDAO;
import mx.com.quarano.enterprise.gwater.dao.TicketDetalleDAO;

public class FiltrosAdapter extends ArrayAdapter<String> implements Filterable {

    private static final String TAG = "FiltrosAdapter";
    /**
     * Passed to every count query; it is null until setTipoFiltro runs, and getView calls equals
     * on it.
     */
    private String tipoFiltro;
    private LayoutInflater inflater;
    private Context context;
    private long idBloque;
    private  boolean isRelecturas;
    /**
     * Its company id selects the alternate done count in getView.
     */
    private SessionBean session;
    private FiltrosFilter filtrosFilter;

    TicketDAO ticketDAO;
    TicketDetalleDAO ticketDetalleDAO;

    /**
     * Full-list snapshot made on the first filtering pass; every later search runs against it, not
     * against the narrowed list.
     */
    List<String> originalValues;
    /**
     * List currently shown; it starts as the constructor's list and is replaced by each published
     * filter result.
     */
    List<String> listadoEntrante;

    public FiltrosAdapter(Context context, List<String> filtros, long idBloque,SessionBean session,boolean isRelecturas) {
        super(context, R.layout.list_item_filtro, filtros);
        this.listadoEntrante = filtros;
        this.context = context;
        this.idBloque = idBloque;
        this.isRelecturas = isRelecturas;
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ticketDAO = TicketDAO.obtenerInstancia(context);
        ticketDetalleDAO =TicketDetalleDAO.obtenerInstancia(context);
        this.session = session;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        String objeto = getItem(position);
        FiltroHolder holder;
        // Holder pattern: view lookups run once per inflated row, and recycled rows reuse them
        // through the view tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_filtro, parent, false);
            holder = new FiltroHolder();
            holder.row_id = convertView.findViewById(R.id.row_id);
            holder.descripcion = (TextView) convertView.findViewById(R.id.descripcion);
            holder.direccion = (TextView) convertView.findViewById(R.id.direccion);
            holder.totales = (TextView) convertView.findViewById(R.id.totales);
            holder.pendientes = (TextView) convertView.findViewById(R.id.pendientes);
            holder.realizados = (TextView) convertView.findViewById(R.id.realizados);
            convertView.setTag(holder);
        } else {
            holder = (FiltroHolder) convertView.getTag();
        }
        if (objeto != null) {
            holder.descripcion.setText(objeto);
            int realizados;
            int pendientes;
            int totales;

            if (tipoFiltro.equals("REGION")) {


            } else if (tipoFiltro.equals("MANZANA")) {
            }
            // Three separate queries run for every bound row.
            pendientes = ticketDAO.selectPendientesPorDetalle(tipoFiltro, objeto, idBloque, isRelecturas);
            realizados = ticketDAO.selectRealizadosPorDetalle(tipoFiltro, objeto, idBloque, isRelecturas);
            totales = ticketDAO.selectTotalesPorDetalle(tipoFiltro, objeto, idBloque, isRelecturas);
            // La compañía 125 usa un conteo distinto de realizados; los pendientes se derivan del total
            if(session.getIdCompania() == Constantes.ID_VEOLIA_AGS ) {

                realizados = ticketDAO.selectRealizadosPorDetalle2(tipoFiltro, objeto, idBloque, Constantes.ID_ACTIVIDAD_AGS, isRelecturas);
                // Pending is derived here rather than queried, e.g. 40 total with 25 done shows 15
                // pending.
                pendientes = totales - realizados;
            }
            // Cleared on every bind so a recycled row shows no stale address.
            holder.direccion.setText("");
            holder.pendientes.setText("Pendientes " + pendientes);
            holder.realizados.setText("Realizados " + realizados);
            holder.totales.setText("Total " + totales);

        }
        return convertView;
    }

    public void setTipoFiltro(String tipoFiltro) {
        this.tipoFiltro = tipoFiltro;
    }

    private static class FiltroHolder {
        TextView descripcion;
        TextView direccion;
        TextView pendientes;
        TextView realizados;
        TextView totales;
        View row_id;
    }

    @Override
    public Filter getFilter() {
        if (filtrosFilter == null) {
            filtrosFilter= new FiltrosFilter();
        }
        return filtrosFilter;
    }

    @Override
    public int getCount() {
        // Count and items come from listadoEntrante, so replacing it after filtering changes what
        // the list shows.
        return this.listadoEntrante.size();
    }
    @Override
    public String getItem(int position) {
        return listadoEntrante.get(position);
    }


    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids shift when the filter narrows the list.
        return position;
    }

    private class FiltrosFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            List<String> filterList = new ArrayList<String>();

            // Copied lazily on the first search; later changes to the list passed to the
            // constructor are not seen by searches.
            if(originalValues == null) {
                originalValues = new ArrayList<String>(listadoEntrante);
            }
            // A null or empty query restores the full snapshot.
            if (constraint == null || constraint.length() == 0) {
                results.count = originalValues.size();
                results.values = originalValues;
            } else {
                // Matching is a case-insensitive substring test, e.g. the query "NTE" matches
                // "Norte".
                constraint = constraint.toString().toLowerCase();
                for(String item : originalValues) {
                    if(item.toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filterList.add(item);
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Both result paths produce an ArrayList, so the cast holds; notifyDataSetChanged
            // makes the view reread getCount and getItem.
            listadoEntrante = (ArrayList<String>) results.values;
            notifyDataSetChanged();
        }
    }
}
