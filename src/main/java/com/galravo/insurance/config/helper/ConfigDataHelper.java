/*
 * Serves the app's server-driven global configuration from one process-wide instance: a map from
 * config key to bean, persisted as the "scense_global_config" scene and reloaded from that store
 * while the map is empty. Typed accessors read the map as theme colors, feature switches that are
 * on for "1", icon and text values, and numeric limits, each with its own fallback for a missing
 * key. Two fetch paths refresh the map. One goes through the HTTP helper with an optional loading
 * dialog, a retry alert and listener callbacks. The other runs a blocking service call on a pool
 * thread, and both push the derived main color into the application and shared preferences before
 * persisting. Cached configured images are kept per user: each downloaded bitmap is saved as a PNG
 * beside a text record of its source URL, and a later load reuses the file and downloads again
 * when the URL differs.
 */
package com.galravo.insurance.config.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.galreza.http.callback.HttpReqCallback;
import com.galreza.http.helper.HttpReqHelper;
import com.galreza.http.utils.RxPartMapUtils;
import com.galravo.app.R;
import com.galravo.base.CommonApplication;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.db.entity.ConfigBean;
import com.galravo.base.db.entity.GlobalConfigBean;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StAppUtil;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StScreenUtil;
import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.base.widget.dialog.StLoadingDialog;
import com.galravo.cv.util.BitmapUtil;
import com.galravo.insurance.config.impl.ConfigServiceImpl;
import com.galravo.insurance.config.result.ConfigResult;
import com.galravo.insurance.http.api.ApiServiceUtils;
import com.galravo.insurance.listener.OnConfigDataListener;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.util.glide.GlideUtils;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_login.helper.DataHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Obtained through getInstance, so the listener, the loading dialog, the config map and the cached
 * user name are shared by every caller.
 */
public class ConfigDataHelper {

    /**
     * Replaced as a whole by either fetch, and filled from the persisted scene by getMapConfig
     * while it is empty.
     */
    Map<String, GlobalConfigBean> mapConfig = new HashMap<>();

    /**
     * Maps each percent from 0 to 100 to a two-digit uppercase hex alpha, built on the first
     * parseAlphaColor call.
     */
    private Map<Integer, String> mapAlpha = new HashMap<>();

    /**
     * Holds a single listener: addListener overwrites the previous one and nothing here clears it,
     * so it receives the callbacks of every later HTTP fetch.
     */
    OnConfigDataListener mListener;

    /**
     * Set by showDialog and nulled by closeDialog, so at most one loading dialog is tracked at a
     * time.
     */
    private StLoadingDialog mLoadingDialog;

    /**
     * Owner of the cached image files used by the first loadBitmap family; read from shared
     * preferences on first use and reused while it is non-empty.
     */
    private String userName;

    /**
     * Holder idiom: INSTANCE is created when the holder class is first loaded, which happens on
     * the first getInstance call.
     */
    private static class SingleHolder {
        private static final ConfigDataHelper INSTANCE = new ConfigDataHelper();
    }

    public static synchronized ConfigDataHelper getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * Returns this so calls can be chained, e.g.
     * getInstance().addListener(l).getAppGlobalConfig(activity, true).
     */
    public ConfigDataHelper addListener(OnConfigDataListener listener) {
        mListener = listener;
        return this;
    }

    public Drawable getDrawable(int drawableRes) {
        return CommonApplication.getInstance().getResources().getDrawable(drawableRes);
    }

    public VectorDrawableCompat getVectorDrawable(int drawableRes){
        VectorDrawableCompat drawableCompat = VectorDrawableCompat.create(CommonApplication.getInstance().getResources(), drawableRes, null);
        // Tinted with the current main color, which is 0 (transparent) when main_color is missing
        // or malformed.
        drawableCompat.setTint(getMainColor());
        return drawableCompat;
    }

    /**
     * @param percent 透明度0-100
     */
    public int getAlphaMainColor(int percent) {
        // Combines the RGB configured under main_color with the alpha for the given percent; see
        // parseAlphaColor.
        return parseAlphaColor(percent,"main_color");
    }

