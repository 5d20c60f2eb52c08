/*
 * A card widget that draws one of four arrangements, types 0 to 3, of three roles with labels,
 * avatar icons and location pins, and reports taps to an OnItemClickListener. The constructor
 * inflates layout_situation and caches its views. render(type) then sets the text, icons and
 * margins and attaches the click handler. refreshUI and refreshLayoutEnable switch the icons and
 * colours between enabled and disabled, and refreshSituationSelect swaps the selected or
 * unselected background. mIsituation is shared state: render and refreshUI write it, and the click
 * handler reads it at tap time.
 */
package com.galravo.module_syrevex.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StScreenUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.insurance.listener.OnItemClickListener;
import com.galravo.module_launcher.app.MainApplication;

/**
 * Holds a single inflated layout_situation child, and every view field below is null until
 * initView runs from a constructor.
 */
public class SituationLayout extends FrameLayout {

    private ConstraintLayout clSituation;
    private TextView tvAgent, tvPolicyHolder, tvInsured, tvContent;

    private ImageView ivAgent, ivAgentLocation, ivCombineLocation, ivPolicyHolder,
            ivPolicyHolderLocation, ivInsured, ivInsuredLocation, ivDeck;

    private Context mContext;

    /**
     * Height given to the inflated child's layout params. Only the one-argument constructor
     * replaces WRAP_CONTENT with 120dp; the XML constructors keep WRAP_CONTENT.
     */
    private int componentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * Last type passed to render or refreshUI. Because the click handler reads it when tapped, a
     * later refreshUI with another type changes what the listener receives.
     */
    private int mIsituation;

    private OnItemClickListener mListener;

    public SituationLayout(@NonNull Context context) {
        super(context);
        mContext = context;
        // Must be assigned before initView, because initView builds the child's LayoutParams from
        // this value.
        componentHeight = StScreenUtil.dp2px(120.0F);
        initView();
    }

    public SituationLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public SituationLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public SituationLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        // -1 is MATCH_PARENT, so the card fills its parent's width.
        LayoutParams layoutParams = new LayoutParams(-1, componentHeight);
        // With a null root, the XML root's own layout params are dropped, and addView below
        // applies layoutParams instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_situation, null);

        // 布局
        clSituation = view.findViewById(R.id.clSituation);
        tvAgent = view.findViewById(R.id.tvAgent);
        ivAgent = view.findViewById(R.id.ivAgent);
        ivAgentLocation = view.findViewById(R.id.ivAgentLocation);
        ivCombineLocation = view.findViewById(R.id.ivCombineLocation);
        tvPolicyHolder = view.findViewById(R.id.tvPolicyHolder);
        ivPolicyHolder = view.findViewById(R.id.ivPolicyHolder);
        ivPolicyHolderLocation = view.findViewById(R.id.ivPolicyHolderLocation);
        tvInsured = view.findViewById(R.id.tvInsured);
        ivInsured = view.findViewById(R.id.ivInsured);
        ivInsuredLocation = view.findViewById(R.id.ivInsuredLocation);
        // This id comes from the com.galravo.ai resources, not the app's own R.
        tvContent = view.findViewById(com.galravo.ai.R.id.tvContent);
        ivDeck = view.findViewById(R.id.ivDeck);

