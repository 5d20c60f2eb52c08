/*
 * Builds the user center screen from a server-configured form. Each form item becomes a row in the
 * supplied LinearLayout, except the header item, which only loads background and avatar images
 * into views from the activity. init optionally fetches the ID card management status first.
 * initFormData then renders any cached form at once and requests the latest one; a successful
 * response stores the new md5 and re-renders. licenseStatus decides whether the card management
 * row is shown and is passed on when that row is tapped.
 */
package com.galravo.module_login.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galreza.http.callback.HttpReqCallback;
import com.galreza.http.helper.HttpReqHelper;
import com.galreza.http.utils.RxPartMapUtils;
import com.galravo.ai.R;
import com.galravo.base.db.entity.FormBean;
import com.galravo.base.db.entity.FormListVo;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.mvp.BasePresenter;
import com.galravo.base.util.StScreenUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.insurance.listener.OnFormDataListener;
import com.galravo.insurance.listener.OnItemClickListener;
import com.galravo.module_syrevex.activity.CardManagerActivity;
import com.galravo.module_syrevex.entity.CardManageStatus;
import com.galravo.module_syrevex.listener.OnLicenseManageListener;
import com.galravo.module_syrevex.util.LicenseManageHelper;
import com.galravo.module_login.entity.AccountUnbindBean;
import com.galravo.module_login.helper.CheckRuleHelper;
import com.galravo.module_login.helper.DataHelper;
import com.galravo.module_login.helper.FormDataHelper;
import com.galravo.module_login.model.UserCenterModel;
import com.galravo.module_login.ui.UserCenterActivity;
import com.galravo.module_login.view.IUserCenterView;
import com.galravo.module_login.widget.UserCenterLayout;

