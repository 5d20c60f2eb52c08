/*
 * Binds the rejected order detail layout, exposing three ImageViews, six TextViews and one
 * CustomText as final fields. The inflate overloads inflate
 * R.layout.activity_order_rejected_detail without attaching it, add it to a parent on request and
 * pass the root to bind. bind resolves the ten children in a fixed order and constructs the
 * binding only when each is found; otherwise it throws a NullPointerException naming the first
 * absent id. The root must be a ConstraintLayout, and each child must have the class its field
 * declares, or a cast fails.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;
import com.galravo.insurance.widget.CustomText;

public final class ActivityOrderRejectedDetailBinding implements ViewBinding {
    /**
     * Private; callers get it through getRoot, typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAddedDeck;

    @NonNull
    public final ImageView ivAdviceDeck;

    @NonNull
    public final ImageView ivReasonDeck;

    @NonNull
    public final TextView tvAddedRecordContent;

    @NonNull
    public final TextView tvAddedRecordTitle;

    @NonNull
    public final TextView tvAuditAdviceContent;

    @NonNull
    public final TextView tvAuditAdviceTitle;

    /**
     * The one child typed CustomText; the layout must hold that class at this id.
     */
    @NonNull
    public final CustomText tvRecord;

    @NonNull
    public final TextView tvRejectedReasonContent;

    @NonNull
    public final TextView tvRejectedReasonTitle;

    /**
     * Called only from bind after all ten lookups returned non-null, so every field is set and
     * none is null.
     */
    private ActivityOrderRejectedDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivAddedDeck, @NonNull ImageView ivAdviceDeck,
            @NonNull ImageView ivReasonDeck, @NonNull TextView tvAddedRecordContent,
            @NonNull TextView tvAddedRecordTitle, @NonNull TextView tvAuditAdviceContent,
            @NonNull TextView tvAuditAdviceTitle, @NonNull CustomText tvRecord,
            @NonNull TextView tvRejectedReasonContent, @NonNull TextView tvRejectedReasonTitle) {
        this.rootView = rootView;
        this.ivAddedDeck = ivAddedDeck;
        this.ivAdviceDeck = ivAdviceDeck;
        this.ivReasonDeck = ivReasonDeck;
        this.tvAddedRecordContent = tvAddedRecordContent;
        this.tvAddedRecordTitle = tvAddedRecordTitle;
        this.tvAuditAdviceContent = tvAuditAdviceContent;
        this.tvAuditAdviceTitle = tvAuditAdviceTitle;
        this.tvRecord = tvRecord;
        this.tvRejectedReasonContent = tvRejectedReasonContent;
        this.tvRejectedReasonTitle = tvRejectedReasonTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view bind received, on every call.
        return rootView;
    }

    @NonNull
    public static ActivityOrderRejectedDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout params apply and the view is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderRejectedDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root that bind expects; the
        // optional attach is done separately by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_order_rejected_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderRejectedDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id is reassigned before each lookup, so on a break it names the failing view; if,
            // say, tvAuditAdviceTitle is missing, the message reports that id and the three
            // lookups after it are skipped.
            id = R.id.ivAddedDeck;
            ImageView ivAddedDeck = ViewBindings.findChildViewById(rootView, id);
            if (ivAddedDeck == null) {
                break missingId;
            }

            id = R.id.ivAdviceDeck;
            ImageView ivAdviceDeck = ViewBindings.findChildViewById(rootView, id);
            if (ivAdviceDeck == null) {
                break missingId;
            }

            id = R.id.ivReasonDeck;
            ImageView ivReasonDeck = ViewBindings.findChildViewById(rootView, id);
            if (ivReasonDeck == null) {
                break missingId;
            }

            id = R.id.tvAddedRecordContent;
            TextView tvAddedRecordContent = ViewBindings.findChildViewById(rootView, id);
            if (tvAddedRecordContent == null) {
                break missingId;
            }

            id = R.id.tvAddedRecordTitle;
            TextView tvAddedRecordTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAddedRecordTitle == null) {
                break missingId;
            }

            id = R.id.tvAuditAdviceContent;
            TextView tvAuditAdviceContent = ViewBindings.findChildViewById(rootView, id);
            if (tvAuditAdviceContent == null) {
                break missingId;
            }

            id = R.id.tvAuditAdviceTitle;
            TextView tvAuditAdviceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAuditAdviceTitle == null) {
                break missingId;
            }

            id = R.id.tvRecord;
            // Assigning to CustomText casts the found view; a plain TextView at this id throws
            // ClassCastException rather than breaking out.
            CustomText tvRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvRecord == null) {
                break missingId;
            }

            id = R.id.tvRejectedReasonContent;
            TextView tvRejectedReasonContent = ViewBindings.findChildViewById(rootView, id);
            if (tvRejectedReasonContent == null) {
                break missingId;
            }

            id = R.id.tvRejectedReasonTitle;
            TextView tvRejectedReasonTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRejectedReasonTitle == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException when the inflated or supplied root is
            // not a ConstraintLayout.
            return new ActivityOrderRejectedDetailBinding((ConstraintLayout) rootView, ivAddedDeck,
                    ivAdviceDeck, ivReasonDeck, tvAddedRecordContent, tvAddedRecordTitle,
                    tvAuditAdviceContent, tvAuditAdviceTitle, tvRecord, tvRejectedReasonContent,
                    tvRejectedReasonTitle);
        }
        // getResourceName yields the full resource name of the failing id for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
