/*
 * Compound view that inflates working_recycler into itself, binds itself as the layout's presenter
 * and fills in the default empty-state texts. Callers set the adapter, an optional empty resource
 * and the current state through it, and the layout decides what each state value shows. Retry
 * clicks come back through onReloadClicked and go on to the registered RecyclerCallback, if there
 * is one.
 */
package mx.com.quarano.enterprise.gwater.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.databinding.WorkingRecyclerBinding;

/**
 * A list with its states (working_recycler): 1 loading, 2 error, 3 empty, 4 list. The error and
 * empty panels show a retry button, which calls the RecyclerCallback's onReloadClicked.
 */
public class WorkingRecyclerView extends FrameLayout {

    private final WorkingRecyclerBinding binding;
    private RecyclerCallback callbackListener;

    public WorkingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = WorkingRecyclerBinding.inflate(LayoutInflater.from(context), this, true);
        // The layout's retry binding calls onReloadClicked on this view, so the view is set as
        // presenter right after inflation, before any state is shown.
        binding.setPresenter(this);
        binding.setEmptyTitle(context.getString(R.string.bind_lista_vacia_titulo));
        binding.setEmptyMessage(context.getString(R.string.bind_lista_vacia_mensaje));
    }

    public void setCallbackListener(RecyclerCallback callbackListener) {
        this.callbackListener = callbackListener;
    }

    public void setEmptyResource(int emptyResource) {
        binding.setEmptyResource(emptyResource);
    }

    public RecyclerView.Adapter getAdapter() {
        return binding.workingRecycler.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        // The layout manager is set first, so the adapter is attached to a list that can already
        // lay out its rows.
        binding.workingRecycler.setLayoutManager(layoutManager);
        binding.workingRecycler.setAdapter(adapter);
    }

    public void updateRecyclerState(int state) {
        binding.setState(state);
    }

    /** Bound to the retry button in working_recycler. */
    public void onReloadClicked() {
        // With no callback registered, the click is ignored.
        if (callbackListener != null) {
            callbackListener.onReloadClicked();
        }
    }

    public interface RecyclerCallback {
        void onReloadClicked();
    }
}
