/*
 * Builds the concrete binding from one pass over the inflated tree. The static id table tells
 * mapBindings which slot each id'd view goes to, and the private constructor hands those slots to
 * the parent's fields. Dirty flags, guarded by synchronizing on this, record whether a rebind is
 * pending: invalidateAll raises one and executeBindings clears them all. The activity variable is
 * only stored, so binding never changes what a view shows.
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mx.com.quarano.enterprise.gwater.R;

/**
 * Concrete binding with nine view slots: 0 is the root RelativeLayout and 1 to 8 are the id'd
 * views mapped below.
 */
public class ActivityTomarLecturaAgsBindingImpl extends ActivityTomarLecturaAgsBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view resource ids and values are their indexes in the array that mapBindings
        // fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.prev, 1);
        sViewsWithIds.put(R.id.contador, 2);
        sViewsWithIds.put(R.id.next, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.pager, 5);
        sViewsWithIds.put(R.id.image_btn_foto, 6);
        sViewsWithIds.put(R.id.image_btn_anomalia, 7);
        sViewsWithIds.put(R.id.fab_guardar_lectura, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityTomarLecturaAgsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the array size: the root in slot 0 plus the eight id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityTomarLecturaAgsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            , (android.widget.ImageButton) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, leaving the view's tag free for
        // other uses.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup of that view returns this
        // instance.
        setRootTag(root);
        // Sets the initial dirty bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) is the whole-layout bit; setLecturaAgs sets none.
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
        // 11 is the BR id of lecturaAgs.
        if (11 == variableId) {
            setLecturaAgs((mx.com.quarano.enterprise.gwater.activities.TomarLecturaActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLecturaAgs(@Nullable mx.com.quarano.enterprise.gwater.activities.TomarLecturaActivity LecturaAgs) {
        // Sets no dirty flag and requests no rebind, so calling it never changes a view.
        this.mLecturaAgs = LecturaAgs;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is evaluated here; clearing the flags is what makes hasPendingBindings turn
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lecturaAgs
        flag 1 (0x2L): null
    flag mapping end*/
}
