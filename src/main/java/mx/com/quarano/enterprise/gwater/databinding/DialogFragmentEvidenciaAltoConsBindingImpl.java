/*
 * Fills the seven view fields of DialogFragmentEvidenciaAltoConsBinding from the inflated layout
 * and accepts one variable, the EvidenciaAltoConsumoDialogFragment. mapBindings builds an
 * eight-slot array, with the root LinearLayout in slot 0 and the ID'd views in slots 1 to 7. The
 * root has no superclass field, so it is held here as mboundView0. setVariable sends variable ID 8
 * to the setter. executeBindings only clears the dirty bits and changes no views.
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mx.com.quarano.enterprise.gwater.R;

public class DialogFragmentEvidenciaAltoConsBindingImpl extends DialogFragmentEvidenciaAltoConsBinding   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Seven IDs take slots 1 to 7. With root slot 0 that gives the array size of 8 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.layout_foto2, 1);
        sViewsWithIds.put(R.id.action_escaner_descripcion, 2);
        sViewsWithIds.put(R.id.image_registrado, 3);
        sViewsWithIds.put(R.id.image_result_foto, 4);
        sViewsWithIds.put(R.id.image_rotate, 5);
        sViewsWithIds.put(R.id.layout_opciones, 6);
        sViewsWithIds.put(R.id.lbl_aviso_alto_consumo, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogFragmentEvidenciaAltoConsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogFragmentEvidenciaAltoConsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order is description, the three images, then the two layouts and the notice.
        // So slot 1 (the photo layout) is passed fifth, not first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The root LinearLayout is kept only here, since the superclass declares no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll sets only bit 0x2, while the field starts with every bit set; any
                // nonzero value counts as pending.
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
        // Only variable ID 8 is accepted. Other IDs return false and change nothing.
        if (8 == variableId) {
            setEvidenciaAltoConsDialog((mx.com.quarano.enterprise.gwater.dialogs.EvidenciaAltoConsumoDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvidenciaAltoConsDialog(@Nullable mx.com.quarano.enterprise.gwater.dialogs.EvidenciaAltoConsumoDialogFragment EvidenciaAltoConsDialog) {
        // Stores the reference without setting a dirty bit or requesting a rebind.
        this.mEvidenciaAltoConsDialog = EvidenciaAltoConsDialog;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets all bits to 0, so hasPendingBindings reports false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
