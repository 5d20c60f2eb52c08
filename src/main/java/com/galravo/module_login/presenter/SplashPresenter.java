/*
 * Drives the splash screen: once storage permission is granted it loads the global config, reads
 * launch extras from the activity intent, and routes either to the login screen or to the QR
 * create-order screen. Control runs checkPermission, getGlobalConfig, parseDataUri, then
 * tokenVerify or toNext. toNext calls checkToken only when all four order fields are present, and
 * a valid token leads to parseSwitchData, which may first run the ID card upload check. The fields
 * systemSource, data, agentNo and scanTime are shared state: they are filled from the intent,
 * partly overwritten by tokenVerify, and read by both navigation paths.
 */
package com.galravo.module_login.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galreza.http.callback.HttpReqCallback;
import com.galreza.http.helper.HttpReqHelper;
import com.galreza.http.utils.NetWorkUtils;
import com.galreza.http.utils.RxLifecycleUtils;
import com.galreza.http.utils.RxPartMapUtils;
import com.galravo.ai.R;
import com.galravo.base.db.entity.GlobalConfigBean;
import com.galravo.base.db.entity.User;
import com.galravo.base.mvp.BasePresenter;
import com.galravo.base.util.GsonUtils;
import com.galravo.base.util.PermissionInterceptor;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StActivityManager;
import com.galravo.insurance.adaptationlayer.entity.SinosigToken;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.insurance.listener.OnConfigDataListener;
import com.galravo.module_base.statistics.StatisticsHelper;
import com.galravo.module_syrevex.entity.CardManageStatus;
import com.galravo.module_syrevex.listener.ILicenseStatusListener;
import com.galravo.module_syrevex.listener.OnLicenseManageListener;
import com.galravo.module_syrevex.util.LicenseManageHelper;
import com.galravo.module_createorder.qrcode.QrCreateOrderActivity;
import com.galravo.module_createorder.qrcode.entity.QrOrderInfoRequestBean;
import com.galravo.module_launcher.util.SinosigJumpUtil;
import com.galravo.module_list.module_orderShow.entity.SinosigParams;
import com.galravo.module_login.helper.DataHelper;
import com.galravo.module_login.helper.LogoutHelper;
import com.galravo.module_login.model.SplashModel;
import com.galravo.module_login.ui.LoginActivity;
import com.galravo.module_login.ui.SplashActivity;
import com.galravo.module_login.view.ISplashView;
import com.galravo.permission.Group;
import com.galravo.permission.OnPermissionCallback;
import com.galravo.permission.StPermission;

