/*
 * Searchable list adapter for Punto. filtrosList keeps the full list and filterList the rows
 * currently shown, and getCount and getItem read only filterList. The Filter matches typed text
 * against codigo and meter serials; publishResults then swaps filterList and refreshes the list.
 * Rows show codigo, description and serials, and tapping a row passes its Punto to the
 * OnFoundListener given to the constructor.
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
import mx.com.quarano.enterprise.gwater.model.Punto;

public class FiltroPuntoAdapter extends ArrayAdapter<Punto> implements Filterable {
    private static final String TAG = FiltroPuntoAdapter.class.getSimpleName();

    private FiltrosFilter filtrosFilter;
    /**
     * Full source list; every search scans this list, never the current filtered one.
     */
    List<Punto> filtrosList;
    /**
     * Starts as the same list object as filtrosList and is replaced by each filter result.
     */
    List<Punto> filterList;

    private LayoutInflater inflater;
    private Context context;
    private OnFoundListener onFoundListener;

    public FiltroPuntoAdapter(Context context, List<Punto> filtros, OnFoundListener onFoundListener) {
        super(context, R.layout.list_item_filtro, filtros);
        this.filtrosList = filtros;
        this.filterList = filtros;
        this.context = context;
        this.inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.onFoundListener = onFoundListener;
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

        holder.descripcion.setTextColor(this.context.getResources().getColor(R.color.white));
        holder.direccion.setTextColor(this.context.getResources().getColor(R.color.white));
        holder.descripcion.setText(punto.getCodigo());
        holder.direccion.setText(punto.getDescripcion());
        holder.data.setText("SerMed:" + punto.getMedidor().getSerieMed() + ", SerReg:" + punto.getMedidor().getSerieReg());

        // A new listener is set on every bind, so a recycled row reports the Punto it now shows,
        // not an earlier one.
        holder.row_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFoundListener.load(punto);
            }
        });

        return view;
    }

    /**
     * Overridden together with getItem so that counts and positions follow the filtered list
     * rather than the list passed to the ArrayAdapter constructor.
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
        // One filter is created on first request and reused for every later getFilter call.
        if (filtrosFilter == null) {
            filtrosFilter = new FiltrosFilter();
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
            // A null or empty query resets to the full list; for example, clearing the search box
            // shows every Punto again.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Punto> punto = new ArrayList<Punto>();
                for (Punto p : filtrosList) {
                    try {
                        // Case-insensitive substring match, with codigo checked first; a hit there
                        // skips the serial checks. A null serieReg counts as a miss, but a null
                        // codigo, medidor or serieMed throws when reached. The catch then records
                        // the exception and leaves that Punto out of the results.
                        if (
                                p.getCodigo().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                                        (p.getMedidor().getSerieReg() != null && p.getMedidor().getSerieReg().toLowerCase().contains(constraint.toString().toLowerCase())) ||
                                        p.getMedidor().getSerieMed().toLowerCase().contains(constraint.toString().toLowerCase()) ) {
                            punto.add(p);
                        }
                    } catch (NullPointerException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }
                }
                results.count = punto.size();
                results.values = punto;
            } else {
                results.count = filtrosList.size();
                results.values = filtrosList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Runs on the UI thread after performFiltering. Swapping the list and notifying makes
            // getCount and getView use the new rows.
            filterList = (ArrayList<Punto>) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Callback that receives the Punto of the tapped row.
     */
    public interface OnFoundListener {
        void load(Punto punto);
    }


}
