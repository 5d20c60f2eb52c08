/*
 * Drives a paper-policy endorsement form screen, from loading the form to opening the next screen.
 * It loads a form configuration (first from the local cache, then from the server) and renders
 * each valid entry as a BqInsuredInfoLayout row inside llContent. On submit it validates the rows
 * and posts the quota-detail request. It then converts the response blocks into a request map and
 * a preview map, serialises both to JSON and opens the additional-insurance screen. The rendered
 * rows and their data are rebuilt together on every render. policyNo, policyType and quotaItem are
 * filled by the pickers and by paramsCheck, and are read later by quotaDetail and parseOrderInfo.
 * The expected call order is init, then paramsCheck on submit, then the quota request, then
 * parseData.
 */
package com.galravo.module_createorder.bq.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.galreza.http.callback.HttpReqCallback;
import com.galreza.http.helper.HttpReqHelper;
import com.galreza.http.utils.RxPartMapUtils;
import com.galravo.ai.R;
import com.galravo.base.db.entity.FormBean;
import com.galravo.base.db.entity.FormDataVo;
import com.galravo.base.db.entity.FormListVo;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.mvp.BasePresenter;
import com.galravo.base.util.GsonUtils;
import com.galravo.base.util.StAppUtil;
import com.galravo.base.util.StScreenUtil;
import com.galravo.insurance.listener.OnFormDataListener;
import com.galravo.module_base.view.OptionsPickerViewFactory;
import com.galravo.module_createorder.bq.PaperBqActivity;
import com.galravo.module_createorder.bq.PaperBqAdditionalInsuranceInfoActivity;
import com.galravo.module_createorder.bq.entity.ContentVo;
import com.galravo.module_createorder.bq.entity.OrderDetailVo;
import com.galravo.module_createorder.bq.entity.QuotaDetailBean;
import com.galravo.module_createorder.bq.model.PaperBqModel;
import com.galravo.module_createorder.bq.view.IPaperBqView;
import com.galravo.module_createorder.contract.entity.PaperOrderInfoBean;
import com.galravo.module_createorder.contract.entity.PreviewInfoBean;
import com.galravo.module_createorder.widget.BqInsuredInfoLayout;
import com.galravo.module_createorder.widget.InsuredInfoChildLayout;
import com.galravo.module_createorder.widget.InsuredInfoLayout;
import com.galravo.module_createorder.widget.MainInsuredInfoLayout;
import com.galravo.module_login.helper.CheckRuleHelper;
import com.galravo.module_login.helper.DataHelper;
import com.galravo.module_login.helper.FormDataHelper;
import com.galravo.module_login.listener.OnComponentClickListener;
import com.galravo.stpickerview.listener.OnOptionsSelectListener;
import com.galravo.stpickerview.view.OptionsPickerView;

