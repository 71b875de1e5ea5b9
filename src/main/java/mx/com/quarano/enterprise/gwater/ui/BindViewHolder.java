package mx.com.quarano.enterprise.gwater.ui;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for a row inflated through data binding: keeps the binding whose root is the itemView.
 */
public class BindViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private final T bindObject;

    public BindViewHolder(T bindObject) {
        super(bindObject.getRoot());
        this.bindObject = bindObject;
    }

    public T getBindObject() {
        return bindObject;
    }
}
