/*
 * Builds a configurable paper insurance contract form inside a given LinearLayout, optionally
 * fills it from an existing order, and validates and packages the entered data for the next
 * screen. A form definition, cached or fetched, is split into title-led groups, each rendered as
 * an InsuredInfoLayout, and the child rows of all groups are flattened into shared lists that the
 * echo, copy, visibility and submit logic walk. Field visibility follows showValue rules that
 * compare other fields' current values. On submit, visible rows are validated, picker labels are
 * turned into codes, and the results are serialized to JSON for MainInsuranceInfoActivity.
 */
package com.galravo.module_createorder.contract.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.galreza.http.callback.HttpReqCallback;
import com.galreza.http.helper.HttpReqHelper;
import com.galreza.http.utils.RxPartMapUtils;
import com.galravo.ai.R;
import com.galravo.base.db.entity.FormBean;
import com.galravo.base.db.entity.FormDataVo;
import com.galravo.base.db.entity.FormListVo;
import com.galravo.base.db.entity.ShowValueVo;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.mvp.BasePresenter;
import com.galravo.base.util.GsonUtils;
import com.galravo.base.util.StAppUtil;
import com.galravo.base.util.StDateUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.insurance.listener.OnFormDataListener;
import com.galravo.module_createorder.contract.MainInsuranceInfoActivity;
import com.galravo.module_createorder.contract.PaperContractActivity;
import com.galravo.module_createorder.contract.entity.GroupUIBean;
import com.galravo.module_createorder.contract.entity.InsuranceBean;
import com.galravo.module_createorder.contract.entity.PaperOrderInfoBean;
import com.galravo.module_createorder.contract.entity.PreviewInfoBean;
import com.galravo.module_createorder.contract.model.PaperContractModel;
import com.galravo.module_createorder.contract.view.IPaperContractView;
import com.galravo.module_createorder.module_orderCreatePaper.newOrder.activity.PaperAiOrderProfessionSelectActivity;
import com.galravo.module_createorder.qrcode.QrCodeScanActivity;
import com.galravo.module_createorder.widget.InsuredInfoChildLayout;
import com.galravo.module_createorder.widget.InsuredInfoLayout;
import com.galravo.module_createorder.widget.MainInsuredInfoLayout;
import com.galravo.module_login.helper.CheckRuleHelper;
import com.galravo.module_login.helper.DataHelper;
import com.galravo.module_login.helper.FormDataHelper;
import com.galravo.module_login.listener.OnComponentClickListener;
import com.galravo.permission.OnPermissionCallback;
import com.galravo.permission.StPermission;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Presenter in the app's MVP base; the activity, the content container and the model are held for
 * its whole life, and nearly all state below is rebuilt by renderUI and reused by later calls.
 */
public class PaperContractPresenter extends BasePresenter<PaperContractModel, IPaperContractView> {
    private IPaperContractView mView;
    private PaperContractActivity mContext;
    private LinearLayout llContent;
    private PaperContractModel mModel;
    /**
     * Md5 of the form definition currently shown; it starts empty, is sent back when the form is
     * requested, and is put into the submitted contract.
     */
    private String formMd5;
    /**
     * Submission lists rebuilt on every paramsCheck call: one map of field values per insured
     * group, and one preview map per insured group.
     */
    private List<LinkedHashMap<String, Object>> insureds;
    private List<LinkedHashMap<String, String>> preInsureds;
    /**
     * Every group in display order, flattened from all layouts; parseInsuredEcho depends on this
     * order, reading insured groups from index 3 on.
     */
    private List<GroupUIBean> renderUIList;//获取展示的列表
    /**
     * Rows that carry showValue rules, which refreshVisible re-evaluates.
     */
    private List<InsuredInfoChildLayout> renderLinkUIList;//获取展示的列表
    /**
     * Field keys named in any showValue rule, with "age" stored as "birth"; the layouts get this
     * list, and pickerClickAction checks it.
     */
    private List<String> linkKeyList;
    private List<InsuredInfoLayout> groupUIList;
    /**
     * Working state for renderUI's grouping: the finished groups of raw form items, and the group
     * still being filled.
     */
    private List<List<FormListVo>> groupDataList;
    private List<FormListVo> groupChildList;
    /**
     * Insured certificate types and numbers, paired by index, that paramsCheck gathers in one pass
     * for the duplicate check.
     */
    private List<String> certTypes;
    private List<String> certNos;
    /**
     * Order data loaded for echo; when set, paramsCheck passes it on as JSON.
     */
    private PaperOrderInfoBean dataEcho;

    private String policyType;
    /**
     * Row whose picker was tapped last; scan and profession results are written into it.
     */
    private InsuredInfoChildLayout curPicker;
    /**
     * False only while refreshVisible is looping, so a nested call returns at once.
     */
    private boolean refreshComplete;

