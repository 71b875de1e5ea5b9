/*
 * Keeps two lists: filtrosList, the full set the filter searches, and filterList, the rows shown,
 * which getCount and getView read. The filter is created lazily. It builds a new list of matches,
 * or returns the full list for an empty query, and publishResults swaps that list in and
 * refreshes. Besides the activity that receives taps, the constructor stores idTarea,
 * tipoFiltroSql and valorFiltro.
 */
package mx.com.quarano.enterprise.gwater.animation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.activities.TomarLecturaActivity;
import mx.com.quarano.enterprise.gwater.model.Punto;

/**
 * Text-searchable list of Punto that uses the getMedidorAgs data. Rows show meter serial and
 * folio; tapping a row loads its Punto in the activity.
 */
public class FiltroPuntoAgsAdapter extends ArrayAdapter<Punto> implements Filterable {
    private static final String TAG = FiltroPuntoAgsAdapter.class.getSimpleName();

    private FiltrosFilter filtrosFilter;
    /**
     * Source list. Every search scans it, so both narrowing and widening a query start from all
     * Punto.
     */
    List<Punto> filtrosList;
    /**
     * The same object as filtrosList until the first filter result replaces it.
     */
    List<Punto> filterList;

    private LayoutInflater inflater;
    private Context context;
    /**
     * Receives the tapped Punto through its load method.
     */
    private TomarLecturaActivity activity;

    private long idTarea;

    private String tipoFiltro;
    private String valorFiltro;

    public FiltroPuntoAgsAdapter(Context context, List<Punto> filtros,
                                 TomarLecturaActivity tomarLecturaActivity, long idTarea, String tipoFiltroSql, String valorFiltro ) {
        super(context, R.layout.list_item_filtro, filtros);
        this.filtrosList = filtros;
        this.filterList = filtros;
        this.context = context;
        this.inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = tomarLecturaActivity;

        this.idTarea = idTarea;
        this.tipoFiltro = tipoFiltroSql;
        this.valorFiltro = valorFiltro;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final Punto punto = getItem(i);
        FiltroHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.list_item_filtro_busqueda, viewGroup, false);
            holder = new FiltroHolder();
            holder.linearLayout = (LinearLayout) view.findViewById(R.id.swipe_layout);
            holder.row_id = view.findViewById(R.id.row_id);
            holder.descripcion = (TextView) view.findViewById(R.id.descripcion);
            holder.direccion = (TextView) view.findViewById(R.id.direccion);
            holder.data = (TextView) view.findViewById(R.id.data3);

            view.setTag(holder);
        } else {
            holder = (FiltroHolder) view.getTag();
        }

        // The text colours are set on every bind, so every recycled row shows white text whatever
        // it showed before.
        holder.descripcion.setTextColor(this.context.getResources().getColor(R.color.white));
        holder.direccion.setTextColor(this.context.getResources().getColor(R.color.white));
        holder.descripcion.setText(punto.getCodigo());
        holder.direccion.setText(punto.getDescripcion());
        // Both values come from getMedidorAgs(); for example, serial "M01" and folio "77" show as
        // "SerMed:M01, Folio:77".
        holder.data.setText("SerMed:" + punto.getMedidorAgs().getMedidorSerie() + ", Folio:" + punto.getMedidorAgs().getFolio());

        // The listener is set again on every bind, so a recycled row loads the Punto it now
        // shows.
        holder.row_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.load(punto);
            }
        });
        return view;
    }

    /**
     * Reads filterList, not the ArrayAdapter's own list, so the count and positions follow the
     * current search result.
     */
    @Override
    public int getCount() {
        return filterList.size();
    }

    @Override
    public Punto getItem(int position) {
        return filterList.get(position);
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused afterwards, so every caller shares one filter.
        if (filtrosFilter == null) {
            filtrosFilter = new FiltroPuntoAgsAdapter.FiltrosFilter();
        }
        return filtrosFilter;
    }


    public class FiltroHolder {
        LinearLayout linearLayout;
        View row_id;
        TextView descripcion;
        TextView direccion;
        TextView data;
    }

    private class FiltrosFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Null or empty text skips matching and returns filtrosList itself, which restores the
            // full list.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Punto> puntos = new ArrayList<Punto>();
                for (Punto p : filtrosList) {
                    try {
                        // Case-insensitive substring match on codigo, meter serial, folio, cuenta
                        // or client name. For example, "gar" matches client name "GARCIA". The
                        // checks stop at the first hit, and a null field counts as a miss.
                        if (
                                coincide(p.getCodigo(), constraint) ||
                                        coincide(p.getMedidorAgs().getMedidorSerie(), constraint) ||
                                        coincide(p.getMedidorAgs().getFolio(), constraint) ||
                                        coincide(p.getMedidorAgs().getCuenta(), constraint) ||
                                        coincide(p.getMedidorAgs().getNombreCliente(), constraint)
                        ) {
                            // Each Punto is added at most once and in source order, so the results
                            // keep filtrosList's ordering.
                            puntos.add(p);
                        }
                    } catch (NullPointerException e) {
                        // If getMedidorAgs() returns null and codigo did not match, the next check
                        // throws. The exception is recorded to Crashlytics and that Punto is left
                        // out.
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }
                }
                results.count = puntos.size();
                results.values = puntos;
            } else {
                results.count = filtrosList.size();
                results.values = filtrosList;
            }
            return results;
        }

        /**
         * Null-safe test used for every field: a null campo gives false. Both sides are
         * lower-cased, so coincide("AB-120", "b-1") is true. Callers never pass an empty
         * constraint, because empty text is handled before the loop.
         */
        private boolean coincide(String campo, CharSequence constraint) {
            return campo != null && campo.toLowerCase().contains(constraint.toString().toLowerCase());
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Replaces the shown list with the result and notifies, so getCount, getItem and
            // getView read the new rows; the full list in filtrosList is left unchanged.
            filterList = (ArrayList<Punto>) results.values;
            notifyDataSetChanged();
        }
    }

}
