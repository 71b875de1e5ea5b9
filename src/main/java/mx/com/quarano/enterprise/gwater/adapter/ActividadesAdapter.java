/*
 * Renders each activity as a row with its uppercased description and a completion count colored by
 * progress. For every bound row it loads the activity's actions through AccionDAO, then asks
 * TicketDAO, once per action, for a value tied to the current point and that action, and sums
 * those values. setIdPunto must be called before rows are drawn, because that id is passed to
 * every ticket lookup.
 */
package mx.com.quarano.enterprise.gwater.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.dao.AccionDAO;
import mx.com.quarano.enterprise.gwater.dao.TicketDAO;
import mx.com.quarano.enterprise.gwater.model.Accion;
import mx.com.quarano.enterprise.gwater.model.Actividad;

public class ActividadesAdapter extends ArrayAdapter<Actividad> {
    AccionDAO accionDAO;
    TicketDAO ticketDAO;
    /**
     * Point id set through setIdPunto and sent to each ticket lookup in getView.
     */
    Long idPunto;

    public ActividadesAdapter(Context context, List<Actividad> actividades) {
        super(context, 0, actividades);
        this.accionDAO = AccionDAO.obtenerInstancia(context);
        this.ticketDAO = TicketDAO.obtenerInstancia(context);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Actividad actividad = getItem(position);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_actividad, parent, false);
        }
        // Queried on every bind, so each row costs one action query plus one ticket query per
        // action.
        List<Accion> acciones = accionDAO.selectAcciones(actividad.getId());
        TextView txDescripcion = convertView.findViewById(R.id.descripcion);
        TextView txEstatus = convertView.findViewById(R.id.estatus);
        // When the query returns null, the status text and color are left as the recycled view had
        // them.
        if (acciones != null) {
            Double total = 0.0;
            for (Accion accion : acciones) {
                total += ticketDAO.selectTicketPuntoAccion(idPunto, accion.getId());
            }
            // Completed share as a percentage, e.g. total 2.0 over 4 actions gives 2.0/4*100 = 50,
            // which falls in the yellow band; an empty list gives 0.0/0 = NaN, which passes none
            // of the color tests below.
            Double porcentaje = total/acciones.size()*100;
            // Bands: up to 30 is red, above 30 up to 99 is yellow, and 100 or more is green.
            if (porcentaje <= 30){
                txEstatus.setTextColor(getContext().getResources().getColor(R.color.rojo_pendietes));
            } else if (porcentaje > 30 && porcentaje <= 99) {
                txEstatus.setTextColor(getContext().getResources().getColor(R.color.amarillo));
            }
            if (porcentaje >= 100) {
                txEstatus.setTextColor(getContext().getResources().getColor(R.color.verde_terminados));
            }
            // intValue truncates, so a total of 2.7 shows as "2 de 4 Completados.".
            txEstatus.setText(total.intValue()+" de "+acciones.size()+" Completados.");
        }
        // getDescripcion must be non-null; toUpperCase uses the default locale.
        txDescripcion.setText(actividad.getDescripcion().toUpperCase());
        return convertView;
    }

    public void setIdPunto(Long idPunto){
        this.idPunto = idPunto;
    }
}
