/*
 * Binds the dialog_fragment_existe_captura layout. It keeps five final view references, set once
 * in the constructor: two buttons, an image and two text views. It also holds one bindable
 * ExisteCapturaDialog variable, mPresenter. Static factories either inflate the layout or attach
 * to a view already inflated from it, and every path ends in ViewDataBinding with
 * R.layout.dialog_fragment_existe_captura. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), and a concrete subclass supplies setPresenter.
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.dialogs.ExisteCapturaDialog;

public abstract class DialogFragmentExisteCapturaBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCapturar;

  @NonNull
  public final Button btnContinuar;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Null until setPresenter runs; getPresenter returns whatever was last stored, with no copy or
   * check.
   */
  @Bindable
  protected ExisteCapturaDialog mPresenter;

  /**
   * Fields are assigned by position, and btnCapturar and btnContinuar share a type, so swapping
   * them in a subclass would compile yet mix the buttons up.
   */
  protected DialogFragmentExisteCapturaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCapturar, Button btnContinuar, ImageView imageView3,
      TextView textView3, TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCapturar = btnCapturar;
    this.btnContinuar = btnContinuar;
    this.imageView3 = imageView3;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  /**
   * Abstract; the concrete subclass decides whether storing the presenter also schedules a rebind.
   */
  public abstract void setPresenter(@Nullable ExisteCapturaDialog presenter);

  @Nullable
  public ExisteCapturaDialog getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static DialogFragmentExisteCapturaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is false, root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentExisteCapturaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentExisteCapturaBinding>inflateInternal(inflater, R.layout.dialog_fragment_existe_captura, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentExisteCapturaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentExisteCapturaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add getRoot() to a container.
    return ViewDataBinding.<DialogFragmentExisteCapturaBinding>inflateInternal(inflater, R.layout.dialog_fragment_existe_captura, null, false, component);
  }

  public static DialogFragmentExisteCapturaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentExisteCapturaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result down to this class, so a binding of another class throws
    // ClassCastException.
    return (DialogFragmentExisteCapturaBinding)bind(component, view, R.layout.dialog_fragment_existe_captura);
  }
}
