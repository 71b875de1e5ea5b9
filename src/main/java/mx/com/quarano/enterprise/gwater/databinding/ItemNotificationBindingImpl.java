/*
 * Concrete binding for a notification list item whose root is a CardView with five child views
 * found by id. The public constructor maps six slots, and the private constructor passes five of
 * them to the base class while keeping the root card for itself. Dirty bits follow the same
 * pattern throughout: invalidateAll sets them and executeBindings clears them without touching any
 * view. The only variable accepted is a NotificationAdapter under id 10.
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mx.com.quarano.enterprise.gwater.R;

public class ItemNotificationBindingImpl extends ItemNotificationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot in the bindings array, from 1 to 5; slot 0 is the root card.
        sViewsWithIds.put(R.id.layout_content_notification, 1);
        sViewsWithIds.put(R.id.view_check, 2);
        sViewsWithIds.put(R.id.lbl_notification_title, 3);
        sViewsWithIds.put(R.id.lbl_notification_body, 4);
        sViewsWithIds.put(R.id.lbl_notification_date, 5);
    }

    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order (1, 4, 5, 3, 2),
        // so each cast must match the view type behind that id.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[2]
        );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x2, the catch-all bit, which keeps hasPendingBindings true until
            // executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Example: id 10 stores the adapter and returns true; any other id returns false and
        // leaves the field as it was.
        if (10 == variableId) {
            setItemNotification((mx.com.quarano.enterprise.gwater.adapter.NotificationAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemNotification(@Nullable mx.com.quarano.enterprise.gwater.adapter.NotificationAdapter ItemNotification) {
        this.mItemNotification = ItemNotification;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): itemNotification
        flag 1 (0x2L): null
      flag mapping end*/
}
