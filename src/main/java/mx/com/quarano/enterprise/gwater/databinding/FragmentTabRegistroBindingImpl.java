/*
 * Concrete binding for fragment_tab_registro: the public constructor has mapBindings collect four
 * view slots from the inflated tree, and the private constructor hands them to the base fields. A
 * long of dirty bits tracks pending work: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero. The one
 * accepted variable, the tab fragment, is stored without updating any view.
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.fragments.TabRegistroTelefonoFragment;

public class FragmentTabRegistroBindingImpl extends FragmentTabRegistroBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Values index the bindings array: layout_telefono lands in slot 2 and layout_foto in slot 3.
    // Slots 0 and 1, the root ScrollView and mainContainer, are found by mapBindings without an id
    // entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_telefono, 2);
    sViewsWithIds.put(R.id.layout_foto, 3);
  }
  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;

  public FragmentTabRegistroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentTabRegistroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields, which is why onFieldChange can always return false.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        );
    this.mainContainer.setTag(null);
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces every bit with 0x2, the catch-all bit in the flag mapping, so the binding
        // counts as pending until executeBindings resets it to 0.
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
    // Example: id 19 with a fragment stores it and returns true; id 20 returns false and leaves
    // mTabRegistro unchanged.
    if (19 == variableId) {
      setTabRegistro((TabRegistroTelefonoFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTabRegistro(@Nullable TabRegistroTelefonoFragment TabRegistro) {
    this.mTabRegistro = TabRegistro;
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
  /* flag mapping
      flag 0 (0x1L): tabRegistro
      flag 1 (0x2L): null
    flag mapping end*/
}
