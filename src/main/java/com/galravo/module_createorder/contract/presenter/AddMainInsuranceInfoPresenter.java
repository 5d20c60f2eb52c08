/*
 * Presenter for a screen that builds an insurance entry form from a JSON form definition, lets the
 * user fill one main-insurance group and any number of additional-insurance groups, then validates
 * the entries and sends them out as JSON. init parses either previously saved data or a fresh form
 * definition. It splits the flat item list into groups, each starting at a title item, and adds
 * the groups to llContent as MainInsuredInfoLayout views. Row clicks pass through
 * parseComponentClick to pickerClickAction, which remembers the clicked row in curPicker so that
 * dialog and screen results can be written back into it. paramsCheck walks renderUIList, validates
 * each visible row, builds the main and additional maps, rejects duplicate additional purchases,
 * then finishes the screen and posts event 2003 with the JSON.
 */
package com.galravo.module_createorder.contract.presenter;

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
import com.galravo.base.util.event.StEventBusUtils;
import com.galravo.base.util.event.StMsgEvent;
import com.galravo.module_base.view.OptionsPickerViewFactory;
import com.galravo.module_createorder.contract.AddMainInsuranceInfoActivity;
import com.galravo.module_createorder.contract.PaperSelectInsuredActivity;
import com.galravo.module_createorder.contract.entity.GroupUIBean;
import com.galravo.module_createorder.contract.entity.InsuranceBean;
import com.galravo.module_createorder.contract.entity.InsuredBean;
import com.galravo.module_createorder.contract.entity.MainInsuranceBean;
import com.galravo.module_createorder.contract.entity.ProductInfo;
import com.galravo.module_createorder.contract.model.AddMainInsuranceInfoModel;
import com.galravo.module_createorder.contract.view.IAddMainInsuranceInfoView;
import com.galravo.module_createorder.module_orderCreatePaper.base.constant.PaperOrderInfoInputOptions;
import com.galravo.module_createorder.product.ProductSelectActivity;
import com.galravo.module_createorder.widget.InsuredInfoChildLayout;
import com.galravo.module_createorder.widget.InsuredInfoLayout;
import com.galravo.module_createorder.widget.MainInsuredInfoLayout;
import com.galravo.module_login.helper.CheckRuleHelper;
import com.galravo.module_login.listener.OnComponentClickListener;
import com.galravo.stpickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import login.ComponentClickDispatcher;

/**
 * Keeps the form state between rendering and submission; renderUIList is the flat list of groups
 * that paramsCheck reads, rebuilt from groupUIList whenever a layout reports a change.
 */
public class AddMainInsuranceInfoPresenter extends BasePresenter<AddMainInsuranceInfoModel, IAddMainInsuranceInfoView> {

    private IAddMainInsuranceInfoView mView;
    private AddMainInsuranceInfoActivity mContext;
    private AddMainInsuranceInfoModel mModel;
    /**
     * Copied from the loaded FormBean in init and written back unchanged into the submitted
     * FormBean.
     */
    private String formMd5 = "";
    /**
     * Filled by paramsCheck with the main group's key/value pairs; LinkedHashMap keeps form order
     * in the resulting JSON.
     */
    private LinkedHashMap<String, Object> mainInsurance = new LinkedHashMap<>();
    /**
     * One map per additional group, each tagged with the additional category label before being
     * added.
     */
    private List<LinkedHashMap<String, Object>> addtionalInsurance = new ArrayList<>();
    /**
     * One map per group, from each visible row's label to its displayed text; title rows map to an
     * empty string.
     */
    private List<LinkedHashMap<String, String>> preList = new ArrayList<>();
    private List<GroupUIBean> renderUIList = new ArrayList<>();
    /**
     * Every top-level layout added to llContent, in order; refreshRenderUIList rebuilds
     * renderUIList from it.
     */
    private List<MainInsuredInfoLayout> groupUIList = new ArrayList<>();
    /**
     * Accumulates items while the flat list is being split; a new list is started each time a
     * group closes.
     */
    private List<FormListVo> groupChildList = new ArrayList<>();
    private List<List<FormListVo>> mainDataList = new ArrayList<>();
    private List<List<FormListVo>> addtionDataList = new ArrayList<>();
    /**
     * Items of the first main group, kept as a template and submitted as mainSource.
     */
    private List<FormListVo> mainSource = new ArrayList<>();
    /**
     * Items of the first additional group; renderAdditionalInsuranceUI builds each new additional
     * group from this template.
     */
    private List<FormListVo> additionalSource = new ArrayList<>();
    /**
     * Passed unchanged to the insured selection screen when an insured row is clicked.
     */
    private String requetParm;
    /**
     * Row clicked last; picker callbacks and refreshInsuredInfo/refreshProductInfo write their
     * result into it.
     */
    private InsuredInfoChildLayout curPicker;
    private OptionsPickerView<String> mOptionsPickerView;
    private LinearLayout llContent;
    private String policyType;
    private String formData;