        addView(view, layoutParams);
    }

    /**
     * Loads the configured enabled or disabled circle into all three avatar views, then sets the
     * three labels to the main colour whatever the flag is. In refreshUI, refreshTextColor runs
     * right after this and overrides those colours when disabled.
     */
    private void parseBackground(boolean isAgentHead) {
        if (isAgentHead) {
            parseSituationAbleHead(ivAgent);
            parseSituationAbleHead(ivPolicyHolder);
            parseSituationAbleHead(ivInsured);
        } else {
            parseSituationDisableHead(ivAgent);
            parseSituationDisableHead(ivPolicyHolder);
            parseSituationDisableHead(ivInsured);
        }
        tvAgent.setTextColor(getMainColor());
        tvPolicyHolder.setTextColor(getMainColor());
        tvInsured.setTextColor(getMainColor());
    }

    /**
     * The cast assumes the view sits in a margin-aware parent, which holds for the views found in
     * initView. Calling setLayoutParams again is what makes the new start margin take effect.
     */
    private void parseMargin(ImageView imageView, int value) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        lp.setMarginStart(value);
        imageView.setLayoutParams(lp);
    }

    /**
     * Spacing for types 0 to 2: shows the shared pin and sets the second and third avatars' start
     * margins to 4dp and 20dp.
     */
    private void parseSituation() {
        ivCombineLocation.setVisibility(VISIBLE);
        parseMargin(ivPolicyHolder, StScreenUtil.dp2px(4.0F));
        parseMargin(ivInsured, StScreenUtil.dp2px(20.0F));
    }

    /**
     * Loads only when the config returns a non-empty value; with null or empty, the view keeps its
     * current image.
     */
    private void parseSituationAbleHead(ImageView imageView) {
        String situationCircle = ConfigDataHelper.getInstance().getSituationCircle();
        if (!TextUtils.isEmpty(situationCircle)) {
            ConfigDataHelper.getInstance()
                    .loadBitmap("situation_able_head", situationCircle, imageView, true, true);
        }
    }

    private void parseSituationDisableHead(ImageView imageView) {
        String situationDisableCircle = ConfigDataHelper.getInstance().getSituationDisableCircle();
        if (!TextUtils.isEmpty(situationDisableCircle)) {
            ConfigDataHelper.getInstance()
                    .loadBitmap("situation_disable_head", situationDisableCircle, imageView, true, true);
        }
    }

    /**
     * Both given pins always get the same enabled or disabled drawable.
     */
    private void refreshLocation(ImageView iv, ImageView iv1, boolean isEnabled) {
        iv.setImageResource(isEnabled ? R.drawable.ic_location : R.drawable.ic_location_disable);
        iv1.setImageResource(isEnabled ? R.drawable.ic_location : R.drawable.ic_location_disable);
    }

    /**
     * The description switches between dark and light gray. The three role labels switch between
     * the configured main colour and that same light gray.
     */
    private void refreshTextColor(boolean isEnabled) {
        tvContent.setTextColor(isEnabled ?
                ContextCompat.getColor(mContext, com.galravo.ai.R.color.ST_COLOR_BLACK_343434) :
                ContextCompat.getColor(mContext, com.galravo.ai.R.color.ST_COLOR_GRAY_CFCFCF));
        tvAgent.setTextColor(isEnabled ? getMainColor() :
                ContextCompat.getColor(mContext, com.galravo.ai.R.color.ST_COLOR_GRAY_CFCFCF));
        tvPolicyHolder.setTextColor(isEnabled ? getMainColor() :
                ContextCompat.getColor(mContext, com.galravo.ai.R.color.ST_COLOR_GRAY_CFCFCF));
        tvInsured.setTextColor(isEnabled ? getMainColor() :
                ContextCompat.getColor(mContext, com.galravo.ai.R.color.ST_COLOR_GRAY_CFCFCF));
    }

    /**
     * 接口调用
     *
     * @param type   情况类型
     * @param enable 刷新可用状态
     */
    public void refreshLayoutEnable(int type, boolean enable) {
        // A disabled view does not run its click listener on touch, so this also stops the card's
        // tap from reaching mListener until it is enabled again.
        clSituation.setEnabled(enable);
        refreshUI(type, enable);
    }

    /**
     * 点击更新背景
     *
     * @param clickedSituation 该情况是否被选中
     */
    public void refreshSituationSelect(boolean clickedSituation) {
        // The selected state uses a white gradient drawable with an 8dp radius and, when a checked
        // image URL is configured, loads it into ivDeck. With no URL, ivDeck keeps whatever image
        // it already shows.
        if (clickedSituation) {
            Resources resources = MainApplication.getInstance().getResources();
            int color = resources.getColor(com.galravo.ai.R.color.ST_COLOR_WHITE_FFFFFF);
            clSituation.setBackground(ConfigDataHelper.getInstance()
                    .getGradientDrawable(color,
                            StScreenUtil.dp2px(8.0F), 4));
            String situationChecked = ConfigDataHelper.getInstance().getSituationChecked();
            if (!TextUtils.isEmpty(situationChecked)) {
                ConfigDataHelper.getInstance()
                        .loadBitmap("situation_checked", situationChecked, ivDeck, false, true);
            }
        } else {
            // The unselected state uses only local resources, so it never depends on config data.
            clSituation.setBackground(
                    mContext.getDrawable(com.galravo.ai.R.drawable.st_bg_solid_ffffff_r8));
            ivDeck.setImageResource(R.drawable.ic_situation_uncheck);
        }
    }

    /**
     * Read from the config on every call, so a changed main colour shows up on the next refresh.
     */
    private int getMainColor() {
        return ConfigDataHelper.getInstance().getMainColor();
    }

    /**
     * 调用接口更新状态
     */
    public void refreshUI(int type, boolean isEnabled) {
        // Each matching branch redraws in a fixed order: avatar circles, text colours, role icons,
        // then pins. Any type outside 0 to 3 only updates mIsituation and changes nothing on
        // screen.
        mIsituation = type;
        //选中情况0
        if (type == 0) {
            parseBackground(isEnabled);
            refreshTextColor(isEnabled);
            // The icon placement must match what render set for the same type. Types 1 and 3 put
            // the policyholder icon in ivAgent, the insured icon in ivPolicyHolder and the agent
            // icon in ivInsured. Type 2 swaps only the last two, and type 0 keeps the order the
            // names suggest.
            ivAgent.setImageResource(isEnabled ? R.drawable.ic_agent : R.drawable.ic_agent_disable);
            ivPolicyHolder.setImageResource(
                    isEnabled ? R.drawable.ic_policyholder : R.drawable.ic_policyholder_disable);
            ivInsured.setImageResource(isEnabled ? R.drawable.ic_insured : R.drawable.ic_insured_disable);
            // Types 0 to 2 use ivCombineLocation for the grouped pair and ivInsuredLocation for
            // the one apart.
            refreshLocation(ivCombineLocation, ivInsuredLocation, isEnabled);
        }

        if (type == 1) {
            parseBackground(isEnabled);
            refreshTextColor(isEnabled);
            ivAgent.setImageResource(
                    isEnabled ? R.drawable.ic_policyholder : R.drawable.ic_policyholder_disable);
            ivPolicyHolder.setImageResource(
                    isEnabled ? R.drawable.ic_insured : R.drawable.ic_insured_disable);
            ivInsured.setImageResource(isEnabled ? R.drawable.ic_agent : R.drawable.ic_agent_disable);
            refreshLocation(ivCombineLocation, ivInsuredLocation, isEnabled);
        }

        if (type == 2) {
            parseBackground(isEnabled);
            refreshTextColor(isEnabled);
            ivAgent.setImageResource(isEnabled ? R.drawable.ic_agent : R.drawable.ic_agent_disable);
            ivPolicyHolder.setImageResource(
                    isEnabled ? R.drawable.ic_insured : R.drawable.ic_insured_disable);
            ivInsured.setImageResource(
                    isEnabled ? R.drawable.ic_policyholder : R.drawable.ic_policyholder_disable);
            refreshLocation(ivCombineLocation, ivInsuredLocation, isEnabled);
        }

        // Type 3 refreshes three separate pins and leaves ivCombineLocation untouched, matching
        // render, which never shows it for this type.
        if (type == 3) {
            parseBackground(isEnabled);
            refreshTextColor(isEnabled);
            ivAgent.setImageResource(
                    isEnabled ? R.drawable.ic_policyholder : R.drawable.ic_policyholder_disable);
            ivPolicyHolder.setImageResource(
                    isEnabled ? R.drawable.ic_insured : R.drawable.ic_insured_disable);
            ivInsured.setImageResource(isEnabled ? R.drawable.ic_agent : R.drawable.ic_agent_disable);
            ivAgentLocation.setImageResource(
                    isEnabled ? R.drawable.ic_location : R.drawable.ic_location_disable);
            ivPolicyHolderLocation.setImageResource(
                    isEnabled ? R.drawable.ic_location : R.drawable.ic_location_disable);
            ivInsuredLocation.setImageResource(
                    isEnabled ? R.drawable.ic_location : R.drawable.ic_location_disable);
        }
    }

    /**
     * 外部渲染
     *
     * @param type 情况类型
     */
    public void render(int type) {
        // Sets the fixed content for a type and then always attaches the click handler, even for
        // types outside 0 to 3, which get no content.
        mIsituation = type;
        if (type == 0) {
            // The description says which roles share a location, and the one-character labels
            // below abbreviate the same roles in the order the icons are placed.
            tvContent.setText("代理人和投保人在一地、被保人异地");
            parseBackground(true);
            tvAgent.setText("代");
            ivAgent.setImageResource(R.drawable.ic_agent);
            tvPolicyHolder.setText("投");
            ivPolicyHolder.setImageResource(R.drawable.ic_policyholder);
            tvInsured.setText("被");
            ivInsured.setImageResource(R.drawable.ic_insured);
            // Shows the combined pin and applies the 4dp and 20dp spacing used by the grouped
            // layouts.
            parseSituation();
        }

        if (type == 1) {
            tvContent.setText("代理人在一地、投保人和被保人在另一地");
            parseBackground(true);
            tvAgent.setText("投");
            ivAgent.setImageResource(R.drawable.ic_policyholder);
            tvPolicyHolder.setText("被");
            ivPolicyHolder.setImageResource(R.drawable.ic_insured);
            tvInsured.setText("代");
            ivInsured.setImageResource(R.drawable.ic_agent);
            parseSituation();
        }

        if (type == 2) {
            tvContent.setText("代理人和被保人在一地、投保人异地");
            parseBackground(true);
            tvAgent.setText("代");
            ivAgent.setImageResource(R.drawable.ic_agent);
            tvPolicyHolder.setText("被");
            ivPolicyHolder.setImageResource(R.drawable.ic_insured);
            tvInsured.setText("投");
            ivInsured.setImageResource(R.drawable.ic_policyholder);
            parseSituation();
        }

        if (type == 3) {
            tvContent.setText("投保人、被保人、代理人三人异地");
            parseBackground(true);
            tvAgent.setText("投");
            ivAgent.setImageResource(R.drawable.ic_policyholder);
            tvPolicyHolder.setText("被");
            ivPolicyHolder.setImageResource(R.drawable.ic_insured);
            tvInsured.setText("代");
            ivInsured.setImageResource(R.drawable.ic_agent);
            // render only ever makes pins visible and never hides them, so pins shown by an
            // earlier call with a different type stay on screen.
            ivAgentLocation.setVisibility(VISIBLE);
            ivPolicyHolderLocation.setVisibility(VISIBLE);
            // Equal 12dp start margins give the three avatars even spacing, since none of them
            // share a location.
            int px = StScreenUtil.dp2px(12.0F);
            parseMargin(ivPolicyHolder, px);
            parseMargin(ivInsured, px);
        }

        // Each render call replaces the previous handler. A tap marks this card selected first and
        // then reports mIsituation as read at that moment, not the type passed to render.
        clSituation.setOnClickListener(new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View view) {
                refreshSituationSelect(true);
                if (mListener != null) {
                    mListener.onSituationClick(mIsituation);
                }
            }
        });

    }

    /**
     * Returns the inner container that carries the click handler, the enabled flag and the
     * selection background.
     */
    public ConstraintLayout getClSituation() {
        return clSituation;
    }

    /**
     * Null is allowed: taps still mark the card selected but report nothing.
     */
    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }
}
