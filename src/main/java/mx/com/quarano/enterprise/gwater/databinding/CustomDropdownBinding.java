/*
 * Abstract binding that exposes the five id'd views of custom_dropdown as final fields, including
 * parentContainer, a ConstraintLayout reached by its id. The static methods inflate or bind with
 * R.layout.custom_dropdown and return the concrete subclass that fills the fields. There are no
 * variables, so callers set the texts on these views themselves.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mx.com.quarano.enterprise.gwater.R;

/**
 * Holds the views of custom_dropdown: a title over a clickable box with the chosen text and an
 * arrow.
 */
public abstract class CustomDropdownBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout containerDropdown;

  @NonNull
  public final ImageView imgDropdownArrow;

  @NonNull
  public final TextView lblDropdownText;

  @NonNull
  public final TextView lblDropdownTitle;

  @NonNull
  public final ConstraintLayout parentContainer;

  /**
   * The order here is alphabetical by field name and a subclass must follow it. Mixing up the two
   * TextView arguments would swap text and title without a compile error.
   */
  protected CustomDropdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout containerDropdown, ImageView imgDropdownArrow, TextView lblDropdownText,
      TextView lblDropdownTitle, ConstraintLayout parentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerDropdown = containerDropdown;
    this.imgDropdownArrow = imgDropdownArrow;
    this.lblDropdownText = lblDropdownText;
    this.lblDropdownTitle = lblDropdownTitle;
    this.parentContainer = parentContainer;
  }

  @NonNull
  public static CustomDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is also added to root.
    return ViewDataBinding.<CustomDropdownBinding>inflateInternal(inflater, R.layout.custom_dropdown, root, attachToRoot, component);
  }

  @NonNull
  public static CustomDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null, so the result stays detached until the caller adds getRoot().
    return ViewDataBinding.<CustomDropdownBinding>inflateInternal(inflater, R.layout.custom_dropdown, null, false, component);
  }

  public static CustomDropdownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomDropdownBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated custom_dropdown view; the result is cast from what the mapper
    // returns.
    return (CustomDropdownBinding)bind(component, view, R.layout.custom_dropdown);
  }
}
