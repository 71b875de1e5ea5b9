/*
 * Binds a dropdown layout to typed view fields: a title label, a container, a text label and an
 * arrow image. No data variables are pushed into it. The public constructor has mapBindings walk
 * the inflated views into a five-slot array, with the root in slot 0 and each listed ID in its
 * slot from sViewsWithIds. The private constructor then casts those slots into the superclass
 * fields. The dirty flag goes through one cycle: invalidateAll sets it, requestRebind schedules
 * executeBindings, and executeBindings only clears it.
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mx.com.quarano.enterprise.gwater.R;

public class CustomDropdownBindingImpl extends CustomDropdownBinding   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view ID to its slot in the bindings array. Slot 0 is the root, so the size
        // given to mapBindings (5) is the highest slot (4) plus one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lblDropdownTitle, 1);
        sViewsWithIds.put(R.id.container_dropdown, 2);
        sViewsWithIds.put(R.id.lblDropdownText, 3);
        sViewsWithIds.put(R.id.imgDropdownArrow, 4);
    }

    public CustomDropdownBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CustomDropdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are in the order of the superclass constructor's parameters, not in slot
        // order. Reordering them would throw ClassCastException or store a view in the wrong
        // field.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.parentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag here. The field starts with all bits set, so
                // hasPendingBindings is true until executeBindings first clears it.
                mDirtyFlags = 0x1L;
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
        // Reports every variable ID as set, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