import insurance.InsuranceConfigDispatcher;
import syrevex.LicenseStatusDispatcher;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SplashPresenter extends BasePresenter<SplashModel, ISplashView> {

    private ISplashView mView;

    private SplashActivity mContext;

    private SplashModel mModel;
    /**
     * Launch order fields read from the intent in parseDataUri. On success, tokenVerify replaces
     * systemSource, data and agentNo with verified values before toNext checks them.
     */
    private String systemSource;
    private String data;

    private String agentNo;
    private String scanTime;
    /**
     * Value emitted by the countdown; the subscriber ignores it and always opens the login screen.
     */
    private static final int GOTO_LOGIN = 0;

    public SplashPresenter(ISplashView view, SplashActivity context) {
        super(view);
        mView = view;
        mContext = context;
        mModel = new SplashModel();
    }

    /**
     * initWeChat is empty, so the real work starts with the permission request; everything after
     * it runs from asynchronous callbacks.
     */
    public void init() {

        initWeChat();
        checkPermission();
    }

    @Override
    public void onDetachedView() {
        // Drops the view and model references when the view detaches.
        mView = null;
        mModel = null;
    }

    private void initWeChat() {
    }

    /**
     * Reached after a successful token check. Only when both config switches are on is the saler
     * license status queried; otherwise the order screen opens directly.
     */
    public void parseSwitchData() {
        if (ConfigDataHelper.getInstance().salerIdcardManagement() && ConfigDataHelper.getInstance().identityVerification()) {
            LicenseManageHelper.getInstance().licenseManageByOrg(mContext, new OnLicenseManageListener() {
                @Override
                public void onSuccess(CardManageStatus data) {
                    String licenseStatus = data.getSaler_idcard_management();
                    // An empty or "0" status means no card step is needed, so the order screen
                    // opens. Any other value, e.g. "1", is handed to isAlreadyCardUpload.
                    if (TextUtils.isEmpty(licenseStatus) || TextUtils.equals(licenseStatus, "0")) {
                        toCreateOrderActivity();
                    } else {
                        isAlreadyCardUpload(licenseStatus);
                    }
                }

                @Override
                public void onFailure(int responseCode, String errorMsg, boolean isEmpty) {
                    // A failed status query still runs the upload check, passing an empty status.
                    isAlreadyCardUpload("");
                }
            });
        } else {
            toCreateOrderActivity();
        }
    }

    /*检查是否已上传证件*/
    private void isAlreadyCardUpload(String licenseStatus) {
        // The helper reports progress through these callbacks. onStart shows the loading dialog,
        // onSuccess and onFailure close it, toCreateOrder continues to the order screen, and
        // finishActivity is forwarded to LicenseStatusDispatcher.
        LicenseManageHelper.getInstance().isAlreadyCardUpload(mContext, licenseStatus, false, new ILicenseStatusListener() {
            @Override
            public void onSuccess(int status) {
                mContext.closeLoadingDialog();
            }

            @Override
            public void onFailure(long code, String message) {
                mContext.closeLoadingDialog();
                mContext.showToast(message);
            }

            @Override
            public void onStart() {
                mContext.showLoadingDialog(mContext.getString(R.string.msg_loading));
            }

            @Override
            public void toCreateOrder() {
                toCreateOrderActivity();
            }

            @Override
            public void finishActivity() {
                LicenseStatusDispatcher.notifyLicenseStatusChanged(this);
            }
        });
    }

    private void checkPermission() {
        StPermission.checkPermission(mContext, new PermissionInterceptor(), new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean isAll) {
                // The flow continues only when every requested storage permission is granted; a
                // partial grant stops it here.
                if (isAll) {
                    getGlobalConfig();
                }
            }

        }, Group.STORAGE);
    }

    private void getGlobalConfig() {
        // The listener is registered before getAppGlobalConfig is called, so its callbacks are in
        // place when config results arrive.
        ConfigDataHelper.getInstance().addListener(new OnConfigDataListener() {
            @Override
            public void onGlobalConfig() {
                parseDataUri();
            }

            @Override
            public void otherAction() {
                // The fallback path continues only when the network is available; without a
                // network the flow stops here.
                if (NetWorkUtils.isNetworkAvailable()) {
                    parseDataUri();
                }
            }

            @Override
            public void onSwitchData(Map<String, GlobalConfigBean> map) {
                // Switch data, image, start and error events are only forwarded to
                // InsuranceConfigDispatcher and do not affect routing.
                InsuranceConfigDispatcher.notifyConfigLoaded(this, map);
            }

            @Override
            public void refreshBitmap(Bitmap bitmap) {
                InsuranceConfigDispatcher.notifyConfigImage(this, bitmap);
            }

            @Override
            public void onStart() {
                InsuranceConfigDispatcher.notifyConfigStart(this);
            }

            @Override
            public void onFailure(long code, String msg) {
                InsuranceConfigDispatcher.notifyConfigError(this);
            }
        }).getAppGlobalConfig(mContext, true);

    }

    /*解析数据*/
    private void parseDataUri() {
        // Reads the four order fields from the launching intent; any of them may be null.
        Intent intent = mContext.getIntent();
        systemSource = intent.getStringExtra("systemSource");
        data = intent.getStringExtra("data");
        agentNo = intent.getStringExtra("agentNo");
        scanTime = intent.getStringExtra("scanTime");
        // Launches for which SinosigJumpUtil.isFromSinosig is true must pass a server token check
        // before routing.
        if (SinosigJumpUtil.isFromSinosig()) {
            tokenVerify(intent);
        } else {
            toNext();
        }
    }

    /**
     * 延时500ms之后进入登录页面
     */
    private void parseCountDown(boolean isOrderInput) {
        // Waits 500 ms on an io scheduler, switches to the main thread, then opens login. The
        // subscription is bound to mContext's lifecycle through RxLifecycleUtils.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Long, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(@NonNull Long aLong) {
                        return Observable.just(GOTO_LOGIN);
                    }
                })
                .to(RxLifecycleUtils.bindLifecycle(mContext))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer integer) {
                        toLoginActivity(isOrderInput);
                    }
                });
    }

    /*登录界面*/
    private void toLoginActivity(boolean isOrderInput) {
        SplashActivity context = mContext;
        Intent intent = new Intent(context, LoginActivity.class);
        // The flag is always sent. Only an order launch also forwards the four fields plus
        // orderSource "4"; a plain launch passes the flag alone.
        intent.putExtra("IS_ORDER_INPUT", isOrderInput);
        if (isOrderInput) {
            intent.putExtra("systemSource", systemSource);
            intent.putExtra("data", data);
            intent.putExtra("agentNo", agentNo);
            intent.putExtra("scanTime", scanTime);
            intent.putExtra("orderSource", "4");
        }
        mContext.startActivity(intent);
        mView.finishActivity();
    }

    /*校验token*/
    private void checkToken() {
        // With no stored user there is no token to check, so the order launch goes to login after
        // the delay, keeping the order fields.
        User user = DataHelper.getInstance().getUserInfo();
        if (user == null) {
            parseCountDown(true);
            return;
        }
        Map<String, String> headers = new HashMap<>();
        // The saved user token travels in the X-Auth-Token header.
        headers.put("X-Auth-Token", user.getToken());
        HttpReqHelper.reqHttpResBean(mContext, mModel.checkToken(headers), new HttpReqCallback<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showLoadingDialog(null);
            }

            @Override
            public void onSuccess(Object data) {
                mContext.closeLoadingDialog();
                // A valid token leads to the switch and license checks, not straight to order
                // creation.
                parseSwitchData();
            }

            @Override
            public void onFailure(int responseCode, String errorMsg, boolean isEmpty) {
                mContext.closeLoadingDialog();
                // An invalid token opens login immediately, without the 500 ms delay, still
                // carrying the order fields.
                toLoginActivity(true);
            }
        });
    }

    /**
     * 跳转到创建订单界面
     */
    private void toCreateOrderActivity() {
        // Opens the order screen with the JSON built by getParams, then finishes the splash.
        QrCreateOrderActivity.startActivity(mContext, getParams());
        mView.finishActivity();
    }

    private String getParams() {
        // Builds nested JSON. The inner bean holds all four fields plus orderSource "4" and is
        // serialized to a string. That string becomes the outer bean's data, next to systemSource,
        // so data is JSON text inside JSON.
        QrOrderInfoRequestBean param = new QrOrderInfoRequestBean();
        QrOrderInfoRequestBean data = new QrOrderInfoRequestBean();
        data.setSystemSource(systemSource);
        data.setData(this.data);
        data.setAgentNo(agentNo);
        data.setScanTime(scanTime);
        data.setOrderSource("4");
        param.setSystemSource(systemSource);
        param.setData(GsonUtils.getInstance().toJson(data));
        return GsonUtils.getInstance().toJson(param);
    }

    private void toNext() {
        // All four fields must be non-empty to treat the launch as an order. After tokenVerify,
        // scanTime still comes from the intent, so a missing scanTime sends the user to plain
        // login.
        if (!TextUtils.isEmpty(systemSource) && !TextUtils.isEmpty(data) && !TextUtils.isEmpty(agentNo) && !TextUtils.isEmpty(this.scanTime)) {
            checkToken();
        } else {
            parseCountDown(false);
        }
    }

    /*校验token参数*/
    private void tokenVerify(Intent intent) {
        String data = intent.getStringExtra("messagejson");
        // Without a messagejson extra there is nothing to verify, so plain login follows after the
        // delay.
        if (TextUtils.isEmpty(data)) {
            parseCountDown(false);
            return;
        }
        mContext.showLoadingDialog(null);
        SinosigParams sinosigParams = GsonUtils.getInstance().fromJson(data, SinosigParams.class);
        // Source "YB" maps to "1"; any other value, including null, maps to "2". On success the
        // result also becomes systemSource.
        String source = TextUtils.equals(sinosigParams.getSource(), "YB") ? "1" : "2";
        Map<String, String> map = new HashMap<>();
        map.put("source", source);
        map.put("token", sinosigParams.getToken());
        HttpReqHelper.reqHttpResBean(mContext, mModel.tokenVerify(RxPartMapUtils.toRequestBodyOfMap(map)), new HttpReqCallback<SinosigToken>() {
            @Override
            public void onSuccess(SinosigToken data) {
                mContext.closeLoadingDialog();
                // On success the order fields are rebuilt: data from busiNum and agentNo from the
                // server response. toNext then decides the route again.
                systemSource = source;
                SplashPresenter.this.data = sinosigParams.getBusiNum();
                agentNo = data.getAgentNo();
                toNext();
            }

            @Override
            public void onFailure(int responseCode, String errorMsg, boolean isEmpty) {
                // A failed verification ends the session. The splash closes, statistics and login
                // state are logged out, the stored token is cleared and every activity tracked by
                // StActivityManager is finished.
                mContext.closeLoadingDialog();
                mContext.showToast(errorMsg);
                mView.finishActivity();
                StatisticsHelper.config(mContext).logout();//统计退出登录
                LogoutHelper.config(mContext).logout();
                SharedPreferenceUtil.getInstance(mContext).clearToken();
                //关闭所有activity;
                StActivityManager.getInstance().finishAllActivity();
            }
        });
    }
}
