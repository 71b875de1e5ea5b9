/*
 * Binds the activity_notification layout, exposing its RecyclerView and Toolbar as final fields
 * and holding one bindable NotificationActivity variable. All the static inflate and bind methods
 * pass R.layout.activity_notification to ViewDataBinding.inflateInternal or bind. When no
 * component is given, they use DataBindingUtil.getDefaultComponent(). The concrete subclass
 * provides setNotificacion.
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.quarano.enterprise.gwater.NotificationActivity;
import mx.com.quarano.enterprise.gwater.R;

public abstract class ActivityNotificationBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerNotificaciones;

  @NonNull
  public final Toolbar toolbarNotificacion;

  @Bindable
  protected NotificationActivity mNotificacion;

  /**
   * The subclass passes in the views it has already found, and _localFieldCount tells the base
   * class how many observable fields to track.
   */
  protected ActivityNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerNotificaciones, Toolbar toolbarNotificacion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerNotificaciones = recyclerNotificaciones;
    this.toolbarNotificacion = toolbarNotificacion;
  }

  /**
   * Left abstract so the subclass decides what storing the variable does to its dirty state.
   */
  public abstract void setNotificacion(@Nullable NotificationActivity Notificacion);

  @Nullable
  public NotificationActivity getNotificacion() {
    return mNotificacion;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component, and attaches the inflated
    // view to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the view comes back detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, null, false, component);
  }

  public static ActivityNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the base bind returns for this view and the activity_notification
    // layout.
    return (ActivityNotificationBinding)bind(component, view, R.layout.activity_notification);
  }
}
