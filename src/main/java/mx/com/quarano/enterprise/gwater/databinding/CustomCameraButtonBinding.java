/*
 * Abstract binding that exposes the four id'd views of custom_camera_button as final fields. The
 * static methods inflate or bind through R.layout.custom_camera_button and return the concrete
 * subclass, which supplies these views from its slots. It carries no variables, so callers drive
 * the views directly.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mx.com.quarano.enterprise.gwater.R;

/**
 * Holds the views of custom_camera_button: a title, the camera button, and the checked icon and
 * preview button shown once a photo exists.
 */
public abstract class CustomCameraButtonBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout containerCamera;

  @NonNull
  public final RelativeLayout containerFile;

  @NonNull
  public final ImageView imgPhotoChecked;

  @NonNull
  public final TextView lblPhotoTitle;

  /**
   * Parameters run alphabetically by field name, and the subclass reorders its slots to match.
   * Swapping the two RelativeLayout arguments would still compile but would mix up the camera and
   * file containers.
   */
  protected CustomCameraButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout containerCamera, RelativeLayout containerFile, ImageView imgPhotoChecked,
      TextView lblPhotoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerCamera = containerCamera;
    this.containerFile = containerFile;
    this.imgPhotoChecked = imgPhotoChecked;
    this.lblPhotoTitle = lblPhotoTitle;
  }

  @NonNull
  public static CustomCameraButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component to DataBindingUtil's app-wide one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomCameraButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; attachToRoot decides whether the new view is also added to
    // it.
    return ViewDataBinding.<CustomCameraButtonBinding>inflateInternal(inflater, R.layout.custom_camera_button, root, attachToRoot, component);
  }

  @NonNull
  public static CustomCameraButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomCameraButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add getRoot() to a hierarchy.
    return ViewDataBinding.<CustomCameraButtonBinding>inflateInternal(inflater, R.layout.custom_camera_button, null, false, component);
  }

  public static CustomCameraButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomCameraButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // For an already inflated view; the mapper picks the concrete class from the layout id.
    return (CustomCameraButtonBinding)bind(component, view, R.layout.custom_camera_button);
  }
}
