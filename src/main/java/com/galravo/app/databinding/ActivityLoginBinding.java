/*
 * Gives typed access to the login screen's views: it inflates R.layout.activity_login, or accepts
 * an already inflated root, then resolves seventeen child views by id into public final fields.
 * Both inflate overloads end in bind, which looks the views up one at a time in a fixed order and
 * builds the binding only once every lookup has succeeded. The first id not found stops bind with
 * a NullPointerException naming that resource, and a root or child of the wrong class fails a
 * cast. The fields are set once by the private constructor, so each instance stays tied to the one
 * view tree it was built from.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;
import com.galravo.insurance.widget.CustomText;

public final class ActivityLoginBinding implements ViewBinding {
    /**
     * Private so that callers reach the root only through getRoot, which narrows ViewBinding's
     * View return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAgreement;

    @NonNull
    public final ImageView ivLeftDeck;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivMascot;

    @NonNull
    public final ImageView ivPasswrod;

    @NonNull
    public final ImageView ivRightDeck;

    @NonNull
    public final LinearLayout llContent;

    /**
     * Declared as ConstraintLayout despite its prefix; bind assigns the lookup result to this
     * type, so the layout must hold a ConstraintLayout at this id or a ClassCastException is
     * thrown.
     */
    @NonNull
    public final ConstraintLayout llLogin;

    @NonNull
    public final NestedScrollView mScrollView;

    @NonNull
    public final TextView tvAccountActivation;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvEnvironment;

    @NonNull
    public final TextView tvForgetPassword;

    /**
     * A CustomText rather than a plain TextView, so the view at this id in the layout must be of
     * that class.
     */
    @NonNull
    public final CustomText tvLogin;

    @NonNull
    public final TextView tvRememberPassWord;

    @NonNull
    public final View vMiddle;

    @NonNull
    public final View viewBar;

    private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAgreement,
            @NonNull ImageView ivLeftDeck, @NonNull ImageView ivLogo, @NonNull ImageView ivMascot,
            @NonNull ImageView ivPasswrod, @NonNull ImageView ivRightDeck, @NonNull LinearLayout llContent,
            @NonNull ConstraintLayout llLogin, @NonNull NestedScrollView mScrollView,
            @NonNull TextView tvAccountActivation, @NonNull TextView tvAgreement, @NonNull TextView tvEnvironment,
            @NonNull TextView tvForgetPassword, @NonNull CustomText tvLogin,
            @NonNull TextView tvRememberPassWord, @NonNull View vMiddle, @NonNull View viewBar) {
        this.rootView = rootView;
        this.ivAgreement = ivAgreement;
        this.ivLeftDeck = ivLeftDeck;
        this.ivLogo = ivLogo;
        this.ivMascot = ivMascot;
        this.ivPasswrod = ivPasswrod;
        this.ivRightDeck = ivRightDeck;
        this.llContent = llContent;
        this.llLogin = llLogin;
        this.mScrollView = mScrollView;
        this.tvAccountActivation = tvAccountActivation;
        this.tvAgreement = tvAgreement;
        this.tvEnvironment = tvEnvironment;
        this.tvForgetPassword = tvForgetPassword;
        this.tvLogin = tvLogin;
        this.tvRememberPassWord = tvRememberPassWord;
        this.vMiddle = vMiddle;
        this.viewBar = viewBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because inflate would otherwise
        // return the parent instead of the layout's own root, and bind needs that root; the parent
        // is still used to build layout params.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            // A true attachToParent therefore needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Setting id before each lookup keeps it equal to the failing id when a break fires;
            // for example, if ivLogo is absent, id holds R.id.ivLogo and the fourteen later
            // lookups never run.
            id = R.id.ivAgreement;
            // The generic result is cast to the declared type on assignment, so a view of another
            // class throws ClassCastException here instead of reaching the break.
            ImageView ivAgreement = ViewBindings.findChildViewById(rootView, id);
            if (ivAgreement == null) {
                break missingId;
            }

            id = R.id.ivLeftDeck;
            ImageView ivLeftDeck = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftDeck == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ivMascot;
            ImageView ivMascot = ViewBindings.findChildViewById(rootView, id);
            if (ivMascot == null) {
                break missingId;
            }

            id = R.id.ivPasswrod;
            ImageView ivPasswrod = ViewBindings.findChildViewById(rootView, id);
            if (ivPasswrod == null) {
                break missingId;
            }

            id = R.id.ivRightDeck;
            ImageView ivRightDeck = ViewBindings.findChildViewById(rootView, id);
            if (ivRightDeck == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.llLogin;
            ConstraintLayout llLogin = ViewBindings.findChildViewById(rootView, id);
            if (llLogin == null) {
                break missingId;
            }

            id = R.id.mScrollView;
            NestedScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);
            if (mScrollView == null) {
                break missingId;
            }

            id = R.id.tvAccountActivation;
            TextView tvAccountActivation = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountActivation == null) {
                break missingId;
            }

            id = R.id.tvAgreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tvEnvironment;
            TextView tvEnvironment = ViewBindings.findChildViewById(rootView, id);
            if (tvEnvironment == null) {
                break missingId;
            }

            id = R.id.tvForgetPassword;
            TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvForgetPassword == null) {
                break missingId;
            }

            id = R.id.tvLogin;
            CustomText tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tvRememberPassWord;
            TextView tvRememberPassWord = ViewBindings.findChildViewById(rootView, id);
            if (tvRememberPassWord == null) {
                break missingId;
            }

            id = R.id.vMiddle;
            View vMiddle = ViewBindings.findChildViewById(rootView, id);
            if (vMiddle == null) {
                break missingId;
            }

            id = R.id.viewBar;
            View viewBar = ViewBindings.findChildViewById(rootView, id);
            if (viewBar == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeed; the root itself must be a
            // ConstraintLayout or this cast throws.
            return new ActivityLoginBinding((ConstraintLayout) rootView, ivAgreement, ivLeftDeck, ivLogo,
                    ivMascot, ivPasswrod, ivRightDeck, llContent, llLogin, mScrollView, tvAccountActivation,
                    tvAgreement, tvEnvironment, tvForgetPassword, tvLogin, tvRememberPassWord, vMiddle,
                    viewBar);
        }
        // Turns the numeric id into its full resource name for the message; id is always one of
        // the R.id values assigned above.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here means bind never returns a partial binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