    /**
     * 获取文字颜色
     */
    public int getTextColor() {
        // Reads key "color" and returns 0 when it is absent or malformed.
        return parseColor("color");
    }

    public int parseAlphaColor(int alpha,String key){
        // The table is filled only while it is empty; later calls reuse it.
        if (mapAlpha.size() == 0) {
            //百分比对应的两位十六进制透明度
            for (int percent = 0; percent <= 100; percent++) {
                // E.g. 50% gives round(127.5) = 128, which is "80"; 5% gives round(12.75) = 13,
                // which is "d" and is padded below to "0D"; 100% gives "FF".
                String hex = Integer.toHexString(Math.round(percent * 255 * 1.0F / 100.0F));
                if (hex.length() < 2) {
                    hex = String.format("0%s", hex);
                }
                mapAlpha.put(percent, hex.toUpperCase());
            }
        }
        GlobalConfigBean config = getMapConfig().get(key);
        if (config == null) {
            return 0;
        }
        String color = config.getConfigValue();
        if (TextUtils.isEmpty(color)) {
            return 0;
        }
        // Same validity checks as parseColor: a missing key, an empty value, no leading # or fewer
        // than 7 characters returns 0.
        if (!color.startsWith("#") || color.length() < 7) {
            return 0;
        }
        // A percent outside 0..100 has no table entry and falls back to "00", which is fully
        // transparent.
        String strHex = mapAlpha.get(alpha);
        // Inserts the alpha right after the #: with 50 and "#1A2B3C" this parses "#801A2B3C", an
        // ARGB value with alpha 0x80.
        int parseColor = Color.parseColor(color.replace("#", String.format("#%s", strHex == null ? "00" : strHex)));
        return Color.argb(Color.alpha(parseColor), Color.red(parseColor), Color.green(parseColor),
                Color.blue(parseColor));
    }

    /**
     * Returns 0, fully transparent black as a color, for a missing key, an empty value, no leading
     * # or fewer than 7 characters; e.g. "#FFF" gives 0. Any other text goes to Color.parseColor,
     * which accepts #RRGGBB and #AARRGGBB and throws IllegalArgumentException on anything else.
     */
    private int parseColor(String configKey) {
        GlobalConfigBean config = getMapConfig().get(configKey);
        if (config == null) {
            return 0;
        }
        String color = config.getConfigValue();
        if (TextUtils.isEmpty(color)) {
            return 0;
        }
        if (!color.startsWith("#") || color.length() < 7) {
            return 0;
        }
        return Color.parseColor(color);
    }

    /**
     * A switch is on only when its value is exactly "1"; a missing key, null, "0", "true" or " 1"
     * all read as off. Each boolean accessor below wraps this with its own key.
     */
    private boolean parseConfigValue(String configKey) {
        GlobalConfigBean config = getMapConfig().get(configKey);
        if (config == null) {
            return false;
        }
        String value = config.getConfigValue();
        return TextUtils.equals(value, "1");
    }

    //后台配置信息
    public boolean createOrderByForm() {
        return parseConfigValue("create_order_by_form");
    }

    public boolean createOrderByRedirect() {
        return parseConfigValue("create_order_by_redirect");
    }

    public boolean createOrderByPaper() {
        return parseConfigValue("create_order_by_order_form");
    }

    public boolean createOrderByQrcode() {
        return parseConfigValue("create_order_by_qrcode");
    }

    public boolean identityVerification() {
        return parseConfigValue("identity_verification");
    }

    public boolean remoteMode() {
        return parseConfigValue("remote_mode");
    }

    public boolean ktv() {
        return parseConfigValue("ktv");
    }

    public boolean modifyOrderPaper() {
        return parseConfigValue("modify_order_paper");
    }

    public boolean modifyOrderScan() {
        return parseConfigValue("modify_order_scan");
    }

    public boolean modifyOrderForm() {
        return parseConfigValue("modify_order_form");
    }

    public boolean qualityInspectionModify() {
        return parseConfigValue("quality_inspection_modify");
    }

    public boolean interruptHandling() {
        return parseConfigValue("interrupt_handling");
    }

