/*
 * Binds the order list layout, whose root is a SwipeRefreshLayout wrapping a SwipeRecyclerView.
 * bind performs one id lookup, for the recycler view, and takes the refresh layout from the root
 * itself, so getRoot and swipeRefreshLayout return the same object. A missing recycler view ends
 * in a NullPointerException naming its id, and a root of any other class fails the cast.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * 订单列表页
 */
public final class ActivityOrderListBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final SwipeRecyclerView mRecyclerView;

    /**
     * Holds the same instance as rootView, exposed publicly.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private ActivityOrderListBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull SwipeRecyclerView mRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.mRecyclerView = mRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root comes back; with attachToParent true, parent must
        // be non-null for addView.
        View root = inflater.inflate(R.layout.activity_order_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.mRecyclerView;
            SwipeRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            // No lookup here: the refresh layout is the root, so it is taken by casting rootView
            // rather than searched for among its descendants.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            return new ActivityOrderListBinding((SwipeRefreshLayout) rootView, mRecyclerView,
                    swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
