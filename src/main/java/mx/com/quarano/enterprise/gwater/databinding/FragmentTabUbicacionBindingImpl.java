/*
 * Concrete binding for fragment_tab_ubicacion that owns two nested bindings, a dropdown and a text
 * input, and forwards each lifecycle step to them. The constructor maps six view slots, registers
 * both nested bindings as children and invalidates everything. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding and then on both children. A
 * change reported by a child sets that child's dirty bit through onFieldChange, and
 * executeBindings clears all bits before running the children's pending bindings.
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.fragments.TabUbicacionFragment;

public class FragmentTabUbicacionBindingImpl extends FragmentTabUbicacionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // Slot 1, a LinearLayout, holds an include of custom_dropdown whose binding goes to slot 3.
    // Slot 2 holds custom_input_text, bound in slot 4. linearLayout takes slot 5 by id, and slot 0
    // is the root RelativeLayout.
    sIncludes.setIncludes(1, 
            new String[] {"custom_dropdown"},
            new int[] {3},
            new int[] {R.layout.custom_dropdown});
    sIncludes.setIncludes(2, 
            new String[] {"custom_input_text"},
            new int[] {4},
            new int[] {R.layout.custom_input_text});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.linearLayout, 5);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @NonNull
  private final android.widget.LinearLayout mboundView2;

  public FragmentTabUbicacionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentTabUbicacionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: the nested bindings are observed as field 0, the dropdown, and field 1,
    // the text input, and onFieldChange switches on these numbers.
    super(bindingComponent, root, 2
        , (mx.com.quarano.enterprise.gwater.databinding.CustomInputTextBinding) bindings[4]
        , (mx.com.quarano.enterprise.gwater.databinding.CustomDropdownBinding) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        );
    // Registers both nested bindings as children of this one, so their rebind requests go through
    // this binding.
    setContainedBinding(this.layoutObservacionesUbicacion);
    setContainedBinding(this.layoutUbicacionMedidor);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x8, the catch-all bit, is set here; the children are invalidated separately
        // below.
        mDirtyFlags = 0x8L;
    }
    layoutUbicacionMedidor.invalidateAll();
    layoutObservacionesUbicacion.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending if this binding's flags are non-zero or if either child still has work; the first
    // true ends the check.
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
    if (20 == variableId) {
      setTabUbicacionAgs((TabUbicacionFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTabUbicacionAgs(@Nullable TabUbicacionFragment TabUbicacionAgs) {
    this.mTabUbicacionAgs = TabUbicacionAgs;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Hands the same owner to both children so the included layouts observe with the same
    // lifecycle as this one.
    super.setLifecycleOwner(lifecycleOwner);
    layoutUbicacionMedidor.setLifecycleOwner(lifecycleOwner);
    layoutObservacionesUbicacion.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutUbicacionMedidor((mx.com.quarano.enterprise.gwater.databinding.CustomDropdownBinding) object, fieldId);
      case 1 :
        return onChangeLayoutObservacionesUbicacion((mx.com.quarano.enterprise.gwater.databinding.CustomInputTextBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutUbicacionMedidor(mx.com.quarano.enterprise.gwater.databinding.CustomDropdownBinding LayoutUbicacionMedidor, int fieldId) {
    // Example: the dropdown reporting fieldId 0 sets bit 0x1 and returns true; any other fieldId
    // is ignored and returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLayoutObservacionesUbicacion(mx.com.quarano.enterprise.gwater.databinding.CustomInputTextBinding LayoutObservacionesUbicacion, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the children's pending bindings after clearing this binding's flags, dropdown first and
    // then the text input.
    executeBindingsOn(layoutUbicacionMedidor);
    executeBindingsOn(layoutObservacionesUbicacion);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layoutUbicacionMedidor
      flag 1 (0x2L): layoutObservacionesUbicacion
      flag 2 (0x4L): tabUbicacionAgs
      flag 3 (0x8L): null
    flag mapping end*/
}