    public AddMainInsuranceInfoPresenter(IAddMainInsuranceInfoView view, AddMainInsuranceInfoActivity activity, String policyType, String formData, LinearLayout llContent) {
        super(view);
        mView = view;
        mContext = activity;
        this.policyType = policyType;
        this.formData = formData;
        this.llContent = llContent;
        // The presenter creates its own model instead of receiving one.
        mModel = new AddMainInsuranceInfoModel();
    }

    @Override
    public void onDetachedView() {
        // After detach, paramsCheck, init's delayed task and the back-press dialog all call mView,
        // so none of them may run once this has happened.
        mView = null;
        mModel = null;
    }

    public LinkedHashMap<String, Object> getMainInsurance() {
        return mainInsurance;
    }

    /**
     * Rebuilds all output from the rows on screen; if any visible row fails validation it returns
     * at once, so nothing is posted and the screen stays open.
     */
    public void paramsCheck() {
        // Cleared on each call so a second submission after a failed check starts from empty maps.
        mainInsurance.clear();
        addtionalInsurance.clear();
        preList.clear();
        FormBean formBean = new FormBean();
        List<FormListVo> list = new ArrayList<>();
        String moduleType = "";
        for (GroupUIBean groupUIBean : renderUIList) {
            List<InsuredInfoChildLayout> curRenderList = groupUIBean.getCurRenderList();
            LinkedHashMap<String, Object> insuranceMap = new LinkedHashMap<>();
            LinkedHashMap<String, String> preMap = new LinkedHashMap<>();
            for (InsuredInfoChildLayout layout : curRenderList) {
                // Hidden rows are neither validated nor submitted, although they stay in the
                // group.
                if (layout.getVisibility() == View.VISIBLE) {
                    moduleType = layout.getModuleType();
                    FormListVo vo = layout.getRenderVo();
                    String type = vo.getType();
                    list.add(vo);
                    // A group counts as main when its first row is the main title row.
                    boolean isMainInsurance = TextUtils.equals(curRenderList.get(0).getType(), "main_insurance_title");
                    // Title rows carry no value; they only add a label with an empty value to
                    // preMap.
                    if (!TextUtils.equals(type, "module_title") && !TextUtils.equals(type, "main_insurance_title")) {
                        String val = layout.getValue();
                        int delIndex = layout.getDelIndex();
                        // The group's top row supplies its title and length as context for
                        // validating every row beneath it.
                        InsuredInfoChildLayout topLayout = curRenderList.get(0);
                        FormListVo topVo = topLayout.getRenderVo();
                        int len = topVo.getLength();
                        String topTitle = topVo.getTitle();
                        boolean isCorrect = CheckRuleHelper.getInstance().isCorrectVal(type, vo.getTitle(), vo.getRequired(), val, vo.getMinLength(), vo.getRegex(), delIndex, topTitle, len);
                        if (!isCorrect) {
                            return;
                        }
                        // Insured rows also submit the list of selected insured maps stored on the
                        // vo by refreshInsuredInfo.
                        if (TextUtils.equals(type, "insurant_select")) {
                            List<LinkedHashMap<String, Object>> insureds = vo.getInsureds();
                            if (isMainInsurance) {
                                mainInsurance.put("insureds", insureds);
                            } else {
                                insuranceMap.put("insureds", insureds);
                            }
                        }
                        // For picker rows the displayed text is looked up in the row's option list
                        // and the matching option's value is submitted. For example, options {key
                        // "Yearly", value "1"} turn a displayed "Yearly" into "1", and text with
                        // no match becomes "".
                        boolean isPickerType = TextUtils.equals(type, "picker");
                        String key = vo.getKey();
                        String valueByKey = getValueByKey(val, vo.getData());
                        if (isMainInsurance) {
                            mainInsurance.put(key, isPickerType ? valueByKey : val);
                        } else {
                            insuranceMap.put(key, isPickerType ? valueByKey : val);
                        }
                        // The preview keeps the displayed text, not the looked-up value, keyed by
                        // the row's subtitle.
                        preMap.put(layout.getSubTitle(), val);
                        // A product row also submits the product code that refreshProductInfo or
                        // parseProductInfo stored on the vo.
                        if (TextUtils.equals(key, "productName")) {
                            if (isMainInsurance) {
                                mainInsurance.put("productCode", vo.getProductCode());
                            } else {
                                insuranceMap.put("productCode", vo.getProductCode());
                            }
                        }
                        // Storing the text back into the vo makes the serialized form list carry
                        // the entered values, so a later revert shows them again.
                        vo.setValue(val);
                    } else {
                        preMap.put(layout.getTitle(), "");
                    }
                }
            }
            // Only a main group fills the category on mainInsurance; every other group is tagged
            // additional and appended to addtionalInsurance.
            if (!TextUtils.isEmpty(moduleType) && TextUtils.equals(moduleType, "main_insurance_title")) {
                mainInsurance.put("productCategory", "主险");
            } else {
                insuranceMap.put("productCategory", "附加险");
                addtionalInsurance.add(insuranceMap);
            }
            preList.add(preMap);
        }


        // Runs only after every group has been collected and validated; a duplicate shows a toast
        // and stops before anything is posted.
        boolean isRepeat = parseRepeatAdditionalInfo();
        if (isRepeat) {
            mContext.showToast("同一个被保人重复购买多份相同产品");
            return;
        }
        InsuranceBean insuranceBean = new InsuranceBean();
        insuranceBean.setMainInsurance(mainInsurance);
        insuranceBean.setAdditionalInsurance(addtionalInsurance);
        formBean.setMd5(formMd5);
        formBean.setList(list);
        MainInsuranceBean mainInsuranceBean = new MainInsuranceBean();
        mainInsuranceBean.setInsurance(insuranceBean);
        mainInsuranceBean.setFormData(formBean);
        mainInsuranceBean.setPreInsurance(preList);
        // When editing loaded data, the modify flags, index, title and both source templates come
        // from the loaded bean; for a fresh form the templates captured during rendering are used.
        if (this.mainInsuranceBean != null) {
            mainInsuranceBean.setModify(this.mainInsuranceBean.isModify());
            mainInsuranceBean.setModifyIndex(this.mainInsuranceBean.getModifyIndex());
            mainInsuranceBean.setSubTitle(this.mainInsuranceBean.isSubTitle());
            mainInsuranceBean.setTitle(this.mainInsuranceBean.getTitle());
            mainInsuranceBean.setMainSource(this.mainInsuranceBean.getMainSource());
            mainInsuranceBean.setAdditionalSource(this.mainInsuranceBean.getAdditionalSource());
        } else {
            mainInsuranceBean.setMainSource(mainSource);
            mainInsuranceBean.setAdditionalSource(additionalSource);
        }
        // The activity is finished before the event is posted, and the event carries the whole
        // bean as JSON under code 2003.
        String json = GsonUtils.getInstance().toJson(mainInsuranceBean);
        mView.finishActivity();
        StEventBusUtils.post(new StMsgEvent(2003, json));
    }

