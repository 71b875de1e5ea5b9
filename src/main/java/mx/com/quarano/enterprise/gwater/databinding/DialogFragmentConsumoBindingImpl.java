/*
 * Fills the four view fields of DialogFragmentConsumoBinding from the inflated layout and accepts
 * one variable, the ConsumoDialogFragment. mapBindings puts the root ConstraintLayout in slot 0
 * and the four ID'd views in slots 1 to 4. The root has no field in the superclass, so it is kept
 * here as mboundView0. setVariable sends variable ID 1 to setDialogConsumo. The dirty-flag cycle
 * only sets and clears a bit, and executeBindings writes nothing to the views.
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mx.com.quarano.enterprise.gwater.R;

public class DialogFragmentConsumoBindingImpl extends DialogFragmentConsumoBinding   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 hold the title, image, detail and reading views; slot 0 is the root.
        sViewsWithIds.put(R.id.lbl_consumo_titulo, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.lbl_consumo_detalle, 3);
        sViewsWithIds.put(R.id.txt_lectura, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogFragmentConsumoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogFragmentConsumoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order is image, detail, title, reading, which is why the slots appear as 2,
        // 3, 1, 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[4]
            );
        // The root is kept here rather than in the superclass, which declares no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 goes unused here, and invalidateAll sets only 0x2; either way any
                // nonzero value reports pending bindings.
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
        // Only variable ID 1 is accepted. Any other ID returns false and leaves the fragment
        // unchanged.
        if (1 == variableId) {
            setDialogConsumo((mx.com.quarano.enterprise.gwater.dialogs.ConsumoDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogConsumo(@Nullable mx.com.quarano.enterprise.gwater.dialogs.ConsumoDialogFragment DialogConsumo) {
        // Only stores the reference. It sets no dirty bit and requests no rebind.
        this.mDialogConsumo = DialogConsumo;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all bits, so hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