import insurance.InsuranceFormDispatcher;
import insurance.ItemClickDispatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class UserCenterPresenter extends BasePresenter<UserCenterModel, IUserCenterView> {

    private IUserCenterView mView;
    private UserCenterActivity mContext;
    private UserCenterModel mModel;

    /**
     * Row height in pixels, converted once from 55 dp and used for every row.
     */
    private int componentHeight;
    private LinearLayout llContent;
    /**
     * Starts empty, so a first request with no cached form sends an empty md5.
     */
    private String formMd5 = "";
    /**
     * Stays null when the switch is off or the status query fails; renderUI then leaves the card
     * management row's visibility untouched.
     */
    private String licenseStatus;

    public UserCenterPresenter(IUserCenterView view, UserCenterActivity context, LinearLayout linearLayout) {
        super(view);
        this.mView = view;
        this.mContext = context;
        this.llContent = linearLayout;
        mModel = new UserCenterModel();
        componentHeight = StScreenUtil.dp2px(55f);
    }

    public void init() {
        // Both branches end in initFormData; the status query only sets licenseStatus first.
        if (ConfigDataHelper.getInstance().salerIdcardManagement()) {
            licenceManageByOrg();
        } else {
            initFormData();
        }
    }

    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }

    public void licenceManageByOrg() {
        LicenseManageHelper.getInstance().licenseManageByOrg(mContext, new OnLicenseManageListener() {
            @Override
            public void onSuccess(CardManageStatus data) {
                licenseStatus = data.getSaler_idcard_management();
                initFormData();
            }

            @Override
            public void onFailure(int responseCode, String errorMsg, boolean isEmpty) {
                // A failed query still renders the form, just without a license status.
                initFormData();
            }
        });
    }

    private void initFormData() {
        // A cached form is rendered immediately and its md5 is sent with the refresh request. With
        // no cache, formMd5 keeps its current value.
        FormBean formBean = DataHelper.getInstance().getFormByScense("scense_user_center");
        if (formBean != null) {
            renderUI(formBean);
            formMd5 = formBean.getMd5();
        }
        getForm(formMd5, true);
    }

    private void renderUI(final FormBean formBean) {
        // Callbacks may arrive after the view detached; rendering is skipped then.
        if (mView == null) {
            return;
        }
        // Rows are cleared before validation, so an invalid form leaves the list empty.
        llContent.removeAllViews();
        if (!checkData(formBean.getList())) {
            return;
        }
        for (final FormListVo item : formBean.getList()) {
            if (item == null) {
                continue;
            }
            String type = item.getType();
            String key = item.getKey();
            // The header item adds no row; it only loads images into the activity's header views.
            if (TextUtils.equals(type, "user_center_header")) {
                updateBackground(mView.updateBackground(), key, item.getBackgroundUrl());
                updateUserHeder(mView.updateUserHeader(), key, item.getUrl());
            } else {
                UserCenterLayout userCenterLayout = new UserCenterLayout(mContext, componentHeight);
                llContent.addView(userCenterLayout);
                userCenterLayout.render(item.getTitle(), key, item.getUrl());
                // Status "0" hides the card management row, and any other non-empty status shows
                // it. An empty or null status leaves the row at its default visibility.
                if (!TextUtils.isEmpty(licenseStatus) && TextUtils.equals(key, "card_management")) {
                    userCenterLayout.setVisibility(TextUtils.equals(licenseStatus, "0") ? View.GONE : View.VISIBLE);
                }
                // Plain taps go to clickAction by item key; situation clicks are forwarded with
                // their position to ItemClickDispatcher.
                userCenterLayout.setOnClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick() {
                        clickAction(item.getKey());
                    }

                    @Override
                    public void onSituationClick(int position) {
                        ItemClickDispatcher.notifyItemClicked(this, position);
                    }
                });
            }
        }
    }

    /**
     * Null entries are skipped. The first unknown component type shows a toast, clears the list
     * and returns false, so that nothing is rendered.
     */
    private boolean checkData(List<FormListVo> data) {
        for (FormListVo bean : data) {
            if (bean == null) {
                continue;
            }
            String type = bean.getType();
            if (!CheckRuleHelper.getInstance().isComponent(type)) {
                mContext.showToast("表单配置错误");
                llContent.removeAllViews();
                return false;
            }
        }
        return true;
    }

    //解绑账号对话框
    private void showAccountUnbindDialog() {
        String title = mContext.getString(R.string.tip);
        String message = "是否确认解除当前手机号和该工号的绑定？解绑后当前手机中未上传的视频将被删除";
        String cancelText = mContext.getString(R.string.cancel);
        String confirmText = mContext.getString(R.string.confirm);
        mContext.showConfirmDialog(title, message, cancelText, confirmText, null, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                accountUnbind();
            }
        });
    }

    /*解绑账号*/
    private void accountUnbind() {
        Map<String, String> map = new HashMap<>();
        // The unbind request sends an empty form body; a failure only closes the loading dialog.
        RequestBody body = RxPartMapUtils.toRequestBodyOfMap(map);
        mContext.showLoadingDialog(null);
        HttpReqHelper.reqHttpResBean(mContext, mModel.accountUnbind(body), new HttpReqCallback<AccountUnbindBean>() {
            @Override
            public void onSuccess(AccountUnbindBean data) {
                mContext.closeLoadingDialog();
                mContext.showToast("解绑成功");
            }

            @Override
            public void onFailure(int responseCode, String errorMsg, boolean isEmpty) {
                mContext.closeLoadingDialog();
            }
        });
    }

    private void clickAction(String key) {
        // Keys not listed here do nothing; version_update and feedback only show a toast.
        switch (key) {
            case "account_rebind":
                showAccountUnbindDialog();
                break;
            case "card_management":
                // Passes the current licenseStatus, which is null if the status query never
                // succeeded.
                CardManagerActivity.startActivity(mContext, licenseStatus);
                break;
            case "version_update":
                mContext.showToast("版本更新");
                break;
            case "feedback":
                mContext.showToast("意见反馈");
                break;
            default:
                break;
        }
    }

    private void updateBackground(ImageView updateBackground, String key, String backgroundUrl) {
        // Skipped when there is no URL or the activity returns no view. The two image loaders
        // differ only in the flags passed to loadBitmap.
        if (!TextUtils.isEmpty(backgroundUrl) && updateBackground != null) {
            ConfigDataHelper.getInstance().loadBitmap(key, backgroundUrl, updateBackground, true, false);
        }
    }

    private void updateUserHeder(ImageView userHeader, String key, String url) {
        if (!TextUtils.isEmpty(url) && userHeader != null) {
            ConfigDataHelper.getInstance().loadBitmap(key, url, userHeader, false, false);
        }
    }

    public void getForm(String md5, boolean isRefreshUI) {
        FormDataHelper.getInstance().setmListener(new OnFormDataListener() {
            @Override
            public void onSuccess(FormBean formBean, String md5) {
                // The new md5 is stored before rendering, so a later getForm(formMd5, ...) sends
                // it.
                formMd5 = md5;
                renderUI(formBean);
            }

            @Override
            public void onFailure() {
                // Failure and otherAction are only forwarded to InsuranceFormDispatcher, as start
                // and end notifications.
                InsuranceFormDispatcher.notifyFormStart(this);
            }

            @Override
            public void otherAction() {
                InsuranceFormDispatcher.notifyFormEnd(this);
            }
        }).getForm(mContext, md5, "7", "scense_user_center", isRefreshUI);
    }
}
