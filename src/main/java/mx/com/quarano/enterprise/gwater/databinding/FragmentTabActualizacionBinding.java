/*
 * Binds the fragment_tab_actualizacion layout, whose fields are mostly other binding types rather
 * than plain views. It holds five CustomDropdownBinding, two CustomCameraButtonBinding and two
 * CustomInputTextBinding fields, plus one LinearLayout. Each is final and set once in the
 * constructor, so code reaches the nested widgets through these child binding objects. One
 * bindable TabActualizacionFragment variable is kept for the layout, with an abstract setter left
 * to a subclass. The static inflate and bind overloads mirror each other: the short forms pass
 * DataBindingUtil.getDefaultComponent(), and every form ends in ViewDataBinding with
 * R.layout.fragment_tab_actualizacion.
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.fragments.TabActualizacionFragment;

public abstract class FragmentTabActualizacionBinding extends ViewDataBinding {
  /**
   * Holds a binding object rather than a View, so its widgets are reached through this field's own
   * members.
   */
  @NonNull
  public final CustomDropdownBinding layoutEdificacion;

  @NonNull
  public final CustomDropdownBinding layoutEstadoServicio;

  /**
   * The two camera fields share a type, and the constructor takes layoutEvidenciaDos before
   * layoutEvidenciaUno, opposite to their numbering.
   */
  @NonNull
  public final CustomCameraButtonBinding layoutEvidenciaDos;

  @NonNull
  public final CustomCameraButtonBinding layoutEvidenciaUno;

  @NonNull
  public final CustomDropdownBinding layoutGiro;

  /**
   * layoutObservaciones and layoutObservacionesUbicacion share CustomInputTextBinding, so only the
   * argument position keeps them apart.
   */
  @NonNull
  public final CustomInputTextBinding layoutObservaciones;

  @NonNull
  public final CustomInputTextBinding layoutObservacionesUbicacion;

  @NonNull
  public final CustomDropdownBinding layoutUbicacionMedidor;

  @NonNull
  public final CustomDropdownBinding layoutUsoServicio;

  /**
   * The only field that is a plain View rather than a child binding.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Null until setTabActualizacionAgs stores a value; getTabActualizacionAgs returns that same
   * reference.
   */
  @Bindable
  protected TabActualizacionFragment mTabActualizacionAgs;

  /**
   * Fields are assigned by position; five parameters share CustomDropdownBinding and pairs share
   * the other two types, so an ordering slip in a subclass compiles but attaches the wrong child
   * bindings.
   */
  protected FragmentTabActualizacionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomDropdownBinding layoutEdificacion,
      CustomDropdownBinding layoutEstadoServicio, CustomCameraButtonBinding layoutEvidenciaDos,
      CustomCameraButtonBinding layoutEvidenciaUno, CustomDropdownBinding layoutGiro,
      CustomInputTextBinding layoutObservaciones,
      CustomInputTextBinding layoutObservacionesUbicacion,
      CustomDropdownBinding layoutUbicacionMedidor, CustomDropdownBinding layoutUsoServicio,
      LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEdificacion = layoutEdificacion;
    this.layoutEstadoServicio = layoutEstadoServicio;
    this.layoutEvidenciaDos = layoutEvidenciaDos;
    this.layoutEvidenciaUno = layoutEvidenciaUno;
    this.layoutGiro = layoutGiro;
    this.layoutObservaciones = layoutObservaciones;
    this.layoutObservacionesUbicacion = layoutObservacionesUbicacion;
    this.layoutUbicacionMedidor = layoutUbicacionMedidor;
    this.layoutUsoServicio = layoutUsoServicio;
    this.linearLayout = linearLayout;
  }

  /**
   * Abstract; the concrete subclass chooses whether storing the fragment also schedules a rebind.
   */
  public abstract void setTabActualizacionAgs(
      @Nullable TabActualizacionFragment tabActualizacionAgs);

  @Nullable
  public TabActualizacionFragment getTabActualizacionAgs() {
    return mTabActualizacionAgs;
  }

  @NonNull
  public static FragmentTabActualizacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form; with attachToRoot false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabActualizacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating the parent layout yields the child bindings as well, so all nine Custom*Binding
    // fields are filled in the same call.
    return ViewDataBinding.<FragmentTabActualizacionBinding>inflateInternal(inflater, R.layout.fragment_tab_actualizacion, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabActualizacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabActualizacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container.
    return ViewDataBinding.<FragmentTabActualizacionBinding>inflateInternal(inflater, R.layout.fragment_tab_actualizacion, null, false, component);
  }

  public static FragmentTabActualizacionBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_tab_actualizacion, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabActualizacionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The downcast throws ClassCastException if the view yields a binding of another class.
    return (FragmentTabActualizacionBinding)bind(component, view, R.layout.fragment_tab_actualizacion);
  }
}