    /**
     * Set only when init loads saved formData; paramsCheck treats a non-null value as editing an
     * existing entry.
     */
    private MainInsuranceBean mainInsuranceBean;

    /**
     * Runs 200 ms later on the UI thread. Saved formData wins over formJson, and when both are
     * empty nothing is rendered and renderComplete is not called.
     */
    public void init(String formJson) {
        StAppUtil.runOnUiThreadDelayed(() -> {
            if (!TextUtils.isEmpty(formData)) {
                //回显
                mainInsuranceBean = GsonUtils.getInstance().fromJson(formData, MainInsuranceBean.class);
                FormBean formBean = mainInsuranceBean.getFormData();
                formMd5 = formBean.getMd5();
                renderRevertUI(formBean);
                mView.renderComplete();
            } else if (!TextUtils.isEmpty(formJson)) {
                FormBean formBean = GsonUtils.getInstance().fromJson(formJson, FormBean.class);
                renderUI(formBean);
                mView.renderComplete();
                formMd5 = formBean.getMd5();
            }
        }, 200);
    }

    /**
     * Rebuilds the screen from saved data: the same grouping as renderUI, but the first additional
     * group and all later ones are rendered, and saved products and insureds are copied back into
     * the rows.
     */
    private void renderRevertUI(FormBean formBean) {
        reset();
        List<FormListVo> list = formBean.getList();
        // Each item joins the current group, and the group closes when the next item is a title.
        // For [main title, a, b, module title, c, module title, d] this gives one main group [main
        // title, a, b] and two additional groups [module title, c] and [module title, d].
        for (int i = 0; i < list.size(); i++) {
            FormListVo curVo = list.get(i);
            if (curVo != null) {
                String type = curVo.getType();
                boolean isComponent = CheckRuleHelper.getInstance().isComponent(type);
                // An unsupported type stops the split with a toast; groups already closed are
                // still rendered, while the unfinished one is dropped.
                if (!isComponent) {
                    mContext.showToast("表单配置错误");
                    break;
                }
                FormListVo nextVo = (i == list.size() - 1) ? null : list.get(i + 1);
                if (nextVo != null && (TextUtils.equals(nextVo.getType(), "main_insurance_title") || TextUtils.equals(nextVo.getType(), "module_title"))) {
                    groupChildList.add(curVo);
                    // A group's category comes from its first item, so a list that does not start
                    // with a title puts its first group among the additional groups.
                    String childType = groupChildList.get(0).getType();
                    if (TextUtils.equals(childType, "main_insurance_title")) {
                        mainDataList.add(groupChildList);
                    } else {
                        addtionDataList.add(groupChildList);
                    }
                    // A new list is started because the closed list is now held by mainDataList or
                    // addtionDataList.
                    groupChildList = new ArrayList<>();
                } else {
                    groupChildList.add(curVo);
                    if (nextVo == null) {
                        String childType = groupChildList.get(0).getType();
                        if (TextUtils.equals(childType, "main_insurance_title")) {
                            mainDataList.add(groupChildList);
                        } else {
                            addtionDataList.add(groupChildList);
                        }
                    }
                }
            }
        }

        // The templates come from the saved bean, not from the form list, so adding more
        // additional groups uses the original template.
        mainSource.addAll(mainInsuranceBean.getMainSource());
        additionalSource.addAll(mainInsuranceBean.getAdditionalSource());

        // Only the first main group is rendered; further main groups are ignored.
        if (mainDataList.size() > 0) {
            List<FormListVo> data = mainDataList.get(0);
            MainInsuredInfoLayout layout = new MainInsuredInfoLayout(mContext, data, 0, false);
            llContent.addView(layout);
            parseProductInfo(layout, data);
        }


        // The first additional group creates the layout, and every later one is appended into that
        // same layout rather than getting its own.
        if (addtionDataList.size() > 0) {
            List<FormListVo> topData = addtionDataList.get(0);
            MainInsuredInfoLayout layout = new MainInsuredInfoLayout(mContext, topData, 1, true);
            llContent.addView(layout);
            parseProductInfo(layout, topData);
            //等索引0的已经解析，再把后面的解析
            for (int i = 1; i < addtionDataList.size(); i++) {
                List<FormListVo> data = addtionDataList.get(i);
                layout.addRevertComponent(data, true);
            }
            // The add-additional button is hidden when additional groups were restored and shown
            // otherwise; both cases take the placeholder from the template's first item.
            mView.refreshAddInsuredInfo(View.GONE, additionalSource.size() > 0 ? additionalSource.get(0).getPlaceholder() : "");
        } else {
            mView.refreshAddInsuredInfo(View.VISIBLE, additionalSource.size() > 0 ? additionalSource.get(0).getPlaceholder() : "");
        }
    }