    public boolean locationWaterMark() {
        return parseConfigValue("location_watermark");
    }

    public boolean remoteAuthByOrgnazation() {
        return parseConfigValue("remote_auth_by_orgnazation");
    }

    public boolean remoteAuthBySaler() {
        return parseConfigValue("remote_auth_by_saler");
    }

    public boolean remoteAuthEpaperReorder() {
        return parseConfigValue("remote_auth_epaper_reorder");
    }

    public boolean remoteAuthEpaperNewOrder() {
        return parseConfigValue("remote_auth_epaper_new_order");
    }

    public boolean bindAccountByOrderInfo() {
        return parseConfigValue("bind_account_by_order_info");
    }

    public boolean locationCheckByApi() {
        return parseConfigValue("location_check_by_api");
    }

    public boolean environmentalMonitoring() {
        return parseConfigValue("environmental_monitoring");
    }

    public boolean equipmentMonitoring() {
        return parseConfigValue("equipment_monitoring");
    }

    public boolean salerIdcardOcr() {
        return parseConfigValue("saler_idcard_ocr");
    }

    public boolean salerCertificateOcr() {
        return parseConfigValue("saler_certificate_ocr");
    }

    public boolean getLocation() {
        return parseConfigValue("get_location");
    }

    public boolean customerIdcardOcr() {
        return parseConfigValue("customer_idcard_ocr");
    }

    public boolean aiReport() {
        return parseConfigValue("ai_report");
    }

    public boolean aiReportModify() {
        return parseConfigValue("ai_reprot_modify");
    }

    public boolean insuranceLocationCheck() {
        return parseConfigValue("insurance_location_check");
    }

    public boolean customerIdentityAudit() {
        return parseConfigValue("customer_identity_audit");
    }

    public boolean salerLocationCheck() {
        return parseConfigValue("saler_location_check");
    }

    public boolean salerIdcardManagement() {
        return parseConfigValue("saler_idcard_management");
    }

    public boolean modiftyTimesLimit() {
        return parseConfigValue("modifty_times_limit");
    }

    public boolean matchByRemoteMode() {
        return parseConfigValue("match_by_remote_mode");
    }

    public boolean orderCreateTimeOverdue() {
        return parseConfigValue("order_create_time_overdue");
    }

    /**
     * Icon and text accessors return the stored value unchanged and return "" only when the key is
     * absent; a present key holding null returns null.
     */
    public String getPaperSelectDeck() {
        GlobalConfigBean config = getMapConfig().get("icon1");
        return config != null ? config.getConfigValue() : "";
    }

    public String getRejectDetailDeck() {
        GlobalConfigBean config = getMapConfig().get("icon2");
        return config != null ? config.getConfigValue() : "";
    }

    public String getSituationRectangleDeck() {
        GlobalConfigBean config = getMapConfig().get("icon3");
        return config != null ? config.getConfigValue() : "";
    }

    public String getSituationCircle() {
        GlobalConfigBean config = getMapConfig().get("icon4");
        return config != null ? config.getConfigValue() : "";
    }

    public String getSituationDisableCircle() {
        GlobalConfigBean config = getMapConfig().get("icon5");
        return config != null ? config.getConfigValue() : "";
    }

    public String getIconUpload() {
        GlobalConfigBean config = getMapConfig().get("icon9");
        return config != null ? config.getConfigValue() : "";
    }

    public String getPrepareRightTopDeck() {
        GlobalConfigBean config = getMapConfig().get("icon200");
        return config != null ? config.getConfigValue() : "";
    }

    public String getCamera() {
        GlobalConfigBean config = getMapConfig().get("icon15");
        return config != null ? config.getConfigValue() : "";
    }

    public String getCameraBackground() {
        GlobalConfigBean config = getMapConfig().get("icon16");
        return config != null ? config.getConfigValue() : "";
    }

    public String getCheckDevice() {
        GlobalConfigBean config = getMapConfig().get("icon13");
        return config != null ? config.getConfigValue() : "";
    }

    public String getPrepareTipDeck() {
        GlobalConfigBean config = getMapConfig().get("icon14");
        return config != null ? config.getConfigValue() : "";
    }

