/*
 * Presenter for a preview screen that builds the order, agent, applicant, insured and insurance
 * sections from a JSON payload, then submits a saved request string to create a recording task.
 * init must run first: it stores the echo flag and the request string that createRecordTask later
 * uses, and it renders the sections into llContent in a fixed order. The create response leads to
 * one of three outcomes: a success dialog, a replace-or-cancel prompt, or a direct cancel. The
 * prompt and the cancel both go through the cover-or-cancel helper. The success dialog sends the
 * user either to the waiting list or to the recording-preparation screen, and finishes this page.
 */
package com.galravo.module_createorder.contract.presenter;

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
import com.galravo.module_createorder.contract.PaperContractPreviewActivity;
import com.galravo.module_createorder.contract.entity.PreviewInfoBean;
import com.galravo.module_createorder.contract.model.PreviewInsuranceInfoModel;
import com.galravo.module_createorder.contract.view.IPreviewInsuranceInfoView;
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

public class PreviewInsuranceInfoPresenter extends BasePresenter<PreviewInsuranceInfoModel, IPreviewInsuranceInfoView> {
    private IPreviewInsuranceInfoView mView;
    private PaperContractPreviewActivity mContext;
    private PreviewInsuranceInfoModel mModel;

    private LinearLayout llContent;

    /**
     * Row height in pixels that every InsuredPreviewLayout receives; the constructor sets it from
     * 58dp.
     */
    private int componentHeight = 0;

    /**
     * When true, creation skips the consistency prompt and the existing-task handling and goes
     * straight to the success dialog.
     */
    private boolean isEcho;
    /**
     * Raw request string saved by init; createRecordTask wraps it as the body of the create call.
     */
    private String requetParm;

    public PreviewInsuranceInfoPresenter(IPreviewInsuranceInfoView view, PaperContractPreviewActivity context, LinearLayout llContent) {
        super(view);
        this.mView = view;
        this.mContext = context;
        this.llContent = llContent;
        this.mModel = new PreviewInsuranceInfoModel();

        componentHeight = StScreenUtil.dp2px(58.0F);
    }

    /**
     * Asks the helper to overwrite (status 1) or cancel (status 2) the task with this order's
     * record id; the numbers follow the comments at the call sites. A loading dialog covers the
     * request. On success, only status 1 opens the success dialog, using the order the helper
     * returns; any other status shows a cancelled toast.
     */
    private void coverOrCancelCreateAiOrder(Order order, int orderStatus) {
        AiOrderCoverOrCancelCreateHelper.config(mContext).addListener(new IAiOrderCoverOrCancelCreateListener() {

            @Override
            public void onStart() {
                mContext.showLoadingDialog(mContext.getString(R.string.msg_loading));
            }

            @Override
            public void onSuccess(Order aiOrder) {
                mContext.closeLoadingDialog();
                if (orderStatus == 1) {
                    showCreateSuccessDialog(aiOrder);
                } else {
                    mContext.showToast("已取消成功");
                }
            }

            @Override
            public void onFailure(long orderRecordId, String errorMsg) {
                mContext.closeLoadingDialog();
                mContext.showToast(errorMsg);
            }

            @Override
            public void onLoginTimeout() {
                mContext.closeLoadingDialog();
                mContext.showLoginTimeoutDialog();
            }
        }).coverOrCancelCreateAiOrder(order.getOrderRecordId(), orderStatus);
    }

