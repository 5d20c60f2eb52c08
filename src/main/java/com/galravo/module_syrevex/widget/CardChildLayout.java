/*
 * A single card entry view. It inflates layout_card_child into this FrameLayout and keeps
 * references to its name and error-tip texts and to three photo slots: the ID front, the ID back
 * and a certificate. Each slot has an image, a camera icon and a delete icon. Every constructor
 * stores the context first and only then runs initView, because inflation needs it.
 */
package com.galravo.module_syrevex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galravo.app.R;
import com.galravo.base.db.entity.FormListVo;

public class CardChildLayout extends FrameLayout {

    /**
     * Set in each constructor before initView, which inflates with it.
     */
    private Context mContext;

    private TextView tvName;

    private TextView tvErrorTip;
    /**
     * Front slot: the photo preview, its camera icon and its delete icon. The back and certificate
     * slots below follow the same pattern.
     */
    private ImageView ivIdCardFront;
    private ImageView ivFrontCamera;
    private ImageView ivFrontDel;
    private ImageView ivIdCardBack;
    private ImageView ivBackCamera;
    private ImageView ivBackDel;

    private ImageView ivCert;
    private ImageView ivCertCamera;
    private ImageView ivCertDel;


    public CardChildLayout(@NonNull Context context, FormListVo formListVo) {
        super(context);
        mContext = context;
        initView();
    }

    public CardChildLayout(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CardChildLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CardChildLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public CardChildLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated with a null root, so the XML root gets no parent params; the params built above
        // give it full width and content height when it is added.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_card_child, null);

        tvName = view.findViewById(R.id.tvName);
        tvErrorTip = view.findViewById(R.id.tvErrorTip);

        ivIdCardFront = view.findViewById(R.id.ivIdCardFront);
        ivFrontCamera = view.findViewById(R.id.ivFrontCamera);
        ivFrontDel = view.findViewById(R.id.ivFrontDel);

        ivIdCardBack = view.findViewById(R.id.ivIdCardBack);
        ivBackCamera = view.findViewById(R.id.ivBackCamera);
        ivBackDel = view.findViewById(R.id.ivBackDel);

        ivCert = view.findViewById(R.id.ivCert);
        ivCertCamera = view.findViewById(R.id.ivCertCamera);
        ivCertDel = view.findViewById(R.id.ivCertDel);
        // Added last, after all lookups, as the only child this method gives the FrameLayout.
        addView(view, layoutParams);
    }
}
