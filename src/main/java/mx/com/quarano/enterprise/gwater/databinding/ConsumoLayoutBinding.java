/*
 * Abstract binding that both orientations return, so callers can use graficaConsumo and tabDatos
 * without knowing which variant was inflated. Every static method resolves through
 * R.layout.consumo_layout, and the mapper chooses the concrete class.
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;

import mx.com.quarano.enterprise.gwater.R;

/**
 * Views of consumo_layout, shared by its default and landscape variants: the tabs that pick the
 * app or the whole device, and the chart of bytes sent and received.
 */
public abstract class ConsumoLayoutBinding extends ViewDataBinding {
  /**
   * Fixed for the binding's life; both variants fill it from slot 2.
   */
  @NonNull
  public final BarChart graficaConsumo;

  @NonNull
  public final TabLayout tabDatos;

  /**
   * Both concrete classes pass the chart first and the tabs second, matching this parameter order.
   */
  protected ConsumoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart graficaConsumo, TabLayout tabDatos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.graficaConsumo = graficaConsumo;
    this.tabDatos = tabDatos;
  }

  @NonNull
  public static ConsumoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shorthand that uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConsumoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConsumoLayoutBinding>inflateInternal(inflater, R.layout.consumo_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ConsumoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConsumoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to place getRoot().
    return ViewDataBinding.<ConsumoLayoutBinding>inflateInternal(inflater, R.layout.consumo_layout, null, false, component);
  }

  public static ConsumoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConsumoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from either consumo_layout variant; the cast holds for both
    // because each extends this class.
    return (ConsumoLayoutBinding)bind(component, view, R.layout.consumo_layout);
  }
}
