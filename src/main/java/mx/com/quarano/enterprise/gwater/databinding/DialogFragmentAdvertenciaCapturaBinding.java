/*
 * Declares the typed views of the dialog_fragment_advertencia_captura layout and holds an
 * AdvertenciaCapturaDialogFragment as its bindable presenter. The constructor only stores the
 * views it receives. Setting the presenter is left to a subclass through setPresenter, while
 * getPresenter reads the protected field directly. The static inflate and bind overloads all end
 * in inflateInternal or bind with this layout's ID. The overloads without a component argument use
 * DataBindingUtil's default component.
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.dialogs.AdvertenciaCapturaDialogFragment;

public abstract class DialogFragmentAdvertenciaCapturaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Written only by the subclass's setPresenter. It stays null until that is called.
   */
  @Bindable
  protected AdvertenciaCapturaDialogFragment mPresenter;

  /**
   * The three views arrive already cast. Their order must match the order in which the subclass
   * passes them.
   */
  protected DialogFragmentAdvertenciaCapturaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView3, TextView textView3, TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView3 = imageView3;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  /**
   * Subclasses decide whether setting the presenter also marks the binding dirty.
   */
  public abstract void setPresenter(@Nullable AdvertenciaCapturaDialogFragment presenter);

  @Nullable
  public AdvertenciaCapturaDialogFragment getPresenter() {
    // Returns whatever setPresenter last stored, or null if it was never called.
    return mPresenter;
  }

  @NonNull
  public static DialogFragmentAdvertenciaCapturaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentAdvertenciaCapturaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentAdvertenciaCapturaBinding>inflateInternal(inflater, R.layout.dialog_fragment_advertencia_captura, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentAdvertenciaCapturaBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent and attachToRoot false, so the caller attaches the
    // returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentAdvertenciaCapturaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentAdvertenciaCapturaBinding>inflateInternal(inflater, R.layout.dialog_fragment_advertencia_captura, null, false, component);
  }

  public static DialogFragmentAdvertenciaCapturaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentAdvertenciaCapturaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on a view already inflated from this layout. The result is cast to this type.
    return (DialogFragmentAdvertenciaCapturaBinding)bind(component, view, R.layout.dialog_fragment_advertencia_captura);
  }
}
