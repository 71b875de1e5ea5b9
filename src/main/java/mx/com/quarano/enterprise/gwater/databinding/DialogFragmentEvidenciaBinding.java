/*
 * Binds the dialog_fragment_evidencia layout to Java code. It exposes seven final view references,
 * fixed at construction, and one bindable EvidenciaDialogFragment variable. Static factories
 * either inflate the layout or attach to a view already inflated from it. Every factory ends in
 * ViewDataBinding, either inflateInternal or bind, with R.layout.dialog_fragment_evidencia.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The
 * variable's setter is abstract, so a concrete subclass decides what storing it does.
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.dialogs.EvidenciaDialogFragment;

public abstract class DialogFragmentEvidenciaBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionEscanerDescripcion;

  @NonNull
  public final ImageView imageRegistrado;

  @NonNull
  public final ImageView imageResultFoto;

  @NonNull
  public final ImageView imageRotate;

  @NonNull
  public final RelativeLayout layoutFoto;

  @NonNull
  public final RelativeLayout layoutOpciones;

  @NonNull
  public final TextView lblEvidenciaOpcion;

  /**
   * Held for the layout's use; it stays null until setEviendiaDialog stores a value, and
   * getEviendiaDialog returns it as is.
   */
  @Bindable
  protected EvidenciaDialogFragment mEviendiaDialog;

  /**
   * Each argument is assigned to its field by position, so a subclass must pass the views in
   * exactly this order; _localFieldCount tells the base class how many observable fields it
   * tracks.
   */
  protected DialogFragmentEvidenciaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionEscanerDescripcion, ImageView imageRegistrado, ImageView imageResultFoto,
      ImageView imageRotate, RelativeLayout layoutFoto, RelativeLayout layoutOpciones,
      TextView lblEvidenciaOpcion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionEscanerDescripcion = actionEscanerDescripcion;
    this.imageRegistrado = imageRegistrado;
    this.imageResultFoto = imageResultFoto;
    this.imageRotate = imageRotate;
    this.layoutFoto = layoutFoto;
    this.layoutOpciones = layoutOpciones;
    this.lblEvidenciaOpcion = lblEvidenciaOpcion;
  }

  /**
   * Abstract so the concrete binding decides whether storing the value also schedules a rebind.
   */
  public abstract void setEviendiaDialog(@Nullable EvidenciaDialogFragment eviendiaDialog);

  @Nullable
  public EvidenciaDialogFragment getEviendiaDialog() {
    return mEviendiaDialog;
  }

  @NonNull
  public static DialogFragmentEvidenciaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentEvidenciaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentEvidenciaBinding>inflateInternal(inflater, R.layout.dialog_fragment_evidencia, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentEvidenciaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentEvidenciaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() in a container
    // itself.
    return ViewDataBinding.<DialogFragmentEvidenciaBinding>inflateInternal(inflater, R.layout.dialog_fragment_evidencia, null, false, component);
  }

  public static DialogFragmentEvidenciaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentEvidenciaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast down to this class, so a view that yields a binding of another class
    // throws ClassCastException.
    return (DialogFragmentEvidenciaBinding)bind(component, view, R.layout.dialog_fragment_evidencia);
  }
}
