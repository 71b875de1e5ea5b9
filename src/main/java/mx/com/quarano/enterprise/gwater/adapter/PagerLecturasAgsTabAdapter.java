/*
 * Supplies the reading screen's tab fragments, choosing each one by its title in tabsTitles. It
 * keeps the last fragment built for each kind, so the activity can reach the fragments through
 * forwarding methods. Every forwarder checks its fragment first, so before that tab is built a
 * call does nothing or returns null, false or a new ResultValidation. The Lectura, Actualización
 * and Ubicación tabs are first given one shared LecturaBusinessAgs; setPunto later gives each of
 * them its own new instance along with the new point.
 */
package mx.com.quarano.enterprise.gwater.adapter;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.List;

import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.bussiness.LecturaBusinessAgs;
import mx.com.quarano.enterprise.gwater.bussiness.RegistroTelefonoModel;
import mx.com.quarano.enterprise.gwater.callback.CallbackActualizacionActivity;
import mx.com.quarano.enterprise.gwater.callback.CallbackLecturaActivity;
import mx.com.quarano.enterprise.gwater.components.MediaCallback;
import mx.com.quarano.enterprise.gwater.components.MediaListener;
import mx.com.quarano.enterprise.gwater.components.ResultValidation;
import mx.com.quarano.enterprise.gwater.fragments.TabActualizacionFragment;
import mx.com.quarano.enterprise.gwater.fragments.TabLecturaAgsFragment;
import mx.com.quarano.enterprise.gwater.fragments.TabRegistroTelefonoFragment;
import mx.com.quarano.enterprise.gwater.fragments.TabUbicacionFragment;
import mx.com.quarano.enterprise.gwater.model.Medidor;
import mx.com.quarano.enterprise.gwater.model.Punto;

public class PagerLecturasAgsTabAdapter extends FragmentStatePagerAdapter {

    /**
     * Reported by getCount and not derived from tabsTitles, so it must not exceed the number of
     * titles, or getItem fails with IndexOutOfBoundsException.
     */
    int mNumOfTabs;
    SessionBean session;
    Punto punto;
    Long idBloque;
    FragmentManager fm;
    /**
     * Set only when getItem builds the matching tab, and null until then.
     */
    TabLecturaAgsFragment tab1;
    TabActualizacionFragment tab2;
    TabUbicacionFragment tab3;
    TabRegistroTelefonoFragment tabTelefono;
    CallbackLecturaActivity callbackActivity;
    private CallbackActualizacionActivity callback;
    private LecturaBusinessAgs lecturaBusinessAgs;
    private boolean isRelecturas;
    private List<String> tabsTitles;
    private HashMap<Integer, MediaListener> listeners;
    private MediaCallback mediaCallback;

