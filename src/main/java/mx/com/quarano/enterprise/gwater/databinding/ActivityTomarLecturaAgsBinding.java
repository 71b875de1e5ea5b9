/*
 * Base binding type that gives callers typed, final references to the reading screen's views and
 * to one activity variable. All the static inflate and bind methods go through ViewDataBinding
 * with R.layout.activity_tomar_lectura_ags, which returns the concrete subclass that fills these
 * fields. Callers inflate or bind first, then read the view fields and, if they need it, call
 * setLecturaAgs.
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.activities.TomarLecturaActivity;

/**
 * Binding for R.layout.activity_tomar_lectura_ags: the meter navigation bar, the tabs with their
 * pager, the photo and anomaly buttons and the save button, plus one bindable TomarLecturaActivity.
 */
public abstract class ActivityTomarLecturaAgsBinding extends ViewDataBinding {
  @NonNull
  public final TextView contador;

  @NonNull
  public final FloatingActionButton fabGuardarLectura;

  @NonNull
  public final ImageButton imageBtnAnomalia;

  @NonNull
  public final ImageButton imageBtnFoto;

  @NonNull
  public final ImageButton next;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ImageButton prev;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Read back by getLecturaAgs; stays null until setLecturaAgs is called.
   */
  @Bindable
  protected TomarLecturaActivity mLecturaAgs;

  /**
   * Subclasses must pass the eight views in this parameter order, which is alphabetical by field
   * name rather than by position in the layout. Swapping two arguments of the same type, such as
   * next and prev, would still compile.
   */
  protected ActivityTomarLecturaAgsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView contador, FloatingActionButton fabGuardarLectura,
      ImageButton imageBtnAnomalia, ImageButton imageBtnFoto, ImageButton next, ViewPager pager,
      ImageButton prev, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contador = contador;
    this.fabGuardarLectura = fabGuardarLectura;
    this.imageBtnAnomalia = imageBtnAnomalia;
    this.imageBtnFoto = imageBtnFoto;
    this.next = next;
    this.pager = pager;
    this.prev = prev;
    this.tabLayout = tabLayout;
  }

  /**
   * ActivityTomarLecturaAgsBindingImpl only stores the reference; no view is updated from it.
   */
  public abstract void setLecturaAgs(@Nullable TomarLecturaActivity lecturaAgs);

  @Nullable
  public TomarLecturaActivity getLecturaAgs() {
    return mLecturaAgs;
  }

  @NonNull
  public static ActivityTomarLecturaAgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was set with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTomarLecturaAgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the returned root is not added to root, which then only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityTomarLecturaAgsBinding>inflateInternal(inflater, R.layout.activity_tomar_lectura_ags, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTomarLecturaAgsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTomarLecturaAgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the caller must add getRoot() to a view hierarchy itself.
    return ViewDataBinding.<ActivityTomarLecturaAgsBinding>inflateInternal(inflater, R.layout.activity_tomar_lectura_ags, null, false, component);
  }

  public static ActivityTomarLecturaAgsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTomarLecturaAgsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves an already inflated view through the binding mapper for this layout id instead of
    // inflating a new one.
    return (ActivityTomarLecturaAgsBinding)bind(component, view, R.layout.activity_tomar_lectura_ags);
  }
}
