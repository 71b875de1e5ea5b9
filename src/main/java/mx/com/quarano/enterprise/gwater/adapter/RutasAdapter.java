/*
 * List adapter that shows one row per Bloque: its upper-cased description and a progress line such
 * as "3 de 10 Completados.", with both counts queried from DAOs on each bind. The constructor
 * takes the three DAO instances from the context and stores the company id and relecturas flag,
 * which decide which queries run.
 */
package mx.com.quarano.enterprise.gwater.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import mx.com.quarano.enterprise.gwater.Constantes;
import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.dao.AccionDAO;
import mx.com.quarano.enterprise.gwater.dao.BloqueActividadPuntoDAO;
import mx.com.quarano.enterprise.gwater.dao.TicketDAO;
import mx.com.quarano.enterprise.gwater.model.Bloque;

public class RutasAdapter extends ArrayAdapter<Bloque> {

    private int idCompania;
    private boolean isRelecturas;

    TicketDAO ticketDAO;
    AccionDAO accionDAO;
    BloqueActividadPuntoDAO bloqueActividadPuntoDAO;

    public RutasAdapter(Context context, List<Bloque> listaRutas, final int idCompania, final boolean isRelecturas) {
        super(context, 0, listaRutas);
        this.accionDAO = AccionDAO.obtenerInstancia(context);
        this.ticketDAO = TicketDAO.obtenerInstancia(context);
        this.bloqueActividadPuntoDAO = BloqueActividadPuntoDAO.obtenerInstancia(context);
        this.idCompania = idCompania;
        this.isRelecturas = isRelecturas;
    }

    /**
     * Keeps the two TextViews of an inflated row in the row's tag, so a recycled row skips
     * findViewById.
     */
    private static class ViewHolder {
        TextView descripcion;
        TextView estatus;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder viewHolder;
        Bloque bloque = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_actividad, parent, false);
            viewHolder.descripcion = (TextView) convertView.findViewById(R.id.descripcion);
            viewHolder.estatus = (TextView) convertView.findViewById(R.id.estatus);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The done count comes from a per-bloque ticket query. For the company equal to
        // Constantes.ID_VEOLIA_AGS it is replaced below by a query limited to
        // Constantes.ID_ACTIVIDAD_AGS, so in that case the first result is not used.
        int realizadas = 0;
        realizadas = ticketDAO.selectCountActRealizadasPorBloque(bloque.getId());

        // Total puntos for the bloque; the count depends on the isRelecturas flag given to the
        // adapter.
        int puntos = bloqueActividadPuntoDAO.selectCountPuntosPorBloque(bloque.getId(), isRelecturas);

        if (idCompania == Constantes.ID_VEOLIA_AGS) {
            realizadas = ticketDAO.selectCountActRealizadasPorBloque2(bloque.getId(), Constantes.ID_ACTIVIDAD_AGS);
        }

        // Example: 4 realizadas and 12 puntos give "4 de 12 Completados.". Because the DAO queries
        // run inside getView, they repeat each time a row is bound, including while scrolling.
        viewHolder.estatus.setText( realizadas + " de " + puntos + " Completados." );



        viewHolder.descripcion.setText(bloque.getDescripcion().toUpperCase());
        return convertView;
    }
}
