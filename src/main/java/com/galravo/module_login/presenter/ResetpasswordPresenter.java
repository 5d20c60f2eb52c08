/*
 * Drives a form, defined by the server, that serves both account activation and password reset.
 * init records which scene applies, draws any cached form at once, and then asks FormDataHelper
 * for a fresh form, which renderUI draws in place of the old one. renderUI rebuilds the views and
 * both lists together and wires up the password watchers and the SMS-code button. checkParams
 * walks the visible components in order, validates each one, fills params and revertData, and then
 * posts either a reset or an activation request. A 10001 failure reloads the form and refills the
 * entered values from revertData.
 */
package com.galravo.module_login.presenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galreza.http.callback.HttpReqCallback;
import com.galreza.http.helper.HttpReqHelper;
import com.galreza.http.utils.RxPartMapUtils;
import com.galravo.app.R;
import com.galravo.base.db.entity.FormBean;
import com.galravo.base.db.entity.FormListVo;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.mvp.BasePresenter;
import com.galravo.base.util.StScreenUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.insurance.listener.OnFormDataListener;
import com.galravo.module_createorder.widget.InsuredInfoChildLayout;
import com.galravo.module_createorder.widget.InsuredInfoLayout;
import com.galravo.module_createorder.widget.MainInsuredInfoLayout;
import com.galravo.module_login.entity.AccountActivationBean;
import com.galravo.module_login.entity.ResetPasswordBean;
import com.galravo.module_login.helper.CheckRuleHelper;
import com.galravo.module_login.helper.DataHelper;
import com.galravo.module_login.helper.FormDataHelper;
import com.galravo.module_login.listener.OnComponentClickListener;
import com.galravo.module_login.model.ResetpasswordModel;
import com.galravo.module_login.ui.ResetPasswordActivity;
import com.galravo.module_login.view.IResetpasswordView;
import com.galravo.module_login.widget.CommonComponent;

import insurance.InsuranceFormDispatcher;
import login.ComponentClickDispatcher;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

public class ResetpasswordPresenter extends BasePresenter<ResetpasswordModel, IResetpasswordView> {
    /**
     * Created here rather than passed in; every request in this presenter goes through it.
     */
    private ResetpasswordModel mModel;
    private IResetpasswordView mView;
    /**
     * The activity supplies toasts, dialogs, loading indicators and strings, and is the context
     * handed to the form and HTTP helpers.
     */
    private ResetPasswordActivity mContext;

    // 记录表单的md5
    private String formMd5 = "";
    // 请求参数
    private Map<String, String> params = new HashMap<>();
    // 回填数据
    private Map<String, String> revertData = new HashMap<>();
    // 组件
    private LinearLayout llContent;
    // 组件高度
    private int componentHeight;

    /**
     * Components in form order. checkParams, checkPhoneNum and revertData all walk this list.
     */
    private List<CommonComponent> renderUIList = new ArrayList<>();
    /**
     * Form entries that passed checkData. renderUI builds one component per entry, so this list
     * and renderUIList stay in the same order.
     */
    private List<FormListVo> rendrDataList = new ArrayList<>();

    /**
     * 0:激活 1：重置
     */
    private int source;

    /**
     * componentHeight is 50 dp converted to pixels once, then given to every CommonComponent that
     * renderUI creates.
     */
    public ResetpasswordPresenter(IResetpasswordView mView, ResetPasswordActivity mContext, LinearLayout llContent) {
        super(mView);
        this.mView = mView;
        this.mContext = mContext;
        this.llContent = llContent;
        mModel = new ResetpasswordModel();
        componentHeight = StScreenUtil.dp2px(50.0F);
    }