    public String getCertificate() {
        GlobalConfigBean config = getMapConfig().get("certificate");
        return config != null ? config.getConfigValue() : "";
    }

    public String getProfessionOpen() {
        GlobalConfigBean config = getMapConfig().get("icon17");
        return config != null ? config.getConfigValue() : "";
    }

    public String getProfessionChildOpen() {
        GlobalConfigBean config = getMapConfig().get("icon18");
        return config != null ? config.getConfigValue() : "";
    }

    public String getProfessionClose() {
        GlobalConfigBean config = getMapConfig().get("icon19");
        return config != null ? config.getConfigValue() : "";
    }

    public String getCheckBox() {
        GlobalConfigBean config = getMapConfig().get("icon20");
        return config != null ? config.getConfigValue() : "";
    }

    public String getIdCardFront() {
        GlobalConfigBean config = getMapConfig().get("idcard_front");
        return config != null ? config.getConfigValue() : "";
    }

    public String getIdCardBack() {
        GlobalConfigBean config = getMapConfig().get("idcard_back");
        return config != null ? config.getConfigValue() : "";
    }

    public String getOrderNoTitle() {
        GlobalConfigBean config = getMapConfig().get("order_no_title");
        return config != null ? config.getConfigValue() : "";
    }

    public String getWaitUploadCheckbox() {
        GlobalConfigBean config = getMapConfig().get("icon10");
        return config != null ? config.getConfigValue() : "";
    }

    public String getSituationChecked() {
        GlobalConfigBean config = getMapConfig().get("icon8");
        return config != null ? config.getConfigValue() : "";
    }

    public String getScanBar() {
        GlobalConfigBean config = getMapConfig().get("scan_bar");
        return config != null ? config.getConfigValue() : "";
    }

    public String getLogo() {
        GlobalConfigBean config = getMapConfig().get("logo");
        return config != null ? config.getConfigValue() : "";
    }

    /**
     * String counterpart of getMainColor with the same checks, but it falls back to "#000000"
     * instead of 0, so an absent or malformed value yields opaque black text.
     */
    public String getMainColors() {
        GlobalConfigBean config = getMapConfig().get("main_color");
        if (config == null) {
            return "#000000";
        }
        String color = config.getConfigValue();
        if (TextUtils.isEmpty(color)) {
            return "#000000";
        }
        if (!color.startsWith("#") || color.length() < 7) {
            return "#000000";
        }
        return color;
    }

    //次数限制使用
    public int phaseReplayTimes() {
        // A missing or empty value gives 0; any other text goes to Integer.parseInt, which throws
        // NumberFormatException when the text is not a decimal integer.
        GlobalConfigBean config = getMapConfig().get("phase_replay_times");
        if (config == null) {
            return 0;
        }
        String times = config.getConfigValue();
        if (TextUtils.isEmpty(times)) {
            return 0;
        }
        return Integer.parseInt(times);
    }

    public int salerOcrTimes() {
        // Unlike phaseReplayTimes, a missing or empty ocr_times falls back to 3 attempts; the same
        // parseInt rule applies to other text.
        GlobalConfigBean config = getMapConfig().get("ocr_times");
        if (config == null) {
            return 3;
        }
        String times = config.getConfigValue();
        if (TextUtils.isEmpty(times)) {
            return 3;
        }
        return Integer.parseInt(times);
    }

    public int customerOcrTimies() {
        // Same fallback of 3 as salerOcrTimes, read from customer_ocr_times.
        GlobalConfigBean config = getMapConfig().get("customer_ocr_times");
        if (config == null) {
            return 3;
        }
        String times = config.getConfigValue();
        if (TextUtils.isEmpty(times)) {
            return 3;
        }
        return Integer.parseInt(times);
    }

    public int aiReportModifyTimes() {
        // Falls back to 0, as phaseReplayTimes does.
        GlobalConfigBean config = getMapConfig().get("ai_report_modify_times");
        if (config == null) {
            return 0;
        }
        String times = config.getConfigValue();
        if (TextUtils.isEmpty(times)) {
            return 0;
        }
        return Integer.parseInt(times);
    }


