/*
 * Builds a configurable add-on insurance entry form, splits its fields into groups at each
 * "module_title" item, and turns the filled groups into request and preview JSON for the preview
 * screen. init first renders the form cached for the scene, then calls getForm, whose success
 * callback renders the form again. Each picker or selection click stores the clicked component in
 * curPicker, and later results are written back to it: the picker callbacks, refreshInsuredInfo
 * and refreshProductInfo. paramsCheck parses the strings given to setRequetParm and
 * setPreviewInfo, so those must be set before it runs.
 */
package com.galravo.module_createorder.bq.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.galravo.ai.R;
import com.galravo.base.db.entity.FormBean;
import com.galravo.base.db.entity.FormDataVo;
import com.galravo.base.db.entity.FormListVo;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.mvp.BasePresenter;
import com.galravo.base.util.GsonUtils;
import com.galravo.base.util.StAppUtil;
import com.galravo.insurance.listener.OnFormDataListener;
import com.galravo.module_base.view.OptionsPickerViewFactory;
import com.galravo.module_createorder.bq.PaperBqAdditionalInsuranceInfoActivity;
import com.galravo.module_createorder.bq.PaperBqPreviewActivity;
import com.galravo.module_createorder.bq.model.AddtionalInsuranceInfoModel;
import com.galravo.module_createorder.bq.view.IAddtionalInsuranceInfoView;
import com.galravo.module_createorder.contract.PaperSelectInsuredActivity;
import com.galravo.module_createorder.contract.entity.GroupUIBean;
import com.galravo.module_createorder.contract.entity.InsuranceBean;
import com.galravo.module_createorder.contract.entity.InsuredBean;
import com.galravo.module_createorder.contract.entity.MainInsuranceBean;
import com.galravo.module_createorder.contract.entity.PaperOrderInfoBean;
import com.galravo.module_createorder.contract.entity.PreviewInfoBean;
import com.galravo.module_createorder.contract.entity.ProductInfo;
import com.galravo.module_createorder.module_orderCreatePaper.base.constant.PaperOrderInfoInputOptions;
import com.galravo.module_createorder.product.ProductSelectActivity;
import com.galravo.module_createorder.widget.AddtionalInsuredInfoLayout;
import com.galravo.module_createorder.widget.InsuredInfoChildLayout;
import com.galravo.module_createorder.widget.InsuredInfoLayout;
import com.galravo.module_createorder.widget.MainInsuredInfoLayout;
import com.galravo.module_login.helper.CheckRuleHelper;
import com.galravo.module_login.helper.DataHelper;
import com.galravo.module_login.helper.FormDataHelper;
import com.galravo.module_login.listener.OnComponentClickListener;
import com.galravo.stpickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 附加险信息录入Presenter
 */