    /**
     * Renders a fresh form: insured names are blanked, the first main and first additional groups
     * become templates, and only the main group is rendered, while additional groups wait for the
     * user to add them.
     */
    private void renderUI(FormBean formBean) {
        reset();
        List<FormListVo> list = formBean.getList();
        for (int i = 0; i < list.size(); i++) {
            FormListVo curVo = list.get(i);
            if (curVo != null) {
                String type = curVo.getType();
                boolean isComponent = CheckRuleHelper.getInstance().isComponent(type);
                if (!isComponent) {
                    mContext.showToast("表单配置错误");
                    break;
                }
                // Clears any preset insured name so a new form starts with no insured selected.
                if (TextUtils.equals(type, "insurant_select") && TextUtils.equals(curVo.getKey(), "name")) {
                    curVo.setValue("");
                }
                FormListVo nextVo = (i == list.size() - 1) ? null : list.get(i + 1);
                if (nextVo != null && (TextUtils.equals(nextVo.getType(), "module_title") || TextUtils.equals(nextVo.getType(), "main_insurance_title"))) {
                    groupChildList.add(curVo);
                    String childType = groupChildList.get(0).getType();
                    if (TextUtils.equals(childType, "main_insurance_title")) {
                        mainDataList.add(groupChildList);
                    } else {
                        addtionDataList.add(groupChildList);
                    }
                    groupChildList = new ArrayList<>();
                } else {
                    groupChildList.add(curVo);
                    if (nextVo == null) {
                        String childType = groupChildList.get(0).getType();
                        if (TextUtils.equals(childType, "main_insurance_title")) {
                            mainDataList.add(groupChildList);
                        } else {
                            addtionDataList.add(groupChildList);
                        }
                    }
                }
            }
        }
        if (mainDataList.size() > 0) {
            List<FormListVo> topData = mainDataList.get(0);
            // The template and the rendered layout receive the same list objects.
            mainSource.addAll(topData);
            MainInsuredInfoLayout layout = new MainInsuredInfoLayout(mContext, topData, 0, false);
            llContent.addView(layout);
            parseComponentClick(layout);
            renderUIList.addAll(layout.getRenderUIList());
            groupUIList.add(layout);
        }

        // Only the first additional group is used, and only as a template; the button that creates
        // it shows the placeholder of its first item.
        if (addtionDataList.size() > 0) {
            List<FormListVo> topData = addtionDataList.get(0);
            additionalSource.addAll(topData);
            mView.refreshAddInsuredInfo(View.VISIBLE, topData.size() > 0 ? topData.get(0).getPlaceholder() : "");
        }
    }


