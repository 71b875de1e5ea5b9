/*
 * Concrete binding for activity_ranking. The static table gives the six view ids slots 1 to 6 in
 * the array that mapBindings fills, and slot 0 holds the root ConstraintLayout. One long of dirty
 * flags tracks pending work: invalidateAll sets a bit and asks for a rebind, and executeBindings
 * only clears it without writing to any view. The PresenterRanking variable is stored but is never
 * read when bindings run.
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mx.com.quarano.enterprise.gwater.R;

public class ActivityRankingBindingImpl extends ActivityRankingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the slot the private constructor reads. For example,
        // lbl_usuario_num_puntos maps to slot 4 and lbl_usuario_num_capturas to slot 5.
        sViewsWithIds.put(R.id.card_data_usuario, 1);
        sViewsWithIds.put(R.id.image_perfil, 2);
        sViewsWithIds.put(R.id.lbl_usuario_nombre, 3);
        sViewsWithIds.put(R.id.lbl_usuario_num_puntos, 4);
        sViewsWithIds.put(R.id.lbl_usuario_num_capturas, 5);
        sViewsWithIds.put(R.id.chart_ranking, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityRankingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array: the root plus the six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityRankingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order. Slot 5
        // (num_capturas) therefore comes before slot 4 (num_puntos), matching the
        // lblUsuarioNumCapturas and lblUsuarioNumPuntos parameters.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.github.mikephil.charting.charts.BarChart) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        // Only variable id 14 is accepted. Any other id returns false and changes nothing.
        if (14 == variableId) {
            setPresenterRanking((mx.com.quarano.enterprise.gwater.activities.RankingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenterRanking(@Nullable mx.com.quarano.enterprise.gwater.activities.RankingActivity PresenterRanking) {
        // Stores the reference without setting a dirty bit or requesting a rebind.
        this.mPresenterRanking = PresenterRanking;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passed 0, so there is never a
        // change to react to.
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
