/*
 * Shows a screen where the user picks a playback speed and presses either the locale or the remote
 * button, and both buttons start a location request. The static launchers put an Order and two
 * flags into the intent. initData2 binds the views, and initViews attaches one shared click
 * listener. setListeners styles the screen from ConfigDataHelper, creates the
 * PrepareRecordPresenter and calls its init. The presenter drives the screen through the
 * IPrepareRecordView methods, and it stays null until setListeners runs, so each call to it is
 * guarded.
 */
package com.galravo.module_createorder.local;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galravo.ai.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.insurance.widget.CustomText;
import com.galravo.module_base.entity.Order;
import com.galravo.module_createorder.local.presenter.PrepareRecordPresenter;
import com.galravo.module_createorder.local.view.IPrepareRecordView;

public class PrepareRecordActivity extends BaseActivity implements IPrepareRecordView {

    private ConstraintLayout clBgDeck;
    private ImageView ivRightDeck;
    private ImageView ivLeftTipDeck;
    private ImageView ivRightTipDeck;
    private ImageView ivLeftSpeedDeck;
    private ImageView ivRightSpeedDeck;
    private TextView tvTip;
    private TextView tvSpeedTip;
    private TextView tvSpeedSlow;
    private TextView tvSpeedNormal;
    private TextView tvSpeedFast;

    private CustomText tvLocale;
    private CustomText tvRemote;
    private PrepareRecordPresenter mPresenter;
    //系统定位
    private static final int REQUEST_CODE_SYSTEM_GPS = 1;

    /**
     * Packs the order and both flags as intent extras, and the launcher gets no result back.
     */
    public static void startActivity(Context context, Order order, boolean isFirstRecord, boolean isRejected2ReRecord) {
        context.startActivity(new Intent(context, PrepareRecordActivity.class)
                .putExtra("order", order)
                .putExtra("isFirstRecord", isFirstRecord)
                .putExtra("isRejected2ReRecord", isRejected2ReRecord));
    }

