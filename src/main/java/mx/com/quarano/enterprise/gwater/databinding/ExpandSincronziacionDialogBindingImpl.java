/*
 * Concrete binding for expand_sincronziacion_dialog. The constructor runs mapBindings over the
 * inflated tree, filling a six-slot array with the ConstraintLayout root and the five views listed
 * in sViewsWithIds, then passes those views to the parent. A dirty-flag long, read and written
 * under synchronized(this), marks a pending rebind. invalidateAll sets it, and executeBindings
 * only clears it, touching no view.
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mx.com.quarano.enterprise.gwater.R;

public class ExpandSincronziacionDialogBindingImpl extends ExpandSincronziacionDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because mapBindings puts the root in slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sincronizacion, 1);
        sViewsWithIds.put(R.id.lottieAnimationView, 2);
        sViewsWithIds.put(R.id.btn_ejecutar, 3);
        sViewsWithIds.put(R.id.textView5, 4);
        sViewsWithIds.put(R.id.btnCerrar, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ExpandSincronziacionDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ExpandSincronziacionDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot, not in slot order: btnCerrar from slot 5 is the first
        // argument and sincronizacion from slot 1 the fourth, matching the parent's parameter
        // list.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag and then calling setRootTag leaves this binding recorded on the root
        // view for later lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with 0x2, so hasPendingBindings reports true
                // until executeBindings runs.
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
        // Only id 15 is handled; other ids return false and change nothing, and a wrongly typed
        // value throws ClassCastException at the cast.
        if (15 == variableId) {
            setPresenterSicnronizacion((mx.com.quarano.enterprise.gwater.dialogs.ExpandableSincronizacionDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenterSicnronizacion(@Nullable mx.com.quarano.enterprise.gwater.dialogs.ExpandableSincronizacionDialog PresenterSicnronizacion) {
        // Stores the reference only, setting no dirty bit and requesting no rebind, so views do
        // not change.
        this.mPresenterSicnronizacion = PresenterSicnronizacion;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets to 0; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