    public PaperContractPresenter(IPaperContractView mView, PaperContractActivity mContext, LinearLayout llContent) {
        super(mView);
        this.formMd5 = "";
        this.insureds = new ArrayList<>();
        this.preInsureds = new ArrayList<>();
        this.renderUIList = new ArrayList<>();
        this.renderLinkUIList = new ArrayList<>();
        this.linkKeyList = new ArrayList<>();
        this.groupUIList = new ArrayList<>();
        this.groupDataList = new ArrayList<>();
        this.groupChildList = new ArrayList<>();
        this.certTypes = new ArrayList<>();
        this.certNos = new ArrayList<>();
        this.policyType = "";
        this.refreshComplete = true;

        this.mView = mView;
        this.mContext = mContext;
        this.llContent = llContent;
        this.mModel = new PaperContractModel();
        // The dialog is closed once the form request ends, or by either callback of paperInputDataEcho.
        mContext.showLoadingDialog(null);
    }

    /**
     * Waits 200 ms on the UI thread, draws the cached form for this scene if one exists, then asks
     * for the form again with the cached md5, or an empty one.
     */
    public void init(long orderId) {

        StAppUtil.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                FormBean _formBean = DataHelper.getInstance().getFormByScense("scense_paper_contract");
                if (_formBean != null) {
                    renderUI(_formBean);
                    formMd5 = _formBean.getMd5();
                }
                getForm(orderId, formMd5, false);
            }
        }, 200);
    }

    /**
     * Registers the listener before starting the request: a new form re-renders the UI and
     * replaces the md5, and otherAction loads the order's saved data only for a positive orderId.
     */
    public void getForm(long orderId, String md5, boolean isLoading) {
        FormDataHelper.getInstance().setmListener(new OnFormDataListener() {
            @Override
            public void onSuccess(FormBean result, String _formMd5) {
                formMd5 = _formMd5;
                renderUI(result);
            }

            @Override
            public void otherAction() {
                if (orderId > 0) {
                    mContext.showLoadingDialog(null);
                    paperInputDataEcho(orderId);
                }
            }

            @Override
            public void onFailure() {
                OnFormDataListener.super.onFailure();
            }
        }).getForm(mContext, md5, "6", "scense_paper_contract", isLoading);
    }

    /**
     * 纸质单数据回显
     */
    public void paperInputDataEcho(long orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderRecordId", orderId);
        RequestBody body = RxPartMapUtils.toRequestBody(map);
        HttpReqHelper.reqHttpResBean(mContext, mModel.paperInputDataEcho(body), new HttpReqCallback<PaperOrderInfoBean>() {
            @Override
            public void onSuccess(PaperOrderInfoBean paperOrderInfoBean) {
                dataEcho = paperOrderInfoBean;
                mContext.closeLoadingDialog();
                renderEchoData(paperOrderInfoBean);
            }

            @Override
            public void onFailure(int resultType, String errorMsg, boolean showToast) {
                mContext.closeLoadingDialog();
            }
        });
    }

    /*====================================表单数据处理start==========================================*/

    /**
     * 【填写纸质单信息】页面提交
     */
    public void paramsCheck() {
        PaperOrderInfoBean contractVo = new PaperOrderInfoBean(formMd5, "6");
        PreviewInfoBean previewInfoBean = new PreviewInfoBean();

        insureds.clear();
        preInsureds.clear();
        certTypes.clear();
        certNos.clear();
        String moduleKey = "";
        int delIndex;
        //获取投保人、被保人、订单信息、代理人等信息
        for (GroupUIBean _vo : renderUIList) {
            moduleKey = "";
            List<InsuredInfoChildLayout> renderVoList = _vo.getCurRenderList();
            String groupCertType = "";
            // The group's certificate type is read before validation, so a certificate-number row
            // is checked against it whatever the row order.
            for (InsuredInfoChildLayout _c : renderVoList) {
                if (TextUtils.equals(_c.getRenderVo().getKey(), "certType")) groupCertType = _c.getValue();
            }
            LinkedHashMap<String, Object> itemMap = new LinkedHashMap<>();
            LinkedHashMap<String, String> itemPreviewMap = new LinkedHashMap<>();
            for (InsuredInfoChildLayout _child : renderVoList) {
                // Hidden rows are neither validated nor submitted.
                if (_child.getVisibility() == InsuredInfoChildLayout.VISIBLE) {
                    moduleKey = _child.getModuleKey();
                    FormListVo _data = _child.getRenderVo();
                    String type = _data.getType();
                    String key = _data.getKey();
                    String title = _data.getTitle();
                    int required = _data.getRequired();
                    if (TextUtils.equals(type, "module_title") || TextUtils.equals(type, "single_module_title")) {
                        //标题，非数据内容不做处理
                        itemPreviewMap.put(moduleKey, _child.getTitle());
                        continue;
                    }

                    String val = _child.getValue();

                    //记录被保人证件号，后面验证使用
                    if (TextUtils.equals(moduleKey, "insurance") && TextUtils.equals(key, "certType")) {
                        certTypes.add(val);
                    }
                    if (TextUtils.equals(moduleKey, "insurance") && TextUtils.equals(key, "certNo")) {
                        certNos.add(val);
                    }
                    // The row's group index and the group's first row (its title) are handed to
                    // the check helpers, which use the title as the label in their rules.
                    delIndex = _child.getDelIndex();
                    InsuredInfoChildLayout firstVo = renderVoList.get(0);

                    //校验数据【组、索引】
                    FormListVo firstData = firstVo.getRenderVo();
                    int inputLen = firstData.getLength();
                    //是否为空
                    if (TextUtils.equals(type, "card_no")) {
                        String cardType = firstData.getTitle();
                        int minLength = firstData.getMinLength();
                        //证件号校验
                        if (CheckRuleHelper.getInstance().checkCardNum(groupCertType, cardType, title, required, val, delIndex, minLength, inputLen)) {
                            return;
                        }
                    } else if (TextUtils.equals(type, "mobile")) {
                        //手机号校验
                        if (TextUtils.equals(moduleKey, "applicant") || TextUtils.equals(moduleKey, "insurance")) {
                            if (CheckRuleHelper.getInstance().checkMobileRule(delIndex, firstData.getTitle(), title, required, val, inputLen)) {
                                return;
                            }
                        }
                    } else {
                        //其他规则校验
                        if (!CheckRuleHelper.getInstance().isCorrectVal(type, title, required, val, _data.getMinLength(), _data.getRegex(), delIndex, firstData.getTitle(), inputLen)) {
                            return;
                        }
                    }

                    //是否选择下拉框
                    boolean isPicker = TextUtils.equals(type, "picker");
                    //获取所有提交的数据
                    String _key = _data.getKey();
                    // A picker shows a label, but the submitted value is the matching code from
                    // the row's options, for example the label for ID card becomes its code. A
                    // label with no match submits an empty string.
                    String newVal = getValueByKey(val, _data.getData());
                    itemMap.put(_key, isPicker ? newVal : val);
                    //添加单独预览信息
                    itemPreviewMap.put(_child.getSubTitle(), val);

                    //被保人关系、证件类型、保单类型
                    if (TextUtils.equals(_key, "relation")) {
                        // Relation and certificate type also keep their display labels, under
                        // relationEcho and certName, next to the submitted code.
                        itemMap.put("relationEcho", val);
                    }
                    if (TextUtils.equals(_key, "certType")) {
                        itemMap.put("certName", val);
                    }
                    if (TextUtils.equals(moduleKey, "order") && TextUtils.equals(_key, "policyType")) {
                        // Holds the displayed policy type label, not the code, and passes it to
                        // the next screen.
                        policyType = val;
                    }

                    if (TextUtils.equals(_key, "birth")) {
                        String age = StDateUtil.BirthdayToAge(val);
                        // Age is worked out from the birth date at submit time and sent with the
                        // insured or applicant.
                        itemMap.put("age", age);
                    }

                }
            }

            //投保人、被保人、订单、代理人
            if (TextUtils.equals(moduleKey, "applicant")) {
                contractVo.setApplicant(itemMap);
                previewInfoBean.setApplicant(itemPreviewMap);
            }

            // Insured groups are appended in display order; the same shared lists are set on the
            // beans again for each group, which is harmless.
            if (TextUtils.equals(moduleKey, "insurance")) {
                insureds.add(itemMap);
                contractVo.setInsureds(insureds);

                //预览界面被保人信息
                preInsureds.add(itemPreviewMap);
                previewInfoBean.setInsureds(preInsureds);
            }

            if (TextUtils.equals(moduleKey, "order")) {
                itemMap.put("recordType", "1");
                String systemType = "1";
                // System type is "3" only when remote mode and remote e-paper new-order
                // authorization are both on; otherwise it is "1".
                if (ConfigDataHelper.getInstance().remoteMode() && ConfigDataHelper.getInstance().remoteAuthEpaperNewOrder()) {
                    systemType = "3";
                } else {
                    systemType = "1";
                }
                itemMap.put("systemType", systemType);//静态数据
                contractVo.setOrder(itemMap);

                previewInfoBean.setOrder(itemPreviewMap);
            }

            if (TextUtils.equals(moduleKey, "agent")) {
                contractVo.setAgent(itemMap);

                previewInfoBean.setAgent(itemPreviewMap);
            }

        }

        //校验数据【投保人、被保人保人信息】
        if (parseRepeatInsuredInfo()) {
            mContext.showToast("存在重复的被保人信息");
            return;
        }

        String jsonContractVo = GsonUtils.getInstance().toJson(contractVo);
        String jsonPreviewVo = GsonUtils.getInstance().toJson(previewInfoBean);

        // Stays empty when no order data was loaded.
        String dataEchoJson = "";
        if (null != dataEcho) {
            dataEchoJson = GsonUtils.getInstance().toJson(dataEcho);
        }

        MainInsuranceInfoActivity.startActivity(mContext, dataEchoJson, jsonContractVo, jsonPreviewVo, policyType);
    }

    /*========================================表单数据处理end=======================================*/

    /**
     * 复制投保人信息
     *
     * @param parentKey 复制来源分组的parentKey
     */
    private void parseCopyApplicant(String parentKey) {
        Map<String, String> applicantMap = new HashMap<>();
        //投保人
        for (GroupUIBean _vo : renderUIList) {
            if (TextUtils.equals(_vo.getParentKey(), parentKey)) {
                for (InsuredInfoChildLayout _child : _vo.getCurRenderList()) {
                    FormListVo vo = _child.getRenderVo();
                    String value = _child.getValue();
                    if (!TextUtils.isEmpty(value)) {
                        applicantMap.put(vo.getKey(), value);
                    }
                }
            }
        }

        //被保人
        for (GroupUIBean _vo : renderUIList) {
            String key = _vo.getParentKey();
            if (key.startsWith("insurance")) {
                InsuredInfoChildLayout childName = null;
                String insCertType = "";
                InsuredInfoChildLayout childVo = null;
                //被保人
                for (InsuredInfoChildLayout _child : _vo.getCurRenderList()) {

                    FormListVo vo = _child.getRenderVo();
                    String _key = vo.getKey();
                    String content = applicantMap.get(_key);
                    if (!TextUtils.isEmpty(content)) {
                        if (TextUtils.equals(_key, "certType")) {
                            insCertType = content;
                            _child.setValue(content);
                        }
                        if (TextUtils.equals(_key, "gender")) {
                            childName = _child;
                            _child.setValue(content);
                        }
                        if (TextUtils.equals(_key, "birth")) {
                            childVo = _child;
                            _child.setValue(content);
                            // The birth date is written into the row's render data too, since the
                            // link checks read render data (vo.getValue()), and age rules work
                            // from the birth date.
                            _child.getRenderVo().setValue(content);
                        }

                        _child.setValue(content);
                    }

                }

                //如果证件是身份证，将性别、出生日期置为不可编辑
                if (TextUtils.equals(insCertType, "身份证") && childName != null) {
                    childName.setEditTextEnable(false);
                    childName.setComponentArrowVisible(View.GONE);
                }

                if (TextUtils.equals(insCertType, "身份证") && childVo != null) {
                    childVo.setEditTextEnable(false);
                    childVo.setComponentArrowVisible(View.GONE);
                }
            }
        }
    }

    /**
     * 根据key获取值，用于下拉框选择器数据
     */
    private String getValueByKey(String key, List<FormDataVo> data) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                FormDataVo formData = data.get(i);
                if (TextUtils.equals(formData.getKey(), key)) {
                    return formData.getValue();
                }
            }
        }
        return "";
    }

    /**
     * Reverse of getValueByKey: maps a code such as "01" to its option label, and returns "" when
     * nothing matches.
     */
    private String getKeyByValue(InsuredInfoChildLayout vo, String value) {
        List<FormDataVo> data = vo.getRenderVo().getData();
        if (data != null && data.size() > 0) {
            for (FormDataVo _vo : data) {
                if (TextUtils.equals(value, _vo.getValue())) {
                    return _vo.getKey();
                }
            }
        }

        return "";
    }

    /**
     * 获取displayValue存在的key
     */
    private void getLinkKey(List<List<ShowValueVo>> showValueList) {

        for (int i = 0; i < showValueList.size(); i++) {
            List<ShowValueVo> list = showValueList.get(i);
            for (int j = 0; j < list.size(); j++) {
                ShowValueVo showValueVo = list.get(j);
                String key = showValueVo.getKey();
                key = TextUtils.equals(key, "age") ? "birth" : key;//年龄按出生日期处理
                if (!linkKeyList.contains(key)) {
                    linkKeyList.add(key);
                }
            }
        }
    }

    /**
     * 数字转整型，如1.0 -> 1
     */
    private void parseNumber2Doule(String key, LinkedHashMap<String, Object> item) {
        Object _value = item.get(key);
        if (_value != null) {
            String _valueStr = String.valueOf(_value);
            if (!TextUtils.isEmpty(_valueStr)) {
                double _value2 = Double.parseDouble(_valueStr);
                int _valueStr2 = _value2 % 10 == 0 ? (int) _value2 : (int) _value2;
                item.put(key, String.valueOf(_valueStr2));
            }
        }
    }

    /**
     * insureds数据处理，去重后加入被保人列表
     */
    private void parseInsuredsInfo(HashSet<Object> itemSet, LinkedHashMap<String, Object> mainInfo, List<LinkedHashMap<String, Object>> mainInsureds, boolean isMainProductType) {
        //insureds处理
        Type listType = new TypeToken<List<LinkedHashMap<String, String>>>() {
        }.getType();
        List<LinkedHashMap<String, String>> insureds = GsonUtils.getInstance().fromJson(String.valueOf(mainInfo.get("insureds")), listType);
        if (insureds != null) {
            // The product's display name is the one insured's name, or a count, for example 3
            // insureds give "3人" (an empty list gives "0人").
            if (insureds.size() == 1) {
                Object name = insureds.get(0).get("name");
                if (name != null) {
                    mainInfo.put("name", String.valueOf(name));
                }
            } else {
                mainInfo.put("name", String.format("%d人", insureds.size()));
            }

            for (LinkedHashMap<String, String> insItem : insureds) {
                // LinkedHashMap equality compares content, so an insured listed under several
                // products is added to mainInsureds only the first time it appears.
                boolean isSuccess = itemSet.add(insItem);
                if (isSuccess) {
                    mainInsureds.add(new LinkedHashMap<String, Object>(insItem));
                }
            }
        }

        //产品类型：主险、附加险
        mainInfo.put("productCategory", isMainProductType ? "主险" : "附加险");
    }

    /**
     * 数据回显
     */
    private void renderEchoData(PaperOrderInfoBean paperOrderInfoBean) {
        List<InsuranceBean> insurance = paperOrderInfoBean.getInsurance();
        int len = insurance.size();

        HashSet<Object> itemSet = new HashSet<>();//去重

        List<LinkedHashMap<String, Object>> mainInsureds = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            InsuranceBean insuranceBean = insurance.get(i);
            LinkedHashMap<String, Object> mainInfo = insuranceBean.getMainInsurance();
            List<LinkedHashMap<String, Object>> additionalInsurance = insuranceBean.getAdditionalInsurance();
            //数字转整型，如1.0 -> 1
            parseNumber2Doule("payType", mainInfo);
            //insureds处理
            parseInsuredsInfo(itemSet, mainInfo, mainInsureds, true);

            //如果有附加险，和主险数据结构处理方式一样
            if (additionalInsurance != null) {
                int len2 = additionalInsurance.size();
                for (int j = 0; j < len2; j++) {
                    LinkedHashMap<String, Object> _mainInfo = additionalInsurance.get(j);
                    //数字转整型，如1.0 -> 1
                    parseNumber2Doule("payType", _mainInfo);
                    //insureds处理
                    parseInsuredsInfo(itemSet, _mainInfo, mainInsureds, false);
                }
            }
        }

        //order
        LinkedHashMap<String, Object> order = paperOrderInfoBean.getOrder();
        //agent
        LinkedHashMap<String, Object> agent = paperOrderInfoBean.getAgent();
        //applicant
        LinkedHashMap<String, Object> applicant = paperOrderInfoBean.getApplicant();
        //insureds
        paperOrderInfoBean.setInsureds(mainInsureds);
        // Re-read after setInsureds, so the list given to the insured groups is the de-duplicated
        // one.
        List<LinkedHashMap<String, Object>> insureds = paperOrderInfoBean.getInsureds();

        //UI渲染
        for (InsuredInfoLayout infoLayout : groupUIList) {
            List<InsuredInfoChildLayout> renderUIList = infoLayout.getRenderList();
            //投保人、被保人、订单信息、代理人标识
            String moduleKey = renderUIList.get(0).getModuleKey();
            // A switch on a null module key would throw NullPointerException, so every layout's
            // first row needs one.
            switch (moduleKey) {
                case "order":
                    //纸质单选定时record_type填充1
                    order.put("recordType", "1");
                    //数字转整型，如1.0 -> 1
                    parseNumber2Doule("systemType", order);
                    parseNumber2Doule("policyType", order);
                    parseEchoData(renderUIList, order);
                    break;

                case "agent":
                    parseEchoData(renderUIList, agent);
                    break;

                case "applicant":
                    //数字转整型，如1.0 -> 1
                    parseNumber2Doule("age", applicant);
                    parseEchoData(renderUIList, applicant);
                    break;

                case "insurance":
                    parseInsuredEcho(infoLayout, insureds);
                    break;

                default:
                    break;
            }

        }
    }

    /**
     * 被保人信息回显
     */
    private void parseInsuredEcho(InsuredInfoLayout infoLayout, List<LinkedHashMap<String, Object>> insureds) {
        int len = renderUIList.size() - 3;//前3个分组之后为被保人分组
        int intervalLen = insureds.size() - len;
        if (intervalLen > 0) {
            for (int i = 0; i < intervalLen; i++) {
                infoLayout.addInsuredAction();
            }
        }

        for (int i = 0; i < insureds.size(); i++) {
            LinkedHashMap<String, Object> insured = insureds.get(i);
            // This needs renderUIList to hold the added groups by this point; in this class it is
            // rebuilt by refreshRenderUIList through the refreshUI callback.
            List<InsuredInfoChildLayout> renderList = this.renderUIList.get(i + 3).getCurRenderList();
            parseEchoData(renderList, insured);
        }
    }

    /**
     * 真正赋值回显
     */
    private void parseEchoData(List<InsuredInfoChildLayout> renderUIList, LinkedHashMap<String, Object> item) {
        for (InsuredInfoChildLayout _vo : renderUIList) {
            String key = _vo.getKey();

            Object _value = item.get(key);
            //证件类型 01-->身份证
            if (TextUtils.equals(key, "certType")) {
                // Code-based pickers are turned into option labels before display, and certName /
                // relationEcho are also written back into the item, which is the same map object
                // dataEcho holds.
                if (_value != null) {
                    _value = getKeyByValue(_vo, String.valueOf(_value));
                    item.put("certName", _value);
                }
            }
            //被保人与投保人关系 01--> 本人
            if (TextUtils.equals(key, "relation")) {
                if (_value != null) {
                    _value = getKeyByValue(_vo, String.valueOf(_value));
                    item.put("relationEcho", _value);
                }
            }
            //回显该字段需不可编辑、不可扫描
            if (TextUtils.equals(key, "identifier")) {
                // A saved identifier is locked against editing and scanning so the echoed value
                // stays as loaded.
                if (_value != null) {
                    _vo.setEditTextEnable(false);
                    _vo.setScanerEnable(false);
                }
            }

            if (TextUtils.equals(key, "policyType")) {
                if (_value != null) {
                    _value = getKeyByValue(_vo, String.valueOf(_value));
                }
            }
            if (null != _value) _vo.setValue(_value.toString());
        }
    }

    /**
     * The key switch and the type switch both run, so a row can both trigger a key action and, if
     * it is a QR-code text row, open the scanner.
     */
    private void pickerClickAction(InsuredInfoChildLayout vo) {

        curPicker = vo;
        String key = curPicker.getKey();
        switch (key) {
            case "policyType":
                String _key = curPicker.getRenderVo().getKey();
                // Visibility is re-evaluated only when other rows' rules depend on this row's key.
                if (linkKeyList.contains(_key)) {
                    refreshVisible();
                }
                break;

            case "profession":
                Intent it = new Intent(mContext, PaperAiOrderProfessionSelectActivity.class);
                it.putExtra("isApplicant", false);
                it.putExtra("position", 0);
                mContext.startActivity(it);
                break;
        }

        String type = curPicker.getType();
        switch (type) {
            case "text_qrcode":
                StPermission.checkPermission(mContext, new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean isAll) {
                        // The scanner opens only when every requested permission is granted; a
                        // partial grant does nothing.
                        if (isAll) {
                            QrCodeScanActivity.toScaner(mContext, true);
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean quick) {
                        mContext.showToast("请前往打开相机权限");
                    }
                }, "android.permission.CAMERA");
                break;

            default:
                break;
        }
    }

    /**
     * Scan result callback: a non-empty value is written into the last tapped row; an empty value
     * or no tapped row changes nothing.
     */
    public void refreshOrderNumber(String value) {
        if (!TextUtils.isEmpty(value)) {
            if (null != curPicker) {
                curPicker.setValue(value);
            }
        }
    }

    /**
     * Same as refreshOrderNumber, for the profession picker's result.
     */
    public void refreshProfession(String value) {
        if (!TextUtils.isEmpty(value)) {
            if (null != curPicker) {
                curPicker.setValue(value);
            }
        }
    }

    /**
     * 被保人证件号校验，当被保人证件号一致时返回true
     */
    private boolean parseRepeatInsuredInfo() {
        boolean isRepeatInsureds = false;
        for (int i = 0; i < certTypes.size(); i++) {
            String _v1 = certTypes.get(i);
            for (int j = 0; j < certTypes.size(); j++) {
                if (j == i) continue;
                String _v2 = certTypes.get(j);
                //如果证件类型一致
                if (TextUtils.equals(_v2, _v1)) {
                    String noV1 = certNos.get(i);
                    String noV2 = certNos.get(j);
                    //证件号码一致
                    if (TextUtils.equals(noV1, noV2)) {
                        isRepeatInsureds = true;
                        break;
                    }
                }
            }
            if (isRepeatInsureds) break;
        }

        return isRepeatInsureds;
    }

    /**
     * 显示或隐藏childGroup
     */
    private void parseLinkUIGroup(InsuredInfoChildLayout vo, List<Integer> visibleList, String parentKey, String key, String condition, String value) {
        // Selects the group the rule refers to: if the rule's parent is the row's own module, the
        // row's own group index is used, for example "insurance_2" for the second insured;
        // otherwise the first group of that parent, such as "applicant_1".
        String ckey = vo.getModuleKey();
        ckey = TextUtils.equals(parentKey, ckey) ? String.format("%s_%d", ckey, vo.getDelIndex()) : String.format("%s_1", parentKey);

        for (GroupUIBean _vo : renderUIList) {
            if (TextUtils.equals(_vo.getParentKey(), ckey)) {
                List<InsuredInfoChildLayout> linkList = _vo.getCurLinkList();
                // Age rules look at the group's full render list, since age comes from its birth
                // row.
                if (TextUtils.equals(key, "age")) {//年龄按出生日期计算
                    parseLinkUIListForAge(_vo.getCurRenderList(), visibleList, condition, value);
                } else {
                    parseLinkUIList(linkList, visibleList, key, condition, value);
                }
            }
        }
    }

    /**
     * 控制联动ui
     */
    private void parseLinkUIList(List<InsuredInfoChildLayout> linkList, List<Integer> visibleList, String key, String condition, String value) {

        for (InsuredInfoChildLayout _vo : linkList) {
            FormListVo vo = _vo.getRenderVo();
            //获取key为showValue.key的value值
            if (TextUtils.equals(vo.getKey(), key)) {
                String currValue = vo.getValue();
                //配置的displayValue.value值和原displayValue中存在key的值value做比较
                visibleList.add(CheckRuleHelper.getInstance().checkOperation(currValue, value, condition));
            }
        }
    }

    /**
     * 根据出生日期，计算年龄，并与值比较
     */
    private void parseLinkUIListForAge(List<InsuredInfoChildLayout> linkList, List<Integer> visibleList, String condition, String value) {

        for (InsuredInfoChildLayout _vo : linkList) {
            FormListVo vo = _vo.getRenderVo();
            //获取key为showValue.key的value值
            if (TextUtils.equals(vo.getKey(), "birth")) {
                //获取出生日期
                int index = 0;
                String currValue = vo.getValue();
                //获取出生日期的值
                if (!TextUtils.isEmpty(currValue)) {
                    //获取年龄
                    String age = StDateUtil.BirthdayToAge(currValue);
                    //配置的displayValue.value值和原displayValue中存在key的值value做比较
                    index = CheckRuleHelper.getInstance().checkOperation(age, value, condition);
                }
                visibleList.add(index);
            }
        }
    }

    private void parseShowValueList(InsuredInfoChildLayout vo, List<List<ShowValueVo>> list) {
        List<Integer> visibleFlagList = new ArrayList<>();

        for (List<ShowValueVo> _voList : list) {
            List<Integer> visibleList = new ArrayList<>();
            for (ShowValueVo _data : _voList) {
                parseLinkUIGroup(vo, visibleList, _data.getParentKey(), _data.getKey(), _data.getCondition(), _data.getValue());
            }
            //当前控件是否显示
            int _visible = (visibleList.contains(0) && visibleList.contains(1)) || visibleList.contains(0) ? 0 : 1;
            visibleFlagList.add(_visible);
        }

        // Rule groups combine with OR: with flags [0, 1] the row is shown, with [0, 0] it is
        // hidden, and a row with no rule groups is hidden.
        if (visibleFlagList.size() <= 0) {
            vo.setVisibility(View.GONE);
        } else if (visibleFlagList.size() == 1) {
            vo.setVisibility(visibleFlagList.get(0) == 1 ? View.VISIBLE : View.GONE);
        } else {
            vo.setVisibility(visibleFlagList.contains(1) ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * 刷新联动界面
     */
    private void refreshVisible() {
        if (!refreshComplete) return;
        refreshComplete = false;
        for (InsuredInfoChildLayout _vo : renderLinkUIList) {
            //获取displayValue中的数据
            parseShowValueList(_vo, _vo.getRenderVo().getShowValue());
        }
        refreshComplete = true;
    }

    public void backPress() {
        // No action is passed for cancel; only confirming closes the view.
        mContext.showConfirmDialog(mContext.getString(R.string.tip), "当前信息尚未保存，确认回到上一页吗？", mContext.getString(R.string.cancel), mContext.getString(R.string.confirm), null, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                mView.finishActivity();
            }
        });
    }

    /**
     * 刷新复杂数据结构界面
     */
    private void refreshRenderUIList() {
        renderUIList.clear();
        renderLinkUIList.clear();
        for (InsuredInfoLayout _vo : groupUIList) {
            renderUIList.addAll(_vo.getRenderUIList());
            renderLinkUIList.addAll(_vo.getRenderLinkList());
        }
    }

    /**
     * 删除被保人
     */
    private void showDelInsuranceDialog(final InsuredInfoLayout vo, final InsuredInfoChildLayout _vo) {
        mContext.showConfirmDialog(mContext.getString(R.string.tip), "是否删除相应信息？", mContext.getString(R.string.cancel), mContext.getString(R.string.confirm), null, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                vo.delInsuranceInfo(_vo);
            }
        });
    }

    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }

    /**
     * form渲染，构造界面
     */
    private void renderUI(FormBean result) {
        reset();
        List<FormListVo> listVo = result.getList();
        int len = listVo.size();

        for (int i = 0; i < len; i++) {
            FormListVo listItem = listVo.get(i);
            if (listItem == null) continue;

            //校验表单组件，配置错误时提示并停止解析
            String type = listItem.getType();
            // An unknown component type shows an error and stops the scan; the items read so far
            // still go on to grouping.
            if (!CheckRuleHelper.getInstance().isComponent(type)) {
                mContext.showToast("表单配置错误");
                break;
            }

            FormListVo nextListItem = i == len - 1 ? null : listVo.get(i + 1);
            //两种标题模式-不能删除
            if (nextListItem != null && (TextUtils.equals(nextListItem.getType(), "module_title") || TextUtils.equals(nextListItem.getType(), "single_module_title"))) {
                groupChildList.add(listItem);
                groupDataList.add(groupChildList);

                //初始化
                groupChildList = new ArrayList<>();
            } else {
                groupChildList.add(listItem);

                if (nextListItem == null) {
                    groupDataList.add(groupChildList);
                }
            }

            List<List<ShowValueVo>> showValue = listItem.getShowValue();
            if (showValue != null && showValue.size() > 0) {
                getLinkKey(showValue);
            }
        }

        len = groupDataList.size();
        for (int i = 0; i < len; i++) {
            List<FormListVo> childGroupList = groupDataList.get(i);

            // Each group gets its position index and the shared link-key list, and reports user
            // actions through OnComponentListener.
            InsuredInfoLayout vo = new InsuredInfoLayout(mContext, childGroupList, linkKeyList, i);
            llContent.addView(vo);
            vo.setOnComponentClickListener(new OnComponentListener());

            groupUIList.add(vo);
            renderUIList.addAll(vo.getRenderUIList());
            renderLinkUIList.addAll(vo.getRenderLinkList());
        }

        // Visibility rules run only once all rows exist, since a rule can depend on rows in any
        // group.
        refreshVisible();
        //界面渲染完成
        mView.renderComplete();

    }

    /**
     * Clears views and render state but leaves formMd5, dataEcho and the submission lists as they
     * are.
     */
    private void reset() {
        llContent.removeAllViews();
        renderUIList.clear();
        renderLinkUIList.clear();
        linkKeyList.clear();
        groupUIList.clear();
        groupDataList.clear();
        groupChildList.clear();
    }

    /**
     * Sends layout events to this presenter; events with no handling here fall through to the
     * interface defaults.
     */
    private class OnComponentListener implements OnComponentClickListener {

        @Override
        public void pickerClick(InsuredInfoChildLayout vo) {
            pickerClickAction(vo);
        }

        @Override
        public void delInsuranceInfo(InsuredInfoLayout vo, InsuredInfoChildLayout _vo) {
            showDelInsuranceDialog(vo, _vo);
        }

        @Override
        public void delAddtionInsuranceInfo(MainInsuredInfoLayout vo, InsuredInfoChildLayout _vo) {
            OnComponentClickListener.super.delAddtionInsuranceInfo(vo, _vo);
        }

        @Override
        public void smsCodeClick() {
            OnComponentClickListener.super.smsCodeClick();
        }

        @Override
        public void copyFromApplicant(String key) {
            parseCopyApplicant(key);
        }

        @Override
        public void refreshUI() {
            refreshRenderUIList();
        }

        @Override
        public void refreshLinkUI(String key) {
            // The key is not used; every linked row is checked again.
            refreshVisible();
        }

        @Override
        public void componentClick() {
            OnComponentClickListener.super.componentClick();
        }
    }

}