    public PagerLecturasAgsTabAdapter(FragmentManager fm, TabLayout tabLayout, int NumOfTabs, SessionBean session,
                                      Punto punto, long idBloque,
                                      CallbackLecturaActivity callbackLecturaActivity,
                                      CallbackActualizacionActivity callback,
                                      boolean isRelecturas, List<String> tabsTitles,
                                      HashMap<Integer, MediaListener> listeners,
                                      MediaCallback mediaCallback) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.session = session;
        this.punto = punto;
        this.idBloque = idBloque;
        this.fm = fm;
        this.callbackActivity = callbackLecturaActivity;
        this.callback = callback;
        lecturaBusinessAgs = new LecturaBusinessAgs();
        this.isRelecturas = isRelecturas;
        this.tabsTitles = tabsTitles;
        this.listeners = listeners;
        this.mediaCallback = mediaCallback;
    }

    @Override
    public Fragment getItem(int position) {
        // The title text picks the fragment, so titles must match the cases exactly, including the
        // accented Actualización and Ubicación; any other title yields null.
        String title = tabsTitles.get(position);

        switch(title) {
            case "Lectura":
                // Each build replaces the stored reference, so forwarders always target the most
                // recently built fragment for that title.
                tab1 = TabLecturaAgsFragment.getInstancia(session, punto, idBloque,
                        callbackActivity, lecturaBusinessAgs,
                        isRelecturas);
                return tab1;
            case "Actualizaci\u00f3n":
                tab2 = TabActualizacionFragment.getInstancia(session, punto, idBloque,
                        callbackActivity, lecturaBusinessAgs,
                        callback, isRelecturas);
                return tab2;
            case "Ubicaci\u00f3n":
                tab3 = TabUbicacionFragment.getInstancia(session, punto, idBloque, lecturaBusinessAgs,
                        callbackActivity, isRelecturas);
                return tab3;
            case "Registro":
                // Only this tab receives mediaCallback, and it gets a new RegistroTelefonoModel
                // each time it is built.
                tabTelefono = TabRegistroTelefonoFragment.getInstancia(session,
                        punto,
                        idBloque,
                        mediaCallback,
                        callbackActivity, new RegistroTelefonoModel());
                return tabTelefono;
            default:
                return null;
        }
    }


    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    /**
     * Changes only the value that getCount reports; no tab is rebuilt here.
     */
    public void setmNumOfTabs(int mNumOfTabs) {
        this.mNumOfTabs = mNumOfTabs;
    }

    public Medidor getMedidor() {
        return this.punto.getMedidor();
    }

    /**
     * Points any tab already built at the new point. Tabs not yet built pick the point up from the
     * field when getItem creates them.
     */
    public void setPunto(Punto punto) {
        this.punto = punto;

        if (tab1 != null) {
            tab1.setPunto(this.punto);
            tab1.setLecturaController(new LecturaBusinessAgs()); // Falta revisar
            tab1.setMedidor(this.punto.getMedidorAgs());
        }

        if (tab2 != null) {
            tab2.setPunto(this.punto);
            tab2.setLecturaController(new LecturaBusinessAgs()); // Falta revisar
            tab2.setMedidorCallback(this.punto.getMedidorAgs());
        }

        if (tab3 != null) {
            tab3.setPunto(this.punto);
            tab3.setLecturaController(new LecturaBusinessAgs()); // Falta revisar
            tab3.setMedidorCallback(this.punto.getMedidorAgs());
        }

        if (tabTelefono != null) {
            tabTelefono.setPunto(this.punto);
            tabTelefono.setTelefonoModel(new RegistroTelefonoModel());
        }
    }

    public void tomarLectura() {
        if (tab1 != null) {
            tab1.tomarLectura();
        }
    }

    public void setFotoLectura(String path) {
        if (tab1!=null) {
            tab1.setFotoEvidencia(path);
        }
    }

    public void setRespuestaAnomalia(String anomaliaId) {
        if (tab1!=null) {
            tab1.setRespuestaAnomalia(anomaliaId);
            tab1.mostrarAnomaliaDescipcion(anomaliaId);
        }
    }

    /*  Metodo para llamar el metodo de actualizacion del fragment */
    public void guardarActualizacion() {
        if (tab2 != null) {
            tab2.guardarActualizacion();
        }
    }

    /*  Metodo para llamar el metodo de ubicacion del fragment */
    public void guardarUbicacion() {
        if (tab3 != null) {
            tab3.guardarUbicacion();
        }
    }

    /* Metodo que obtiene la lectura a traves del controlador de tab2 */
    public String getLectura() {
        // Reads through the Actualización tab's controller, while getLectura2 reads the Lectura
        // tab's. Until setPunto runs, both controllers are the one shared object and return the
        // same value; after that they are separate instances.
        if (tab2 != null)
            return tab2.getLecturaController().getLectura();

        return null;
    }

    public String getLectura2() {
        if (tab1 != null) {
            return tab1.getLecturaController().getLectura();
        }

        return null;
    }

    public void showFotoEvidenciaUno() {
        if (tab2 != null) {
            tab2.showEvidenciaUnoData();
        }
    }

    public void showFotoEvidenciaDos() {
        if (tab2 != null)
            tab2.showEvidenciaDosData();
    }

    public void setUriEvidenciaUno(Uri uri) {
        if (tab2 != null) {
            tab2.setEvidenciaUno(uri);
        }
    }

    public void setUriEvidenciaDos(Uri uri) {
        if (tab2!= null) {
            tab2.setEvidenciaDos(uri);
        }
    }

    public boolean isEvidencia() {
        // Like the other forwarders, nothing to check while the Lectura tab has not been created.
        return tab1 != null && tab1.validaCapturaActualizacion();
    }

    public void generaActualizacion() {
        if (tab1 != null) {
            tab1.generaCapturaActulizacion();
        }
    }

    public void setLecturaOcr(String lectura) {
        if (tab1 != null) {
            tab1.setLectura(lectura);
        }
    }

    public void clearFotoEvidenciaUno() {
        if (tab2 != null) {
            // Passing null clears the first evidence slot through the same setter that stores a
            // Uri.
            tab2.setEvidenciaUno(null);
        }
    }

    public void clearFotoEvidenciaDos() {
        if (tab2 != null) {
            tab2.setEvidenciaDos(null);
        }
    }

    public void setUriRegistro(long id, Uri uri) {
        if (tabTelefono != null) {
            tabTelefono.setUriRegistro(id, uri);
        }
    }

    public ResultValidation validateRegistro() {
        // When the Registro tab was never built, the caller gets a new default ResultValidation
        // instead of null.
        if (tabTelefono != null) {
            return tabTelefono.validate();
        }

        return new ResultValidation();
    }

    public void saveRegistros() {
        if (tabTelefono != null) {
            tabTelefono.saveCapture();
        }
    }

    public void shoImageTelefono() {
        if (tabTelefono != null) {
            tabTelefono.showImage();
        }
    }

    public void cancelPhoto() {
        if (tabTelefono != null) {
            tabTelefono.cancelPhoto();
        }
    }
}
