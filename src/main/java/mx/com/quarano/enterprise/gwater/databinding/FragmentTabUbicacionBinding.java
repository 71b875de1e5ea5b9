/*
 * Base binding type for fragment_tab_ubicacion. It holds a LinearLayout, two nested bindings for
 * included layouts and one bindable TabUbicacionFragment reference. The inflate overloads all
 * reach ViewDataBinding.inflateInternal with that layout id. The bind overloads cast the inherited
 * bind result for an existing view, using DataBindingUtil's default component when none is passed.
 * A subclass supplies setTabUbicacionAgs and passes the nested bindings in through the protected
 * constructor.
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
import mx.com.quarano.enterprise.gwater.fragments.TabUbicacionFragment;

public abstract class FragmentTabUbicacionBinding extends ViewDataBinding {
  /**
   * A nested binding, not a view: code reaches the included layout's views through this object's
   * own fields.
   */
  @NonNull
  public final CustomInputTextBinding layoutObservacionesUbicacion;

  @NonNull
  public final CustomDropdownBinding layoutUbicacionMedidor;

  /**
   * Set only by a subclass's setTabUbicacionAgs and returned unchanged by getTabUbicacionAgs; it
   * is null until then.
   */
  @Bindable
  protected TabUbicacionFragment mTabUbicacionAgs;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the three references are stored as given
   * and never reassigned.
   */
  protected FragmentTabUbicacionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomInputTextBinding layoutObservacionesUbicacion,
      CustomDropdownBinding layoutUbicacionMedidor, LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutObservacionesUbicacion = layoutObservacionesUbicacion;
    this.layoutUbicacionMedidor = layoutUbicacionMedidor;
    this.linearLayout = linearLayout;
  }

  public abstract void setTabUbicacionAgs(@Nullable TabUbicacionFragment tabUbicacionAgs);

  @Nullable
  public TabUbicacionFragment getTabUbicacionAgs() {
    return mTabUbicacionAgs;
  }

  @NonNull
  public static FragmentTabUbicacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabUbicacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabUbicacionBinding>inflateInternal(inflater, R.layout.fragment_tab_ubicacion, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabUbicacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabUbicacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached and the caller must add
    // it to a view hierarchy.
    return ViewDataBinding.<FragmentTabUbicacionBinding>inflateInternal(inflater, R.layout.fragment_tab_ubicacion, null, false, component);
  }

  @NonNull
  public static FragmentTabUbicacionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabUbicacionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTabUbicacionBinding)bind(component, view, R.layout.fragment_tab_ubicacion);
  }
}
