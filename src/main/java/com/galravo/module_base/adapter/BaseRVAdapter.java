/*
 * Base RecyclerView list adapter that keeps a local copy of its items, submits fresh copies to
 * ListAdapter for diffing, and creates holders through the subclass's createDataViewHolder. Each
 * holder gets a back reference to the adapter and, when it is created, item click and long-click
 * handlers that forward the holder's current position to the listeners stored here. Binding goes
 * through the holder's toBindData, which skips null items. Holders marked IStaggeredFullSpan take
 * a whole row in a staggered grid.
 */
package com.galravo.module_base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRVAdapter<T> extends ListAdapter<T, BaseRVHolder<T, ?>> {

    /**
     * Mirror of the last submitted items, changed only by updateData and updateItem; updateItem
     * indexes into it, so it has to match the list ListAdapter is showing.
     */
    private final List<T> list = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;
    private OnItemLongClickListener<T> onItemLongClickListener;
    private OnItemChildClickListener<T> onItemChildClickListener;

    public BaseRVAdapter() {
        super(new BaseItemCallback<>());
    }

    public BaseRVAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    /**
     * With isClick false the holder gets no item click wiring, but the adapter reference is set
     * either way so the holder's child clicks can still reach the child listener.
     */
    public BaseRVHolder<T, ?> createViewHolder(ViewGroup parent, int viewType, boolean isClick) {
        BaseRVHolder<T, ?> viewHolder = createDataViewHolder(parent, viewType);
        viewHolder.setAdapter(this);
        if (isClick) {
            bindItemClickListeners(viewHolder);
        }
        return viewHolder;
    }

    public abstract BaseRVHolder<T, ?> createDataViewHolder(ViewGroup parent, int viewType);

    protected LayoutInflater createLayoutInflater(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext());
    }

    /**
     * The listeners are checked when the holder is created, so item click and long-click listeners
     * set after holders exist do not reach those holders. The position is read at click time, so
     * it follows moves, and it can be -1 (NO_POSITION) if the item was removed before the click
     * arrives.
     */
    protected void bindItemClickListeners(BaseRVHolder<T, ?> holder) {
        if (holder == null) {
            return;
        }
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> setOnItemClick(view, holder.getBindingAdapterPosition()));
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(view -> setOnItemLongClick(view, holder.getBindingAdapterPosition()));
        }
    }

    @Override
    protected T getItem(int position) {
        // Out-of-range positions give null instead of throwing, and toBindData then skips binding.
        if (position >= 0 && position < this.getItemCount()) {
            return super.getItem(position);
        }
        return null;
    }

    public void setOnItemClick(View view, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, view, position);
        }
    }

    public boolean setOnItemLongClick(View view, int position) {
        if (onItemLongClickListener != null) {
            return onItemLongClickListener.onItemLongClick(this, view, position);
        }
        return false;
    }

    /**
     * Null data clears both the local list and the shown list. Non-null data is copied twice, so
     * later changes to the caller's list reach neither the local list nor the list being diffed.
     */
    public void updateData(List<T> data) {
        list.clear();
        if (data != null) {
            this.list.addAll(data);
            submitList(new ArrayList<>(data));
        } else {
            submitList(null);
        }
    }

    /**
     * Indexes outside the local list are ignored. A new list is submitted so the diff sees
     * the change.
     */
    public void updateItem(int index, T data) {
        if (index < 0 || index >= list.size()) {
            return;
        }
        // For example, with items [a,b,c], updateItem(1, x) submits [a,x,c], and the diff compares
        // it with [a,b,c]; index 3 would be ignored.
        list.set(index, data);
        this.submitList(new ArrayList<>(list));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRVHolder<T, ?> holder, int position) {
        holder.toBindData(getItem(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRVHolder<T, ?> holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind, because the base call forwards to the
        // two-argument onBindViewHolder. Otherwise each payload is passed to the holder on its
        // own, so two payloads bind the row twice.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (Object payload : payloads) {
                holder.toBindData(getItem(position), position, payload);
            }
        }
    }

    @NonNull
    @Override
    public BaseRVHolder<T, ?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType, true);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseRVHolder<T, ?> holder) {
        super.onViewAttachedToWindow(holder);
        // Holders that do not implement IStaggeredFullSpan are left as they are. Outside a
        // StaggeredGridLayoutManager the layout params are of another type, and nothing changes.
        if (holder instanceof IStaggeredFullSpan) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener<T> listener) {
        onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener<T> listener) {
        onItemChildClickListener = listener;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public OnItemLongClickListener<T> getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public OnItemChildClickListener<T> getOnItemChildClickListener() {
        return onItemChildClickListener;
    }
}