    /**
     * The dialog is created only when isShowDialog is true, then kept on the singleton until it
     * is closed.
     */
    private void showDialog(BaseActivity activity, boolean isShowDialog) {
        if (isShowDialog) {
            // A dialog already on screen is kept, so overlapping requests show only one; a tracked
            // dialog that is no longer showing is replaced by a new one.
            if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {
                mLoadingDialog = StAppUtil.getLoadingDialog(activity);
                mLoadingDialog.setLoadingContent("数据加载中");
                mLoadingDialog.show();
            }
        }
    }

    /**
     * Does nothing when isShowDialog is false, so a request made without a dialog never closes one
     * opened by another request; nulling the field lets the next showDialog build a fresh dialog.
     */
    final void closeDialog(BaseActivity activity, boolean isShowDialog) {
        if (isShowDialog) {
            if (mLoadingDialog != null) {
                StAppUtil.closeDialog(activity, mLoadingDialog);
                mLoadingDialog = null;
            }
        }
    }

    /**
     * While the map is empty, it is reloaded from the persisted global scene. If nothing is
     * persisted, the map stays empty and the lookup repeats on every call, so each accessor
     * returns its default.
     */
    public Map<String, GlobalConfigBean> getMapConfig() {
        if (mapConfig.size() == 0) {
            ConfigBean config = DataHelper.getInstance().getConfigByScense("scense_global_config");
            if (config != null) {
                mapConfig = config.getConfigs();
            }
        }
        return mapConfig;
    }

