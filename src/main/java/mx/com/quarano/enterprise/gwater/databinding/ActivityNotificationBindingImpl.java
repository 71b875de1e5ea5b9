/*
 * Concrete binding for activity_notification. The static table gives the toolbar and recycler ids
 * slots 1 and 2 in the array that mapBindings fills, and slot 0 holds the root LinearLayout. One
 * long of dirty flags tracks pending work: invalidateAll sets a bit and asks for a rebind, and
 * executeBindings only clears it without touching any view. The Notificacion variable is stored
 * but is never read when bindings run.
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mx.com.quarano.enterprise.gwater.R;

public class ActivityNotificationBindingImpl extends ActivityNotificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The second value is the slot index in the bindings array, which the private constructor
        // casts back to the matching view type.
        sViewsWithIds.put(R.id.toolbar_notificacion, 1);
        sViewsWithIds.put(R.id.recycler_notificaciones, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: the root plus the two ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 (0x2L), so hasPendingBindings reports true until executeBindings sets
                // the flags back to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (12 == variableId) {
            setNotificacion((mx.com.quarano.enterprise.gwater.NotificationActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotificacion(@Nullable mx.com.quarano.enterprise.gwater.NotificationActivity Notificacion) {
        // Stores the reference without setting a dirty bit or requesting a rebind.
        this.mNotificacion = Notificacion;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
