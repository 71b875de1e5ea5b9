/*
 * Base binding type for working_recycler, which holds a RecyclerView, a progress frame, an empty
 * layout with title and message text, and a retry button. Beside these view handles it keeps eight
 * bindable values: texts and Integer resources for the empty and error cases, a presenter and a
 * state. Each has a getter here and an abstract setter for a subclass. The static inflate and bind
 * overloads resolve to the working_recycler layout, using DataBindingUtil's default component when
 * none is given.
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.ui.WorkingRecyclerView;

public abstract class WorkingRecyclerBinding extends ViewDataBinding {
  /**
   * View handles assigned once by the constructor; they are final and non-null, fixed for the
   * binding's lifetime.
   */
  @NonNull
  public final Button btnRetry;

  @NonNull
  public final LinearLayout layoutWorkingEmpty;

  @NonNull
  public final FrameLayout layoutWorkingProgress;

  @NonNull
  public final TextView txtWorkingRecyclerMessage;

  @NonNull
  public final TextView txtWorkingRecyclerTitle;

  @NonNull
  public final RecyclerView workingRecycler;

  @Bindable
  protected String mEmptyMessage;

  /**
   * A boxed Integer rather than an int, so it can be null when no value has been set.
   */
  @Bindable
  protected Integer mEmptyResource;

  @Bindable
  protected String mEmptyTitle;

  @Bindable
  protected String mErrorMessage;

  @Bindable
  protected Integer mErrorResource;

  @Bindable
  protected String mErrorTitle;

  /**
   * Returned by getPresenter exactly as the subclass's setPresenter stored it; it may be null.
   */
  @Bindable
  protected mx.com.quarano.enterprise.gwater.ui.WorkingRecyclerView mPresenter;

  /**
   * Boxed like the resource fields, so getState returns null until a subclass's setState stores a
   * value.
   */
  @Bindable
  protected Integer mState;

  /**
   * Views are stored in parameter order; a subclass must pass them to match these types and names,
   * because nothing here checks them.
   */
  protected WorkingRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRetry, LinearLayout layoutWorkingEmpty, FrameLayout layoutWorkingProgress,
      TextView txtWorkingRecyclerMessage, TextView txtWorkingRecyclerTitle,
      RecyclerView workingRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.layoutWorkingEmpty = layoutWorkingEmpty;
    this.layoutWorkingProgress = layoutWorkingProgress;
    this.txtWorkingRecyclerMessage = txtWorkingRecyclerMessage;
    this.txtWorkingRecyclerTitle = txtWorkingRecyclerTitle;
    this.workingRecycler = workingRecycler;
  }

  /**
   * Abstract so each subclass decides how a new empty message reaches the views; the getter below
   * only reads the field.
   */
  public abstract void setEmptyMessage(@Nullable String emptyMessage);

  @Nullable
  public String getEmptyMessage() {
    return mEmptyMessage;
  }

  public abstract void setEmptyResource(@Nullable Integer emptyResource);

  @Nullable
  public Integer getEmptyResource() {
    return mEmptyResource;
  }

  public abstract void setEmptyTitle(@Nullable String emptyTitle);

  @Nullable
  public String getEmptyTitle() {
    return mEmptyTitle;
  }

  public abstract void setErrorMessage(@Nullable String errorMessage);

  @Nullable
  public String getErrorMessage() {
    return mErrorMessage;
  }

  public abstract void setErrorResource(@Nullable Integer errorResource);

  @Nullable
  public Integer getErrorResource() {
    return mErrorResource;
  }

  public abstract void setErrorTitle(@Nullable String errorTitle);

  @Nullable
  public String getErrorTitle() {
    return mErrorTitle;
  }

  public abstract void setPresenter(@Nullable WorkingRecyclerView presenter);

  @Nullable
  public WorkingRecyclerView getPresenter() {
    return mPresenter;
  }

  public abstract void setState(@Nullable Integer state);

  @Nullable
  public Integer getState() {
    return mState;
  }

  @NonNull
  public static WorkingRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorkingRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates working_recycler into root when attachToRoot is true; otherwise root, if given,
    // only supplies layout params.
    return ViewDataBinding.<WorkingRecyclerBinding>inflateInternal(inflater, R.layout.working_recycler, root, attachToRoot, component);
  }

  @NonNull
  public static WorkingRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorkingRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WorkingRecyclerBinding>inflateInternal(inflater, R.layout.working_recycler, null, false, component);
  }

  @NonNull
  public static WorkingRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorkingRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree came from working_recycler.
    return (WorkingRecyclerBinding)bind(component, view, R.layout.working_recycler);
  }
}
