/*
 * Declares the typed view fields for the custom_input_text layout: a title label, a root
 * ConstraintLayout and an EditText. It also gives the static entry points that inflate or bind
 * that layout. Each inflate overload without a component argument passes DataBindingUtil's default
 * component to its deprecated twin. Those twins call inflateInternal with the layout ID, which
 * creates the matching concrete binding. bind does the same for a view that has already been
 * inflated.
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mx.com.quarano.enterprise.gwater.R;

public abstract class CustomInputTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final EditText txtContent;

  /**
   * _localFieldCount is the number of observable fields the concrete binding tracks. The concrete
   * binding passes 0.
   */
  protected CustomInputTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lblTitle, ConstraintLayout parentContainer, EditText txtContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lblTitle = lblTitle;
    this.parentContainer = parentContainer;
    this.txtContent = txtContent;
  }

  @NonNull
  public static CustomInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component from DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomInputTextBinding>inflateInternal(inflater, R.layout.custom_input_text, root, attachToRoot, component);
  }

  @NonNull
  public static CustomInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false. The root gets no layout params from a
    // container, and the caller must add it to a view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomInputTextBinding>inflateInternal(inflater, R.layout.custom_input_text, null, false, component);
  }

  public static CustomInputTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomInputTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from custom_input_text. The
    // result is cast to this type.
    return (CustomInputTextBinding)bind(component, view, R.layout.custom_input_text);
  }
}