    public void checkParams() {
        // Clearing both maps first stops values from an earlier attempt, or from fields that are
        // now hidden, from reaching this request.
        params.clear();
        revertData.clear();

        String password = "";
        String resetPassword = "";
        for (CommonComponent commonComponent : renderUIList) {
            // Hidden components are neither validated nor sent.
            if (commonComponent.getVisibility() == View.VISIBLE) {
                FormListVo renderVo = commonComponent.getRenderVo();

                String key = renderVo.getKey();
                String type = renderVo.getType();

                String title = renderVo.getTitle();
                int required = renderVo.getRequired();
                String value = commonComponent.getValue();

                boolean flag;
                // Mobile fields use checkMobileRule. Every other type goes through isCorrectVal
                // with the field's regex and minimum length. Any failure returns at once, so no
                // request is sent.
                if (TextUtils.equals(type, "mobile")) {
                    flag = CheckRuleHelper.getInstance().checkMobileRule(title, required, value, 0, "", 0);
                } else {
                    String regex = renderVo.getRegex();
                    int minLength = renderVo.getMinLength();
                    flag = CheckRuleHelper.getInstance().isCorrectVal(type, title, required, value, minLength, regex, 0, "", 0);
                }
                if (flag) {
                    params.put(key, value);
                    revertData.put(key, value);
                    // The two password keys must also pass checkPassword. Their values are kept
                    // for the equality check after the loop.
                    if (TextUtils.equals(key, "password")) {
                        if (checkPassword(value, renderVo)) {
                            password = value;
                        } else {
                            return;
                        }
                    }
                    if (TextUtils.equals(key, "resetPassword")) {
                        if (checkPassword(value, renderVo)) {
                            resetPassword = value;
                        } else {
                            return;
                        }
                    }
                } else {
                    return;
                }
            }
        }
        // If the form has neither password key, both values stay empty and compare equal, so the
        // request still goes out.
        if (!TextUtils.equals(password, resetPassword)) {
            mContext.showToast("两次密码输入不一致");
            return;
        }
        // The request type is 2 for activation (source 0) and 3 otherwise, the same codes getForm
        // uses for the scene. md5 sends formMd5, the md5 of the form last received.
        params.put("type", source == 0 ? "2" : "3");
        params.put("platformType", "1");
        params.put("md5", formMd5);
        // source 1 and source 2 both lead to a reset; any other value, including 0, leads to
        // activation.
        if (source == 1 || source == 2) {
            resetPasswrod();
        } else {
            accountActivation();
        }
    }

    private boolean checkPassword(String value, FormListVo renderVo) {
        // On failure, the toast shows the field's own hint when it has a regex. Otherwise it shows
        // a fixed message forbidding three or more consecutive or repeated digits.
        String regex = renderVo.getRegex();
        if (CheckRuleHelper.getInstance().isPwdValid(value, regex)) {
            return true;
        } else {
            mContext.showToast(TextUtils.isEmpty(regex) ? "密码不能存在3位及以上连续或重复的数字" : renderVo.getHintMsg());
            return false;
        }
    }

    /**
     * 获取数据
     */
    public void getForm(String md5, boolean isNeedRevert) {
        // The listener is set on the shared FormDataHelper before the request, so each call
        // replaces the previous listener. Source 0 asks for type 2 with scense_activation, and any
        // other source asks for type 3 with scense_reset_pwd.
        FormDataHelper.getInstance().setmListener(new OnFormDataListener() {
            @Override
            public void otherAction() {
                InsuranceFormDispatcher.notifyFormEnd(this);
            }

            @Override
            public void onFailure() {
                // Nothing is redrawn on failure, so any cached form that init drew stays on
                // screen.
                InsuranceFormDispatcher.notifyFormStart(this);
            }

            @Override
            public void onSuccess(FormBean bean, String md5) {
                // The md5 is stored before rendering, so the next checkParams sends the md5 of the
                // form now shown.
                formMd5 = md5;
                renderUI(bean, isNeedRevert);
            }
        }).getForm(mContext, md5, source == 0 ? "2" : "3", source == 0 ? "scense_activation" : "scense_reset_pwd", true);
    }