public class AddtionalInsuranceInfoPresenter
        extends BasePresenter<AddtionalInsuranceInfoModel, IAddtionalInsuranceInfoView> {
    private PaperBqAdditionalInsuranceInfoActivity mContext;
    private IAddtionalInsuranceInfoView mView;
    private AddtionalInsuranceInfoModel mModel;
    /**
     * Last known md5 of the form config. It is set from the cache in init and from getForm's
     * success callback, and it is handed to FormDataHelper when the form is requested.
     */
    private String formMd5 = "";
    /**
     * JSON of a PaperOrderInfoBean. It is passed to the insured selection screen, and paramsCheck
     * parses it to append the new add-on entry.
     */
    private String requetParm;
    /**
     * JSON of a PreviewInfoBean. paramsCheck parses it and appends this screen's preview rows to
     * its insurance list.
     */
    private String previewInfo;

    /**
     * One map per rendered group, from field key to the value sent. It is rebuilt on every
     * paramsCheck and is the input to the duplicate check.
     */
    private List<LinkedHashMap<String, Object>> insurance = new ArrayList<>();
    /**
     * Kept in step with insurance: for each group it maps displayed subtitles to displayed values
     * for the preview.
     */
    private List<LinkedHashMap<String, String>> preList = new ArrayList<>();

    /**
     * 渲染ui
     */
    private List<GroupUIBean> renderUIList = new ArrayList<>();//布局视图
    /**
     * 渲染布局
     */
    private List<AddtionalInsuredInfoLayout> groupUIList = new ArrayList<>();//布局视图
    /**
     * 渲染数据
     */
    private List<List<FormListVo>> groupDataList = new ArrayList<>();
    /**
     * The group being filled while renderUI walks the form list. It is replaced by a new list each
     * time a group closes, so a closed group in groupDataList is not changed by the next one.
     */
    private List<FormListVo> groupChildList = new ArrayList<>();

    private LinearLayout llContent;
    private String policyType;

    private OptionsPickerView<String> mOptionsPickerView;
    /**
     * Component of the last pickerClickAction call. Picker callbacks, refreshInsuredInfo and
     * refreshProductInfo all write into it.
     */
    private InsuredInfoChildLayout curPicker;

    public AddtionalInsuranceInfoPresenter(IAddtionalInsuranceInfoView view,
                                           PaperBqAdditionalInsuranceInfoActivity context, String policyType,
                                           LinearLayout llContent) {
        super(view);
        mView = view;
        mContext = context;
        this.policyType = policyType;
        this.llContent = llContent;
        mModel = new AddtionalInsuranceInfoModel();
        mContext.showLoadingDialog(null);
    }

    //回显数据
    private String getValueByKey(String value, List<FormDataVo> dataVoList) {
        if (dataVoList != null) {
            for (int i = 0; i < dataVoList.size(); i++) {
                FormDataVo vo = dataVoList.get(i);
                if (TextUtils.equals(vo.getKey(), value)) {
                    return vo.getValue();
                }
            }
        }
        return "";
    }

    /**
     * 判断是否有重复投保产品
     *
     * @return
     */
    private boolean parseRepeatAdditionalInfo() {
        boolean isReapting = false;

        //附加险生成集合
        HashSet<String> additionalSet = new HashSet<>();
        for (LinkedHashMap<String, Object> map : insurance) {
            StringBuilder builder = new StringBuilder();

            String productCategory = (String) map.get("productCategory");//附加险/主险
            if (TextUtils.isEmpty(productCategory)) {
                continue;
            }

            String productName = (String) map.get("productName");//产品名称
            if (!TextUtils.isEmpty(productName)) {
                builder.append(productName);
            }

            String productCode = (String) map.get("productCode");//产品code
            if (!TextUtils.isEmpty(productCode)) {
                builder.append(productCode);
            }

            List<Map<String, Object>> insureds = (List<Map<String, Object>>) map.get("insureds");//被保人集合
            if (insureds != null) {
                for (Map<String, Object> insured : insureds) {
                    String certType = (String) insured.get("certType");//证件类型
                    if (!TextUtils.isEmpty(certType)) {
                        builder.append(certType);
                    }

                    String certNo = (String) insured.get("certNo");//证件号码
                    if (!TextUtils.isEmpty(certNo)) {
                        builder.append(certNo);
                    }
                }
            }

            String item = builder.toString().trim();
            if (!TextUtils.isEmpty(item)) {
                boolean isAdded = additionalSet.add(item);//如果添加失败说明集合里面有这个数据
                if (!isAdded) {
                    isReapting = true;//有重复值
                    break;
                }
            }
        }
        return isReapting;
    }

    /**
     * 点击事件
     */
    private void pickerClickAction(InsuredInfoChildLayout currentView) {
        curPicker = currentView;
        switch (currentView.getType()) {
            case "additional_insurance_select"://选择附加险
                ProductSelectActivity.startActivity(mContext, 0, policyType);
                break;
            case "insurant_select":
                PaperSelectInsuredActivity.startActivity(mContext, requetParm);
                break;
            case "insurance_period_picker"://保险期间选择

                mOptionsPickerView =
                        OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, v) -> {
                            // options1 indexes the number list and options2 the unit list. If the
                            // chosen entries were "10" and "年", the value would be "10年". The
                            // "至终身" entry ignores the unit.
                            String number = PaperOrderInfoInputOptions.getInsuranceDurationNumberList().get(options1);
                            String duration = PaperOrderInfoInputOptions.getMainInsuranceDurationList().get(options2);
                            if (!("至终身").equals(number)) {
                                number += duration;
                            } else {
                                number = "至终身";
                            }
                            curPicker.setValue(number);
                        });
                mOptionsPickerView.setNPicker(PaperOrderInfoInputOptions.getInsuranceDurationNumberList(),
                        PaperOrderInfoInputOptions.getMainInsuranceDurationList(), null);
                mOptionsPickerView.show();
                break;
            case "payment_period_picker"://缴费期间选择
                mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext,
                        (options1, options2, options3, v) -> {
                            // Payment period is always number plus unit, with no lifetime case.
                            String number = PaperOrderInfoInputOptions.getPaymentPeriodNumberList().get(options1);
                            String duration = PaperOrderInfoInputOptions.getMainInsurancePaymentPeriodList().get(options2);
                            String value = number + duration;
                            curPicker.setValue(value);
                        });
                mOptionsPickerView.setNPicker(PaperOrderInfoInputOptions.getPaymentPeriodNumberList(),
                        PaperOrderInfoInputOptions.getMainInsurancePaymentPeriodList(), null);
                mOptionsPickerView.show();
                break;
            default:
                break;
        }
    }

    /**
     * 获取渲染视图
     */
    private void refreshRenderUIList() {
        // Flattens every group layout's current rows into renderUIList. refreshUI calls it
        // whenever a group changes what it shows, so paramsCheck reads the current rows.
        renderUIList.clear();
        for (AddtionalInsuredInfoLayout layoutView : groupUIList) {
            renderUIList.addAll(layoutView.getRenderUIList());
        }
    }

    /**
     * 渲染表单
     */
    private void renderUI(FormBean formBean) {
        // Clears views and lists first, because init can render twice (cache, then server) and the
        // form must not appear twice.
        reset();

        List<FormListVo> list = formBean.getList();
        for (int i = 0; i < list.size(); i++) {
            FormListVo formListVo = list.get(i);

            if (formListVo != null) {
                String type = formListVo.getType();
                // On an unknown component type the scan stops. Only groups already closed are
                // rendered; the open group's fields and everything after are dropped.
                if (!CheckRuleHelper.getInstance().isComponent(type)) {
                    mContext.showToast("表单配置错误");
                    break;
                }

                //判断下一个是否为分组标题
                FormListVo nextVo = null;
                if (i != list.size() - 1) {//说明不是最后一个元素
                    nextVo = list.get(i + 1);
                }

                //下一个元素是分组标题
                if (nextVo != null && TextUtils.equals(nextVo.getType(), "module_title")) {
                    groupChildList.add(formListVo);
                    groupDataList.add(groupChildList);
                    groupChildList = new ArrayList<>();
                } else {
                    groupChildList.add(formListVo);
                    // Having no next item means this is the last element, so the open group is
                    // closed here.
                    if (nextVo == null) {
                        groupDataList.add(groupChildList);
                    }
                }
            }
        }

        for (int i = 0; i < groupDataList.size(); i++) {
            List<FormListVo> groupChildList = groupDataList.get(i);

            // One layout per group, added to llContent in group order.
            AddtionalInsuredInfoLayout layoutView = new AddtionalInsuredInfoLayout(mContext, groupChildList);
            llContent.addView(layoutView);

            // Only pickerClick and refreshUI do work here; the other callbacks fall back to the
            // interface defaults.
            layoutView.setOnComponentClickListener(new OnComponentClickListener() {

                @Override
                public void componentClick() {
                    OnComponentClickListener.super.componentClick();
                }

                @Override
                public void copyFromApplicant(String from) {
                    OnComponentClickListener.super.copyFromApplicant(from);
                }

                @Override
                public void delAddtionInsuranceInfo(MainInsuredInfoLayout mainView, InsuredInfoChildLayout layoutView) {
                    OnComponentClickListener.super.delAddtionInsuranceInfo(mainView, layoutView);
                }

                @Override
                public void delInsuranceInfo(InsuredInfoLayout mainView, InsuredInfoChildLayout layoutView) {
                    OnComponentClickListener.super.delInsuranceInfo(mainView, layoutView);
                }

                @Override
                public void pickerClick(InsuredInfoChildLayout currentView) {
                    pickerClickAction(currentView);
                }

                @Override
                public void refreshLinkUI(String value) {
                    OnComponentClickListener.super.refreshLinkUI(value);
                }

                @Override
                public void refreshUI() {
                    refreshRenderUIList();
                }

                @Override
                public void smsCodeClick() {
                    OnComponentClickListener.super.smsCodeClick();
                }
            });

            // The layout is kept in groupUIList so refreshRenderUIList can ask it again for its
            // rows after changes.
            List<GroupUIBean> groupUIBeanList = layoutView.getRenderUIList();
            renderUIList.addAll(groupUIBeanList);
            groupUIList.add(layoutView);
        }

    }

    /**
     * 渲染表单前重置所有的内容
     */
    private void reset() {
        llContent.removeAllViews();
        renderUIList.clear();
        groupUIList.clear();
        groupDataList.clear();
        groupChildList.clear();
    }

    /**
     * 获取表单
     */
    public void getForm(String formMd5, boolean showDialog) {
        // Registers the callback on the FormDataHelper singleton, then requests the form for this
        // scene. On success the md5 is stored and the form is rendered again, replacing whatever
        // was shown.
        FormDataHelper.getInstance().setmListener(new OnFormDataListener() {

            @Override
            public void onSuccess(FormBean formBean, String md5) {
                AddtionalInsuranceInfoPresenter.this.formMd5 = md5;
                renderUI(formBean);
            }

            @Override
            public void onFailure() {
                OnFormDataListener.super.onFailure();
            }

            @Override
            public void otherAction() {
                OnFormDataListener.super.otherAction();
            }
        }).getForm(mContext, formMd5, "9"
                , "scense_bq_addtional_insurance", showDialog);
    }

    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }

    /**
     * 去生成订单前的校验
     */
    public void paramsCheck() {
        // Cleared first so repeated submits do not carry entries from an earlier attempt,
        // including one that stopped on a failed rule.
        insurance.clear();
        preList.clear();

        List<FormListVo> renderVoList = new ArrayList<>();

        // Each GroupUIBean becomes one insurance map and one preview map. Only visible components
        // contribute.
        for (GroupUIBean groupBeanUI : renderUIList) {
            List<InsuredInfoChildLayout> renderList = groupBeanUI.getCurRenderList();
            LinkedHashMap<String, Object> insuranceVo = new LinkedHashMap<>();
            LinkedHashMap<String, String> preMap = new LinkedHashMap<>();

            for (InsuredInfoChildLayout view : renderList) {
                if (view.getVisibility() == View.VISIBLE) {
                    FormListVo renderVo = view.getRenderVo();
                    String key = renderVo.getKey();
                    String type = renderVo.getType();

                    renderVoList.add(renderVo);

                    // Title rows add a preview heading with an empty value and skip validation and
                    // request data.
                    if (TextUtils.equals(type, "module_title")) {
                        preMap.put(view.getTitle(), "");
                        continue;
                    }

                    String value = view.getValue();
                    int delIndex = view.getDelIndex();
                    // The group's first row supplies the group title and length for the rule
                    // check, alongside this row's delIndex.
                    FormListVo formListVo = renderList.get(0).getRenderVo();
                    int length = formListVo.getLength();

                    //进行规则校验
                    if (!CheckRuleHelper.getInstance().isCorrectVal(type, renderVo.getTitle(),
                            renderVo.getRequired(), value, renderVo.getMinLength(),
                            renderVo.getRegex(), delIndex, formListVo.getTitle(), length)) {
                        return;
                    }

                    // Besides its displayed value, an insured selection sends the insured list
                    // that refreshInsuredInfo stored. The duplicate check reads certType and
                    // certNo from this list.
                    if (TextUtils.equals(type, "insurant_select")) {
                        List<LinkedHashMap<String, Object>> insurerList = renderVo.getInsureds();//被保人
                        insuranceVo.put("insureds", insurerList);

                    }

                    String paramValue = value;
                    // Picker fields send the mapped option value, while the preview keeps the
                    // value as shown.
                    if (TextUtils.equals(type, "picker")) {
                        paramValue = getValueByKey(value, renderVo.getData());
                    }

                    insuranceVo.put(key, paramValue);
                    preMap.put(view.getSubTitle(), value);

                    // A productName field also sends the productCode that refreshProductInfo
                    // stored on the same render item.
                    if (TextUtils.equals(key, "productName")) {
                        insuranceVo.put("productCode", renderVo.getProductCode());
                    }
                    renderVo.setValue(value);
                }
            }

            // Every group is marked as an add-on. This also means the duplicate check never skips
            // it for a missing productCategory.
            insuranceVo.put("productCategory", "附加险");//附加险
            insurance.add(insuranceVo);
            preList.add(preMap);

        }

        // Runs only after every visible field in every group has passed its rule check.
        if (parseRepeatAdditionalInfo()) {
            mContext.showToast("同一个被保人重复购买多份相同产品");
            return;
        }

        InsuranceBean insuranceBean = new InsuranceBean();
        // All groups go into a single InsuranceBean as its additional insurance list. That bean is
        // then appended as one element to the parsed request's insurance list.
        insuranceBean.setAdditionalInsurance(insurance);

        MainInsuranceBean mainInsuranceBean = new MainInsuranceBean();
        mainInsuranceBean.setInsurance(insuranceBean);
        mainInsuranceBean.setPreInsurance(preList);

        // The stored request and preview JSON are parsed, this screen's data is appended, and both
        // are serialized again for PaperBqPreviewActivity.
        PaperOrderInfoBean bean = GsonUtils.getInstance().fromJson(requetParm, PaperOrderInfoBean.class);
        List<InsuranceBean> requestInsurance = bean.getInsurance();

        PreviewInfoBean previewInfoBean = GsonUtils.getInstance().fromJson(previewInfo, PreviewInfoBean.class);
        List<List<LinkedHashMap<String, String>>> preInsurance = previewInfoBean.getInsurance();

        requestInsurance.add(mainInsuranceBean.getInsurance());
        preInsurance.add(mainInsuranceBean.getPreInsurance());

        String requestJson = GsonUtils.getInstance().toJson(bean);
        String jsonParm = GsonUtils.getInstance().toJson(previewInfoBean);

        PaperBqPreviewActivity.startActivity(mContext, requestJson, jsonParm);
    }

    /**
     * Result of insured selection for the clicked component. An empty list changes nothing. One
     * insured shows the selected name, and several show a count, so 3 insureds show "3人". The list
     * is stored on the render item for paramsCheck.
     */
    public void refreshInsuredInfo(InsuredBean insuredBean) {
        List<LinkedHashMap<String, Object>> insureds = insuredBean.getInsureds();
        if (insureds.isEmpty()) {
            return;
        }

        if (insureds.size() == 1) {
            curPicker.setValue(insuredBean.getSelectName());
        } else {
            curPicker.setValue(String.format("%d人", insureds.size()));
        }

        FormListVo renderVo = curPicker.getRenderVo();
        renderVo.setInsureds(insureds);

    }

    /**
     * Product selection result. It is ignored when info is null or no component was clicked;
     * otherwise the name and code are stored on the render item and the name is shown.
     */
    public void refreshProductInfo(ProductInfo info) {
        if (info != null) {
            if (curPicker != null) {
                FormListVo renderVo = curPicker.getRenderVo();
                renderVo.setProductName(info.getProductName());
                renderVo.setProductCode(info.getProductCode());
                curPicker.setValue(renderVo.getProductName());
            }
        }
    }

    /**
     * Asks for confirmation before leaving, because entered data is not saved. The view is
     * finished only when the confirm button is pressed.
     */
    public void backPress() {
        mContext.showConfirmDialog(mContext.getString(R.string.tip),
                "退出后不会保存当前已录入信息，您确认要退出吗？", mContext.getString(R.string.cancel),
                mContext.getString(R.string.confirm), null, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View view) {
                        mView.finishActivity();
                    }
                });
    }

    /**
     * After 200 ms on the UI thread, shows the cached form, if any, for a fast first display. It
     * then requests the form without a dialog, using the cached md5, or "" when nothing is cached.
     */
    public void init() {
        StAppUtil.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                //先从缓存中拿到表单数据
                FormBean formBean = DataHelper.getInstance().getFormByScense("scense_bq_addtional_insurance");
                if (formBean != null) {
                    renderUI(formBean);
                    formMd5 = formBean.getMd5();
                }

                getForm(formMd5, false);
            }
        }, 200L);

    }

    public void setPreviewInfo(String previewInfo) {
        this.previewInfo = previewInfo;
    }

    public void setRequetParm(String requetParm) {
        this.requetParm = requetParm;
    }
}
