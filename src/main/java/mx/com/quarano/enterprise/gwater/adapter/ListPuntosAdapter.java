/*
 * Shows a searchable list of Punto rows: getView fills a recycled row with the point's
 * description, a one-line address and, when its hora text parses, the time and date. getCount and
 * getItem read filterList rather than the list handed to ArrayAdapter, so the rows shown are
 * whatever PuntosFilter last published. The filter always searches the full puntosList. Each new
 * result clears the position-keyed selection in mSelectedItemsIds, because those positions index
 * the filtered list.
 */
package mx.com.quarano.enterprise.gwater.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mx.com.quarano.enterprise.gwater.Helper;
import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.dao.TicketDAO;
import mx.com.quarano.enterprise.gwater.dao.TicketDetalleDAO;
import mx.com.quarano.enterprise.gwater.model.Punto;

public class ListPuntosAdapter extends ArrayAdapter<Punto> {
    SimpleDateFormat formatYYMMDD = new SimpleDateFormat("yyyy-MM-dd");
    TicketDAO ticketDAO;
    TicketDetalleDAO ticketDetalleDAO;
    private Context context;
    // Classes to store the filter and the Original List
    private PuntosFilter puntosFilter;
    private List<Punto> puntosList;
    /**
     * Starts as the same list object as puntosList and is replaced by each published filter
     * result. Every position used by getView, getItem, getCount and the selection refers to this
     * list.
     */
    private List<Punto> filterList;
    private LayoutInflater inflater;
    private HashMap<String, String> codigos;
    /**
     * Maps a filterList position to true for each selected row. Deselected positions are removed
     * rather than stored as false, so size() counts selected rows only.
     */
    private SparseBooleanArray mSelectedItemsIds;
    private static final String TAG = "ListPuntosAdapter";

    public ListPuntosAdapter(Context context, List<Punto> puntosList) {
        super(context, R.layout.list_item_busca_punto, puntosList);

        this.context = context;
        this.puntosList = puntosList;
        this.filterList = puntosList;

        inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ticketDAO = TicketDAO.obtenerInstancia(context);
        ticketDetalleDAO = TicketDetalleDAO.obtenerInstancia(context);
        mSelectedItemsIds = new SparseBooleanArray();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PuntoHolder puntoHolder = null;
        Punto item = getItem(position);

        // A row is inflated only when there is no view to recycle. The holder caches the child
        // views in the row's tag, so recycled rows skip findViewById.
        if (convertView == null)  {
            convertView = inflater.inflate(R.layout.list_item_busca_punto, parent, false);

            puntoHolder = new PuntoHolder();
            puntoHolder.row_id = convertView.findViewById(R.id.row_id);
            puntoHolder.descripcion = convertView.findViewById(R.id.descripcion);
            puntoHolder.direccion = convertView.findViewById(R.id.direccion);
            puntoHolder.codigo = convertView.findViewById(R.id.codigo);
            puntoHolder.hora = convertView.findViewById(R.id.hora);
            puntoHolder.add = convertView.findViewById(R.id.add);

            // The smaller text sizes are set once at inflation, so they stay with the view through
            // every reuse.
            if(!Helper.isTablet(context)){
                puntoHolder.descripcion.setTextSize(12);
                puntoHolder.direccion.setTextSize(11);
                puntoHolder.codigo.setTextSize(11);
                puntoHolder.hora.setTextSize(11);
            }

            convertView.setTag(puntoHolder);
        } else {
            puntoHolder = (PuntoHolder)convertView.getTag();
        }

        if (item != null) {
            // Parts are joined with single spaces, so an empty part leaves a double space, and a
            // null part prints as the word null through string concatenation.
            String direccion = item.getCalle()+" "+item.getExterior()+" "+item.getInterior()+" "+item.getColonia()+" "+ item.getEstado();

            puntoHolder.descripcion.setText(item.getDescripcion());
            puntoHolder.direccion.setText(direccion.toUpperCase());

            // The hora and codigo views are cleared first, so when hora is null or fails to parse
            // they stay empty instead of keeping a recycled row's text.
            puntoHolder.hora.setText("");
            puntoHolder.codigo.setText("");
            if (item.getHora()!=null) {
                try {
                    // The pattern needs an RFC 822 offset such as -0600 after the seconds; text in
                    // any other form throws ParseException and leaves both views empty. Hour and
                    // date are then formatted in the device's default time zone, so they can
                    // differ from the digits in the source text.
                    Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(item.getHora());
                    String hora = new SimpleDateFormat("HH:mm").format(date);
                    String fecha = formatYYMMDD.format(date);

                    puntoHolder.hora.setText("Hora: "+hora);
                    puntoHolder.codigo.setText("Fecha: "+fecha);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                Log.i(TAG, "Hora es null: "+item.getDescripcion());
            }
        }

        return convertView;
    }

    // Return the Filter created bellow
    @Override
    public Filter getFilter() {
        // Built lazily on the first request and then reused, so every caller shares one filter.
        if(puntosFilter == null)
            puntosFilter = new PuntosFilter();

        return puntosFilter;
    }

    @Override
    public int getCount() {
        return filterList.size();
    }

    @Override
    public Punto getItem(int position) {
        return filterList.get(position);
    }

    /**
     * A position that was never stored reads as false, so its first toggle selects it.
     */
    public void toggleSelection(int position) {
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public void selectView(int position, boolean value) {
        if (value) {
            mSelectedItemsIds.put(position, value);
        } else {
            mSelectedItemsIds.delete(position);
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the live array itself, so later selections and filtering change what the caller
     * holds.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    public class PuntoHolder {
        View row_id;
        TextView descripcion;
        TextView direccion;
        TextView codigo;
        TextView hora;
        ImageView add;
    }

    private class PuntosFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            //If there's nothing to filter on, return the original data for your list
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Punto> filterPuntos = new ArrayList<Punto>();

                for (Punto punto : puntosList) {
                    if (punto.getDescripcion().toLowerCase().contains(constraint.toString().toLowerCase())){
                        filterPuntos.add(punto);
                    }
                }

                results.count = filterPuntos.size();
                results.values = filterPuntos;
            } else {
                results.count = puntosList.size();
                results.values = puntosList;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. Swapping the list and clearing the selection before
            // notifyDataSetChanged stops old positions from marking rows of the new list.
            filterList = (ArrayList<Punto>) results.values;
            mSelectedItemsIds.clear();
            notifyDataSetChanged();
        }
    }
}
