/*
 * Describes the view handles and the one bindable fragment reference for the fragment_tab_registro
 * layout, and leaves the setter and the view lookup to a subclass. Each static inflate overload
 * ends in ViewDataBinding.inflateInternal with that layout id. Each bind overload casts what the
 * inherited bind returns for a view that is already inflated. The overloads without a component
 * argument fill in DataBindingUtil's default component.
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
import mx.com.quarano.enterprise.gwater.fragments.TabRegistroTelefonoFragment;

public abstract class FragmentTabRegistroBinding extends ViewDataBinding {
  /**
   * Non-null view handles, set once by the constructor and final, so they keep pointing at the
   * same views for the binding's lifetime.
   */
  @NonNull
  public final View layoutFoto;

  @NonNull
  public final View layoutTelefono;

  /**
   * Written only through a subclass's setTabRegistro and returned unchanged by getTabRegistro; it
   * is null until set.
   */
  @Bindable
  protected TabRegistroTelefonoFragment mTabRegistro;

  @NonNull
  public final LinearLayout mainContainer;

  protected FragmentTabRegistroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View layoutFoto, View layoutTelefono, LinearLayout mainContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutFoto = layoutFoto;
    this.layoutTelefono = layoutTelefono;
    this.mainContainer = mainContainer;
  }

  public abstract void setTabRegistro(@Nullable TabRegistroTelefonoFragment tabRegistro);

  @Nullable
  public TabRegistroTelefonoFragment getTabRegistro() {
    return mTabRegistro;
  }

  @NonNull
  public static FragmentTabRegistroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false and a non-null root, LayoutInflater
    // takes layout params from the parent without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabRegistroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabRegistroBinding>inflateInternal(inflater, R.layout.fragment_tab_registro, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabRegistroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabRegistroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTabRegistroBinding>inflateInternal(inflater, R.layout.fragment_tab_registro, null, false, component);
  }

  @NonNull
  public static FragmentTabRegistroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabRegistroBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_tab_registro, because the inherited
    // bind returns the general ViewDataBinding type.
    return (FragmentTabRegistroBinding)bind(component, view, R.layout.fragment_tab_registro);
  }
}