    private void createRecordTask() {
        mContext.showLoadingDialog(null);
        RequestBody requestBody = RxPartMapUtils.toRequestBodyOfString(requetParm);
        HttpReqHelper.reqHttpResBean(mContext, mModel.createRecordTask(isEcho, requestBody), new HttpReqCallback<QrCreateOrderBean>() {
            @Override
            public void onSuccess(QrCreateOrderBean result) {
                mContext.closeLoadingDialog();
                int exist = result.getExist();
                // The response is serialized back to JSON and parsed as an Order, so the dialogs
                // and the helper work on an Order built from the same fields.
                String aiOrderStr = GsonUtils.getInstance().toJson(result);
                new Order();
                Order order = Order.json2Order(aiOrderStr);
                // Decision order: echo mode wins over exist. With exist == 1, the server's
                // confirmReplaceOrder flag decides between asking the user and cancelling without
                // asking. Any other exist value is treated as a new task.
                if (isEcho) {
                    showCreateSuccessDialog(order);
                } else if (exist == 1) {
                    if (result.isConfirmReplaceOrder()) {
                        // The first listener, paired with the cancel label, cancels creation (2);
                        // the second, paired with confirm, overwrites the existing task (1).
                        mContext.showConfirmDialog(mContext.getString(R.string.tip), "任务已存在,继续创建任务会覆盖当前信息，您确定要覆盖吗?", mContext.getString(R.string.cancel), mContext.getString(R.string.confirm),
                                new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View v) {
                                        //取消创建
                                        coverOrCancelCreateAiOrder(order, 2);
                                    }
                                }, new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View v) {
                                        //覆盖创建
                                        coverOrCancelCreateAiOrder(order, 1);
                                    }
                                });
                    } else {
                        //取消创建
                        coverOrCancelCreateAiOrder(order, 2);
                    }
                } else {
                    showCreateSuccessDialog(order);
                }
            }

            @Override
            public void onFailure(int code, String msg, boolean isBack) {
                mContext.closeLoadingDialog();
                mContext.showToast(msg);
            }
        });
    }

    /**
     * Must be called before showCreateRecordTaskTip, because it sets isEcho and requetParm.
     * Rendering is posted to the UI thread 200 ms later. Sections are appended to llContent as
     * order, agent, applicant, insureds, then insurance, and this is also their order on screen.
     */
    public void init(boolean isEcho, String requetParm, String json) {
        this.isEcho = isEcho;
        this.requetParm = requetParm;
        StAppUtil.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                PreviewInfoBean info = GsonUtils.getInstance().fromJson(json, PreviewInfoBean.class);
                renderOrder(info.getOrder());
                renderAgent(info.getAgent());
                renderApplicant(info.getApplicant());
                renderInsureds(info.getInsureds());
                renderInsurance(info.getInsurance());
            }
        },200L);
    }

    @Override
    public void onDetachedView() {
        //引用置空
        mView = null;
        mModel = null;
    }

    /**
      加载保单
     */
    private void renderOrder(LinkedHashMap<String, String> map) {
        renderUI(map);
    }

    /**
      加载代理人
     */
    private void renderAgent(LinkedHashMap<String, String> map) {
        renderUI(map);
    }

    /**
      加载投保人
     */
    private void renderApplicant(LinkedHashMap<String, String> map) {
        renderUI(map);
    }

    /**
      加载被保人
     */
    private void renderInsureds(List<LinkedHashMap<String, String>> insureds) {
        for (LinkedHashMap<String, String> insured : insureds) {
            renderUI(insured);
        }
    }

    /**
     * Each inner list becomes one layout. Its first record is the main insurance, numbered by
     * group position (i + 1); later records are additional insurances, numbered by j starting at
     * 1. For example, [[A,B,C],[D]] gives layout 1 with main A and extras B=1 and C=2, and layout
     * 2 with main D. An empty inner list leaves itemLayout null, so nothing is added.
     */
    private void renderInsurance(List<List<LinkedHashMap<String, String>>> insurance) {
        for (int i = 0; i < insurance.size(); i++) {
            InsuredPreviewLayout itemLayout = null;
            List<LinkedHashMap<String, String>> records = insurance.get(i);
            for (int j = 0; j < records.size(); j++) {
                LinkedHashMap<String, String> record = records.get(j);
                if (j == 0) {
                    itemLayout = new InsuredPreviewLayout(mContext, componentHeight, record);
                    //主险
                    itemLayout.addMainInsurance(record, i + 1);
                } else {
                    //附加险
                    itemLayout.addAddtionalInsurance(record, j);
                }
            }
            if (itemLayout != null) {
                llContent.addView(itemLayout);
            }
        }
    }

    /**
     * Builds one layout for a flat key/value section and appends it. renderComplete fires after
     * each such section, so the view receives it several times per init; renderInsurance never
     * calls it.
     */
    private void renderUI(LinkedHashMap<String, String> map) {
        InsuredPreviewLayout itemLayout = new InsuredPreviewLayout(mContext, componentHeight, map);
        itemLayout.addComponent(map);
        llContent.addView(itemLayout);

        mView.renderComplete();
    }

    /**
     * In echo mode the request is sent at once. Otherwise a dialog warns that the entered data
     * must match the customer's insurance details, and only the confirm button sends it; cancel
     * has no listener.
     */
    public void showCreateRecordTaskTip() {
        if (isEcho) {
            createRecordTask();
        } else {
            mContext.showConfirmDialog(mContext.getString(R.string.tip), "请务必确保输入的信息与客户投保信息一致，否则双录无效，可能会导致撤单重录。", mContext.getString(R.string.cancel), mContext.getString(R.string.confirm), null
                    , new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            createRecordTask();
                        }
                    });
        }
    }

    /**
     * 上报创建订单成功事件
     *
     * @param aiOrder
     */
    private void reportOrderCreateSuccessEvent(Order aiOrder) {
        // Event type 101, with a random UUID as the id, the current time as both time and content,
        // and the order record id as the trace id.
        EventInfo eventInfo = new EventInfo()
                .setEventTime(StDateUtil.getCurrentTime())
                .setEventType(101)
                .setEventId(UUID.randomUUID().toString())
                .setEventContent(StDateUtil.getCurrentTime())
                .setTraceId(String.valueOf(aiOrder.getOrderRecordId()));
        EventLogReportHelper.config(mContext).reportEventLog(eventInfo);
    }

    /**
     * 创建订单成功对话框，提示是否立即开始录制
     *
     * @param aiOrder
     */
    private void showCreateSuccessDialog(final Order aiOrder) {
        // The event is reported as soon as this dialog appears, whatever the user picks. Both
        // buttons finish this page and post event 2008. "Return to list" opens the waiting list.
        // Confirm first writes the order to the user's order file, keyed by record id, then opens
        // the recording-preparation screen.
        mContext.showConfirmDialog("创建成功", "是否立即开始录制？", "返回列表", mContext.getString(R.string.confirm),
                new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        //稍后录制
                        Wait2RecordListActivity.startActivity(mContext);
                        mView.finishActivity();
                        StEventBusUtils.post(new StMsgEvent(2008));
                    }
                }, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        //立即录制
                        AiOrderFileManager.getInstance().write2AiOrderTxtFile(mContext.getUsr(),
                                String.valueOf(aiOrder.getOrderRecordId()), aiOrder);
                        PrepareRecordActivity.startActivity(mContext, aiOrder, true, false);
                        mView.finishActivity();
                        StEventBusUtils.post(new StMsgEvent(2008));
                    }
                });
        //创建成功上报订单创建成功事件
        reportOrderCreateSuccessEvent(aiOrder);
    }
}
