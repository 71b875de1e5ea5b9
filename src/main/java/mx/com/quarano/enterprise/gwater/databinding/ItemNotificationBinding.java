/*
 * Declares the typed view references and the adapter variable for one notification row, leaving
 * setItemNotification to a generated subclass that stores and applies it. The constructor sets the
 * five view fields once. getItemNotification returns whatever the subclass stored, and null until
 * then. Every inflate and bind factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_notification, and the overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.adapter.NotificationAdapter;

/**
 * Views of item_notification, one notification row, plus the adapter variable.
 */
public abstract class ItemNotificationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutContentNotification;

  @NonNull
  public final TextView lblNotificationBody;

  @NonNull
  public final TextView lblNotificationDate;

  @NonNull
  public final TextView lblNotificationTitle;

  @NonNull
  public final View viewCheck;

  @Bindable
  protected NotificationAdapter mItemNotification;

  /**
   * _localFieldCount is passed straight to the superclass, and the view arguments are stored
   * without null checks.
   */
  protected ItemNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutContentNotification, TextView lblNotificationBody,
      TextView lblNotificationDate, TextView lblNotificationTitle, View viewCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContentNotification = layoutContentNotification;
    this.lblNotificationBody = lblNotificationBody;
    this.lblNotificationDate = lblNotificationDate;
    this.lblNotificationTitle = lblNotificationTitle;
    this.viewCheck = viewCheck;
  }

  public abstract void setItemNotification(@Nullable NotificationAdapter itemNotification);

  @Nullable
  public NotificationAdapter getItemNotification() {
    return mItemNotification;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNotificationBinding>inflateInternal(inflater, R.layout.item_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the row view comes back detached for the caller
    // to add.
    return ViewDataBinding.<ItemNotificationBinding>inflateInternal(inflater, R.layout.item_notification, null, false, component);
  }

  public static ItemNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_notification instead of inflating a new one.
    return (ItemNotificationBinding)bind(component, view, R.layout.item_notification);
  }
}
