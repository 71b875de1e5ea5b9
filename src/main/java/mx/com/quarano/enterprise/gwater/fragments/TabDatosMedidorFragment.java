/*
 * Shows a meter's details in a tab. onCreateView inflates the layout and gets the PuntoDAO
 * instance. If the Bundle given to the constructor carries a positive ID_PUNTO, it loads that
 * point. setIdPunto reads the point with its details through the DAO and turns it into a Medidor
 * with Helper.fillMedidor. cargaDatos then posts each field value into its text view in the
 * layout.
 */
package mx.com.quarano.enterprise.gwater.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import mx.com.quarano.enterprise.gwater.Helper;
import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.dao.PuntoDAO;
import mx.com.quarano.enterprise.gwater.model.Medidor;

public class TabDatosMedidorFragment extends Fragment {

    private long idPunto;
    private PuntoDAO puntoDAO;
    View view;

    private Bundle extras;

    public TabDatosMedidorFragment(final Bundle extras) {
        this.extras = extras;
    }

    public TabDatosMedidorFragment() {
    }





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // With the no-argument constructor, extras is null, so idPunto stays 0 and nothing loads
        // until setIdPunto is called.
        if(extras != null)
            idPunto = extras.getLong("ID_PUNTO");

        view = inflater.inflate(R.layout.fragment_tab_datos_medidor, container, false);
        puntoDAO = PuntoDAO.obtenerInstancia(this.getContext());
        // An id of 0, which getLong returns when ID_PUNTO is absent, or a negative id skips
        // loading.
        if(idPunto > 0){
            setIdPunto(idPunto);
        }

        return view;
    }


    /**
     * Relies on puntoDAO and view, which onCreateView assigns, so calls must come after it. The id
     * is used here but is not stored in idPunto.
     */
    public void setIdPunto(long id_punto) {
        Medidor mMedidor = Helper.fillMedidor(puntoDAO.selectPuntoConDetalle(this.getContext(), id_punto)).getMedidor();
        cargaDatos(mMedidor);
    }

    private void cargaDatos(final Medidor medidor) {
        // Posting queues the text updates on the view, so they run on the UI thread whichever
        // thread calls setIdPunto.
        view.post(new Runnable() {
            @Override
            public void run() {
                ((TextView)view.findViewById(R.id.cadg_valor)).setText(medidor.getCADF());
                ((TextView)view.findViewById(R.id.folio_valor)).setText(medidor.getFolio());
                ((TextView)view.findViewById(R.id.delegacion_valor)).setText(medidor.getDelegacion());
                ((TextView)view.findViewById(R.id.ConSecLec_valor)).setText(medidor.getConSecLec());
                ((TextView)view.findViewById(R.id.colonia_valor)).setText(medidor.getColonia());
                ((TextView)view.findViewById(R.id.cuadro_id)).setText("Ø Toma:");
                ((TextView)view.findViewById(R.id.cuadro_valor)).setText(medidor.getCuadro());
                ((TextView)view.findViewById(R.id.tipotoma_valor)).setText(medidor.getTipoToma());
                ((TextView)view.findViewById(R.id.locales_valor)).setText(medidor.getLocales());
                ((TextView)view.findViewById(R.id.viviendas_valor)).setText(medidor.getViviendas());
                ((TextView)view.findViewById(R.id.tipomed_valor)).setText(medidor.getTipoMed());
                ((TextView)view.findViewById(R.id.digitos_valor)).setText(medidor.getDigitos());
                ((TextView)view.findViewById(R.id.diametro_valor)).setText(medidor.getDiametro());
                ((TextView)view.findViewById(R.id.ruta_valor)).setText(medidor.getCamino());
                ((TextView)view.findViewById(R.id.camino_valor)).setText(medidor.getCamino());
                ((TextView)view.findViewById(R.id.uso_valor)).setText(medidor.getUso());
                ((TextView)view.findViewById(R.id.consant_valor)).setText(medidor.getConsAnt());
                ((TextView)view.findViewById(R.id.consporom_valor)).setText(medidor.getConsProm());

            }
        });

    }
}
