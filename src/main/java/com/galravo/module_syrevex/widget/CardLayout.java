/*
 * Shows a tip header followed by one CardChildLayout for each FormListVo entry. initView inflates
 * layout_card, keeps the tip text, the two tip images and the content container, attaches them,
 * and then calls addComponent. addComponent adds one child to llContent for each list item. Only
 * the list-taking constructor supplies entries; the others leave dataList as the empty list, so no
 * children are added.
 */
package com.galravo.module_syrevex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galravo.app.R;
import com.galravo.base.db.entity.FormListVo;
import com.galravo.module_login.listener.OnComponentClickListener;

import java.util.ArrayList;
import java.util.List;

public class CardLayout extends LinearLayout {

    private Context mContext;

    private TextView tvTip;
    private ImageView ivLeftTipDeck;
    private ImageView ivRightTipDeck;
    private LinearLayout llContent;
    private List<FormListVo> dataList = new ArrayList<>();
    private OnComponentClickListener mListener;

    public CardLayout(@NonNull Context context, List<FormListVo> componentInfoList, List<String> cacheDiretoryList, int dataId) {
        super(context);
        // Assigned before initView, because initView calls addComponent, which reads dataList. The
        // list must be non-null, or the size call throws.
        this.dataList = componentInfoList;
        mContext = context;
        initView();
    }

    public CardLayout(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public CardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Null root: the params built above are applied when the view is added.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_card, null);

        tvTip = view.findViewById(R.id.tvTip);
        ivLeftTipDeck = view.findViewById(R.id.ivLeftTipDeck);
        ivRightTipDeck = view.findViewById(R.id.ivRightTipDeck);
        llContent = view.findViewById(R.id.llContent);
        addView(view, layoutParams);

        addComponent();
    }

    /**
     * Public, so calling it again adds a second set of children instead of replacing them;
     * llContent must already have been set by initView.
     */
    public void addComponent() {
        for (int i = 0; i < dataList.size(); i++) {
            // Each child receives its own entry, and the children go into llContent in list order.
            CardChildLayout cardChildLayout = new CardChildLayout(mContext, dataList.get(i));
            llContent.addView(cardChildLayout);
        }
    }
}
