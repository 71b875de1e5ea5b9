/*
 * Declares the typed views of the dialog_fragment_consumo layout: an image, a detail label, a
 * title label and a reading EditText. It also holds the ConsumoDialogFragment set as its bindable
 * variable. The constructor stores the views it receives. Writing the fragment is left to a
 * subclass through setDialogConsumo, and getDialogConsumo reads the field back. Every static
 * inflate and bind overload resolves to this layout's ID. Those without a component argument pass
 * DataBindingUtil's default component.
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.dialogs.ConsumoDialogFragment;

public abstract class DialogFragmentConsumoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView lblConsumoDetalle;

  @NonNull
  public final TextView lblConsumoTitulo;

  /**
   * The EditText where a reading is typed.
   */
  @NonNull
  public final EditText txtLectura;

  /**
   * Null until setDialogConsumo is called; only the subclass writes it.
   */
  @Bindable
  protected ConsumoDialogFragment mDialogConsumo;

  /**
   * The argument order fixes which view lands in which field, so the subclass must pass the views
   * in exactly this order.
   */
  protected DialogFragmentConsumoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView3, TextView lblConsumoDetalle,
      TextView lblConsumoTitulo, EditText txtLectura) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView3 = imageView3;
    this.lblConsumoDetalle = lblConsumoDetalle;
    this.lblConsumoTitulo = lblConsumoTitulo;
    this.txtLectura = txtLectura;
  }

  public abstract void setDialogConsumo(@Nullable ConsumoDialogFragment dialogConsumo);

  @Nullable
  public ConsumoDialogFragment getDialogConsumo() {
    // Returns the last fragment stored, or null.
    return mDialogConsumo;
  }

  @NonNull
  public static DialogFragmentConsumoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentConsumoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentConsumoBinding>inflateInternal(inflater, R.layout.dialog_fragment_consumo, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentConsumoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentConsumoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentConsumoBinding>inflateInternal(inflater, R.layout.dialog_fragment_consumo, null, false, component);
  }

  public static DialogFragmentConsumoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentConsumoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from dialog_fragment_consumo and casts the result to this
    // type.
    return (DialogFragmentConsumoBinding)bind(component, view, R.layout.dialog_fragment_consumo);
  }
}
