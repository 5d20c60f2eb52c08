/*
 * Renders a read-only preview of an insurance application from JSON and submits it to create a
 * recording task. init parses the preview JSON into a PreviewInfoBean and appends one
 * InsuredPreviewLayout per section to llContent, keeping the raw request JSON for addQuota.
 * addQuota posts that JSON through the model. When the server reports an existing task, the order
 * is covered or cancelled through AiOrderCoverOrCancelCreateHelper; otherwise a success dialog
 * offers to return to the waiting list or start recording. Both dialog choices finish the view and
 * post StMsgEvent 2008, which the contract screens in this module handle by closing themselves.
 */
package com.galravo.module_createorder.bq.presenter;

import android.view.View;
import android.widget.LinearLayout;

import com.galreza.http.callback.HttpReqCallback;
import com.galreza.http.helper.HttpReqHelper;
import com.galreza.http.utils.RxPartMapUtils;
import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.mvp.BasePresenter;
import com.galravo.base.util.GsonUtils;
import com.galravo.base.util.StAppUtil;
import com.galravo.base.util.StDateUtil;
import com.galravo.base.util.StScreenUtil;
import com.galravo.base.util.event.StEventBusUtils;
import com.galravo.base.util.event.StMsgEvent;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.EventInfo;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.helper.EventLogReportHelper;
import com.galravo.module_createorder.bq.PaperBqPreviewActivity;
import com.galravo.module_createorder.bq.model.PreviewBqInsuranceInfoModel;
import com.galravo.module_createorder.bq.view.IPreviewBqInsuranceInfoView;
import com.galravo.module_createorder.contract.entity.PreviewInfoBean;
import com.galravo.module_createorder.local.PrepareRecordActivity;
import com.galravo.module_createorder.module_orderCreateBase.helper.AiOrderCoverOrCancelCreateHelper;
import com.galravo.module_createorder.module_orderCreateBase.listener.IAiOrderCoverOrCancelCreateListener;
import com.galravo.module_createorder.qrcode.entity.QrCreateOrderBean;
import com.galravo.module_createorder.widget.InsuredPreviewLayout;
import com.galravo.module_list.record.Wait2RecordListActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.RequestBody;

public class PreviewBqInsuranceInfoPresenter extends BasePresenter<PreviewBqInsuranceInfoModel, IPreviewBqInsuranceInfoView> {

    private IPreviewBqInsuranceInfoView mView;
    private PreviewBqInsuranceInfoModel mModel;
    /**
     * Held as the concrete activity rather than the view interface, because dialogs, loading
     * indicators, toasts, string lookup and getUsr are all called on it.
     */
    private PaperBqPreviewActivity mContext;
    private LinearLayout llContent;
    /**
     * Raw request JSON from init, sent unchanged by addQuota as the request body. It stays null
     * until the deferred block in init has run.
     */
    private String requetParm;
    /**
     * Row height in pixels handed to every InsuredPreviewLayout, computed once from 58 dp in the
     * constructor.
     */
    private int componentHeight = 0;

    public PreviewBqInsuranceInfoPresenter(IPreviewBqInsuranceInfoView mView, PaperBqPreviewActivity mContext, LinearLayout llContent) {
        super(mView);
        this.mView = mView;
        this.mContext = mContext;
        this.llContent = llContent;
        mModel = new PreviewBqInsuranceInfoModel();
        componentHeight = StScreenUtil.dp2px(58.0F);
    }

    @Override
    public void onDetachedView() {
        // Clears the references so the view and model can be released. addQuota and the dialog
        // listeners use mView and mModel, so they must not be triggered after this.
        mView = null;
        mModel = null;
    }

