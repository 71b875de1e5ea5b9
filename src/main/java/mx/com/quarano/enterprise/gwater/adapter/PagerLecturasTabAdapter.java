/*
 * Supplies two fixed tabs built from the same extras bundle, the reading tab at position 0 and the
 * meter data tab at position 1, and tracks the live instance of each. References are refreshed
 * both when getItem builds a fragment and when instantiateItem hands a restored one to the pager.
 * This lets the forwarding methods and getters reach the fragment currently shown. Until a tab is
 * first instantiated, its getter returns null and its forwarder does nothing.
 */
package mx.com.quarano.enterprise.gwater.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import mx.com.quarano.enterprise.gwater.callback.CallBackTomarLecturaActivity;
import mx.com.quarano.enterprise.gwater.fragments.TabDatosMedidorFragment;
import mx.com.quarano.enterprise.gwater.fragments.TabLecturaFragment;

public class PagerLecturasTabAdapter extends FragmentStatePagerAdapter {
    /**
     * Fixed count; getItem returns null for any position other than 0 and 1.
     */
    private final int NUM_TABS = 2;
    private long idPunto;
    private long idTarea;
    private FragmentManager fm;
    private TabDatosMedidorFragment tabDatosMedidorFragment;
    private TabLecturaFragment tabLecturaFragment;
    private Bundle extras;
    private CallBackTomarLecturaActivity callBackTomarLecturaActivity;

    public PagerLecturasTabAdapter(FragmentManager fm, final Bundle extras, final CallBackTomarLecturaActivity callBackTomarLecturaActivity) {
        super(fm);
        this.fm = fm;
        this.extras = extras;
        this.callBackTomarLecturaActivity = callBackTomarLecturaActivity;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // The extras and callback reach the fragment through this constructor. A fragment
                // restored from saved state is not built here; instantiateItem keeps it.
                tabLecturaFragment = new TabLecturaFragment(extras, fm, callBackTomarLecturaActivity);
                return tabLecturaFragment;
            case 1:
                // This tab receives only the extras; the FragmentManager and the callback go only
                // to the reading tab.
                tabDatosMedidorFragment = new TabDatosMedidorFragment(extras);
                return tabDatosMedidorFragment;
        }
        return null;
    }

    /**
     * Tabs that the system restored are not built by getItem; they are kept here as they are
     * handed to the pager.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass either reuses a fragment already held by the FragmentManager or calls
        // getItem, so the instanceof checks cover both paths.
        Object item = super.instantiateItem(container, position);
        if (item instanceof TabLecturaFragment) {
            tabLecturaFragment = (TabLecturaFragment) item;
        } else if (item instanceof TabDatosMedidorFragment) {
            tabDatosMedidorFragment = (TabDatosMedidorFragment) item;
        }
        return item;
    }

    @Override
    public int getCount() {
        return NUM_TABS;
    }

    /**
     * Passes the image names and notes to the reading tab; nothing is saved if that tab has not
     * been instantiated.
     */
    public void finalizaLectura(String nombreImagenes, String notas) {
        if (tabLecturaFragment!=null) {
            tabLecturaFragment.guardaNotas(nombreImagenes, notas);
        }
    }

    public void setEditLectura(String valor) {
        if (tabLecturaFragment!=null) {
            tabLecturaFragment.setValorEditLecuraCapturada(valor);
        }
    }

    public TabLecturaFragment getTabLecturaFragment() {
        return tabLecturaFragment;
    }

    public TabDatosMedidorFragment getTabDatosMedidorFragment() {
        return tabDatosMedidorFragment;
    }
}
