/*
 * One user-center entry: a FrameLayout wrapping layout_user_center. render fills it with an icon
 * and a title and forwards taps on clUserCenter to an OnItemClickListener. The listener field is
 * read at tap time, so it can be set before or after render.
 */
package com.galravo.module_login.widget;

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

public class UserCenterLayout extends FrameLayout {
    private Context mContext;
    private int componentHeight;
    private ConstraintLayout clUserCenter;
    private ImageView ivType;
    private TextView tvTitle;
    private OnItemClickListener onClickListener;

    public UserCenterLayout(@NonNull Context context, int height) {
        super(context);
        this.mContext = context;
        this.componentHeight = height;
        initView();
    }

    private void initView() {
        LayoutParams frameparams = new LayoutParams(LayoutParams.MATCH_PARENT, componentHeight);
        // Inflated with no parent, so the MATCH_PARENT width and componentHeight height given to
        // addView decide the size.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_user_center,null);
        clUserCenter = inflate.findViewById(R.id.clUserCenter);
        ivType = inflate.findViewById(R.id.ivType);
        // tvTitle's id comes from com.galravo.ai.R while the others come from
        // com.galravo.app.R; changing the import changes which id is looked up.
        tvTitle = inflate.findViewById(com.galravo.ai.R.id.tvTitle);
        addView(inflate,frameparams);
    }

    public void render(String title, String type, String img) {
        // Each part is skipped when its input is empty or its view is missing, leaving the
        // layout's defaults.
        if(!TextUtils.isEmpty(img) && ivType != null){
            ConfigDataHelper.getInstance().loadBitmap(type,img, ivType, false,false);
        }

        if (!TextUtils.isEmpty(title) && tvTitle != null) {
            tvTitle.setText(title);
        }

        if(clUserCenter !=null){
            // Each render call installs a new listener, replacing the previous one.
            clUserCenter.setOnClickListener(new OnNonDoubleClickListener() {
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
     * Overload, not override: it takes an OnItemClickListener, so View's own setOnClickListener is
     * untouched, and it only stores what the clUserCenter handler calls.
     */
    public void setOnClickListener(OnItemClickListener onItemClickListener) {
        this.onClickListener = onItemClickListener;
    }
}
