/*
 * Declares the typed views of the dialog_fragment_evidencia_alto_cons layout: a description label,
 * three images, two RelativeLayout containers and a notice label. It also holds an
 * EvidenciaAltoConsumoDialogFragment as its bindable variable. The constructor stores the seven
 * views in the order the subclass passes them. The subclass implements setEvidenciaAltoConsDialog,
 * and getEvidenciaAltoConsDialog reads the protected field directly. All static inflate and bind
 * overloads target this layout's ID. Those without a component argument use DataBindingUtil's
 * default component.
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
import mx.com.quarano.enterprise.gwater.dialogs.EvidenciaAltoConsumoDialogFragment;

public abstract class DialogFragmentEvidenciaAltoConsBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionEscanerDescripcion;

  @NonNull
  public final ImageView imageRegistrado;

  @NonNull
  public final ImageView imageResultFoto;

  @NonNull
  public final ImageView imageRotate;

  @NonNull
  public final RelativeLayout layoutFoto2;

  @NonNull
  public final RelativeLayout layoutOpciones;

  @NonNull
  public final TextView lblAvisoAltoConsumo;

  /**
   * Stays null until setEvidenciaAltoConsDialog is called.
   */
  @Bindable
  protected EvidenciaAltoConsumoDialogFragment mEvidenciaAltoConsDialog;

  /**
   * Seven views in a fixed order. Both RelativeLayouts and the three ImageViews share a type, so a
   * swapped argument would compile and put a view in the wrong field.
   */
  protected DialogFragmentEvidenciaAltoConsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionEscanerDescripcion, ImageView imageRegistrado,
      ImageView imageResultFoto, ImageView imageRotate, RelativeLayout layoutFoto2,
      RelativeLayout layoutOpciones, TextView lblAvisoAltoConsumo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionEscanerDescripcion = actionEscanerDescripcion;
    this.imageRegistrado = imageRegistrado;
    this.imageResultFoto = imageResultFoto;
    this.imageRotate = imageRotate;
    this.layoutFoto2 = layoutFoto2;
    this.layoutOpciones = layoutOpciones;
    this.lblAvisoAltoConsumo = lblAvisoAltoConsumo;
  }

  /**
   * The subclass decides whether storing the fragment also triggers a rebind.
   */
  public abstract void setEvidenciaAltoConsDialog(@Nullable EvidenciaAltoConsumoDialogFragment evidenciaAltoConsDialog);

  @Nullable
  public EvidenciaAltoConsumoDialogFragment getEvidenciaAltoConsDialog() {
    // Returns the last stored fragment, or null.
    return mEvidenciaAltoConsDialog;
  }

  @NonNull
  public static DialogFragmentEvidenciaAltoConsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentEvidenciaAltoConsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentEvidenciaAltoConsBinding>inflateInternal(inflater, R.layout.dialog_fragment_evidencia_alto_cons, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentEvidenciaAltoConsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent and attachToRoot false. The root is returned detached and
    // without container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentEvidenciaAltoConsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentEvidenciaAltoConsBinding>inflateInternal(inflater, R.layout.dialog_fragment_evidencia_alto_cons, null, false, component);
  }

  public static DialogFragmentEvidenciaAltoConsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentEvidenciaAltoConsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from this layout, looks up or creates its binding and casts it
    // to this type.
    return (DialogFragmentEvidenciaAltoConsBinding)bind(component, view, R.layout.dialog_fragment_evidencia_alto_cons);
  }
}
