/*
 * A FrameLayout that shows one video tile: a TXCloudVideoView fills the frame, with a logo image
 * above it and then four text overlays for waiting, reconnecting, role info and network quality,
 * all hidden at first. Callers toggle the overlays through the show and dismiss methods. When
 * dragging is enabled, touches move the whole tile by changing its translation.
 */
package com.galravo.rtc2.widget.videolayout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravo.module_base.util.glide.GlideUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 一个视频画面：TRTC 画面，上面叠加加载提示、重连提示、角色信息、网络质量与 logo
 */
public class TRTCVideoLayout extends FrameLayout {

    private final TXCloudVideoView mVideoView;
    private final TextView mTvLoading;
    private final TextView mTvReloading;
    private final TextView mTvRoleInfo;
    private final TextView mTvQuality;
    private final ImageView mIvLogo;
    private boolean mMoveable;
    private float mLastX, mLastY;

    public TRTCVideoLayout(Context context) {
        this(context, null);
    }

    public TRTCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children are added in drawing order: the video first, then the logo and the text
        // overlays, so each later view sits on top of the video.
        mVideoView = new TXCloudVideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIvLogo = new ImageView(context);
        mIvLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mIvLogo.setVisibility(GONE);
        addView(mIvLogo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTvLoading = overlayText(context, "等待画面…", Gravity.CENTER);
        mTvReloading = overlayText(context, "", Gravity.CENTER);
        mTvReloading.setBackgroundColor(0x99000000);
        mTvRoleInfo = overlayText(context, "", Gravity.START | Gravity.BOTTOM);
        mTvRoleInfo.setBackgroundColor(0x66000000);
        mTvQuality = overlayText(context, "", Gravity.END | Gravity.TOP);
    }

    private TextView overlayText(Context context, String text, int gravity) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(12);
        tv.setPadding(8, 4, 8, 4);
        tv.setVisibility(GONE);
        // Centered overlays fill the whole tile so their background covers the video. Corner
        // overlays wrap their text and are pinned by gravity, e.g. role info at bottom start and
        // quality at top end.
        LayoutParams lp = new LayoutParams(gravity == Gravity.CENTER ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                gravity == Gravity.CENTER ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, gravity);
        // Text is centered inside each overlay wherever the overlay itself is placed.
        tv.setGravity(Gravity.CENTER);
        addView(tv, lp);
        return tv;
    }

    public TXCloudVideoView getVideoView() {
        return mVideoView;
    }

    /**
     * 可否拖动
     */
    public void setMoveable(boolean moveable) {
        mMoveable = moveable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With dragging off, normal touch handling applies, so clicks behave as usual.
        if (!mMoveable) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                break;
            // Moves by the raw screen delta since the last event and then resets the reference
            // point; e.g. going from rawX 100 to 130 adds 30 to translationX.
            case MotionEvent.ACTION_MOVE:
                setTranslationX(getTranslationX() + event.getRawX() - mLastX);
                setTranslationY(getTranslationY() + event.getRawY() - mLastY);
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                break;
            default:
                break;
        }
        // While draggable, every event is consumed, including ACTION_DOWN, which keeps the
        // following move events coming to this view.
        return true;
    }

    public void showLoading() {
        mTvLoading.setVisibility(VISIBLE);
    }

    public void dismissLoading() {
        mTvLoading.setVisibility(GONE);
    }

    /**
     * 空位显示 logo（图片地址）
     */
    public void showLogo(String logoUrl) {
        // The loading hint is hidden because the tile is now shown as empty. With a null or empty
        // URL, the logo view becomes visible with whatever image it last held.
        mIvLogo.setVisibility(VISIBLE);
        mTvLoading.setVisibility(GONE);
        if (!TextUtils.isEmpty(logoUrl)) {
            GlideUtils.simpleLoadImageUrl(getContext(), logoUrl, mIvLogo);
        }
    }

    public void showReloading(String text) {
        mTvReloading.setText(text);
        mTvReloading.setVisibility(VISIBLE);
    }

    public void dismissReloading() {
        mTvReloading.setVisibility(GONE);
    }

    public void showRoleInfo(String info) {
        mTvRoleInfo.setText(info);
        mTvRoleInfo.setVisibility(VISIBLE);
    }

    public void dismissRoleInfo() {
        mTvRoleInfo.setVisibility(GONE);
    }

    /**
     * 网络质量（TRTC_QUALITY_*）：1、2 不提示，其余显示文字
     */
    public void updateNetworkQuality(int quality) {
        String text;
        // Values 1 and 2 hide the hint and return early. Value 3 shows the moderate text, 4 and 5
        // the poor text, and 6 the disconnected text; anything else, such as 0, shows the unknown
        // text.
        switch (quality) {
            case 1:
            case 2:
                mTvQuality.setVisibility(GONE);
                return;
            case 3:
                text = "网络一般";
                break;
            case 4:
            case 5:
                text = "网络较差";
                break;
            case 6:
                text = "网络断开";
                break;
            default:
                text = "网络未知";
                break;
        }
        mTvQuality.setText(text);
        mTvQuality.setVisibility(VISIBLE);
    }
}
