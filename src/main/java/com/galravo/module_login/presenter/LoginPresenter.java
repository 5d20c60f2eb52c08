/*
 * Drives a login screen whose input fields come from a server-configured form. It renders that
 * form into a container, shows or hides fields by linkage rules, restores remembered or
 * just-entered values, and validates input. Each login attempt first asks the server whether the
 * app needs an update, and may download and install a package instead of logging in. On success it
 * stores the account and salesperson data and the token, then opens the home screen or a QR order
 * flow. The form lists and the params map are shared state: renderUI rebuilds them and loginCheck
 * fills params from them.
 */
package com.galravo.module_login.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import com.galreza.http.StHttp;
import com.galreza.http.callback.HttpReqCallback;
import com.galreza.http.helper.HttpReqHelper;
import com.galreza.http.utils.RxPartMapUtils;
import com.galravo.ai.R;
import com.galravo.base.db.entity.FormBean;
import com.galravo.base.db.entity.FormDataVo;
import com.galravo.base.db.entity.FormListVo;
import com.galravo.base.db.entity.SalesPerson;
import com.galravo.base.db.entity.ShowValueVo;
import com.galravo.base.db.entity.User;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.mvp.BasePresenter;
import com.galravo.base.util.CheckSysUtils;
import com.galravo.base.util.GsonUtils;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StAppUtil;
import com.galravo.base.util.StMd5Util;
import com.galravo.base.util.StScreenUtil;
import com.galravo.base.util.StUuidFactory;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.insurance.listener.OnFormDataListener;
import com.galravo.module_base.database.ApkFileManager;
import com.galravo.module_base.entity.SalesmanInfo;
import com.galravo.module_base.helper.EnvironmentHelper;
import com.galravo.module_base.helper.StFileDownloadHelper;
import com.galravo.module_base.listener.IStFileDownloadListener;
import com.galravo.module_base.router.RouterUtil;
import com.galravo.module_base.statistics.StatisticsHelper;
import com.galravo.module_base.view.OptionsPickerViewFactory;
import com.galravo.module_syrevex.entity.CardManageStatus;
import com.galravo.module_syrevex.listener.ILicenseStatusListener;
import com.galravo.module_syrevex.listener.OnLicenseManageListener;
import com.galravo.module_syrevex.util.LicenseManageHelper;
import com.galravo.module_createorder.qrcode.QrCreateOrderActivity;
import com.galravo.module_createorder.qrcode.entity.QrOrderInfoRequestBean;
import com.galravo.module_createorder.widget.InsuredInfoChildLayout;
import com.galravo.module_createorder.widget.InsuredInfoLayout;
import com.galravo.module_createorder.widget.MainInsuredInfoLayout;
import com.galravo.module_list.ui.HomeActivity;
import com.galravo.module_login.entity.LoginBean;
import com.galravo.module_login.entity.UpdateBean;
import com.galravo.module_login.helper.CheckRuleHelper;
import com.galravo.module_login.helper.DataHelper;
import com.galravo.module_login.helper.FormDataHelper;
import com.galravo.module_login.listener.OnComponentClickListener;
import com.galravo.module_login.model.LoginModel;
import com.galravo.module_login.ui.LoginActivity;
import com.galravo.module_login.ui.ResetPasswordActivity;
import com.galravo.module_login.view.ILoginView;
import com.galravo.module_login.widget.CommonComponent;
import com.galravo.stpickerview.listener.OnOptionsSelectListener;
import com.galravo.stpickerview.view.OptionsPickerView;

import login.ComponentClickDispatcher;
import insurance.InsuranceFormDispatcher;
import syrevex.LicenseStatusDispatcher;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 登录页Presenter
 */
public class LoginPresenter extends BasePresenter<LoginModel, ILoginView> {

    /**
     * Used both as the Activity for dialogs, toasts and intents and as the Context for helpers; it
     * is never cleared on detach, unlike mView and mModel.
     */
    private LoginActivity mContext;
    private ILoginView mView;
    private LoginModel mModel;
    /**
     * Holds the md5 of the form being shown. It is sent with each login request and passed back to
     * getForm; it stays empty until a cached or fetched form supplies one.
     */
    private String formMd5 = "";//表单md5
    /**
     * Request body for the login call, rebuilt by every loginCheck. For picker fields it holds the
     * option code, not the displayed text, and it also carries the fixed type, platformType and
     * md5 entries.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Displayed text of each visible field from the last loginCheck, keyed by form key. When the
     * server answers with code 10001 and the form is re-rendered, revertData uses it to put the
     * user's input back.
     */
    private Map<String, String> revertData = new HashMap<>();
    private List<FormListVo> rendrDataList = new ArrayList<>();//渲染组件列表
    private List<FormListVo> rendrOtherDataList = new ArrayList<>();//渲染其他非输入型组件列表
    private List<CommonComponent> renderUIList = new ArrayList<>();//渲染成功的UI控件列表
    /**
     * Thirty days in milliseconds, 2,592,000,000. The trailing L makes the last multiplication a
     * long one, because the value is larger than Integer.MAX_VALUE.
     */
    private static final long PWD_SAVE_EFFECTIVE_PERIOD = 30 * 24 * 60 * 60 * 1000L;

    private static final String TYPE_MOBILE = "mobile";
    private OptionsPickerView<String> mOptionsPickerView;
    private NestedScrollView mScrollView;
    private LinearLayout llContent;
    /**
     * Row height in pixels, computed once from 50dp and given to every CommonComponent that
     * renderUI builds.
     */
    private int componentHeight;
    private List<CommonComponent> curRenderLinkList = new ArrayList<>();//保存需要渲染的联动组件
    private List<CommonComponent> curLinkList = new ArrayList<>();//保存当前联动数据组件
    private List<String> linkKeyList = new ArrayList<>();//保存当前联动的key
    /**
     * Re-entry guard for refreshVisible: while a visibility pass runs it is false, and any nested
     * call returns at once.
     */
    private boolean refreshComplete = true;
    /**
     * Set once a privacy_agreement item is rendered; loginCheck then refuses to log in until the
     * agreement box is ticked.
     */
    private boolean showAgreement = false;//默认不显示勾选协议