    /**
     * Registers click handling like the fresh path, then copies the saved product name and code
     * and the saved insureds into the newly rendered vos. Each row is matched to data by its index
     * i inside its group, so the rendered row order must follow the saved list.
     */
    private void parseProductInfo(MainInsuredInfoLayout layout, List<FormListVo> data) {
        parseComponentClick(layout);
        List<GroupUIBean> groupList = layout.getRenderUIList();
        for (GroupUIBean groupUIBean : groupList) {
            List<InsuredInfoChildLayout> curRenderList = groupUIBean.getCurRenderList();
            for (int i = 0; i < curRenderList.size(); i++) {
                FormListVo vo = curRenderList.get(i).getRenderVo();
                String key = vo.getKey();
                String type = vo.getType();
                //把保存的产品和被保人信息带回组件
                if (TextUtils.equals(key, "productName")) {
                    FormListVo savedVo = data.get(i);
                    vo.setProductCode(savedVo.getProductCode());
                    vo.setProductName(savedVo.getProductName());
                }
                if (TextUtils.equals(type, "insurant_select")) {
                    vo.setInsureds(data.get(i).getInsureds());
                }
            }
        }
        // Adding to both lists here keeps later refreshRenderUIList calls consistent with the
        // restored layouts.
        renderUIList.addAll(groupList);
        groupUIList.add(layout);
    }


    /**
     * Needs curPicker set by an earlier insured-row click. An empty selection leaves the row
     * unchanged; one insured shows that name, and several show a count, so three insureds display
     * "3人".
     */
    public void refreshInsuredInfo(InsuredBean bean) {
        List<LinkedHashMap<String, Object>> list = bean.getInsureds();
        if (list.isEmpty()) {
            return;
        }
        String value = list.size() == 1 ? bean.getSelectName() : String.format("%d人", list.size());
        curPicker.setValue(value);
        FormListVo vo = curPicker.getRenderVo();
        vo.setInsureds(list);
    }

