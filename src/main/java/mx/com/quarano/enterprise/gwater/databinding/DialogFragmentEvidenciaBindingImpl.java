/*
 * Concrete binding for dialog_fragment_evidencia. At construction it walks the inflated view tree
 * once with mapBindings, collecting the root and the seven views listed in sViewsWithIds into an
 * array, and hands them to the parent constructor. A long of dirty flags, guarded by
 * synchronized(this), records whether a rebind is pending. invalidateAll sets it, and
 * executeBindings clears it without updating any view.
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mx.com.quarano.enterprise.gwater.R;

public class DialogFragmentEvidenciaBindingImpl extends DialogFragmentEvidenciaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so
        // these slots run 1 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_foto, 1);
        sViewsWithIds.put(R.id.action_escaner_descripcion, 2);
        sViewsWithIds.put(R.id.image_registrado, 3);
        sViewsWithIds.put(R.id.image_result_foto, 4);
        sViewsWithIds.put(R.id.image_rotate, 5);
        sViewsWithIds.put(R.id.layout_opciones, 6);
        sViewsWithIds.put(R.id.lbl_evidencia_opcion, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogFragmentEvidenciaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root plus the seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogFragmentEvidenciaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot, not in slot order: layoutFoto comes from slot 1 but is the
        // fifth parameter, matching the parent's parameter list.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root view so later
        // lookups from that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites every bit with 0x2, so the all-ones start value of mDirtyFlags lasts
                // only until the constructor reaches invalidateAll.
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
        // Only variable id 9 is accepted; any other id changes nothing and returns false, and a
        // value of the wrong type makes the cast throw ClassCastException.
        if (9 == variableId) {
            setEviendiaDialog((mx.com.quarano.enterprise.gwater.dialogs.EvidenciaDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEviendiaDialog(@Nullable mx.com.quarano.enterprise.gwater.dialogs.EvidenciaDialogFragment EviendiaDialog) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so assigning
        // it changes no view.
        this.mEviendiaDialog = EviendiaDialog;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given a local field count of 0, so no observed field exists and no change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