    public LoginPresenter(ILoginView mView, LoginActivity context, LinearLayout llContent) {
        super(mView);
        this.mView = mView;
        this.mContext = context;
        this.llContent = llContent;
        // The presenter keeps its own model and view references so that onDetachedView can null
        // them.
        mModel = new LoginModel();
        componentHeight = StScreenUtil.dp2px(50);
    }

    /**
     * 记住密码及账号处理
     */
    private void revertUserInfo() {
        // Clears the remember box first, so it ends up ticked only if the saved password is still
        // valid and has been restored. With remember on, every saved field is restored. With
        // remember off, only the username is restored. If the saved password has expired,
        // dealWithExpiredPwd wipes it and nothing is restored.
        User userInfo = DataHelper.getInstance().getUserInfo();
        mView.updatePassWordCheck(false);
        if (userInfo != null) {
            boolean passCheck = userInfo.getRemember();
            if (passCheck) {
                if (dealWithExpiredPwd(userInfo)) return;
                mView.updatePassWordCheck(passCheck);
                revertAccountInfo(userInfo);
            } else {
                revertAccount(userInfo);
            }
        }
    }

    /**
     * 检测是否升级
     */
    private void checkUpdate() {
        // Sends the device id and platform to the update endpoint. The loading dialog opened here
        // stays up on success, because parseUpdate either closes it or passes straight to
        // login(false).
        String deviceId = new StUuidFactory(mContext).getDeviceUuid().toString();
        HashMap<String, String> map = new HashMap<>();
        map.put("deviceType", "ANDROID");
        map.put("deviceId", deviceId);

        mContext.showLoadingDialog(null);
        RequestBody requestBody = RxPartMapUtils.toRequestBodyOfMap(map);
        HttpReqHelper.reqHttpResBean(mContext, mModel.checkUpdate(requestBody), new HttpReqCallback<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean updateBean) {
                parseUpdate(updateBean);
            }

            @Override
            public void onFailure(int code, String message, boolean httpError) {
                // Update check failed: close the dialog opened above and show the message; no
                // login request is made.
                mContext.closeLoadingDialog();
                mContext.showToast(message);
            }
        });
    }

    /**
     * Returns true when the stored password has outlived PWD_SAVE_EFFECTIVE_PERIOD. In that case
     * it clears every remembered field and the remember flag, then saves the user. A lastTime of 0
     * means no time was recorded, so that user never expires. Example: a lastTime 31 days ago
     * gives a duration of at least 30 days, so the user is wiped and the caller returns early.
     */
    private boolean dealWithExpiredPwd(User userInfo) {
        if (userInfo != null) {
            long lastTime = userInfo.getLastTime();
            if (lastTime != 0) {
                long duration = System.currentTimeMillis() - lastTime;
                if (duration >= PWD_SAVE_EFFECTIVE_PERIOD) {
                    mContext.showAlertDialog("记住密码已过期，请重新输入密码");
                    userInfo.setPassword("");
                    userInfo.setLastTime(0);
                    userInfo.setChannelName("");
                    userInfo.setChannelCode("");
                    userInfo.setUsername("");
                    userInfo.setCompanyCode("");
                    userInfo.setAgentCompanyCode("");
                    userInfo.setRemember(false);
                    DataHelper.getInstance().saveUserInfo(userInfo);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检查表单数据并按组件类型分类
     */
    private void checkData(List<FormListVo> formListVoList) {
        // Splits the form into input fields (rendrDataList) and decorative or action items
        // (rendrOtherDataList), and collects every key that any field's showValue rules depend on.
        // The lists are not cleared here; renderUI calls reset first.
        for (FormListVo formListVo : formListVoList) {
            if (formListVo == null) continue;
            String type = formListVo.getType();
            // An unknown component type clears all lists and views and stops the scan. Items
            // before it may already have been sorted, but reset has emptied those lists again.
            if (!CheckRuleHelper.getInstance().isComponent(type)) {
                mContext.showToast("表单配置错误");
                reset();
                break;
            }
            switch (type) {
                case "left_deck":
                case "right_deck":
                case "active_account":
                case "privacy_agreement":
                case "reset_pwd":
                    // These five types are not input rows. renderUI handles them by calling view
                    // methods instead of adding a CommonComponent.
                    rendrOtherDataList.add(formListVo);
                    break;
                default:
                    rendrDataList.add(formListVo);
                    break;
            }

            List<List<ShowValueVo>> showValue = formListVo.getShowValue();
            if (showValue != null && showValue.size() > 0) {
                getLinkKey(showValue);
            }
        }
    }

    /**
     * 获取联动的key
     */
    private void getLinkKey(List<List<ShowValueVo>> showValue) {
        // Adds each key referenced by any condition only once. A field whose key is in this list
        // feeds into refreshVisible, and a picker on such a key triggers a visibility refresh when
        // it changes.
        for (List<ShowValueVo> showValueVos : showValue) {
            for (ShowValueVo showValueVo : showValueVos) {
                String key = showValueVo.getKey();
                if (!linkKeyList.contains(key)) {
                    linkKeyList.add(key);
                }
            }
        }
    }

    private void downloadApkFromNet(final File apkFile, String fileUrl) {
        // Downloads the package to the given path, updating the loading text with the percentage.
        // On success it closes the dialog and asks before installing; on failure it shows the
        // error instead.
        StFileDownloadHelper.config(mContext)
                .addListener(new IStFileDownloadListener() {
                    @Override
                    public void onStart() {
                        mContext.showLoadingDialog(null);
                    }

                    @Override
                    public void onProgress(int progress) {
                        String formatDownText = String.format(Locale.getDefault(), "下载新版本:%s", progress + "%");
                        mContext.showLoadingDialog(formatDownText);
                    }

                    @Override
                    public void onSuccess() {
                        mContext.closeLoadingDialog();
                        mContext.showAlertDialog("发现新版本,请确认安装", new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                installApk();
                            }
                        });
                    }

                    @Override
                    public void onFailure(long errorCode, String errorMsg) {
                        mContext.closeLoadingDialog();
                        mContext.showAlertDialog(errorMsg);
                    }
                })
                .download(apkFile.getAbsolutePath(), fileUrl);
    }

    /**
     * 安装APK
     */
    private void installApk() {
        // Installs the package that ApkFileManager reports; without a file there is nothing to
        // open, so the user is asked to retry.
        File apkFile = ApkFileManager.getInstance().getApkFile();
        if (apkFile == null) {
            mContext.showAlertDialog("安装包路径异常,请重试");
            return;
        }

        // chmod 644 makes the file readable by other users, so the system installer can read it
        // even through a plain file URI. If the command cannot start, installation is still
        // attempted. An interrupt is re-flagged on the thread, not swallowed.
        ProcessBuilder builder = new ProcessBuilder("chmod", "644", apkFile.getPath());
        try {
            Process process = builder.start();
            process.waitFor();
            process.destroy();
        } catch (IOException e) {
            // 修改权限失败时仍继续尝试安装
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        // 如果SDK版本>= 24，即： Build. VERSION. SDK_INT >= 24
        // 请使用 FileProvider 的方式安装APK，否则会出现解析异常。
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, "com.galravo.gdym.STFileProvider",
                    apkFile);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    .setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            uri = Uri.fromFile(apkFile);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setDataAndType(uri, "application/vnd.android.package-archive");
        }
        // The view starts the prepared intent; the presenter only builds it.
        mView.installApk(intent);
    }

    /**
     * 解析接口返回数据,与app version数据比较判断是否升级
     *
     * @param updateBean 接口返回升级数据
     */
    private void parseUpdate(UpdateBean updateBean) {
        // The server version must have exactly three dot-separated parts, and both the URL and the
        // MD5 must be present. Otherwise the attempt ends with an error dialog and no login.
        String compareVersion = updateBean.getVersionName();
        String apkUrl = updateBean.getFileUrl();
        String apkMd5 = updateBean.getFileMd5();

        String curVersion = StAppUtil.getVersion(mContext);
        if (TextUtils.isEmpty(compareVersion) || compareVersion.split("\\.").length != 3) {
            mContext.closeLoadingDialog();
            mContext.showAlertDialog("服务器连接异常");
            return;
        }

        if (TextUtils.isEmpty(apkUrl) || TextUtils.isEmpty(apkMd5)) {
            mContext.closeLoadingDialog();
            mContext.showAlertDialog("服务器连接异常");
            return;
        }

        // No update means any old downloaded package is deleted and the login request goes out,
        // reusing the loading dialog already showing. With an update, a package file that already
        // exists and matches the server MD5 is offered for install without downloading it again.
        boolean hasUpdate = hasUpdate(curVersion, compareVersion);
        if (!hasUpdate) {
            ApkFileManager.getInstance().deleteApkFile();
            login(false);
        } else {
            mContext.closeLoadingDialog();
            File apkFile = ApkFileManager.getInstance().getApkFile();
            if (apkFile == null) {
                mContext.showToast("您的网络不太好,请点击重试");
                return;
            }
            if (apkFile.exists() && TextUtils.equals(apkMd5, StMd5Util.getFileMd5(apkFile))) {
                mContext.showAlertDialog("发现新版本,请确认安装", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        installApk();
                    }
                });
            } else {
                downloadApkFromNet(apkFile, apkUrl);
            }
        }
    }

    /**
     * Returns true only when the current version is lower. The first differing part decides,
     * compared as integers. Example: current 1.2.10 against server 1.3.0 differs at the second
     * part, and 2 < 3 gives true. Current 1.10.0 against 1.9.5 gives false, because 10 > 9. A
     * current version without exactly three parts is always treated as outdated. A part that is
     * not numeric makes Integer.parseInt throw NumberFormatException.
     */
    private boolean hasUpdate(String curVersion, String compareVersion) {
        String[] curArr = curVersion.split("\\.");
        String[] conpareArr = compareVersion.split("\\.");

        if (curArr.length != 3 || 3 != conpareArr.length) return true;

        for (int i = 0; i < 3; i++) {
            int curNum = Integer.parseInt(curArr[i]);
            int compareNum = Integer.parseInt(conpareArr[i]);
            if (curNum != compareNum) {
                return curNum >= compareNum ? false : true;
            }
        }
        return false;
    }

    /**
     * 登录接口
     *
     * @param isShowLoading 是否显示loading框
     */
    private void login(boolean isShowLoading) {
        // The caller decides about the dialog: parseUpdate calls this with false because
        // checkUpdate's dialog is still showing.
        if (isShowLoading) mContext.showLoadingDialog(null);
        RequestBody requestBody
                = RxPartMapUtils.toRequestBodyOfMap(params);
        HttpReqHelper.reqHttpResBean(mContext, mModel.login(requestBody), new HttpReqCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                // A reset flag of 1 means the account must change its password first. No token or
                // account data is stored, and the user is sent to ResetPasswordActivity.
                if (loginBean.getReset() == 1) {
                    mContext.closeLoadingDialog();
                    showResetDialog();
                    return;
                }
                String token = loginBean.getToken();
                // Account data is saved before navigation, because saveAccountInfo reads the
                // rendered fields and params, and gotoNext may finish the screen.
                saveAccountInfo(token);
                saveSalesPersonInfo(loginBean);
                StHttp.getInstance().setToken(token);
                mContext.closeLoadingDialog();
                gotoNext();
            }

            @Override
            public void onFailure(int code, String message, boolean httpError) {
                // Code 10001 fetches the form again with an empty md5 and restores what the user
                // typed through revertData, without showing another loading dialog.
                if (code == 10001) {
                    getForm("", true, false);
                    return;
                }
                // These two codes show the message in a dialog that must be dismissed; any other
                // failure shows a toast.
                if (code == 4110 ||
                        code == -6) {
                    mContext.closeLoadingDialog();
                    mContext.showAlertDialog(message);
                    return;
                }
                mContext.closeLoadingDialog();
                mContext.showToast(message);
            }
        });
    }

    private void showResetDialog() {
        mContext.showAlertDialog("初次使用，请您重置密码！",
                new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        ResetPasswordActivity.startActivity(mContext, 2);
                    }
                });
    }

    private void gotoNext() {
        // Extras are only honoured when IS_ORDER_INPUT is true and all four order strings are
        // present; otherwise the home screen opens and this screen finishes. Either way, an intent
        // that RouterUtil stored before login is started afterwards and then cleared, so it runs
        // once.
        Intent intent = mContext.getIntent();
        if (intent.hasExtra("IS_ORDER_INPUT")) {
            boolean isOrderInput = intent.getBooleanExtra("IS_ORDER_INPUT", false);
            if (isOrderInput) {
                String data = intent.getStringExtra("data");
                String agentNo = intent.getStringExtra("agentNo");
                String scanTime = intent.getStringExtra("scanTime");
                String systemSource = intent.getStringExtra("systemSource");
                if (systemSource == null || data == null || agentNo == null || scanTime == null) {
                    HomeActivity.startActivity(mContext, false, -1, "");
                    mView.finishActivity();
                    return;
                }
                parseSwitchData(systemSource, data, agentNo, scanTime);
            } else {
                HomeActivity.startActivity(mContext, false, -1, "");
                mView.finishActivity();
            }
        } else {
            HomeActivity.startActivity(mContext, false, -1, "");
            mView.finishActivity();
        }
        // 登录前由RouterActivity停下的意图，登录后打开
        if (RouterUtil.startIntent != null) {
            mContext.startActivity(RouterUtil.startIntent);
            RouterUtil.startIntent = null;
        }
    }

    /**
     * If either ID-card management or identity verification is disabled in config, the order
     * screen opens at once. Otherwise the organisation's licence status decides: an empty value or
     * "0" goes straight to the order screen, and anything else goes through the upload check. A
     * failed status request also goes to the upload check, with an empty status.
     */
    public void parseSwitchData(final String systemSource, final String data, final String agentNo, final String scanTime) {
        if (!ConfigDataHelper.getInstance().salerIdcardManagement() ||
                !ConfigDataHelper.getInstance().identityVerification()) {
            toCreateOrderActivity(systemSource, data, agentNo, scanTime);
            mView.finishActivity();
            return;
        }
        LicenseManageHelper.getInstance().licenseManageByOrg(mContext, new OnLicenseManageListener() {
            @Override
            public void onSuccess(CardManageStatus status) {
                String cardUpLoad = status.getSaler_idcard_management();
                if (TextUtils.isEmpty(cardUpLoad) || TextUtils.equals(cardUpLoad, "0")) {
                    toCreateOrderActivity(systemSource, data, agentNo, scanTime);
                    mView.finishActivity();
                } else {
                    isAlreadyCardUpload(systemSource, data, agentNo, scanTime, cardUpLoad);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg, boolean httpError) {
                isAlreadyCardUpload(systemSource, data, agentNo, scanTime, "");
            }
        });
    }

    private void isAlreadyCardUpload(final String systemSource, final String data, final String agentNo, final String scanTime, String cardUpLoad) {
        // The helper reports through callbacks. Only toCreateOrder opens the order screen and
        // finishes this one. onSuccess just closes the dialog, and finishActivity is passed on to
        // LicenseStatusDispatcher.
        LicenseManageHelper.getInstance().isAlreadyCardUpload(mContext, cardUpLoad, false, new ILicenseStatusListener() {
            @Override
            public void onStart() {
                String msg = mContext.getString(R.string.msg_loading);
                mContext.showLoadingDialog(msg);
            }

            @Override
            public void onFailure(long errorCode, String errorMsg) {
                mContext.closeLoadingDialog();
                mContext.showToast(errorMsg);
            }

            @Override
            public void onSuccess(int cardUpLoad) {
                mContext.closeLoadingDialog();
            }

            @Override
            public void finishActivity() {
                LicenseStatusDispatcher.notifyLicenseStatusChanged(this);
            }

            @Override
            public void toCreateOrder() {
                toCreateOrderActivity(systemSource, data, agentNo, scanTime);
                mView.finishActivity();
            }
        });
    }

    private void toCreateOrderActivity(String systemSource, String data, String agentNo, String scanTime) {
        QrCreateOrderActivity.startActivity(mContext, getParams(systemSource, data, agentNo, scanTime));
    }

    /**
     * Builds a two-level payload. The inner bean carries data, agentNo, scanTime, a fixed
     * orderSource and systemSource; it is serialised to JSON and stored as the outer bean's data,
     * next to systemSource, and the outer bean is serialised again.
     */
    private String getParams(String systemSource, String data, String agentNo, String scanTime) {
        QrOrderInfoRequestBean requestBeanList = new QrOrderInfoRequestBean();
        QrOrderInfoRequestBean requestBean = new QrOrderInfoRequestBean();
        requestBean.setData(data);
        requestBean.setAgentNo(agentNo);
        requestBean.setScanTime(scanTime);
        requestBean.setOrderSource("4");
        requestBean.setSystemSource(systemSource);
        requestBeanList.setData(GsonUtils.getInstance().toJson(requestBean));
        requestBeanList.setSystemSource(systemSource);
        return GsonUtils.getInstance().toJson(requestBeanList);
    }

    /**
     * 保存账号信息
     */
    private void saveAccountInfo(String token) {
        // Only visible fields are saved. content is what the field shows; value is what was sent
        // in params, which for the channel picker is the option code.
        User user = new User();
        user.setUserId("loginUser");
        boolean status = mView.passWordCheck();
        for (CommonComponent componentView : renderUIList) {
            if (componentView.getVisibility() == View.VISIBLE) {
                FormListVo renderVo = componentView.getRenderVo();
                //获取渲染的真实数据
                String content = componentView.getValue();
                String key = renderVo.getKey();
                String value = params.get(key);
                if (TextUtils.isEmpty(value)) {
                    value = "";
                }
                //没有勾选了记住密码时且本次操作不是用户名，不存任何数据
                if (!status && !TextUtils.equals(key, "username")) {
                    value = "";
                    content = "";
                }
                if (TextUtils.equals(key, "username")) {
                    user.setUsername(value);
                    // The username is also written to shared preferences and reported to
                    // statistics, whether or not remember is ticked.
                    SharedPreferenceUtil.getInstance(mContext).setUsr(value);
                    StatisticsHelper.config(mContext).login(value);
                }
                if (TextUtils.equals(key, "channel")) {
                    //渠道名称 = 当前展示的数据
                    user.setChannelName(content);
                    //渠道code = 下拉选中项对应的值
                    user.setChannelCode(value);
                }
                if (TextUtils.equals(key, "companyCode")) {
                    user.setCompanyCode(value);
                }
                if (TextUtils.equals(key, "agentCompanyCode")) {
                    user.setAgentCompanyCode(value);
                }
                if (TextUtils.equals(key, "password")) {
                    user.setPassword(value);
                }
            }
        }
        // lastTime 0 marks a record with no remembered password, which dealWithExpiredPwd never
        // expires.
        user.setLastTime(status ? System.currentTimeMillis() : 0);
        user.setRemember(status);
        user.setToken(token);
        SharedPreferenceUtil.getInstance(mContext).setToken(token);
        DataHelper.getInstance().saveUserInfo(user);
    }

    private void saveSalesPersonInfo(LoginBean bean) {
        // The same five server fields are stored twice: as a SalesPerson record through DataHelper
        // and as SalesmanInfo JSON in shared preferences.
        SalesPerson salesPerson = new SalesPerson();
        salesPerson.setUserId("salesPerson");
        salesPerson.setName(bean.getName());
        salesPerson.setChannel(bean.getMarketingChannel());
        salesPerson.setOrganization(bean.getDirectlyAgencyName());
        salesPerson.setIdType(bean.getIdCardType());
        salesPerson.setIdNum(bean.getIdCardNo());
        DataHelper.getInstance().saveSalesPerson(salesPerson);

        SalesmanInfo salesmanInfo = new SalesmanInfo();
        salesmanInfo.setName(bean.getName());
        salesmanInfo.setChannel(bean.getMarketingChannel());
        salesmanInfo.setOrganization(bean.getDirectlyAgencyName());
        salesmanInfo.setIdType(bean.getIdCardType());
        salesmanInfo.setIdNum(bean.getIdCardNo());
        String salesmanJson = GsonUtils.getInstance().toJson(salesmanInfo);
        SharedPreferenceUtil.getInstance(mContext).setSalesman(salesmanJson);
    }

    /**
     * 仅给相应账号赋值
     */
    private void revertAccount(User userInfo) {
        // Fills only the username field; used when the saved record was not remembered.
        for (CommonComponent componentView : renderUIList) {
            FormListVo renderVo = componentView.getRenderVo();
            String key = renderVo.getKey();
            String account = userInfo.getUsername();
            //获取用户名
            if (TextUtils.equals(key, "username") &&
                    !TextUtils.isEmpty(account)) {
                componentView.setValue(account);
            }
        }
    }

    /**
     * 恢复已保存的账号信息
     */
    private void revertAccountInfo(User userInfo) {
        // Copies each saved value into the field with the matching key when the saved value is
        // non-empty. For channel the field shows the saved name and the form item gets the saved
        // code, matching how showPicker and pickerDefaultValue split display text from code.
        for (CommonComponent componentView : renderUIList) {
            FormListVo renderVo = componentView.getRenderVo();
            String key = renderVo.getKey();
            String account = userInfo.getUsername();
            //获取用户名
            if (TextUtils.equals(key, "username") &&
                    !TextUtils.isEmpty(account)) {
                componentView.setValue(account);
            }
            String channel = userInfo.getChannelName();
            //获取渠道名称
            if (TextUtils.equals(key, "channel") &&
                    !TextUtils.isEmpty(channel)) {
                componentView.setValue(channel);
                renderVo.setValue(userInfo.getChannelCode());
            }
            String company = userInfo.getCompanyCode();
            //获取工号
            if (TextUtils.equals(key, "companyCode") &&
                    !TextUtils.isEmpty(company)) {
                componentView.setValue(company);
            }
            String salemanCode = userInfo.getAgentCompanyCode();
            //获取业务员编号
            if (TextUtils.equals(key, "agentCompanyCode") &&
                    !TextUtils.isEmpty(salemanCode)) {
                componentView.setValue(salemanCode);
            }
            String password = userInfo.getPassword();
            //获取密码
            if (TextUtils.equals(key, "password") &&
                    !TextUtils.isEmpty(password)) {
                componentView.setValue(password);
            }
        }
    }

    /**
     * 渲染表单页面
     *
     * @param formBean
     * @param isRevertData 是否恢复已保存用户
     */
    private void renderUI(FormBean formBean, boolean isRevertData) {
        // Rebuilds the screen from scratch: reset empties the container and every list before
        // checkData sorts the new form.
        reset();
        //判断数据合法性
        List<FormListVo> formListVoList = formBean.getList();
        checkData(formListVoList);

        for (final FormListVo rendrVo : rendrOtherDataList) {
            String type = rendrVo.getType();
            switch (type) {
                case "left_deck":
                    ImageView mLeftViewetImg = mView.refreshLeftDeck();
                    String leftImgUrl = rendrVo.getUrl();
                    renderLeftDeck(mLeftViewetImg, leftImgUrl);
                    break;
                case "right_deck":
                    ImageView mRightViewetImg = mView.refreshRightDeck();
                    String rightImgUrl = rendrVo.getUrl();
                    renderRightDeck(mRightViewetImg, rightImgUrl);
                    break;
                case "active_account":
                    mView.showAccountActivation();
                    break;
                case "privacy_agreement":
                    //隐私协议处理
                    String title = rendrVo.getTitle();
                    String agreementUrl = rendrVo.getUrl();
                    String logUrl = rendrVo.getBackgroundUrl();
                    mView.showAgreement(title, agreementUrl, logUrl);
                    showAgreement = true;
                    break;
                case "reset_pwd":
                    mView.showForgetPassword();
                    break;
            }
        }
        // With five or more input rows the scroll view gets a fixed 250dp height, so the rows
        // scroll inside it. mScrollView is set by init, which must run before any render.
        if (rendrDataList.size() >= 5) {
            FrameLayout.LayoutParams llpScrollView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, StScreenUtil.dp2px(250));
            mScrollView.setLayoutParams(llpScrollView);
        }
        for (final FormListVo listVo : rendrDataList) {
            //渲染组件
            String type = listVo.getType();
            String key = listVo.getKey();
            // Each input item becomes one CommonComponent added to llContent in form order;
            // renderUIList keeps the same order for validation and saving.
            final CommonComponent component = new CommonComponent(mContext, listVo, componentHeight);
            llContent.addView(component);

            //密码组件
            if (TextUtils.equals(type, "password")) {
                component.setInputTypePassword();
                // Re-checks the password visibility toggle on every edit, using the trimmed text.
                component.getEtComponent().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        //刷新密码可见性
                        component.refreshCheckPasswordVisible(s.toString().trim());
                    }
                });
                component.setOnPasswrodClick();
            }

            //设置可输入字符
            component.setEditTextDigits(CheckRuleHelper.getInstance().getDigits(type));
            //设置输入长度
            component.setEditTextLength();
            //展示数据
            component.render(CheckRuleHelper.getInstance().isInputComponent(type));

            //使用下拉组件
            if (TextUtils.equals(type, "picker")) {
                //显示箭头
                component.setComponentArrowVisible(View.VISIBLE);
                //设置点击事件
                component.setEditTextClickable(new OnComponentClickListener() {
                    @Override
                    public void componentClick() {
                        showPicker(component, listVo.getData());
                    }

                    @Override
                    public void smsCodeClick() {
                        ComponentClickDispatcher.notifyComponentConfirm(this);
                    }

                    @Override
                    public void pickerClick(InsuredInfoChildLayout childLayout) {
                        ComponentClickDispatcher.notifyChildInsuredClicked(this, childLayout);
                    }

                    @Override
                    public void refreshLinkUI(String key) {
                        ComponentClickDispatcher.notifyComponentValue(this, key);
                    }

                    @Override
                    public void refreshUI() {
                        ComponentClickDispatcher.notifyComponentCancel(this);
                    }

                    @Override
                    public void delInsuranceInfo(InsuredInfoLayout insuredInfoLayout, InsuredInfoChildLayout insuredInfoChildLayout) {
                        ComponentClickDispatcher.notifyInsuredChanged(this, insuredInfoLayout, insuredInfoChildLayout);
                    }

                    @Override
                    public void delAddtionInsuranceInfo(MainInsuredInfoLayout insuredInfoLayout, InsuredInfoChildLayout insuredInfoChildLayout) {
                        ComponentClickDispatcher.notifyMainInsuredChanged(this, insuredInfoLayout, insuredInfoChildLayout);
                    }

                    @Override
                    public void copyFromApplicant(String value) {
                        ComponentClickDispatcher.notifyComponentText(this, value);
                    }
                });
            }

            //收集含有联动Key的数据源
            if (linkKeyList.contains(key)) {
                curLinkList.add(component);
            }

            //收集带有联动数据源的
            List<List<ShowValueVo>> showValueLists = listVo.getShowValue();
            if (showValueLists != null && showValueLists.size() > 0) {
                curRenderLinkList.add(component);
            }

            renderUIList.add(component);
        }
        // Order matters: defaults first, then restored values overwrite them, then visibility is
        // computed from the final values.
        pickerDefaultValue();
        if (isRevertData) {
            revertData();
        } else {
            revertUserInfo();
        }
        refreshVisible();
    }

    /**
     * For the channel picker, the configured default is shown as text and the form item's value is
     * replaced with the matching option code. Example: options [{key "A", value "01"}] with
     * default "A" show "A" and store "01". A default with no matching option stores "".
     */
    private void pickerDefaultValue() {
        for (CommonComponent component : renderUIList) {
            FormListVo renderVo = component.getRenderVo();
            String type = renderVo.getType();
            String key = renderVo.getKey();
            //设置渠道下拉组件的默认值
            if (TextUtils.equals(type, "picker") &&
                    TextUtils.equals(key, "channel")) {
                String defaultValue = renderVo.getValue();
                defaultValue = TextUtils.isEmpty(defaultValue) ? "" : defaultValue;
                component.setValue(defaultValue);
                String valueKey = getValueByKey(defaultValue, renderVo.getData());
                component.getRenderVo().setValue(valueKey);
            }
        }
    }

    /**
     * Recomputes visibility for every rule target from the current values of the rule inputs.
     */
    private void refreshVisible() {
        if (!refreshComplete) return;
        refreshComplete = false;
        for (CommonComponent component : curRenderLinkList) {
            FormListVo renderVo = component.getRenderVo();
            List<List<ShowValueVo>> showValueList = renderVo.getShowValue();
            parseShowValueList(component, showValueList);
        }
        refreshComplete = true;
    }

    /**
     * Rules are an OR of AND groups. A group yields 0 if any of its conditions returned 0,
     * otherwise 1, so an empty group passes. With no groups the field is hidden; with one or more
     * it is shown if any group passed. Example: [[channel = A, companyCode = X], [channel = B]]
     * shows the field when both of the first conditions hold or when channel is B.
     */
    private void parseShowValueList(CommonComponent component, List<List<ShowValueVo>> showValueLists) {
        List<Integer> comList = new ArrayList<>();
        for (List<ShowValueVo> list : showValueLists) {
            List<Integer> conpareList = new ArrayList<>();
            for (ShowValueVo showValueVo : list) {
                String key = showValueVo.getKey();
                String showValueVoCondition = showValueVo.getCondition();
                String comValue = showValueVo.getValue();
                parseLinkUIList(conpareList, key, showValueVoCondition, comValue);
            }
            comList.add(conpareList.contains(0) && conpareList.contains(1) ?
                    0 : conpareList.contains(0) ? 0 : 1);
        }
        if (comList.size() <= 0) {
            component.setVisibility(View.GONE);
        } else if (comList.size() == 1) {
            component.setVisibility(comList.get(0) == 1 ? View.VISIBLE : View.GONE);
        } else {
            component.setVisibility(comList.contains(1) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Compares the stored value of each rule-input field with this key. If no rendered field has
     * the key, nothing is added, so that condition does not count against its group.
     */
    private void parseLinkUIList(List<Integer> conpareList, String key, String showValueVoCondition, String comValue) {
        for (CommonComponent component : curLinkList) {
            FormListVo renderVo = component.getRenderVo();
            String comKey = renderVo.getKey();
            if (TextUtils.equals(comKey, key)) {
                String componetValue = renderVo.getValue();
                int curval = CheckRuleHelper.getInstance()
                        .checkOperation(componetValue, comValue, showValueVoCondition);
                conpareList.add(curval);
            }
        }
    }

    public void renderLeftDeck(ImageView imageView, String imageUrl) {
        ConfigDataHelper.getInstance().loadBitmap("left_deck", imageUrl, imageView , true, true);
    }

    public void renderRightDeck(ImageView imageView, String imageUrl) {
        ConfigDataHelper.getInstance().loadBitmap("right_deck", imageUrl, imageView, true, true);
    }

    /**
     * 根据key获取value
     *
     * @param keyStr
     * @return
     */
    private String getValueByKey(String keyStr, List<FormDataVo> formDataVoList) {
        // Maps an option's display key to its stored value. A null list or a key that is not found
        // gives "".
        if (formDataVoList != null) {
            for (FormDataVo formDataVo : formDataVoList) {
                String key = formDataVo.getKey();
                if (TextUtils.equals(key, keyStr)) {
                    return formDataVo.getValue();
                }
            }
        }
        return "";
    }

    /**
     * 释放资源
     */
    private void reset() {
        // Clears the rendered views and all lists built by checkData and renderUI; formMd5, params
        // and revertData are kept.
        llContent.removeAllViews();
        rendrDataList.clear();
        rendrOtherDataList.clear();
        renderUIList.clear();
        curRenderLinkList.clear();
        curLinkList.clear();
        linkKeyList.clear();
    }

    /**
     * 展示picker弹出框
     */
    private void showPicker(final CommonComponent component, List<FormDataVo> formDataVoList) {
        // Option keys are the displayed labels and values are the stored codes, matched by index,
        // so option1 picks both. A new dialog is created on every call.
        final List<String> keys = new ArrayList<>();
        final List<String> values = new ArrayList<>();
        if (formDataVoList != null) {
            for (FormDataVo formDataVo : formDataVoList) {
                keys.add(formDataVo.getKey());
                values.add(formDataVo.getValue());
            }
        }

        mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                // An empty option list ignores the selection.
                if (keys.size() <= 0) return;
                String keyStr = keys.get(option1);
                String valueStr = values.get(option1);
                //如果处理不是同样的数据，则清空企业代码数据
                if (!TextUtils.equals(keyStr, component.getValue())) {
                    for (CommonComponent componentView : renderUIList) {
                        FormListVo renderVo = componentView.getRenderVo();
                        String key = renderVo.getKey();
                        if (TextUtils.equals(key, "companyCode")) {
                            componentView.setValue("");
                            break;
                        }
                    }
                }
                component.setValue(keyStr);
                component.getRenderVo().setValue(valueStr);
                // Only pickers whose key is a rule input trigger a visibility refresh.
                if (linkKeyList.contains(component.getRenderVo().getKey())) {
                    refreshVisible();
                }
            }
        });
        mOptionsPickerView.setPicker(keys);
        if (!mOptionsPickerView.isShowing()) {
            mOptionsPickerView.show();
        }
    }

    private void revertData() {
        // Puts back the text from the last loginCheck. For the channel picker the text is mapped
        // back to its code, as pickerDefaultValue does.
        for (CommonComponent componentView : renderUIList) {
            FormListVo renderVo = componentView.getRenderVo();
            String key = renderVo.getKey();
            String type = renderVo.getType();
            String value = revertData.get(key);
            if (!TextUtils.isEmpty(value)) {
                componentView.setValue(value);
                if (TextUtils.equals(type, "picker") && TextUtils.equals(key, "channel")) {
                    String valueKey = getValueByKey(value, renderVo.getData());
                    componentView.getRenderVo().setValue(valueKey);
                }
            }
        }
    }

    public void checkRoot() {
        // A rooted device gets a warning first; validation and login continue only after the
        // dialog is confirmed.
        if (CheckSysUtils.isRoot()) {
            String msg = "您已开启ROOT权限，为保证使用安全，建议您谨慎操作";
            mContext.showAlertDialog(msg, new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    loginCheck();
                }
            });
        } else {
            loginCheck();
        }
    }

    /**
     * 数据校验
     */
    public void loginCheck() {
        // Both maps are cleared so no value from a field hidden since the last attempt is sent.
        // Hidden fields are skipped entirely, and the first failed check stops the attempt.
        params.clear();
        revertData.clear();
        for (CommonComponent component : renderUIList) {
            //校验类型
            if (component.getVisibility() == View.VISIBLE) {
                FormListVo renderVo = component.getRenderVo();
                String type = renderVo.getType();
                String showTitle = renderVo.getTitle();
                int require = renderVo.getRequired();
                String value = component.getValue();
                //如果是手机号
                if (TextUtils.equals(type, TYPE_MOBILE)) {
                    boolean isCorrect = CheckRuleHelper.getInstance().checkMobileRule(showTitle, require, value, 0, "", 0);
                    if (!isCorrect) return;
                } else {
                    boolean isCorrect = CheckRuleHelper.getInstance().isCorrectVal(type, showTitle, require, value, renderVo.getMinLength(), renderVo.getRegex(), 0, "", 0);
                    if (!isCorrect) return;
                }
                String key = renderVo.getKey();
                String saveValue = getValueByKey(value, renderVo.getData());
                // Pickers send the code that matches the displayed label; other types send the
                // text as entered. revertData keeps the displayed text in both cases.
                params.put(key, TextUtils.equals(type, "picker") ? saveValue : value);
                revertData.put(key, value);
            }
        }
        //检测隐私协议勾选状态
        if (showAgreement && !mView.agreementStatus()) {
            mContext.showToast("请阅读并勾选隐私协议");
            return;
        }
        params.put("type", "1");
        params.put("platformType", "1");
        params.put("md5", formMd5);
        // Login is never sent directly: the update check runs first, and parseUpdate calls login
        // only when no update is needed.
        checkUpdate();
    }

    public void modifyUrl() {
        // Only outside the online environment: the confirmed dialog puts the entered URL in the
        // view's tag; it is applied and saved under BASE_URL.
        boolean envs = EnvironmentHelper.isOnline();
        if (!envs) {
            String title = "请输入新域名";
            String msg = "请输入您想连接的域名";
            String defaultUrl = EnvironmentHelper.getUrl();
            String cancelTitle = mContext.getString(R.string.cancel);
            String confirmTitle = mContext.getString(R.string.confirm);
            mContext.showInputConfirmDialog(title, msg, defaultUrl, cancelTitle, confirmTitle, null, new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    String value = (String) v.getTag();
                    EnvironmentHelper.setUrl(value);
                    SharedPreferenceUtil.getInstance(mContext).setString("BASE_URL", value);
                }
            });
        }
    }

    /**
     * 获取表单
     *
     * @param md5 表单md5
     */
    public void getForm(String md5, final boolean isRevertData, boolean isShowLoading) {
        // The listener is set on the shared FormDataHelper before the request. A successful fetch
        // records the new md5 and re-renders, restoring either the last input or the saved user
        // depending on isRevertData. Failure and otherAction only notify InsuranceFormDispatcher.
        FormDataHelper.getInstance().setmListener(new OnFormDataListener() {
            @Override
            public void onSuccess(FormBean formBean, String md5) {
                LoginPresenter.this.formMd5 = md5;
                renderUI(formBean, isRevertData);
            }

            @Override
            public void onFailure() {
                InsuranceFormDispatcher.notifyFormStart(this);
            }

            @Override
            public void otherAction() {
                InsuranceFormDispatcher.notifyFormEnd(this);
            }
        }).getForm(mContext, md5, "1",
                "scense_login", isShowLoading);
    }

    /**
     * After a 200ms delay on the UI thread, a cached login form is shown immediately, if one
     * exists, and its md5 is kept. The form is then fetched with that md5, or with the empty
     * initial value when nothing is cached.
     */
    public void init(NestedScrollView scrollView) {
        mScrollView = scrollView;
        StAppUtil.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                FormBean formBean = DataHelper.getInstance().getFormByScense("scense_login");
                if (formBean != null) {
                    renderUI(formBean, false);
                    formMd5 = formBean.getMd5();
                }
                getForm(formMd5, false, true);
            }
        }, 200);
    }

    public String parseEnvironment() {
        // Builds the version label; non-online builds get an extra suffix.
        StringBuilder builder = new StringBuilder();
        builder.append(EnvironmentHelper.isOnline() ? "正式版本" : "测试版本")
                .append(" ").append(StAppUtil.getVersion(mContext));
        if (!EnvironmentHelper.isOnline()) {
            builder.append(" - ").append("onlinerelease");
        }
        return builder.toString();
    }

    @Override
    public void onDetachedView() {
        // After detach mView and mModel are null, so callbacks that use them must not run
        // afterwards.
        mView = null;
        mModel = null;
    }

    public void renderLogo(ImageView imageView) {
        // Loads the logo URL from config into the given view.
        String logo = ConfigDataHelper.getInstance().getLogo();
        ConfigDataHelper.getInstance().loadBitmap("app_logo", "app_logo", logo, imageView, 4);
    }
}
