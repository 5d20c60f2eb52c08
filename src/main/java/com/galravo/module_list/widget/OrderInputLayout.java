/*
 * Builds a fixed-size tile that shows an icon, a label and a background image, and reports taps to
 * an OnItemClickListener. The constructor stores the size and item count, then inflates one of two
 * layouts and caches its child views. render() must run after construction to fill those views
 * through ConfigDataHelper and attach the click handler. The listener is read from a field on each
 * tap, so it can be set before or after render().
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

import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.insurance.listener.OnItemClickListener;

/**
 * @Description:订单输入
 */
public class OrderInputLayout extends FrameLayout{

    private Context mContext;
    /**
     * Width and height are applied as the layout params of the inflated content, not of this
     * FrameLayout itself.
     */
    private int componentWidth;
    private int componentHeight;
    /**
     * Only used to choose between the horizontal and vertical layouts.
     */
    private int dataSize;

    private ConstraintLayout clOrderInput;
    private ImageView ivOrderInput;
    private TextView tvOrderInput;
    private ImageView ivBackground;

    private OnItemClickListener onClickListener;

    /**
     * The fields must be assigned before initView() runs, because initView reads the size and
     * dataSize.
     */
    public OrderInputLayout(@NonNull Context context, int componentWidth, int componentHeight, int dataSize) {
        super(context);
        this.mContext = context;
        this.componentWidth = componentWidth;
        this.componentHeight = componentHeight;
        this.dataSize = dataSize;
        initView();
    }

    /**
     * 初始化
     */
    private void initView(){

        // Width and height are passed exactly as given, so the caller decides the tile size.
        LayoutParams lps = new LayoutParams(componentWidth, componentHeight);

        // The horizontal layout is inflated first and replaced when dataSize > 2: a count of 2
        // keeps it, while 3 switches to the vertical one. Inflating with a null root means the
        // inflated view's own params are dropped and lps is used instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_order_input_hor, null);

        if(dataSize > 2){ //数量大于2
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_order_input_ver, null);
        }

        // Any lookup returns null if the chosen layout lacks that id, which is why render() checks
        // each view before using it.
        clOrderInput = view.findViewById(R.id.clOrderInput);
        ivOrderInput = view.findViewById(R.id.ivOrderInput);
        tvOrderInput = view.findViewById(R.id.tvOrderInput);
        ivBackground = view.findViewById(R.id.ivBackground);
        addView(view, lps);

    }

    /**
     * 渲染数据
     * @param itemLabel
     * @param orgCode
     * @param icon
     * @param background
     */
    public void render(String itemLabel,String orgCode, String icon, String background){

        //图标
        if(!TextUtils.isEmpty(icon) && ivOrderInput != null){
            // Skipped for an empty or null icon, so the layout's default image stays.
            ConfigDataHelper.getInstance().loadBitmap(orgCode, icon, ivOrderInput, false, true);
        }

        //标签文字
        if(tvOrderInput != null && !TextUtils.isEmpty(itemLabel)){
            // The text colour is taken from ConfigDataHelper on each render, so a config change
            // shows after the next call.
            tvOrderInput.setTextColor(ConfigDataHelper.getInstance().getTextColor());
            tvOrderInput.setText(itemLabel);
        }

        //背景图
        if(clOrderInput != null && !TextUtils.isEmpty(background)){
            // Nothing is loaded when background is empty or null, leaving ivBackground as
            // inflated.
            ConfigDataHelper.getInstance().loadBitmap(orgCode, background, ivBackground, false,false, true, 6);
        }

        //item点击
        if(clOrderInput != null){
            // Calling render() again replaces this handler, so repeated renders do not stack
            // handlers.
            clOrderInput.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    // With no listener set, a tap does nothing.
                    if(onClickListener != null){
                        onClickListener.onItemClick();
                    }
                }
            });
        }
    }

    /**
     * This overload takes an OnItemClickListener, so it does not replace View.setOnClickListener
     * and does not touch clOrderInput's own handler.
     */
    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
