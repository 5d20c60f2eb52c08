/*
 * Builds a full-width row for one order category, showing an icon, a title, a button label and an
 * order count. The constructor keeps the FormListVo and the row height, then inflates the row and
 * caches its views. render() fills the text and icon and wires clicks. updateOrderNum() can be
 * called any number of times afterwards to refresh the count. The count's colour depends on the
 * key of the stored FormListVo, so the same object decides both the row's data and how its count
 * looks.
 */
package com.galravo.module_list.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.galravo.app.R;
import com.galravo.base.db.entity.FormListVo;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.insurance.listener.OnItemClickListener;

/**
 * Description: 订单状态
 */
public class OrderTypeLayout extends FrameLayout {

    //已完成、已取消
    private final String COMPLETED = "completed";
    /**
     * Matched case-sensitively against the FormListVo key in updateOrderNum().
     */
    private final String CANCELLED = "cancelled";

    private Context mContext;
    /**
     * May be null; getKey() turns that case into an empty key.
     */
    private FormListVo renderVo;
    private int componentHeight;

    private ConstraintLayout clOrderType;
    private ImageView ivOrderType;
    private TextView tvTitle;
    private TextView tvLeftContent;
    private TextView tvOrderNum;
    private TextView tvRightContent;

    private OnItemClickListener onClickListener;

    /**
     * initView() runs last, so the height is already set when the layout params are built.
     */
    public OrderTypeLayout(@NonNull Context context, FormListVo renderVo, int componentHeight) {
        super(context);
        this.mContext = context;
        this.renderVo = renderVo;
        this.componentHeight = componentHeight;
        initView();
    }

    private void initView(){

        // The row always fills its parent's width; only the height comes from the caller.
        LayoutParams lps = new LayoutParams(LayoutParams.MATCH_PARENT, componentHeight);

        // A null root drops the inflated view's own params, so lps controls the size.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_order_type, null);

        clOrderType = view.findViewById(R.id.clOrderType);
        ivOrderType = view.findViewById(R.id.ivOrderType);
        // This id comes from com.galravo.ai.R, unlike the other lookups, which use the app's R.
        tvTitle = view.findViewById(com.galravo.ai.R.id.tvTitle);
        tvLeftContent = view.findViewById(R.id.tvLeftContent);
        tvOrderNum = view.findViewById(R.id.tvOrderNum);
        tvRightContent = view.findViewById(R.id.tvRightContent);
        addView(view, lps);
    }

    /**
     * 渲染数据
     * @param label
     * @param orgCode
     * @param icon
     * @param buttonText
     */
    public void render(String label,String orgCode, String icon, String buttonText){

        //图标
        if(!TextUtils.isEmpty(icon) && ivOrderType != null){
            // Skipped for an empty or null icon, keeping the layout's default image.
            ConfigDataHelper.getInstance().loadBitmap(orgCode, icon, ivOrderType, false, false);
        }

        //标签文字
        if(!TextUtils.isEmpty(label) && tvTitle != null){
            // An empty label leaves the title text from the layout unchanged instead of blanking
            // it.
            tvTitle.setText(label);
        }

        // The same rule applies to the button text: an empty or null value keeps the existing
        // text.
        if(!TextUtils.isEmpty(buttonText) && tvRightContent != null){
            tvRightContent.setText(buttonText);
        }

        //item点击
        if(clOrderType != null){
            // The handler is replaced, not added, on each render().
            clOrderType.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    if(onClickListener != null){
                        onClickListener.onItemClick();
                    }
                }
            });
        }
    }

    /**
     * Recomputes the colour on every call, so a row keeps the right colour if its count is
     * refreshed. For example, key "completed" gives gray, key "pending" gives the active colour,
     * and a null FormListVo gives key "" and so the active colour.
     */
    public void updateOrderNum(int orderNum){
        if(tvOrderNum != null){

            String key = getKey();
            //已完成、已取消状态下显示默认颜色值
            if(TextUtils.equals(key, COMPLETED) || TextUtils.equals(key, CANCELLED)){
                tvOrderNum.setTextColor(ContextCompat.getColor(mContext, com.galravo.ai.R.color.ST_COLOR_GRAY_A5A5A5));
            }else{
                tvOrderNum.setTextColor(ConfigDataHelper.getInstance().getActiveColor());
            }
            // String.valueOf shows the int as is, so 0 appears as "0" and a negative count keeps
            // its sign.
            tvOrderNum.setText(String.valueOf(orderNum));
        }
    }

    /**
     * 获取key
     * @return
     */
    private String getKey(){
        // TextUtils.equals accepts null, so a null key from getKey() simply matches neither
        // completed nor cancelled.
        return renderVo == null ? "" : renderVo.getKey();
    }

    /**
     * 获取渲染数据
     * @return
     */
    public FormListVo getRenderVo() {
        // Returns the same reference passed to the constructor, so changes made to it affect this
        // row's later colour choice.
        return renderVo;
    }

    /**
     * This overload does not replace View.setOnClickListener; taps reach this listener only
     * through clOrderType's handler.
     */
    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
