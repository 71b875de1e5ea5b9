/*
 * Drives a list screen that switches between a progress view, an empty-or-error panel and a
 * RecyclerView according to an integer state, and fills the panel's image, title and message from
 * either the error values or the empty values. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and
 * rewrites only the views whose inputs changed. Clicks on the retry button come back through
 * mCallback1 to _internalCallbackOnClick, which forwards them to the presenter. mDirtyFlags is the
 * state the setters and the binding pass share, and it is read and written under the instance
 * lock.
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the generated click listener's callback interface so that mCallback1 can hand clicks
 * back to this binding along with a source id.
 */
public class WorkingRecyclerBindingImpl extends WorkingRecyclerBinding implements mx.com.quarano.enterprise.gwater.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so this layout has no included layouts and no views located by id alone;
     * every bound view is found through its tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public WorkingRecyclerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's eight tagged views into an array indexed 0 to 7, and
        // the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WorkingRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // Each setTag(null) clears the marker tag that mapBindings used to locate the view, so the
        // tag is free once binding has found it.
        this.btnRetry.setTag(null);
        this.layoutWorkingEmpty.setTag(null);
        this.layoutWorkingProgress.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.txtWorkingRecyclerMessage.setTag(null);
        this.txtWorkingRecyclerTitle.setTag(null);
        this.workingRecycler.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new mx.com.quarano.enterprise.gwater.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass. invalidateAll sets bit 0x100, and that bit is part of every
        // mask in executeBindings, so every view is written once even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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
        if (6 == variableId) {
            setErrorResource((java.lang.Integer) variable);
        }
        else if (13 == variableId) {
            setPresenter((mx.com.quarano.enterprise.gwater.ui.WorkingRecyclerView) variable);
        }
        else if (5 == variableId) {
            setErrorMessage((java.lang.String) variable);
        }
        else if (2 == variableId) {
            setEmptyMessage((java.lang.String) variable);
        }
        else if (16 == variableId) {
            setState((java.lang.Integer) variable);
        }
        else if (4 == variableId) {
            setEmptyTitle((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setEmptyResource((java.lang.Integer) variable);
        }
        else if (7 == variableId) {
            setErrorTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setErrorResource(@Nullable java.lang.Integer ErrorResource) {
        this.mErrorResource = ErrorResource;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable mx.com.quarano.enterprise.gwater.ui.WorkingRecyclerView Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setErrorMessage(@Nullable java.lang.String ErrorMessage) {
        this.mErrorMessage = ErrorMessage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setEmptyMessage(@Nullable java.lang.String EmptyMessage) {
        this.mEmptyMessage = EmptyMessage;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable java.lang.Integer State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setEmptyTitle(@Nullable java.lang.String EmptyTitle) {
        this.mEmptyTitle = EmptyTitle;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setEmptyResource(@Nullable java.lang.Integer EmptyResource) {
        this.mEmptyResource = EmptyResource;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setErrorTitle(@Nullable java.lang.String ErrorTitle) {
        this.mErrorTitle = ErrorTitle;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A setter that runs during this pass
        // therefore sets a fresh bit and causes another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer errorResource = mErrorResource;
        java.lang.String errorMessage = mErrorMessage;
        java.lang.String emptyMessage = mEmptyMessage;
        int state = 0;
        java.lang.Integer state2 = mState;
        java.lang.String emptyTitle = mEmptyTitle;
        java.lang.Integer emptyResource = mEmptyResource;
        java.lang.String txtErrorMessage = null;
        int state2Int = 0;
        java.lang.String emptyTitleErrorTitle = null;
        int state2RecyclerViewInt4RecyclerViewVisibleRecyclerViewGone = 0;
        java.lang.String errorTitle = mErrorTitle;
        boolean stateInt1 = false;
        boolean stateInt3 = false;
        boolean stateInt4 = false;
        int rlEmptyRlEmptyGoneRlEmptyVisible = 0;
        boolean stateEqualsInt2 = false;
        int llProgressCreationBodyLlProgressVisibleLlProgressGone = 0;

        // Mask 0x1fd covers every flag except presenter (0x2), so the state is unboxed whenever
        // anything that depends on it changed. A null state unboxes to 0, which matches none of
        // the states 1 to 4. In that case all three panels become GONE and the empty texts and
        // empty image are chosen.
        if ((dirtyFlags & 0x1fdL) != 0) {

                // read safeUnbox(state)
                state = androidx.databinding.ViewDataBinding.safeUnbox(state2);

                // Visibility depends only on the state, so it is recomputed only for bit 0x10 or
                // the initial bit 0x100. State 1 shows the progress layout and state 4 shows the
                // list.
                if ((dirtyFlags & 0x110L) != 0) {
                    // read state == 1
                    stateInt1 = state == 1;
                    // read state == 4
                    stateInt4 = state == 4;
                    // read state == 3
                    stateInt3 = state == 3;
                    if((dirtyFlags & 0x110L) != 0) {
                        if(stateInt1) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    if((dirtyFlags & 0x110L) != 0) {
                        if(stateInt4) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    if((dirtyFlags & 0x110L) != 0) {
                        if(stateInt3) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }

                    // read (state == 1) ? View.VISIBLE : View.GONE
                    llProgressCreationBodyLlProgressVisibleLlProgressGone = ((stateInt1) ? (View.VISIBLE) : (View.GONE));
                    // read (state == 4) ? View.VISIBLE : View.GONE
                    state2RecyclerViewInt4RecyclerViewVisibleRecyclerViewGone = ((stateInt4) ? (View.VISIBLE) : (View.GONE));
                }

                // read state == 2
                stateEqualsInt2 = (state == 2);
                // stateEqualsInt2 chooses between the error and empty variants of the message
                // (mask 0x11c), the image (0x151) and the title (0x1b0). Each mask joins the state
                // bit and the initial bit with the two values it chooses from.
                if((dirtyFlags & 0x11cL) != 0) {
                    if(stateEqualsInt2) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x151L) != 0) {
                    if(stateEqualsInt2) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x1b0L) != 0) {
                    if(stateEqualsInt2) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
        }
        // Example: state 2 makes stateInt1 and stateInt4 false and stateEqualsInt2 true, so the
        // panel is VISIBLE while progress and list are GONE. State 3 gives the same visibility but
        // picks the empty texts.
        if ((dirtyFlags & 0x110L) != 0) {

                // the empty layout is shown for both the empty (3) and the error (2) state
                boolean stateInt3OrInt2 = stateInt3 || stateEqualsInt2;
                if((dirtyFlags & 0x110L) != 0) {
                    if(stateInt3OrInt2) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // read (state == 3 || state == 2) ? View.VISIBLE : View.GONE
                rlEmptyRlEmptyGoneRlEmptyVisible = ((stateInt3OrInt2) ? (View.VISIBLE) : (View.GONE));
        }
        if((dirtyFlags & 0x11cL) != 0) {

                // read state == 2 ? errorMessage : emptyMessage
                txtErrorMessage = ((stateEqualsInt2) ? (errorMessage) : (emptyMessage));
        }
        // If the chosen resource is null, it unboxes to 0, and that 0 is what setImageResource
        // receives.
        if((dirtyFlags & 0x151L) != 0) {

            // read safeUnbox(state == 2 ? errorResource : emptyResource)
            state2Int = androidx.databinding.ViewDataBinding.safeUnbox((stateEqualsInt2) ? (errorResource) : (emptyResource));
        }
        if((dirtyFlags & 0x1b0L) != 0) {

                // read state == 2 ? errorTitle : emptyTitle
                emptyTitleErrorTitle = ((stateEqualsInt2) ? (errorTitle) : (emptyTitle));
        }
        // Only invalidateAll sets bit 0x100, so the retry listener is attached on the first pass
        // and on any full invalidation. The listener reads the presenter at click time, so
        // presenter changes need no rebinding.
        if ((dirtyFlags & 0x100L) != 0) {

            this.btnRetry.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            // The three visibilities are written together from the same state, so at most one of
            // panel, progress and list is VISIBLE at once.
            this.layoutWorkingEmpty.setVisibility(rlEmptyRlEmptyGoneRlEmptyVisible);
            this.layoutWorkingProgress.setVisibility(llProgressCreationBodyLlProgressVisibleLlProgressGone);
            this.workingRecycler.setVisibility(state2RecyclerViewInt4RecyclerViewVisibleRecyclerViewGone);
        }
        if ((dirtyFlags & 0x151L) != 0) {

            this.mboundView3.setImageResource(state2Int);
        }
        if ((dirtyFlags & 0x11cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtWorkingRecyclerMessage, txtErrorMessage);
        }
        if ((dirtyFlags & 0x1b0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtWorkingRecyclerTitle, emptyTitleErrorTitle);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        mx.com.quarano.enterprise.gwater.ui.WorkingRecyclerView presenter = mPresenter;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            presenter.onReloadClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorResource
        flag 1 (0x2L): presenter
        flag 2 (0x4L): errorMessage
        flag 3 (0x8L): emptyMessage
        flag 4 (0x10L): state
        flag 5 (0x20L): emptyTitle
        flag 6 (0x40L): emptyResource
        flag 7 (0x80L): errorTitle
        flag 8 (0x100L): null
    flag mapping end*/
}
