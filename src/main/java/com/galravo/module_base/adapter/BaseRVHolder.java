/*
 * ViewHolder base that keeps a view binding and a back reference to its adapter, and routes all
 * binding through toBindData, which drops null items before calling the subclass's onBindItem.
 * Child views registered with addClick report clicks to the adapter's child-click listener with
 * the holder's current position.
 */
package com.galravo.module_base.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public abstract class BaseRVHolder<T, VB extends ViewBinding> extends RecyclerView.ViewHolder {

    private final ViewBinding binding;
    protected BaseRVAdapter<T> adapter;

    public BaseRVHolder(@NonNull ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public BaseRVHolder(@NonNull View itemView) {
        // A bare view is wrapped in a lambda acting as a ViewBinding whose getRoot returns that
        // view, so getBinding then yields this lambda rather than a generated binding class.
        this(() -> itemView);
    }

    protected abstract void onBindItem(@NonNull T itemData, int position);

    public void setAdapter(BaseRVAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public BaseRVHolder<T, VB> addClick(View... views) {
        for (View view : views) {
            if (view != null) {
                // The listener is looked up on each click, so it can be set on the adapter after
                // this runs. The adapter reference must already be set, which createViewHolder
                // does.
                view.setOnClickListener(v -> {
                    if (adapter.getOnItemChildClickListener() != null) {
                        adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, getBindingAdapterPosition());
                    }
                });
            }
        }
        return this;
    }

    public final void toBindData(T itemData, int position) {
        if (itemData == null) {
            return;
        }
        onBindItem(itemData, position);
    }

    public final void toBindData(T itemData, int position, Object payload) {
        if (itemData == null) {
            return;
        }
        bindData(itemData, position, payload);
    }

    /**
     * By default the payload is ignored and the row is rebound fully; subclasses override this to
     * apply partial updates.
     */
    public void bindData(@NonNull T itemData, int position, Object payload) {
        onBindItem(itemData, position);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public VB getBinding() {
        return (VB) binding;
    }
}