    /**
     * Ignored when no product came back or no row was clicked; the name is shown and both name and
     * code are kept on the vo for paramsCheck.
     */
    public void refreshProductInfo(ProductInfo data) {
        if (data != null && curPicker != null) {
            FormListVo vo = curPicker.getRenderVo();
            vo.setProductName(data.getProductName());
            vo.setProductCode(data.getProductCode());
            String value = vo.getProductName();
            curPicker.setValue(value);
        }
    }

    /**
     * The row is remembered before anything opens, because the selection screens return their
     * results later through refreshInsuredInfo and refreshProductInfo. The product screen receives
     * -1 from the main-insurance row and 0 from the additional row.
     */
    private void pickerClickAction(InsuredInfoChildLayout layout) {
        curPicker = layout;
        String type = layout.getType();
        switch (type) {
            case "insurant_select":
                //被保人选择
                PaperSelectInsuredActivity.startActivity(mContext, requetParm);
                break;
            case "main_insurance_select":
                //主险
                ProductSelectActivity.startActivity(mContext, -1, policyType);
                break;
            case "additional_insurance_select":
                //附加险
                ProductSelectActivity.startActivity(mContext, 0, policyType);
                break;
            case "payment_period_picker":
                //交费期间
                mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, v) -> {
                    String first = PaperOrderInfoInputOptions.getPaymentPeriodNumberList().get(options1);
                    String second = PaperOrderInfoInputOptions.getMainInsurancePaymentPeriodList().get(options2);
                    String value = first + second;
                    curPicker.setValue(value);
                });
                mOptionsPickerView.setNPicker(PaperOrderInfoInputOptions.getPaymentPeriodNumberList(), PaperOrderInfoInputOptions.getMainInsurancePaymentPeriodList(), null);
                mOptionsPickerView.show();
                break;
            case "insurance_period_picker":
                //保险期间
                mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, v) -> {
                    String first = PaperOrderInfoInputOptions.getInsuranceDurationNumberList().get(options1);
                    String second = PaperOrderInfoInputOptions.getMainInsuranceDurationList().get(options2);
                    // When the first column's choice is the fixed string compared here, it is used
                    // alone; any other choice is joined with the second column's entry.
                    String value = "至终身".equals(first) ? first : first + second;
                    curPicker.setValue(value);
                });
                mOptionsPickerView.setNPicker(PaperOrderInfoInputOptions.getInsuranceDurationNumberList(), PaperOrderInfoInputOptions.getMainInsuranceDurationList(), null);
                mOptionsPickerView.show();
                break;
            default:
                break;
        }
    }


    /**
     * Builds a key for each additional group from product name, product code and each insured's
     * certificate type and number, in that order. For example, name "X", code "P1" and one insured
     * with type "1" and number "123" give "XP11123". Groups whose key is empty are skipped, and
     * the method returns true at the first key already seen.
     */
    private boolean parseRepeatAdditionalInfo() {
        HashSet<String> set = new HashSet<>();
        for (LinkedHashMap<String, Object> addtion : addtionalInsurance) {
            StringBuilder stringBuilder = new StringBuilder();
            String category = (String) addtion.get("productCategory");
            if (!TextUtils.isEmpty(category) && TextUtils.equals(category, "附加险")) {
                String productName = (String) addtion.get("productName");
                if (!TextUtils.isEmpty(productName)) {
                    stringBuilder.append(productName);
                }
                String productCode = (String) addtion.get("productCode");
                if (!TextUtils.isEmpty(productCode)) {
                    stringBuilder.append(productCode);
                }
                // Unchecked cast: the insured entries stored by the select rows are read here as
                // plain maps.
                List<Map> inserds = (List<Map>) addtion.get("insureds");
                if (inserds != null) {
                    for (Map map : inserds) {
                        String certType = (String) map.get("certType");
                        if (!TextUtils.isEmpty(certType)) {
                            stringBuilder.append(certType);
                        }
                        String certNo = (String) map.get("certNo");
                        if (!TextUtils.isEmpty(certNo)) {
                            stringBuilder.append(certNo);
                        }
                    }
                }
                String str = stringBuilder.toString().trim();
                if (!TextUtils.isEmpty(str)) {
                    boolean add = set.add(str);
                    if (!add) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Linear search that returns the value of the first option whose key equals the given text; a
     * null list or no match gives "".
     */
    private String getValueByKey(String key, List<FormDataVo> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                FormDataVo vo = list.get(i);
                if (TextUtils.equals(vo.getKey(), key)) {
                    return vo.getValue();
                }
            }
        }
        return "";
    }


    /**
     * Called at the start of each render so a repeated init does not stack views or reuse old
     * groups.
     */
    private void reset() {
        llContent.removeAllViews();
        renderUIList.clear();
        groupChildList.clear();
        mainDataList.clear();
        addtionDataList.clear();
        mainSource.clear();
        additionalSource.clear();
    }

    /**
     * Picker clicks, additional-group deletion and layout refreshes are handled here; every other
     * callback is forwarded to ComponentClickDispatcher with the listener itself as the source.
     */
    private void parseComponentClick(MainInsuredInfoLayout layout) {
        layout.setOnComponentClickListener(new OnComponentClickListener() {
            @Override
            public void pickerClick(InsuredInfoChildLayout layout) {
                pickerClickAction(layout);
            }

            @Override
            public void refreshLinkUI(String insuredId) {
                ComponentClickDispatcher.notifyComponentValue(this, insuredId);
            }

            @Override
            public void smsCodeClick() {
                ComponentClickDispatcher.notifyComponentConfirm(this);
            }

            @Override
            public void copyFromApplicant(String toastMsg) {
                ComponentClickDispatcher.notifyComponentText(this, toastMsg);
            }


            @Override
            public void delAddtionInsuranceInfo(MainInsuredInfoLayout groupLayout, InsuredInfoChildLayout childLayout) {
                showDelInsuranceDialog(groupLayout, childLayout);
            }

            @Override
            public void delInsuranceInfo(InsuredInfoLayout layout, InsuredInfoChildLayout childLayout) {
                ComponentClickDispatcher.notifyInsuredChanged(this, layout, childLayout);
            }

            @Override
            public void componentClick() {
                ComponentClickDispatcher.notifyComponentStart(this);
            }

            @Override
            public void refreshUI() {
                // Keeps renderUIList in step with the layouts after rows or groups change, so
                // paramsCheck validates what is actually on screen.
                refreshRenderUIList();
            }
        });
    }


    /**
     * The group layout removes the row only after the user confirms; cancelling leaves everything
     * unchanged.
     */
    private void showDelInsuranceDialog(MainInsuredInfoLayout groupLayout, InsuredInfoChildLayout childLayout) {
        mContext.showConfirmDialog(mContext.getString(R.string.tip), "是否删除该信息？",
                mContext.getString(R.string.cancel), mContext.getString(R.string.confirm), null, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        groupLayout.delAddtionInsuranceInfo(childLayout);
                    }
                });
    }


    /**
     * Rebuilt in groupUIList order, so main rows stay ahead of additional rows as they were added.
     */
    private void refreshRenderUIList() {
        renderUIList.clear();
        for (MainInsuredInfoLayout layout : groupUIList) {
            List<GroupUIBean> list = layout.getRenderUIList();
            renderUIList.addAll(list);
        }
    }

    /**
     * Builds a new additional group from the additionalSource template, attaches click handling
     * and registers it for submission.
     */
    public void renderAdditionalInsuranceUI() {
        MainInsuredInfoLayout layout = new MainInsuredInfoLayout(mContext, additionalSource, 1, true);
        llContent.addView(layout);
        parseComponentClick(layout);
        renderUIList.addAll(layout.getRenderUIList());
        groupUIList.add(layout);
    }


    /**
     * Confirmation before leaving; on confirm the screen finishes without validating or posting
     * anything.
     */
    public void backPress() {
        mContext.showConfirmDialog(mContext.getString(R.string.tip), "当前信息尚未保存，确认离开当前页面吗？",
                mContext.getString(R.string.cancel), mContext.getString(R.string.confirm), null, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        mView.finishActivity();
                    }
                });
    }


    /**
     * paramsCheck clears and refills whichever map is set here, so the caller's map receives the
     * result.
     */
    public void setMainInsurance(LinkedHashMap<String, Object> mainInsurance) {
        this.mainInsurance = mainInsurance;
    }

    /**
     * Must be set before an insured row is clicked, because pickerClickAction passes it on when
     * that row is chosen.
     */
    public void setRequetParm(String requetParm) {
        this.requetParm = requetParm;
    }


}