    /**
     * Must run before checkParams and getForm, because both read source. With no cached form,
     * formMd5 stays as it was (empty on a fresh presenter) when getForm runs.
     */
    public void init(int source) {
        this.source = source;
        FormBean formByScense = DataHelper.getInstance().getFormByScense(source == 0 ? "scense_activation" : "scense_reset_pwd");
        if (formByScense != null) {
            renderUI(formByScense, false);
            formMd5 = formByScense.getMd5();
        }
        getForm(formMd5, false);
    }

    @Override
    public void onDetachedView() {
        this.mView = null;
        mModel = null;
        // Disposing the countdown stops it from changing the SMS button once the view has
        // detached.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * 渲染数据
     */
    private void renderUI(FormBean bean, boolean isNeedRevert) {
        // reset clears the views and both lists before checkData refills rendrDataList, so the
        // components built below match the new form only.
        reset();
        // An unknown component type makes checkData empty everything. The loop then draws nothing,
        // yet showTvReset is still called.
        checkData(bean.getList());
        for (FormListVo vo : rendrDataList) {
            String type = vo.getType();
            String key = vo.getKey();
            CommonComponent component = new CommonComponent(mContext, vo, componentHeight);
            llContent.addView(component);
            // Password fields are masked. Without a regex, their characters are limited by
            // getDigits("0"). The watcher passes the trimmed text to refreshCheckPasswordVisible
            // after each change.
            if (TextUtils.equals(type, "password")) {
                component.setInputTypePassword();
                if (TextUtils.isEmpty(vo.getRegex())) {
                    component.setEditTextDigits(CheckRuleHelper.getInstance().getDigits("0"));
                }
                component.getEtComponent().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        component.refreshCheckPasswordVisible(s.toString().trim());
                    }
                });
                component.setOnPasswrodClick();
            } else {
                // All other types have their allowed characters limited by getDigits for their own
                // type.
                component.setEditTextDigits(CheckRuleHelper.getInstance().getDigits(type));
            }
            component.setEditTextLength();
            //可输入的组件
            boolean isInputComponent = CheckRuleHelper.getInstance().isInputComponent(type);
            component.render(isInputComponent);
            // Only the validateCode field shows the SMS button. Its listener passes every callback
            // to ComponentClickDispatcher except smsCodeClick, which starts checkPhoneNum with
            // this button.
            if (TextUtils.equals(key, "validateCode")) { // 验证码处理
                TextView tvVerificationCode = component.setVerifacationCodeVisible(View.VISIBLE);
                tvVerificationCode.setBackground(ConfigDataHelper.getInstance().getGradientDrawable(90));
                component.setOnSmsCodeClick(new OnComponentClickListener() {
                    @Override
                    public void refreshUI() {
                        ComponentClickDispatcher.notifyComponentCancel(this);
                    }

                    @Override
                    public void pickerClick(InsuredInfoChildLayout insuredInfoChildLayout) {
                        ComponentClickDispatcher.notifyChildInsuredClicked(this, insuredInfoChildLayout);
                    }

                    @Override
                    public void delInsuranceInfo(InsuredInfoLayout insuredInfoLayout, InsuredInfoChildLayout insuredInfoChildLayout) {
                        ComponentClickDispatcher.notifyInsuredChanged(this, insuredInfoLayout, insuredInfoChildLayout);
                    }

                    @Override
                    public void delAddtionInsuranceInfo(MainInsuredInfoLayout mainInsuredInfoLayout, InsuredInfoChildLayout insuredInfoChildLayout) {
                        ComponentClickDispatcher.notifyMainInsuredChanged(this, mainInsuredInfoLayout, insuredInfoChildLayout);
                    }

                    @Override
                    public void refreshLinkUI(String linkValue) {
                        ComponentClickDispatcher.notifyComponentValue(this, linkValue);
                    }

                    @Override
                    public void copyFromApplicant(String value) {
                        ComponentClickDispatcher.notifyComponentText(this, value);
                    }

                    @Override
                    public void smsCodeClick() {
                        checkPhoneNum(tvVerificationCode);
                    }

                    @Override
                    public void componentClick() {
                        ComponentClickDispatcher.notifyComponentStart(this);
                    }
                });
            }
            // Added only after rendering, so renderUIList holds fully set-up components in form
            // order.
            renderUIList.add(component);
        }
        mView.showTvReset();
        // This is true only on the reload that follows a 10001 failure, which refills what the
        // user had entered.
        if (isNeedRevert) {
            // 回填数据
            revertData();
        }
    }

    private void revertData() {
        // Values are matched by key, so a value returns only if the reloaded form still has that
        // key; empty stored values are skipped.
        for (CommonComponent commonComponent : renderUIList) {
            FormListVo renderVo = commonComponent.getRenderVo();
            String key = renderVo.getKey();
            String value = revertData.get(key);
            if (!TextUtils.isEmpty(value)) {
                commonComponent.setValue(value);
            }
        }
    }

    /**
     * Holds the latest countdown subscription so that onDetachedView can dispose it.
     */
    private Disposable mDisposable;

    private void getVerificationCode(TextView tvVerificationCode, String phoneNum) {
        mContext.showLoadingDialog(null);
        // This local map hides the params field, so the form request is left untouched. The SMS
        // type is 1 for activation and 2 otherwise, unlike the codes 2 and 3 that checkParams
        // sends.
        Map<String, String> params = new HashMap<>();
        params.put("phoneNum", phoneNum);
        params.put("type", source == 0 ? "1" : "2");

        RequestBody body = RxPartMapUtils.toRequestBodyOfMap(params);

        HttpReqHelper.reqHttpResBean(mContext, mModel.getVerificationCode(body), new HttpReqCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                mContext.closeLoadingDialog();
                mContext.showToast("短信验证码发送成功");
                // The countdown starts only after the send succeeds. On failure the button stays
                // enabled and the server message is shown as a toast.
                getCaptcha(tvVerificationCode);
            }

            @Override
            public void onFailure(int code, String msg, boolean isNetConnected) {
                mContext.closeLoadingDialog();
                mContext.showToast(msg);
            }
        });
    }


    /**
     * 获取验证码
     */
    private void getCaptcha(TextView tvVerificationCode) {
        // interval emits 0, 1, 2 and so on once a second, starting at once. take(61) stops after
        // 61 values, and map turns them into 60 down to 0. The button is disabled on subscribe,
        // shows each remaining second, and onComplete re-enables it with the reacquire text.
        refreshBackground(tvVerificationCode, false);
        Observable.interval(0, 1, TimeUnit.SECONDS)//设置0延迟，每隔一秒发送一条数据
                .take(61)
                .map(aLong -> 60 - aLong)//返回60-0
                .observeOn(AndroidSchedulers.mainThread())//在主线程中回调
                .doOnSubscribe(disposable -> tvVerificationCode.setEnabled(false)).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onNext(Long aLong) {
                String tip = mContext.getString(R.string.st_reacquire_later);
                // The st_reacquire_later string is used as the format, with the remaining seconds
                // as its argument.
                tvVerificationCode.setText(String.format(String.format(tip, aLong)));
            }

            @Override
            public void onError(Throwable e) {
                // An error ends the countdown early and restores the button with the original
                // get-code text instead of the reacquire text.
                refreshBackground(tvVerificationCode, true);
                tvVerificationCode.setEnabled(true);
                tvVerificationCode.setText(R.string.st_get_verification_code);
            }

            @Override
            public void onComplete() {
                refreshBackground(tvVerificationCode, true);
                tvVerificationCode.setEnabled(true);
                tvVerificationCode.setText(R.string.st_reacquire);
            }
        });
    }

    private void reset() {
        // Views and both lists are always cleared together so that they stay aligned.
        llContent.removeAllViews();
        rendrDataList.clear();
        renderUIList.clear();
    }

    private void checkData(List<FormListVo> dataList) {
        // Null entries are skipped. The first entry whose type isComponent rejects triggers a
        // toast and clears everything, including entries already accepted, so no part of a bad
        // form is drawn.
        for (FormListVo vo : dataList) {
            if (vo == null) {
                continue;
            }
            String type = vo.getType();
            if (CheckRuleHelper.getInstance().isComponent(type)) {
                rendrDataList.add(vo);
            } else {
                mContext.showToast("表单配置错误");
                reset();
                break;
            }
        }
    }

    /**
     * 校验手机号
     */
    private void checkPhoneNum(TextView tvSmsCode) {
        // Only a visible mobile field that passes checkMobileRule opens the captcha dialog. The
        // number is read when the dialog opens, and the SMS is requested from the dialog's click.
        for (CommonComponent component : renderUIList) {
            if (component.getVisibility() == View.VISIBLE) {
                FormListVo renderVo = component.getRenderVo();
                String type = renderVo.getType();
                if (TextUtils.equals(type, "mobile")) {
                    String phoneNum = component.getValue();
                    boolean checkMobileRule = CheckRuleHelper.getInstance().checkMobileRule(renderVo.getTitle(), renderVo.getRequired(), phoneNum, 0, "", 0);
                    if (checkMobileRule) {
                        // 安全校验
                        int mainColor = ConfigDataHelper.getInstance().getMainColor();
                        mContext.showCaptchaDialog(mainColor, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                getVerificationCode(tvSmsCode, phoneNum);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * 账号激活
     */
    private void accountActivation() {
        // Sends the params that checkParams built. Success only shows a toast. Code 10001 reloads
        // the form with an empty md5 and refills the entered values; any other failure shows the
        // server message in an alert.
        mContext.showLoadingDialog(null);

        RequestBody body = RxPartMapUtils.toRequestBodyOfMap(params);

        HttpReqHelper.reqHttpResBean(mContext, mModel.accountActivation(body), new HttpReqCallback<AccountActivationBean>() {
            @Override
            public void onSuccess(AccountActivationBean data) {
                mContext.closeLoadingDialog();
                mContext.showToast("账号激活成功");
            }

            @Override
            public void onFailure(int code, String msg, boolean isNetConnected) {
                mContext.closeLoadingDialog();
                if (code == 10001) {
                    getForm("", true);
                } else {
                    mContext.showAlertDialog(msg);
                }
            }
        });
    }

    /**
     * Same flow as accountActivation but against the reset endpoint. Code 10001 reloads and
     * refills the form; every other code, including 4110 and -6, shows the server message in an
     * alert.
     */
    private void resetPasswrod() {
        mContext.showLoadingDialog(null);

        RequestBody body = RxPartMapUtils.toRequestBodyOfMap(params);

        HttpReqHelper.reqHttpResBean(mContext, mModel.resetPassword(body), new HttpReqCallback<ResetPasswordBean>() {
            @Override
            public void onSuccess(ResetPasswordBean data) {
                mContext.closeLoadingDialog();
                mContext.showToast("密码重置激活成功");
            }

            @Override
            public void onFailure(int code, String msg, boolean isNetConnected) {
                mContext.closeLoadingDialog();
                if (code == 10001) {
                    getForm("", true);
                } else if (code == 4110 || code == -6) {
                    mContext.showAlertDialog(msg);
                } else {
                    mContext.showAlertDialog(msg);
                }
            }
        });
    }

    /**
     * getCaptcha calls this with false when the countdown starts and with true when it ends or
     * fails, so the button's colours follow its enabled state.
     */
    public void refreshBackground(TextView tvVerificationCode, boolean isEnabled) {
        if (isEnabled) {
            tvVerificationCode.setTextColor(ConfigDataHelper.getInstance().getTextColor());
            tvVerificationCode.setBackground(ConfigDataHelper.getInstance().getGradientDrawable(90));
        } else {
            tvVerificationCode.setTextColor(ConfigDataHelper.getInstance().getMainColor());
            int whiteColor = mContext.getResources().getColor(com.galravo.ai.R.color.ST_COLOR_WHITE_40FFFFFF);
            tvVerificationCode.setBackground(ConfigDataHelper.getInstance().getGradientDrawable(whiteColor, 90, 4));
        }
    }
}
