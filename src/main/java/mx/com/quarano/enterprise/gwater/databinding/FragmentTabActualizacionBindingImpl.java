/*
 * Binds a fragment layout whose root RelativeLayout holds nine LinearLayout containers, each
 * hosting one included child binding: five dropdowns, two camera buttons and two text inputs. The
 * public constructor maps the inflated tree into a 20-slot array, passes the child bindings to the
 * base class and registers each one as a contained binding, so that its changes come back through
 * onFieldChange. A change in child N sets bit N of mDirtyFlags, and invalidateAll sets bit 10 and
 * cascades to every child. executeBindings clears all bits and re-executes each child, because no
 * expression here reads the fragment variable.
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mx.com.quarano.enterprise.gwater.R;

public class FragmentTabActualizacionBindingImpl extends FragmentTabActualizacionBinding {

    /**
     * Tells mapBindings which container slots host included layouts, giving for each container
     * slot the include's tag name, the array index of its binding and its layout resource.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 20 to match mapBindings: slot 0 is the root, slots 1–9 are the containers, slots
        // 10–18 are the included bindings and slot 19 is the view found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        // The container at slot 1 hosts a custom_dropdown whose binding lands in slot 10. Each
        // container N puts its include at slot N + 9, so container 5 puts a camera button at slot
        // 14.
        sIncludes.setIncludes(1, 
            new String[] {"custom_dropdown"},
            new int[] {10},
            new int[] {R.layout.custom_dropdown});
        sIncludes.setIncludes(2, 
            new String[] {"custom_dropdown"},
            new int[] {11},
            new int[] {R.layout.custom_dropdown});
        sIncludes.setIncludes(3, 
            new String[] {"custom_dropdown"},
            new int[] {12},
            new int[] {R.layout.custom_dropdown});
        sIncludes.setIncludes(4, 
            new String[] {"custom_dropdown"},
            new int[] {13},
            new int[] {R.layout.custom_dropdown});
        sIncludes.setIncludes(5, 
            new String[] {"custom_camera_button"},
            new int[] {14},
            new int[] {R.layout.custom_camera_button});
        sIncludes.setIncludes(6, 
            new String[] {"custom_camera_button"},
            new int[] {15},
            new int[] {R.layout.custom_camera_button});
        sIncludes.setIncludes(7, 
            new String[] {"custom_input_text"},
            new int[] {16},
            new int[] {R.layout.custom_input_text});
        sIncludes.setIncludes(8, 
            new String[] {"custom_dropdown"},
            new int[] {17},
            new int[] {R.layout.custom_dropdown});
        sIncludes.setIncludes(9, 
            new String[] {"custom_input_text"},
            new int[] {18},
            new int[] {R.layout.custom_input_text});
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.linearLayout is looked up by id rather than by binding tag and stored in the last
        // slot, 19.
        sViewsWithIds.put(R.id.linearLayout, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Containers 1–9 are kept only so their tags can be cleared, and no binding expression writes
     * to them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    /**
     * Inflation entry point: mapBindings walks the root once and fills the 20-slot array from
     * tags, the include table and the id table, then delegates to the private constructor.
     */
    public FragmentTabActualizacionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentTabActualizacionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine is the local field count, one per observed child binding, matching ids 0–8 in
        // onFieldChange. Slots are passed in the base constructor's parameter order, not array
        // order, so bindings[13] comes first.
        super(bindingComponent, root, 9
            , (mx.com.quarano.enterprise.gwater.databinding.CustomDropdownBinding) bindings[13]
            , (mx.com.quarano.enterprise.gwater.databinding.CustomDropdownBinding) bindings[12]
            , (mx.com.quarano.enterprise.gwater.databinding.CustomCameraButtonBinding) bindings[15]
            , (mx.com.quarano.enterprise.gwater.databinding.CustomCameraButtonBinding) bindings[14]
            , (mx.com.quarano.enterprise.gwater.databinding.CustomDropdownBinding) bindings[11]
            , (mx.com.quarano.enterprise.gwater.databinding.CustomInputTextBinding) bindings[16]
            , (mx.com.quarano.enterprise.gwater.databinding.CustomInputTextBinding) bindings[18]
            , (mx.com.quarano.enterprise.gwater.databinding.CustomDropdownBinding) bindings[17]
            , (mx.com.quarano.enterprise.gwater.databinding.CustomDropdownBinding) bindings[10]
            , (android.widget.LinearLayout) bindings[19]
            );
        // Registering each child as a contained binding ties it to this parent, so its later
        // changes reach onFieldChange under that child's local field id.
        setContainedBinding(this.layoutEdificacion);
        setContainedBinding(this.layoutEstadoServicio);
        setContainedBinding(this.layoutEvidenciaDos);
        setContainedBinding(this.layoutEvidenciaUno);
        setContainedBinding(this.layoutGiro);
        setContainedBinding(this.layoutObservaciones);
        setContainedBinding(this.layoutObservacionesUbicacion);
        setContainedBinding(this.layoutUbicacionMedidor);
        setContainedBinding(this.layoutUsoServicio);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // These containers were located through their binding tags, and each tag is reset to null
        // once the view is captured in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Tags the root with this binding so it can be found from the view. invalidateAll must
        // come after every field is assigned, because it calls into all nine children.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs, so only bit 10 remains; that bit has no variable behind it
        // and just marks the binding as needing a pass.
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // Children are invalidated before requestRebind, so the scheduled pass also finds them
        // dirty.
        layoutUsoServicio.invalidateAll();
        layoutGiro.invalidateAll();
        layoutEstadoServicio.invalidateAll();
        layoutEdificacion.invalidateAll();
        layoutEvidenciaUno.invalidateAll();
        layoutEvidenciaDos.invalidateAll();
        layoutObservaciones.invalidateAll();
        layoutUbicacionMedidor.invalidateAll();
        layoutObservacionesUbicacion.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock, then the children are asked outside it, stopping at
        // the first with work pending. One dirty child therefore makes the whole binding report
        // pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutUsoServicio.hasPendingBindings()) {
            return true;
        }
        if (layoutGiro.hasPendingBindings()) {
            return true;
        }
        if (layoutEstadoServicio.hasPendingBindings()) {
            return true;
        }
        if (layoutEdificacion.hasPendingBindings()) {
            return true;
        }
        if (layoutEvidenciaUno.hasPendingBindings()) {
            return true;
        }
        if (layoutEvidenciaDos.hasPendingBindings()) {
            return true;
        }
        if (layoutObservaciones.hasPendingBindings()) {
            return true;
        }
        if (layoutUbicacionMedidor.hasPendingBindings()) {
            return true;
        }
        if (layoutObservacionesUbicacion.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 17 selects the fragment variable. Any other id leaves state untouched and returns
        // false, telling the caller this layout has no such variable.
        if (17 == variableId) {
            setTabActualizacionAgs((mx.com.quarano.enterprise.gwater.fragments.TabActualizacionFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: no expression in this binding reads it, so no dirty bit is set
     * and no rebind is requested.
     */
    @Override
    public void setTabActualizacionAgs(@Nullable mx.com.quarano.enterprise.gwater.fragments.TabActualizacionFragment TabActualizacionAgs) {
        this.mTabActualizacionAgs = TabActualizacionAgs;
    }

    /**
     * Hands the owner to all nine children after the base class stores it, so the included layouts
     * observe with the same lifecycle as the parent.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutUsoServicio.setLifecycleOwner(lifecycleOwner);
        layoutGiro.setLifecycleOwner(lifecycleOwner);
        layoutEstadoServicio.setLifecycleOwner(lifecycleOwner);
        layoutEdificacion.setLifecycleOwner(lifecycleOwner);
        layoutEvidenciaUno.setLifecycleOwner(lifecycleOwner);
        layoutEvidenciaDos.setLifecycleOwner(lifecycleOwner);
        layoutObservaciones.setLifecycleOwner(lifecycleOwner);
        layoutUbicacionMedidor.setLifecycleOwner(lifecycleOwner);
        layoutObservacionesUbicacion.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id picks the child, and ids 0–8 map to bits 0x1 through 0x100 as in the
        // flag mapping. For example, id 4 casts the object to a dropdown binding and marks bit
        // 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutEstadoServicio((mx.com.quarano.enterprise.gwater.databinding.CustomDropdownBinding) object, fieldId);
            case 1 :
                return onChangeLayoutUbicacionMedidor((mx.com.quarano.enterprise.gwater.databinding.CustomDropdownBinding) object, fieldId);
            case 2 :
                return onChangeLayoutGiro((mx.com.quarano.enterprise.gwater.databinding.CustomDropdownBinding) object, fieldId);
            case 3 :
                return onChangeLayoutObservacionesUbicacion((mx.com.quarano.enterprise.gwater.databinding.CustomInputTextBinding) object, fieldId);
            case 4 :
                return onChangeLayoutEdificacion((mx.com.quarano.enterprise.gwater.databinding.CustomDropdownBinding) object, fieldId);
            case 5 :
                return onChangeLayoutUsoServicio((mx.com.quarano.enterprise.gwater.databinding.CustomDropdownBinding) object, fieldId);
            case 6 :
                return onChangeLayoutEvidenciaDos((mx.com.quarano.enterprise.gwater.databinding.CustomCameraButtonBinding) object, fieldId);
            case 7 :
                return onChangeLayoutEvidenciaUno((mx.com.quarano.enterprise.gwater.databinding.CustomCameraButtonBinding) object, fieldId);
            case 8 :
                return onChangeLayoutObservaciones((mx.com.quarano.enterprise.gwater.databinding.CustomInputTextBinding) object, fieldId);
        }
        // Unknown local ids report no change, so nothing is rebound.
        return false;
    }
    private boolean onChangeLayoutEstadoServicio(mx.com.quarano.enterprise.gwater.databinding.CustomDropdownBinding LayoutEstadoServicio, int fieldId) {
        // Only a change reported with field id 0 marks the bit and returns true, which lets the
        // base class schedule a rebind; other field ids are ignored. The eight handlers below
        // follow the same pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutUbicacionMedidor(mx.com.quarano.enterprise.gwater.databinding.CustomDropdownBinding LayoutUbicacionMedidor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutGiro(mx.com.quarano.enterprise.gwater.databinding.CustomDropdownBinding LayoutGiro, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutObservacionesUbicacion(mx.com.quarano.enterprise.gwater.databinding.CustomInputTextBinding LayoutObservacionesUbicacion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutEdificacion(mx.com.quarano.enterprise.gwater.databinding.CustomDropdownBinding LayoutEdificacion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutUsoServicio(mx.com.quarano.enterprise.gwater.databinding.CustomDropdownBinding LayoutUsoServicio, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutEvidenciaDos(mx.com.quarano.enterprise.gwater.databinding.CustomCameraButtonBinding LayoutEvidenciaDos, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutEvidenciaUno(mx.com.quarano.enterprise.gwater.databinding.CustomCameraButtonBinding LayoutEvidenciaUno, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutObservaciones(mx.com.quarano.enterprise.gwater.databinding.CustomInputTextBinding LayoutObservaciones, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every bit first, so a change arriving during the pass sets a fresh bit for the
        // next pass. The individual bits are never tested, and every child is re-executed
        // regardless of which bit was set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings synchronously inside this pass, in this fixed order,
        // instead of leaving them to a later frame.
        executeBindingsOn(layoutUsoServicio);
        executeBindingsOn(layoutGiro);
        executeBindingsOn(layoutEstadoServicio);
        executeBindingsOn(layoutEdificacion);
        executeBindingsOn(layoutEvidenciaUno);
        executeBindingsOn(layoutEvidenciaDos);
        executeBindingsOn(layoutObservaciones);
        executeBindingsOn(layoutUbicacionMedidor);
        executeBindingsOn(layoutObservacionesUbicacion);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutEstadoServicio
        flag 1 (0x2L): layoutUbicacionMedidor
        flag 2 (0x4L): layoutGiro
        flag 3 (0x8L): layoutObservacionesUbicacion
        flag 4 (0x10L): layoutEdificacion
        flag 5 (0x20L): layoutUsoServicio
        flag 6 (0x40L): layoutEvidenciaDos
        flag 7 (0x80L): layoutEvidenciaUno
        flag 8 (0x100L): layoutObservaciones
        flag 10 (0x400L): null
    flag mapping end*/
}