    /**
     * @param requestParam 申请参数json串
     * @param json         数据回显json串
     */
    public void init(String requestParam, String json) {
        // Parsing and rendering are deferred through runOnUiThreadDelayed with a delay argument of
        // 200. Each layout is appended to llContent in call order, so sections appear as order,
        // agent, applicant, insureds, then insurance.
        StAppUtil.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                requetParm = requestParam;
                PreviewInfoBean previewInfoBean = GsonUtils.getInstance().fromJson(json, PreviewInfoBean.class);
                renderOrder(previewInfoBean.getOrder());
                renderAgent(previewInfoBean.getAgent());
                renderApplicant(previewInfoBean.getApplicant());
                renderInsureds(previewInfoBean.getInsureds());
                renderInsurance(previewInfoBean.getInsurance());
            }
        }, 200);

    }

    /**
     * The order, agent and applicant sections are each a single key/value map, rendered as one
     * layout through renderUI.
     */
    private void renderOrder(LinkedHashMap<String, String> order) {
        renderUI(order);
    }

    private void renderAgent(LinkedHashMap<String, String> agent) {
        renderUI(agent);
    }

    private void renderApplicant(LinkedHashMap<String, String> applicant) {
        renderUI(applicant);
    }

    /**
     * Each insured gets its own layout, appended in list order.
     */
    private void renderInsureds(List<LinkedHashMap<String, String>> insureds) {
        for (LinkedHashMap<String, String> insured : insureds) {
            renderUI(insured);
        }
    }

    /**
     * The outer list holds groups, and the number passed to addAddtionalInsuranceInfo restarts at
     * 1 in each group; for example, groups of sizes 2 and 1 are numbered 1, 2, 1. These layouts
     * are filled with addAddtionalInsuranceInfo instead of renderUI's addComponent.
     */
    private void renderInsurance(List<List<LinkedHashMap<String, String>>> insuranceList) {
        for (int j = 0; j < insuranceList.size(); j++) {
            List<LinkedHashMap<String, String>> insurances = insuranceList.get(j);
            for (int i = 0; i < insurances.size(); i++) {
                LinkedHashMap<String, String> insurance = insurances.get(i);
                InsuredPreviewLayout mInsuredPreviewLayout = new InsuredPreviewLayout(mContext, componentHeight, insurance);
                mInsuredPreviewLayout.addAddtionalInsuranceInfo(insurance, i + 1);
                llContent.addView(mInsuredPreviewLayout);
            }
        }
    }

    /**
     * Builds one layout from the map, fills it with addComponent and appends it to the end of
     * llContent.
     */
    private void renderUI(LinkedHashMap<String, String> insured) {
        InsuredPreviewLayout mInsuredPreviewLayout = new InsuredPreviewLayout(mContext, componentHeight, insured);
        mInsuredPreviewLayout.addComponent(insured);
        llContent.addView(mInsuredPreviewLayout);
    }

    public void addQuota() {
        // The loading dialog shown here is closed in both onSuccess and onFailure.
        mContext.showLoadingDialog(null);
        RequestBody params = RxPartMapUtils.toRequestBodyOfString(requetParm);
        HttpReqHelper.reqHttpResBean(mContext, mModel.addQuota(params), new HttpReqCallback<QrCreateOrderBean>() {
            @Override
            public void onSuccess(QrCreateOrderBean resBean) {
                mContext.closeLoadingDialog();
                int code = resBean.getExist();
                // The response bean is serialized back to JSON and parsed with Order.json2Order.
                // That Order is what both the cover/cancel call and the success dialog receive.
                String orderDetail = GsonUtils.getInstance().toJson(resBean);
                new Order();
                Order order = Order.json2Order(orderDetail);
                // Only an exist value of 1 takes the existing-task branch; any other value,
                // including 0, goes straight to the success dialog.
                if (code == 1) {
                    //任务已存在
                    if (resBean.isConfirmReplaceOrder()) {
                        //向用户确认是否覆盖
                        mContext.showConfirmDialog(mContext.getString(R.string.tip)
                                , "任务已存在,继续创建任务会覆盖当前信息,您确定要覆盖吗?", mContext.getString(R.string.cancel)
                                , mContext.getString(R.string.confirm), new OnNonDoubleClickListener() {
                                    // The first listener passes 2, the cancel path, and the second
                                    // passes 1, the cover path, matching how
                                    // coverOrCancelCreateAiOrder branches on operatType.
                                    @Override
                                    public void onNonDoubleClick(View view) {
                                        coverOrCancelCreateAiOrder(order, 2);
                                    }
                                }, new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View view) {
                                        coverOrCancelCreateAiOrder(order, 1);
                                    }
                                });
                    } else {
                        //默认为取消
                        coverOrCancelCreateAiOrder(order, 2);
                    }
                } else {
                    //创建成功
                    showCreateSuccessDialog(order);
                }
            }


            @Override
            public void onFailure(int code, String msg, boolean isClientError) {
                // On failure only the loader is closed and the server message shown; no order
                // handling follows.
                mContext.closeLoadingDialog();
                mContext.showToast(msg);
            }
        });
    }

    /**
     * operatType 1 covers the existing task and then shows the success dialog with the order
     * returned by the helper. Any other value, here 2, only toasts that cancellation succeeded.
     * The helper is keyed by the order's record id, and its callbacks close the loader that
     * onStart opens.
     */
    private void coverOrCancelCreateAiOrder(Order order, int operatType) {
        AiOrderCoverOrCancelCreateHelper.config(mContext).addListener(new IAiOrderCoverOrCancelCreateListener() {
            @Override
            public void onStart() {
                mContext.showLoadingDialog(mContext.getString(R.string.msg_loading));
            }

            @Override
            public void onSuccess(Order orderCreated) {
                mContext.closeLoadingDialog();
                if (operatType == 1) {
                    showCreateSuccessDialog(orderCreated);
                } else {
                    mContext.showToast("已取消成功");
                }
            }

            @Override
            public void onLoginTimeout() {
                mContext.closeLoadingDialog();
                // A login timeout closes the loader and defers to the activity's timeout dialog
                // instead of a toast.
                mContext.showLoginTimeoutDialog();
            }

            @Override
            public void onFailure(long code, String msg) {
                mContext.closeLoadingDialog();
                mContext.showToast(msg);
            }
        }).coverOrCancelCreateAiOrder(order.getOrderRecordId(), operatType);
    }

    /**
     * The success event is reported as soon as the dialog is shown, before the user picks either
     * button.
     */
    private void showCreateSuccessDialog(Order order) {
        mContext.showConfirmDialog("创建成功", "是否立即开始录制？", "返回列表", mContext.getString(R.string.confirm), new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                // The return-to-list path opens the waiting-to-record list, finishes this screen
                // and broadcasts 2008 so the earlier screens in the flow close too.
                Wait2RecordListActivity.startActivity(mContext);
                mView.finishActivity();
                StEventBusUtils.post(new StMsgEvent(2008));
            }
        }, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                // 写入本地录制文件
                AiOrderFileManager.getInstance().write2AiOrderTxtFile(mContext.getUsr(), String.valueOf(order.getOrderRecordId()), order);
                PrepareRecordActivity.startActivity(mContext, order, true, false);
                mView.finishActivity();
                StEventBusUtils.post(new StMsgEvent(2008));
            }
        });
        reportOrderCreateSuccessEvent(order);
    }

    /**
     * Reports event type 101 with a fresh random UUID as id, the current time as both time and
     * content, and the order record id as trace id.
     */
    private void reportOrderCreateSuccessEvent(Order orderCreated) {
        EventLogReportHelper.config(mContext).reportEventLog(new EventInfo().setEventTime(StDateUtil.getCurrentTime())
                .setEventType(101)
                .setEventId(UUID.randomUUID().toString())
                .setEventContent(StDateUtil.getCurrentTime())
                .setTraceId(String.valueOf(orderCreated.getOrderRecordId())));
    }
}