    public void getAppGlobalConfig(BaseActivity activity, boolean isShowDialog) {
        // The dialog is shown before the request and closed on both outcomes before the listener
        // runs.
        showDialog(activity, isShowDialog);
        List<String> params = getParams();
        // The request body carries the key list from getParams.
        RequestBody body = RxPartMapUtils.toRequestBody(params);
        HttpReqHelper.reqHttpResBean(activity, ApiServiceUtils.getApiService().getGlobalConfig(body),
                new HttpReqCallback<List<GlobalConfigBean>>() {
                    @Override
                    public void onSuccess(List<GlobalConfigBean> data) {
                        Map<String, GlobalConfigBean> mapConfig = new HashMap<>();
                        // Keyed by config key; if the server repeats a key, the last bean wins.
                        for (GlobalConfigBean config : data) {
                            mapConfig.put(config.getConfigKey(), config);
                        }
                        // Assigned before getMainColor so that the theme color is read from the
                        // fresh data and not from the old map.
                        ConfigDataHelper.this.mapConfig = mapConfig;
                        //主题颜色
                        int mainColor = getMainColor();
                        MainApplication.getInstance().setMainColor(mainColor);
                        // The color goes to the application and to shared preferences under
                        // sp_main_theme_color, then the whole map is persisted as the scene that
                        // getMapConfig and the failure branch read back.
                        SharedPreferenceUtil.getInstance(activity).setInt("sp_main_theme_color", mainColor);
                        DataHelper.getInstance().saveScenseConfig(new ConfigBean("scense_global_config", mapConfig));
                        closeDialog(activity, isShowDialog);

                        // The listener runs last, after the map, the theme color and the persisted
                        // scene are all updated.
                        if (mListener != null) {
                            mListener.onGlobalConfig();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, boolean netError) {
                        closeDialog(activity, isShowDialog);
                        // With no persisted config there is nothing to fall back on, so the user
                        // gets a retry alert; the retry shows the dialog whatever the original
                        // flag was.
                        ConfigBean config = DataHelper.getInstance().getConfigByScense("scense_global_config");
                        if (config == null) {
                            activity.showAlertDialog("数据加载失败,请重试", "请点击重试", new OnNonDoubleClickListener() {
                                @Override
                                public void onNonDoubleClick(View v) {
                                    //重试
                                    getAppGlobalConfig(activity, true);
                                }
                            });
                        } else {
                            // Otherwise the persisted config stays usable, and the listener is
                            // told through otherAction instead of onGlobalConfig.
                            if (mListener != null) {
                                mListener.otherAction();
                            }
                        }
                    }
                });

    }

    public void getAppGlobalConfig(Context context) {
        // Background variant: the service call blocks inside a pool task, with no dialog, no
        // listener and no retry. A null result leaves the current map, the color and the persisted
        // scene as they were.
        StThreadPoolUtil.getInstance().execute(() -> {
            ConfigResult responseData = new ConfigServiceImpl(context).getAppGlobalConfig(getParams());
            if (responseData != null) {
                // On a result, the same color and persistence steps as the HTTP path follow.
                mapConfig = responseData.getConfigs();
                //主题颜色
                int mainColor = getMainColor();
                MainApplication.getInstance().setMainColor(mainColor);
                SharedPreferenceUtil.getInstance(context).setInt("sp_main_theme_color", mainColor);
                DataHelper.getInstance().saveScenseConfig(new ConfigBean("scense_global_config", mapConfig));
            }
        });
    }

    /**
     * Builds a new list on each call, holding the thirteen group keys requested from the server.
     */
    public List<String> getParams() {
        List<String> params = new ArrayList<>();
        params.add("app_global_config");
        params.add("create_order_switch");
        params.add("create_order_type");
        params.add("saler_identity_audit_switch");
        params.add("customer_identity_audit_switch");
        params.add("location_switch");
        params.add("cancel_order_switch");
        params.add("vip_switch");
        params.add("remote_switch");
        params.add("quality_inspection_switch");
        params.add("modify_order_switch");
        params.add("phase_switch");
        params.add("ai_check_switch");
        return params;
    }

    /**
     * Left-to-right gradient from start_color to main_color with rounded corners; a missing or
     * malformed color contributes 0 (transparent).
     */
    public GradientDrawable getGradientDrawable(int radius) {
        int[] colors = new int[]{getStartColor(), getMainColor()};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gradientDrawable.setCornerRadius(radius);
        return gradientDrawable;
    }

    /**
     * Solid fill of the given color with a stroke in the main color; radius and strokeWidth are
     * passed through as pixels.
     */
    public GradientDrawable getGradientDrawable(int background,int radius,int strokeWidth){
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(background);
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setStroke(strokeWidth,getMainColor());
        return gradientDrawable;
    }

    public int getMainColor() {
        return parseColor("main_color");
    }

    public int getStartColor() {
        return parseColor("start_color");
    }

    public int getActiveColor() {
        return parseColor("active_color");
    }

    /**
     * The logo width as a percent of screen width, as text; "70" is returned only when the key is
     * absent. It is parsed in the type 4 resize.
     */
    public String getLogoWidth() {
        GlobalConfigBean config = getMapConfig().get("logo_width");
        return config != null ? config.getConfigValue() : "70";
    }

    public void loadBitmap(String filePath, String url, ImageView imageView, boolean isBackground, boolean isPlaceHolder) {
        // Defaults to no rounding and a radius of 0.
        loadBitmap(filePath, url, imageView, isBackground, isPlaceHolder, false, 0);
    }

    public void loadBitmap(String filePath, String url, ImageView imageView, boolean isBackground, boolean isPlaceHolder, boolean isRound, int radius) {
        // userName is taken from shared preferences on first use and kept on the singleton while
        // it is non-empty.
        if (TextUtils.isEmpty(userName)) {
            userName = SharedPreferenceUtil.getInstance(MainApplication.getInstance()).getUsr();
        }
        String fileName = StFileUtil.getFileName(url);
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        // The cache name combines the caller's prefix with the URL's file name, e.g. prefix "home"
        // and file name "logo.png" give "home_logo.png", so different prefixes keep separate
        // copies of one image.
        String full_name = String.format("%s_%s", filePath, fileName);
        // The text record holds the URL that the cached PNG was downloaded from; no record means
        // nothing has been saved under this name yet.
        File txtFile = AiOrderFileManager.getInstance().queryImageTxtFile(userName, full_name);
        if (txtFile == null) {
            //从服务器获取最新的图片路径 更新到本地
            refreshFile(userName, url, full_name, isBackground, isRound, radius, imageView, !isPlaceHolder);
        } else {
            String json = StFileUtil.getInstance().getJsonStringFromFile(txtFile);
            // An empty record stops here without loading anything.
            if (TextUtils.isEmpty(json)) {
                return;
            }
            // Same URL: the saved file is current, so no network request is made.
            if (TextUtils.equals(url, json)) {
                //从本地获取图片地址
                loadNative(full_name, imageView, isBackground, isRound, radius);
            } else {
                //加载本地图片地址 加载网络最新地址
                loadNative(full_name, imageView, isBackground, isRound, radius);
                // Changed URL: the stale local copy is shown at once, then the download replaces
                // it and overwrites the saved file and its record. No placeholder is set, so the
                // stale image stays visible in the meantime.
                refreshFile(userName, url, full_name, isBackground, isRound, radius, imageView, false);
            }
        }
    }

    /**
     * Does nothing when the PNG is absent, even if a record exists. Backgrounds are decoded
     * directly at full size; foreground images go through Glide and are rounded when asked.
     */
    private void loadNative(String fileName, ImageView imageView, boolean isBackground, boolean isRound, int radius) {
        File picFile = AiOrderFileManager.getInstance().queryImageFromConfigDir(userName, fileName);
        if (picFile == null) {
            return;
        }
        if (isBackground) {
            Bitmap bitmap = BitmapFactory.decodeFile(picFile.getAbsolutePath());
            imageView.setBackground(new BitmapDrawable(MainApplication.getInstance().getResources(), bitmap));
        } else {
            if (isRound) {
                GlideUtils.loadImageRound(picFile.getAbsolutePath(), radius, imageView);
            } else {
                GlideUtils.loadImage(picFile.getAbsolutePath(), imageView);
            }
        }
    }

    private void refreshFile(String userName, String url, String fileName, boolean isBackground, boolean isRound, int radius, ImageView imageView, boolean isPlaceHolder) {
        // The placeholder depends on the target: a background drawable for backgrounds and an
        // image resource otherwise.
        if (isPlaceHolder) {
            if (isBackground) {
                imageView.setBackground(MainApplication.getInstance().getDrawable(R.drawable.bg_user_center));
            } else {
                imageView.setImageResource(R.drawable.ic_place_holder);
            }
        }

        // Glide delivers the bitmap asynchronously; a null bitmap leaves both the view and the
        // cache unchanged.
        GlideUtils.loadForBitmap(url, new GlideUtils.LoadImgListener() {
            @Override
            public void onResourceReady(Bitmap bitmap) {
                if (bitmap == null) {
                    return;
                }
                if (isBackground) {
                    BitmapDrawable drawable = new BitmapDrawable(MainApplication.getInstance().getResources(), bitmap);
                    imageView.setBackground(drawable);
                    // Both branches save the downloaded bitmap without resizing it.
                    saveFile(bitmap, userName, url, fileName);
                } else {
                    if (isRound) {
                        GlideUtils.loadRoundBitmap(bitmap, radius, imageView);
                    } else {
                        GlideUtils.loadBitmap(bitmap, imageView);
                    }
                    saveFile(bitmap, userName, url, fileName);
                }
            }
        });
    }

    /**
     * The record is written only after the PNG saves. A failed save therefore leaves the record as
     * it was, and the next load still sees a missing or different URL and downloads again.
     */
    private void saveFile(Bitmap bitmap, String userName, String url, String fileName) {
        File picFile = AiOrderFileManager.getInstance().addImageInConfigDir(userName, fileName);
        if (picFile == null) {
            return;
        }
        boolean success = (StFileUtil.getInstance()).saveBitmapToPNGFile(bitmap, picFile.getAbsolutePath());
        if (success) {
            AiOrderFileManager.getInstance().write2ImageTxtFile(userName, fileName, url);
        }
    }


    /**
     * The caller supplies the user name. type decides how the image is shown (4 as image content,
     * any other value as background) and how refreshFile sizes it. The cache lookup follows the
     * same record rules as the other overload, without a placeholder.
     */
    public void loadBitmap(String userName,String filePath,String url, ImageView imageView,int type){
        String fileName = getFileName(filePath,url);
        if (TextUtils.isEmpty(fileName)){
            return;
        }
        File txtFile = AiOrderFileManager.getInstance().queryImageTxtFile(userName, fileName);
        if (txtFile == null){
            //从服务器获取最新的图片路径 更新到本地
            refreshFile(userName,url,fileName,imageView,type);
        }else {
            String json = StFileUtil.getInstance().getJsonStringFromFile(txtFile);
            if (TextUtils.isEmpty(json)){
                return;
            }
            if (TextUtils.equals(url, json)) {
                //从本地获取图片地址
                loadNative(userName,fileName, imageView,type);
            }else {
                //加载本地图片地址 加载网络最新地址
                loadNative(userName,fileName,imageView,type);
                refreshFile(userName,url,fileName,imageView,type);
            }
        }
    }


    //获取唯一标志文件名称
    private String getFileName(String filePath,String url){
        // Returns "" when the URL yields no file name, which makes loadBitmap return early.
        String fileName = StFileUtil.getFileName(url);
        if (TextUtils.isEmpty(fileName)){
            return "";
        }
        return String.format("%s_%s",filePath,fileName);
    }

    /**
     * The cached PNG was already resized by refreshFile, so it is decoded and shown without
     * scaling.
     */
    private void loadNative(String userName,String fileName,ImageView imageView,int type){
        File picFile = AiOrderFileManager.getInstance().queryImageFromConfigDir(userName, fileName);
        if (picFile == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(picFile.getAbsolutePath());
        if (type == 4){
            imageView.setImageBitmap(bitmap);
        }else {
            imageView.setBackground(new BitmapDrawable(MainApplication.getInstance().getResources(),bitmap));
        }
    }

    private void refreshFile(String userName, String url, String fileName,ImageView imageView,int type) {
        // Unlike the other refreshFile, this one scales the downloaded bitmap to fit a layout slot
        // before showing and saving it.
        GlideUtils.loadForBitmap(url, new GlideUtils.LoadImgListener() {
            @Override
            public void onResourceReady(Bitmap bitmap) {
                if (bitmap == null) {
                    return;
                }
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Target width in pixels by type: 0 and 1 take half of the screen minus 76dp, 2
                // and 3 the screen minus 56dp, 4 the logo_width percent; any other type keeps the
                // full width. E.g. a 1080px screen at density 3 gives (1080 - 228) / 2 = 426.
                int screenWidth = StScreenUtil.getScreenWidth(MainApplication.getInstance());
                switch (type){
                    case 0:
                    case 1:
                        screenWidth = (screenWidth - StScreenUtil.dp2px(76)) / 2;
                        break;
                    case 2:
                    case 3:
                        screenWidth = screenWidth - StScreenUtil.dp2px(56);
                        break;
                    case 4:
                        try {
                            // With logo_width "70" on a 1080px screen, 1080 * 0.7 = 756. Text that
                            // is not a number leaves the full screen width.
                            screenWidth = (int) (screenWidth * (Float.parseFloat(getLogoWidth()) / 100));
                        } catch (NumberFormatException ignored) {
                        }
                        break;
                }
                // The height keeps the aspect ratio using integer division: an 800x600 bitmap at
                // width 426 gives 426 * 600 / 800 = 319. A zero width falls back to a fixed 95dp.
                int screenHeight = (width == 0 ? StScreenUtil.dp2px(95) : screenWidth * height / width);
                if (type == 4){
                    // Type 4 falls back to 106dp instead.
                    screenHeight = (width == 0 ? StScreenUtil.dp2px(106) : screenWidth * height / width);
                }
                Bitmap imageBitmap = BitmapUtil.resizeBitmap(bitmap, screenWidth, screenHeight);
                if (type == 4){
                    imageView.setImageBitmap(imageBitmap);
                }else {
                    BitmapDrawable drawable = new BitmapDrawable(MainApplication.getInstance().getResources(), imageBitmap);
                    imageView.setBackground(drawable);
                }
                // The resized bitmap is the one saved, so later local loads already have the
                // target size.
                saveFile(imageBitmap, userName, url, fileName);
            }
        });
    }
}