    /**
     * Same extras, but the caller's requestCode comes back with whatever result this screen sets
     * before finishing.
     */
    public static void startActivityForResult(Activity activity, Order order, boolean isFirstRecord, boolean isRejected2ReRecord, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PrepareRecordActivity.class)
                .putExtra("order", order)
                .putExtra("isFirstRecord", isFirstRecord)
                .putExtra("isRejected2ReRecord", isRejected2ReRecord), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_prepare_record;
    }

    @Override
    protected void initViews() {
        // Uses the fields assigned in initData2, so it must run after that method or these calls
        // throw NullPointerException.
        tvSpeedSlow.setOnClickListener(mOnNonDoubleClickListener);
        tvSpeedNormal.setOnClickListener(mOnNonDoubleClickListener);
        tvSpeedFast.setOnClickListener(mOnNonDoubleClickListener);
        tvLocale.setOnClickListener(mOnNonDoubleClickListener);
        tvRemote.setOnClickListener(mOnNonDoubleClickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK returns are handled, except the location settings return, which is
        // handled with any result code.
        if (resultCode == Activity.RESULT_OK || requestCode == REQUEST_CODE_SYSTEM_GPS) {
            // This branch is reached for any result code, so leaving the settings screen with back
            // also lands here; the provider is checked again, and if it is still unavailable
            // showOpenLocationSettingDialog is called instead of asking for location.
            if (requestCode == REQUEST_CODE_SYSTEM_GPS) {
                if (mPresenter != null) {
                    if (mPresenter.isProviderAvailable()) {
                        mPresenter.askForLocation(true);
                    } else {
                        mPresenter.showOpenLocationSettingDialog(true);
                    }
                }
            } else if (requestCode == 122) {
                if (mPresenter != null) {
                    mPresenter.toRecordScreen();
                }
            } else if (requestCode == 30) {
                // Requests 30 and 50 pass the outcome on: RESULT_OK reaches this screen's own
                // caller and the screen closes.
                setResult(Activity.RESULT_OK);
                finish();
            } else if (requestCode == 50) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards against unbound buttons, because refreshRecordStatus dereferences both of them.
        if (tvLocale == null || tvRemote == null) {
            return;
        }
        if (mPresenter != null) {
            mPresenter.setAskLocationStatus();
        }
        // Every resume re-enables both buttons, undoing any earlier refreshRecordStatus(false).
        refreshRecordStatus(true);
    }

    @Override
    public void refreshRecordStatus(boolean enable) {
        tvLocale.setEnabled(enable);
        tvRemote.setEnabled(enable);
    }

    @Override
    protected void initData2(Bundle bundle) {

        clBgDeck = findViewById(com.galravo.app.R.id.clBgDeck);
        ivRightDeck = findViewById(com.galravo.app.R.id.ivRightDeck);
        tvTip = findViewById(com.galravo.app.R.id.tvTip);
        ivLeftTipDeck = findViewById(com.galravo.app.R.id.ivLeftTipDeck);
        ivRightTipDeck = findViewById(com.galravo.app.R.id.ivRightTipDeck);
        tvSpeedTip = findViewById(com.galravo.app.R.id.tvSpeedTip);
        ivLeftSpeedDeck = findViewById(com.galravo.app.R.id.ivLeftSpeedDeck);
        ivRightSpeedDeck = findViewById(com.galravo.app.R.id.ivRightSpeedDeck);
        tvSpeedSlow = findViewById(com.galravo.app.R.id.tvSpeedSlow);
        tvSpeedNormal = findViewById(com.galravo.app.R.id.tvSpeedNormal);
        tvSpeedFast = findViewById(com.galravo.app.R.id.tvSpeedFast);

        tvLocale = findViewById(com.galravo.app.R.id.tvLocale);
        tvRemote = findViewById(com.galravo.app.R.id.tvRemote);
    }

    /**
     * Debounced handler shared by the title's left icon, the two location buttons and the three
     * speed buttons, dispatching on the view id.
     */
    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View view) {
            int id = view.getId();
            if (id == R.id.iv_title_left) {
                onBackPressed();
            } else if (id == com.galravo.app.R.id.tvLocale) {
                if (mPresenter != null) {
                    // The flag records which button was pressed before the common location request
                    // starts: true for locale, false for remote.
                    mPresenter.setLocalClick(true);
                    mPresenter.askForLocation(true);
                }
            } else if (id == com.galravo.app.R.id.tvRemote) {
                if (mPresenter != null) {
                    mPresenter.setLocalClick(false);
                    mPresenter.askForLocation(true);
                }
            } else if (id == com.galravo.app.R.id.tvSpeedSlow) {
                // Speeds map to the indexes 0 for slow, 1 for normal and 2 for fast, which go to
                // the presenter's refreshSpeedStatus.
                setTextViewStatus(0);
            } else if (id == com.galravo.app.R.id.tvSpeedNormal) {
                setTextViewStatus(1);
            } else if (id == com.galravo.app.R.id.tvSpeedFast) {
                setTextViewStatus(2);
            }
        }
    };

    //解析样式
    private void parseDeck() {
        // Each image is loaded only when its configured string is non-empty; otherwise the view is
        // left as the layout defines it.
        String rightTopDeck = ConfigDataHelper.getInstance().getPrepareRightTopDeck();
        if(!TextUtils.isEmpty(rightTopDeck)){
            ConfigDataHelper.getInstance().loadBitmap("prepare_right_top_deck",rightTopDeck,ivRightDeck,false,true);
        }
        String prepareTipDeck = ConfigDataHelper.getInstance().getPrepareTipDeck();
        if(!TextUtils.isEmpty(prepareTipDeck)){
            // One tip image is loaded into four ImageViews under the same key.
            ConfigDataHelper.getInstance().loadBitmap("prepare_tip_deck",prepareTipDeck,ivLeftTipDeck,false,true);
            ConfigDataHelper.getInstance().loadBitmap("prepare_tip_deck",prepareTipDeck,ivRightTipDeck,false,true);
            ConfigDataHelper.getInstance().loadBitmap("prepare_tip_deck",prepareTipDeck,ivLeftSpeedDeck,false,true);
            ConfigDataHelper.getInstance().loadBitmap("prepare_tip_deck",prepareTipDeck,ivRightSpeedDeck,false,true);
        }
    }

    @Override
    protected void setListeners() {
        hideShadow();
        setTitleContent("温馨提示");
        setLeftClickListener(mOnNonDoubleClickListener);

        clBgDeck.setBackgroundColor(ConfigDataHelper.getInstance().getAlphaMainColor(8));
        tvTip.setTextColor(ConfigDataHelper.getInstance().getMainColor());
        tvSpeedTip.setTextColor(ConfigDataHelper.getInstance().getMainColor());
        parseDeck();

        // The presenter is created before setTextViewStatus(1), because that method does nothing
        // while mPresenter is null; this makes normal speed the starting choice before init runs.
        mPresenter = new PrepareRecordPresenter(this, this);
        setTextViewStatus(1);
        mPresenter.init();
    }

    private void setTextViewStatus(int status) {
        if (mPresenter != null) {
            mPresenter.refreshSpeedStatus(status, tvSpeedSlow, tvSpeedNormal, tvSpeedFast);
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showTvLocale() {
        tvLocale.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTvRemote() {
        tvRemote.setVisibility(View.VISIBLE);
    }

    @Override
    public void toOpenLocationSetting() {
        // The settings screen is opened with REQUEST_CODE_SYSTEM_GPS so that its return reaches
        // the branch of onActivityResult that checks the provider again.
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                REQUEST_CODE_SYSTEM_GPS);
    }
}
