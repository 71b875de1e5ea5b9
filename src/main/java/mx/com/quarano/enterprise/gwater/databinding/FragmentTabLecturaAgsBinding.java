/*
 * Declares the views of the fragment_tab_lectura_ags layout as public final fields, along with the
 * fragment variable that a generated subclass binds. The protected constructor receives each view
 * already located by the subclass and stores it unchanged. The static inflate and bind methods
 * build an instance from the layout resource or from an existing view tree, and the overloads
 * without a component argument pass DataBindingUtil's default component. The fragment reference is
 * assigned only through the abstract setter and read back through getTabLecturaAgs.
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.fragments.TabLecturaAgsFragment;

public abstract class FragmentTabLecturaAgsBinding extends ViewDataBinding {
  /**
   * Every view field is assigned once in the constructor from a slot the subclass located, and
   * being final it is never replaced afterwards.
   */
  @NonNull
  public final TextView editUsoServicioValor;

  /**
   * In the subclass this field receives slot 0, the root view of the layout.
   */
  @NonNull
  public final RelativeLayout fomulario;

  @NonNull
  public final RelativeLayout imageOk;

  @NonNull
  public final ImageView imgShowMap;

  @NonNull
  public final RelativeLayout layoutOcr;

  @NonNull
  public final TextView lblAnomaliaValor;

  @NonNull
  public final TextView lblColoniaValor;

  @NonNull
  public final TextView lblColorPrecintoValor;

  @NonNull
  public final TextView lblCondicionViviendaValor;

  @NonNull
  public final TextView lblConsumoActualValor;

  @NonNull
  public final TextView lblCuentaValor;

  @NonNull
  public final TextView lblDigitosValor;

  @NonNull
  public final TextView lblDireccionValor;

  @NonNull
  public final TextView lblEdificacionValor;

  @NonNull
  public final TextView lblEstadoValor;

  @NonNull
  public final TextView lblFolioValor;

  @NonNull
  public final TextView lblGiroValor;

  @NonNull
  public final TextView lblMarcaMedValor;

  @NonNull
  public final TextView lblNombreClienteValor;

  @NonNull
  public final TextView lblRutaValor;

  @NonNull
  public final TextView lblSerieMedValor;

  @NonNull
  public final TextView lblSeriePrecintoValor;

  @NonNull
  public final TextView lblSitComercialValor;

  @NonNull
  public final TextView lblTextoAlertaValor;

  @NonNull
  public final TextView lblUbicacionMedidorValor;

  @NonNull
  public final EditText lectura;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView notaValor;

  @NonNull
  public final TextView txtObservacion;

  /**
   * Bindable, so the variable can be set by id through setVariable. It stays null until a subclass
   * setter assigns it.
   */
  @Bindable
  protected TabLecturaAgsFragment mTabLecturaAgs;

  protected FragmentTabLecturaAgsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView editUsoServicioValor, RelativeLayout fomulario,
      RelativeLayout imageOk, ImageView imgShowMap, RelativeLayout layoutOcr,
      TextView lblAnomaliaValor, TextView lblColoniaValor, TextView lblColorPrecintoValor,
      TextView lblCondicionViviendaValor, TextView lblConsumoActualValor, TextView lblCuentaValor,
      TextView lblDigitosValor, TextView lblDireccionValor, TextView lblEdificacionValor,
      TextView lblEstadoValor, TextView lblFolioValor, TextView lblGiroValor,
      TextView lblMarcaMedValor, TextView lblNombreClienteValor, TextView lblRutaValor,
      TextView lblSerieMedValor, TextView lblSeriePrecintoValor, TextView lblSitComercialValor,
      TextView lblTextoAlertaValor, TextView lblUbicacionMedidorValor, EditText lectura,
      LinearLayout linearLayout, TextView notaValor, TextView txtObservacion) {
    // _localFieldCount tells the base class how many observable fields it tracks, and the
    // remaining arguments map one-to-one onto the fields of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.editUsoServicioValor = editUsoServicioValor;
    this.fomulario = fomulario;
    this.imageOk = imageOk;
    this.imgShowMap = imgShowMap;
    this.layoutOcr = layoutOcr;
    this.lblAnomaliaValor = lblAnomaliaValor;
    this.lblColoniaValor = lblColoniaValor;
    this.lblColorPrecintoValor = lblColorPrecintoValor;
    this.lblCondicionViviendaValor = lblCondicionViviendaValor;
    this.lblConsumoActualValor = lblConsumoActualValor;
    this.lblCuentaValor = lblCuentaValor;
    this.lblDigitosValor = lblDigitosValor;
    this.lblDireccionValor = lblDireccionValor;
    this.lblEdificacionValor = lblEdificacionValor;
    this.lblEstadoValor = lblEstadoValor;
    this.lblFolioValor = lblFolioValor;
    this.lblGiroValor = lblGiroValor;
    this.lblMarcaMedValor = lblMarcaMedValor;
    this.lblNombreClienteValor = lblNombreClienteValor;
    this.lblRutaValor = lblRutaValor;
    this.lblSerieMedValor = lblSerieMedValor;
    this.lblSeriePrecintoValor = lblSeriePrecintoValor;
    this.lblSitComercialValor = lblSitComercialValor;
    this.lblTextoAlertaValor = lblTextoAlertaValor;
    this.lblUbicacionMedidorValor = lblUbicacionMedidorValor;
    this.lectura = lectura;
    this.linearLayout = linearLayout;
    this.notaValor = notaValor;
    this.txtObservacion = txtObservacion;
  }

  /**
   * Each subclass decides what assigning the fragment triggers, if anything.
   */
  public abstract void setTabLecturaAgs(@Nullable TabLecturaAgsFragment TabLecturaAgs);

  @Nullable
  public TabLecturaAgsFragment getTabLecturaAgs() {
    return mTabLecturaAgs;
  }

  @NonNull
  public static FragmentTabLecturaAgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabLecturaAgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_tab_lectura_ags and returns the binding generated
    // for it, typed as this class.
    return ViewDataBinding.<FragmentTabLecturaAgsBinding>inflateInternal(inflater, R.layout.fragment_tab_lectura_ags, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabLecturaAgsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabLecturaAgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<FragmentTabLecturaAgsBinding>inflateInternal(inflater, R.layout.fragment_tab_lectura_ags, null, false, component);
  }

  @NonNull
  public static FragmentTabLecturaAgsBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabLecturaAgsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, because the binding class is resolved from the
    // layout id and the result is cast to this type.
    return (FragmentTabLecturaAgsBinding)bind(component, view, R.layout.fragment_tab_lectura_ags);
  }
}