import login.ComponentClickDispatcher;
import insurance.InsuranceFormDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class PaperBqPresenter extends BasePresenter<PaperBqModel, IPaperBqView> {
    private PaperBqModel mModel;
    private OptionsPickerView<String> mOptionsPickerView;
    private IPaperBqView mView;
    private PaperBqActivity mContext;
    private LinearLayout llContent;
    /**
     * Row height in pixels, computed once from 58dp and passed to every BqInsuredInfoLayout
     * created in renderUI.
     */
    private int componentHeight;
    /**
     * Starts empty and is replaced by the cached form's md5 in init or by the server's md5 in
     * getForm; it is sent back in getForm and stored in PaperOrderInfoBean.
     */
    private String formMd5 = "";
    /**
     * Parallel to rendrDataList: index i of one list holds the row built from index i of the
     * other, because renderUI adds to both in the same loop.
     */
    private List<BqInsuredInfoLayout> renderUIList = new ArrayList<>();
    private List<FormListVo> rendrDataList = new ArrayList<>();
    /**
     * These keys are matched against infoLayout.getKey() and are also written as field names into
     * the order request map in parseOrderInfo.
     */
    private final String POLICY_NO = "policyNo";
    private final String POLICY_TYPE = "policyType";
    private final String QUOTA_ITEM = "quotaItem";
    private final String SYSTEM_TYPE = "systemType";

    /**
     * Stay null until a picker selection or paramsCheck sets them; paramsCheck overwrites any
     * picker choice with the row's current value.
     */
    private String policyNo;
    private String policyType;
    private String quotaItem;

    public PaperBqPresenter(IPaperBqView view, PaperBqActivity context, LinearLayout llContent) {
        super(view);
        this.mView = view;
        this.mContext = context;
        this.llContent = llContent;
        mModel = new PaperBqModel();
        componentHeight = StScreenUtil.dp2px(58.0F);
        // The loading dialog is shown as soon as the presenter exists, before init starts loading
        // the form.
        mContext.showLoadingDialog(null);
    }

    /**
     * Clears both the views and the two lists, so a second render (cache first, then server)
     * replaces rows instead of appending duplicates.
     */
    private void reset() {
        llContent.removeAllViews();
        renderUIList.clear();
        rendrDataList.clear();
    }

    /**
     * Copies usable entries into rendrDataList: null entries and section titles are skipped. The
     * first unknown type clears everything and stops, so one bad entry leaves no rows at all.
     * Example: [input, single_module_title, bogus] adds input, skips the title, then bogus
     * triggers reset and the list ends empty.
     */
    private void checkData(List<FormListVo> list) {
        for (FormListVo vo : list) {
            if (vo == null) {
                continue;
            }

            String type = vo.getType();
            if (TextUtils.equals(type, "single_module_title")) {
                continue;
            }

            if (!CheckRuleHelper.getInstance().isComponent(type)) {
                // 如果有一条表单型配置出现错误,则弹出提示
                mContext.showToast("表单配置错误");
                reset();
                return;
            }

            rendrDataList.add(vo);
        }
    }

    private void renderUI(FormBean formBean) {
        // reset must run before checkData, since checkData only appends to rendrDataList.
        reset();
        checkData(formBean.getList());
        for (int i = 0; i < rendrDataList.size(); i++) {
            final FormListVo vo = rendrDataList.get(i);
            String type = vo.getType();
            // The row is added to the layout before digits, length and title are applied to it.
            final BqInsuredInfoLayout infoLayout = new BqInsuredInfoLayout(mContext, vo, componentHeight);
            llContent.addView(infoLayout);
            infoLayout.setEditTextDigits(CheckRuleHelper.getInstance().getDigits(type));
            int defaultLength = CheckRuleHelper.getInstance().getDefaultLength(vo.getType(), vo.getLength());
            // The boolean tells the row whether this is an "amount" field; the length comes from
            // CheckRuleHelper using the type and the configured length.
            infoLayout.setEditTextLength(TextUtils.equals(type, "amount"), defaultLength);
            boolean isInputComponent = CheckRuleHelper.getInstance().isInputComponent(type);
            infoLayout.render(vo.getTitle(), isInputComponent);

            // Only picker rows get the arrow and a click listener. componentClick opens this
            // presenter's own picker, and every other callback is forwarded to
            // ComponentClickDispatcher.
            if (TextUtils.equals(type, "picker")) {
                infoLayout.setComponentArrowVisible(View.VISIBLE);
                infoLayout.setEditTextClickable(new OnComponentClickListener() {
                    @Override
                    public void smsCodeClick() {
                        ComponentClickDispatcher.notifyComponentConfirm(this);
                    }

                    @Override
                    public void refreshLinkUI(String key) {
                        ComponentClickDispatcher.notifyComponentValue(this, key);
                    }

                    @Override
                    public void componentClick() {
                        showPicker(infoLayout);
                    }

                    @Override
                    public void delInsuranceInfo(InsuredInfoLayout insuredInfoLayout, InsuredInfoChildLayout infoChildLayout) {
                        ComponentClickDispatcher.notifyInsuredChanged(this, insuredInfoLayout, infoChildLayout);
                    }

                    @Override
                    public void delAddtionInsuranceInfo(MainInsuredInfoLayout mainInsuredInfoLayout, InsuredInfoChildLayout infoChildLayout) {
                        ComponentClickDispatcher.notifyMainInsuredChanged(this, mainInsuredInfoLayout, infoChildLayout);
                    }

                    @Override
                    public void copyFromApplicant(String type) {
                        ComponentClickDispatcher.notifyComponentText(this, type);
                    }

                    @Override
                    public void pickerClick(InsuredInfoChildLayout childLayout) {
                        ComponentClickDispatcher.notifyChildInsuredClicked(this, childLayout);
                    }

                    @Override
                    public void refreshUI() {
                        ComponentClickDispatcher.notifyComponentCancel(this);
                    }
                });
            }

            // The last row hides its divider line.
            if (i == rendrDataList.size() - 1) {
                infoLayout.setComponentLineVisible(View.GONE);
            }

            renderUIList.add(infoLayout);
        }

        // Called even when checkData rejected the form and no rows were drawn.
        mView.renderComplete();
    }

    /**
     * The listener is installed on the FormDataHelper singleton before the request, so a later
     * getForm call from elsewhere replaces it. On success the md5 is stored first and then the
     * form is re-rendered, replacing any cached rendering.
     */
    public void getForm(String md5, boolean upload) {
        FormDataHelper.getInstance().setmListener(new OnFormDataListener() {
            @Override
            public void onSuccess(FormBean formBean, String md5) {
                formMd5 = md5;
                renderUI(formBean);
            }

            @Override
            public void onFailure() {
                InsuranceFormDispatcher.notifyFormStart(this);
            }

            @Override
            public void otherAction() {
                InsuranceFormDispatcher.notifyFormEnd(this);
            }
        }).getForm(mContext, md5, "8", "scense_paper_bq", upload);
    }

    /**
     * Drops the view and model references when the view detaches.
     */
    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }

    /**
     * Builds the option list from the row key. Policy type has two fixed entries, and quota item
     * uses the keys of the row's configured data in order. Any other key leaves the list empty.
     * getKey must not return null, because a switch on a null String throws NullPointerException.
     */
    private void showPicker(final BqInsuredInfoLayout infoLayout) {
        final List<String> options = new ArrayList<>();

        String key = infoLayout.getKey();
        switch (key) {
            case POLICY_TYPE:
                options.add("非自保件");
                options.add("自保件");
                break;
            case QUOTA_ITEM:
                List<FormDataVo> data = infoLayout.getRenderVo().getData();
                for (FormDataVo vo : data) {
                    options.add(vo.getKey());
                }
                break;
        }

        OnOptionsSelectListener onOptionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                // option1 indexes the same options list captured above; the chosen text is stored
                // in the presenter field and shown in the row.
                String key = infoLayout.getKey();

                switch (key) {
                    case POLICY_TYPE:
                        policyType = options.get(option1);
                        infoLayout.setValue(policyType);
                        break;
                    case QUOTA_ITEM:
                        quotaItem = options.get(option1);
                        infoLayout.setValue(quotaItem);
                        break;
                }
            }
        };
        // A new dialog is created on every click rather than reusing mOptionsPickerView.
        mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, onOptionsSelectListener);
        mOptionsPickerView.setPicker(options);
        if (!mOptionsPickerView.isShowing()) {
            mOptionsPickerView.show();
        }
    }

    /**
     * Validates the rows in display order and stops at the first failing row, sending no request.
     * Values of rows that passed are stored by key, and quotaDetail runs only if every row passes.
     * With no rendered rows it goes straight to quotaDetail, using whatever the fields already
     * hold.
     */
    public void paramsCheck() {
        for (BqInsuredInfoLayout infoLayout : renderUIList) {
            FormListVo renderVo = infoLayout.getRenderVo();
            String type = renderVo.getType();
            String title = renderVo.getTitle();
            int required = renderVo.getRequired();
            String value = infoLayout.getValue();
            // 校验数据规则
            int minLength = renderVo.getMinLength();
            String regex = renderVo.getRegex();

            // 校验数据
            boolean correctVal = CheckRuleHelper.getInstance().isCorrectVal(type, title, required,
                    value, minLength, regex, 0, "", 0);
            if (!correctVal) {
                return;
            }

            // 暂存最终数据
            String key = infoLayout.getKey();
            switch (key) {
                case POLICY_NO:
                    policyNo = value;
                    break;
                case POLICY_TYPE:
                    policyType = value;
                    break;
                case QUOTA_ITEM:
                    quotaItem = value;
                    break;
            }
        }

        quotaDetail();
    }

    private void quotaDetail() {
        Map<String, String> param = new HashMap<>();
        param.put("identifier", policyNo);
        // Only the exact text "新增附加险" gives "1"; any other value, including null when no quota
        // item was set, gives "2".
        param.put("businessType", TextUtils.equals(quotaItem, "新增附加险") ? "1" : "2");
        mContext.showLoadingDialog(null);
        RequestBody body = RxPartMapUtils.toRequestBodyOfMap(param);

        // On success the response is parsed before the dialog closes; on failure the dialog closes
        // first and then the error is shown.
        HttpReqHelper.reqHttpResBean(mContext, mModel.quotaDetail(body), new HttpReqCallback<QuotaDetailBean>() {
            @Override
            public void onSuccess(QuotaDetailBean bean) {
                parseData(bean);
                mContext.closeLoadingDialog();
            }

            @Override
            public void onFailure(int errorCode, String errMsg, boolean isNetError) {
                mContext.closeLoadingDialog();
                parseErrorCode(errorCode, errMsg);
            }
        });
    }

    /**
     * The listed codes, and -1, show a blocking alert; every other code shows a short toast with
     * the same message.
     */
    private void parseErrorCode(int errorCode, String message) {
        switch (errorCode) {
            case -1:
            case 2934:
            case 2950:
            case 5101:
            case 10001:
                mContext.showAlertDialog(message);
                break;

            default:
                mContext.showToast(message);
                break;
        }
    }

    /**
     * Fills two parallel structures from the response blocks: request maps and preview maps.
     * applicant, agent and order each fill one map, insureds appends one entry per block, and
     * blocks with any other key are ignored.
     */
    private void parseData(QuotaDetailBean bean) {

        PaperOrderInfoBean infoBean = new PaperOrderInfoBean(formMd5, "8");
        PreviewInfoBean previewInfoBean = new PreviewInfoBean();
        for (OrderDetailVo vo : bean.getOrderDetails()) {
            String block = vo.getKey();
            switch (block) {
                case "applicant":
                    LinkedHashMap<String, Object> applicantRequest = infoBean.getApplicant();
                    LinkedHashMap<String, String> applicantPreview = previewInfoBean.getApplicant();
                    parseContentInfo(vo, applicantRequest, applicantPreview);
                    break;
                case "agent":
                    LinkedHashMap<String, Object> agentRequest = infoBean.getAgent();
                    LinkedHashMap<String, String> agentPreview = previewInfoBean.getAgent();
                    parseContentInfo(vo, agentRequest, agentPreview);
                    break;
                case "insureds":
                    List<LinkedHashMap<String, Object>> insuredsRequest = infoBean.getInsureds();
                    List<LinkedHashMap<String, String>> insuredsPreview = previewInfoBean.getInsureds();
                    parseInsuredInfo(vo, insuredsRequest, insuredsPreview);
                    break;
                case "order":
                    LinkedHashMap<String, Object> orderRequest = infoBean.getOrder();
                    LinkedHashMap<String, String> orderPreview = previewInfoBean.getOrder();
                    parseOrderInfo(vo, orderRequest, orderPreview);
                    break;
            }
        }

        // Both objects are serialised to JSON strings so they can be handed to the next screen.
        String request = GsonUtils.getInstance().toJson(infoBean);
        String preview = GsonUtils.getInstance().toJson(previewInfoBean);

        // Every policyType opens the additional-insurance screen, which passes it on to the
        // product picker ("自保件" lists the self-insured products).
        PaperBqAdditionalInsuranceInfoActivity.startActivity(mContext, policyType, request, preview);
    }

    /**
     * The preview map's first entry is the block key mapped to its title, which acts as a heading.
     * Every content item goes into the request, but only items with show == 1 go into the preview,
     * keyed by title. A repeated title overwrites the earlier value but keeps its original
     * position, because the map is a LinkedHashMap.
     */
    private void parseContentInfo(OrderDetailVo vo, LinkedHashMap<String, Object> request, LinkedHashMap<String, String> preview) {
        String blockTitle = vo.getTitle();

        preview.put(vo.getKey(), blockTitle);

        for (ContentVo contentVo : vo.getContent()) {
            String contentKey = contentVo.getKey();
            String contentValue = contentVo.getContent();
            request.put(contentKey, contentValue);

            int show = contentVo.getShow();
            if (show == 1) {
                String showTitle = contentVo.getTitle();
                preview.put(showTitle, contentValue);
            }
        }
    }

    /**
     * Works like parseContentInfo, with two additions. systemType defaults to "1" when the server
     * sent none. The presenter's policyType, policyNo and quotaItem are written last, so they
     * override any same-named fields from the response.
     */
    private void parseOrderInfo(OrderDetailVo vo, LinkedHashMap<String, Object> request, LinkedHashMap<String, String> preview) {
        String blockTitle = vo.getTitle();
        preview.put(vo.getKey(), blockTitle);

        boolean isExist = false;
        for (ContentVo contentVo : vo.getContent()) {
            String contentValue = contentVo.getContent();
            String contentKey = contentVo.getKey();
            if (TextUtils.equals(contentKey, SYSTEM_TYPE)) {
                isExist = true;
            }

            request.put(contentKey, contentValue);

            int show = contentVo.getShow();
            if (show == 1) {
                String showTitle = contentVo.getTitle();
                preview.put(showTitle, contentValue);
            }
        }

        // Example: content with keys [a, systemType] keeps the server's systemType; content [a, b]
        // adds systemType = "1".
        if (!isExist) {
            request.put(SYSTEM_TYPE, "1");
        }

        request.put(POLICY_TYPE, policyType);
        request.put(POLICY_NO, policyNo);
        request.put(QUOTA_ITEM, quotaItem);
    }

    /**
     * Each insureds block becomes one new request/preview pair appended to the lists, so two
     * insureds blocks yield two insured entries in response order.
     */
    private void parseInsuredInfo(OrderDetailVo vo, List<LinkedHashMap<String, Object>> insuredsRequest, List<LinkedHashMap<String, String>> insuredsPreview) {
        LinkedHashMap<String, Object> insuredRequest = new LinkedHashMap<>();
        LinkedHashMap<String, String> insuredPreview = new LinkedHashMap<>();

        String blockTitle = vo.getTitle();
        insuredPreview.put(vo.getKey(), blockTitle);

        for (ContentVo contentVo : vo.getContent()) {
            String content = contentVo.getContent();
            String value = contentVo.getKey();
            insuredRequest.put(value, content);

            int show = contentVo.getShow();
            if (show == 1) {
                String title = contentVo.getTitle();
                insuredPreview.put(title, content);
            }
        }

        insuredsRequest.add(insuredRequest);
        insuredsPreview.add(insuredPreview);
    }

    /**
     * Asks for confirmation before leaving. The cancel action has no listener, and only the
     * confirm action finishes the activity through the view.
     */
    public void backPress() {
        mContext.showConfirmDialog(mContext.getString(R.string.tip), "当前信息尚未保存，确认回到上一页吗？", mContext.getString(R.string.cancel), mContext.getString(R.string.confirm), null, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                mView.finishActivity();
            }
        });
    }

    /**
     * Runs 200 ms later on the UI thread. A cached form is rendered immediately and supplies the
     * md5. getForm is then called in every case, with an empty md5 when there is no cache.
     * renderUI does not read formMd5, so setting the md5 after rendering changes nothing.
     */
    public void init() {
        StAppUtil.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                FormBean formBean = DataHelper.getInstance().getFormByScense("scense_paper_bq");
                if (null != formBean) {
                    renderUI(formBean);
                    formMd5 = formBean.getMd5();
                }
                getForm(formMd5, false);
            }
        }, 200L);
    }
}
