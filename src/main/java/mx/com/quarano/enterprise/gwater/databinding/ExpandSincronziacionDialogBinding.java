/*
 * Binds the expand_sincronziacion_dialog layout. It exposes two buttons, a Lottie
 * LottieAnimationView and two text views as final fields fixed at construction. It also holds one
 * bindable ExpandableSincronizacionDialog variable. Static inflate overloads build the view tree
 * from that layout, and bind overloads wrap a view already inflated from it. Each path ends in
 * ViewDataBinding with R.layout.expand_sincronziacion_dialog, and overloads lacking a component
 * argument pass DataBindingUtil.getDefaultComponent(). The variable's setter is abstract and is
 * provided by a concrete subclass.
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.dialogs.ExpandableSincronizacionDialog;

public abstract class ExpandSincronziacionDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCerrar;

  @NonNull
  public final Button btnEjecutar;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView sincronizacion;

  @NonNull
  public final TextView textView5;

  /**
   * Null until setPresenterSicnronizacion stores a value; the getter hands back that same
   * reference.
   */
  @Bindable
  protected ExpandableSincronizacionDialog mPresenterSicnronizacion;

  /**
   * Each view is assigned by position; btnCerrar and btnEjecutar share a type, so an order mistake
   * in a subclass compiles but swaps the buttons.
   */
  protected ExpandSincronziacionDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCerrar, Button btnEjecutar,
      LottieAnimationView lottieAnimationView, TextView sincronizacion, TextView textView5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCerrar = btnCerrar;
    this.btnEjecutar = btnEjecutar;
    this.lottieAnimationView = lottieAnimationView;
    this.sincronizacion = sincronizacion;
    this.textView5 = textView5;
  }

  public abstract void setPresenterSicnronizacion(
      @Nullable ExpandableSincronizacionDialog presenterSicnronizacion);

  @Nullable
  public ExpandableSincronizacionDialog getPresenterSicnronizacion() {
    return mPresenterSicnronizacion;
  }

  @NonNull
  public static ExpandSincronziacionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpandSincronziacionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExpandSincronziacionDialogBinding>inflateInternal(inflater, R.layout.expand_sincronziacion_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ExpandSincronziacionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpandSincronziacionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so getRoot() must be added to a container by the caller.
    return ViewDataBinding.<ExpandSincronziacionDialogBinding>inflateInternal(inflater, R.layout.expand_sincronziacion_dialog, null, false, component);
  }

  public static ExpandSincronziacionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExpandSincronziacionDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The downcast throws ClassCastException if the view yields a binding of another class.
    return (ExpandSincronziacionDialogBinding)bind(component, view, R.layout.expand_sincronziacion_dialog);
  }
}
