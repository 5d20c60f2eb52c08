/*
 * Drives the scan-to-create screen in two steps that must run in order. qrOrderInfo parses the
 * scanned JSON, records orderSource, falling back to the JSON nested in data, and posts the
 * lookup; the reply may be plain JSON or Base64, and on code 0 its groups are rendered into
 * llContent, the confirm button is shown and the result is kept in bean. qrCreateOrder then posts
 * that bean, and initConvertDialog either shows the success dialog or goes through the
 * cover/cancel helper first. Every exit path branches on orderSource.
 */
package com.galravo.module_createorder.qrcode.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hutool.core.codec.Base64Decoder;

import com.google.gson.reflect.TypeToken;
import com.galreza.http.bean.ResBean;
import com.galreza.http.callback.HttpReqCallback;
import com.galreza.http.helper.HttpReqHelper;
import com.galreza.http.utils.RxPartMapUtils;
import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.CLog;
import com.galravo.base.mvp.BasePresenter;
import com.galravo.base.util.GsonUtils;
import com.galravo.base.util.StDateUtil;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.EventInfo;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.helper.EventLogReportHelper;
import com.galravo.module_createorder.local.PrepareRecordActivity;
import com.galravo.module_createorder.module_orderCreateBase.helper.AiOrderCoverOrCancelCreateHelper;
import com.galravo.module_createorder.module_orderCreateBase.listener.IAiOrderCoverOrCancelCreateListener;
import com.galravo.module_createorder.qrcode.QrCreateOrderActivity;
import com.galravo.module_createorder.qrcode.entity.OrderContentVo;
import com.galravo.module_createorder.qrcode.entity.OrderDetailsVo;
import com.galravo.module_createorder.qrcode.entity.QrCreateOrderBean;
import com.galravo.module_createorder.qrcode.entity.QrOrderInfoBean;
import com.galravo.module_createorder.qrcode.entity.QrOrderInfoRequestBean;
import com.galravo.module_createorder.qrcode.model.QrCreateOrderModel;
import com.galravo.module_createorder.qrcode.view.IQrCreateOrderView;
import com.galravo.module_list.record.Wait2RecordListActivity;
import com.galravo.module_list.ui.HomeActivity;

import java.lang.reflect.Type;
import java.util.List;
import java.util.UUID;

import okhttp3.RequestBody;

public class QrCreateOrderPresenter extends BasePresenter<QrCreateOrderModel, IQrCreateOrderView> {

    private QrCreateOrderActivity mContext;
    private IQrCreateOrderView mView;
    private QrCreateOrderModel mModel;
    /*动态View加载*/
    private LayoutInflater mLayoutInflater;
    /*动态View容器*/
    private LinearLayout llContent;
    /**
     * Starts empty and is replaced by the lookup result, so qrCreateOrder called before a
     * successful lookup sends an empty object.
     */
    private QrOrderInfoBean bean = new QrOrderInfoBean();
    /**
     * Set in qrOrderInfo and null until then; each branch compares it with "4", so null takes the
     * plain path.
     */
    private String orderSource;

    public QrCreateOrderPresenter(IQrCreateOrderView iView, QrCreateOrderActivity mSignContext, LinearLayout llContent) {
        super(iView);
        this.mView = iView;
        this.mContext = mSignContext;
        this.llContent = llContent;
        mModel = new QrCreateOrderModel();
        mLayoutInflater = mContext.getLayoutInflater();
    }

    /**
     * 覆盖或取消创建订单
     *
     * @param action 1:覆盖 2:取消创建
     */
    private void coverOrCancelCreateAiOrder(final Order order, final int action) {
        // Action 1 covers the existing order, 2 cancels creation. onStart shows the loading dialog
        // and each of the three outcomes closes it; only a successful cover continues to the
        // success dialog, with the Order the helper returns rather than the one passed in.
        AiOrderCoverOrCancelCreateHelper.config(mContext)
                .addListener(new IAiOrderCoverOrCancelCreateListener() {
                    @Override
                    public void onFailure(long code, String msg) {
                        mContext.closeLoadingDialog();
                        mContext.showToast(msg);
                    }

                    @Override
                    public void onLoginTimeout() {
                        mContext.closeLoadingDialog();
                        mContext.showLoginTimeoutDialog();
                    }

                    @Override
                    public void onSuccess(Order order) {
                        mContext.closeLoadingDialog();
                        if (action == 1) {
                            showCreateSuccessDialog(order);
                        } else {
                            mContext.showToast("已取消成功");
                        }
                    }

                    @Override
                    public void onStart() {
                        mContext.showLoadingDialog(mContext.getString(R.string.msg_loading));
                    }
                })
                .coverOrCancelCreateAiOrder(order.getOrderRecordId(), action);
    }

    /**
     * Shared error exit: closes the lookup dialog, hides the confirm button and shows the message
     * in an alert whose button leaves through backPressed.
     */
    private void failure(String message) {
        mContext.dismissDelayCloseDialog();
        mView.updateBtnConfirm(View.GONE);
        mContext.showAlertDialog(message, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                backPressed();
            }
        });
    }

    /**
     * 根据创建结果决定覆盖已有订单或直接提示创建成功
     */
    private void initConvertDialog(QrCreateOrderBean data) {
        // The create result becomes an Order through a JSON round trip, so the two classes are
        // tied only by matching JSON keys.
        String toJson = GsonUtils.getInstance().toJson(data);
        new Order();
        final Order order = Order.json2Order(toJson);

        // exist 1 means the order already exists: with confirmReplaceOrder the user chooses,
        // otherwise the order is covered at once; any other value is a fresh order.
        if (data.getExist() == 1) {
            if (data.isConfirmReplaceOrder()) {
                //覆盖，取消
                mContext.showConfirmDialog(mContext.getString(R.string.tip), "任务已存在,继续创建任务会覆盖当前信息,您确定要覆盖吗?"
                        , mContext.getString(R.string.cancel), mContext.getString(R.string.confirm),
                        new OnNonDoubleClickListener() {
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
                coverOrCancelCreateAiOrder(order, 1);
            }
        } else {
            showCreateSuccessDialog(order);
        }
    }

    /**
     * For each group a title row is added, its index deciding whether the top spacer shows, then
     * one read-only row per entry. llContent is not cleared first; e.g. two groups with 3 and 0
     * entries append title, 3 rows, title.
     */
    private void renderUI(QrOrderInfoBean data) {
        List<OrderDetailsVo> data1 = data.getOrderDetails();
        if (data1 == null)
            return;
        for (int i = 0; i < data1.size(); i++) {
            OrderDetailsVo item = data1.get(i);
            addTitleRow(i, item.getTitle());
            List<OrderContentVo> content = item.getContent();
            if (content == null) {
                continue;
            }
            for (int x = 0; x < content.size(); x++) {
                OrderContentVo item2 = content.get(x);
                addContentRow(item2.getTitle(), item2.getContent(), false);
            }
        }
    }

    /**
     * Sends an event with the current time as both time and content, a fresh random UUID as id,
     * and the order record id as trace id.
     */
    private void reportOrderCreateSuccessEvent(Order order) {
        //-----------------事件上报--订单创建成功----------------------
        EventLogReportHelper.config(mContext)
                .reportEventLog(new EventInfo()
                        .setEventTime(StDateUtil.getCurrentTime())
                        .setEventType(101)
                        .setEventId(UUID.randomUUID().toString())
                        .setEventContent(StDateUtil.getCurrentTime())
                        .setTraceId(String.valueOf(order.getOrderRecordId()))
                );
    }

    /**
     * 创建任务成功，是否立即录制，或者返回列表
     *
     * @param data 订单对象
     */
    private void showCreateSuccessDialog(final Order data) {
        // The event is reported as soon as the dialog is shown, before either button is pressed.
        // The first listener opens the wait-to-record list; the second saves the order locally and
        // opens recording preparation.
        mContext.showConfirmDialog("创建成功", "是否立即开始录制？", "返回列表", mContext.getString(R.string.confirm),
                new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View view) {
                        if (TextUtils.equals(orderSource, "4")) {
                            // startActivities puts the last intent on top, so HomeActivity,
                            // started with CLEAR_TOP, sits beneath the target screen.
                            Intent intent = new Intent(mContext, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            Intent[] intents = new Intent[]{intent, new Intent(mContext, Wait2RecordListActivity.class)};
                            mContext.startActivities(intents);
                        } else {
                            Wait2RecordListActivity.startActivity(mContext);
                        }
                        mView.finishActivity();
                    }
                }, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        /*将订单保存到本地*/
                        AiOrderFileManager.getInstance().write2AiOrderTxtFile(mContext.getUsr(), String.valueOf(data.getOrderRecordId()), data);

                        if (TextUtils.equals(orderSource, "4")) {
                            Intent intent = new Intent(mContext, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // Extras carry the same values passed to
                            // PrepareRecordActivity.startActivity in the else branch: the order,
                            // true and false.
                            Intent[] intents = new Intent[]{intent, new Intent(mContext, PrepareRecordActivity.class)
                                    .putExtra("order", data)
                                    .putExtra("isFirstRecord", true)
                                    .putExtra("isRejected2ReRecord", false)};
                            mContext.startActivities(intents);
                        } else {
                            PrepareRecordActivity.startActivity(mContext, data, true, false);
                        }
                        mView.finishActivity();
                    }
                });

        /*事件上报*/
        reportOrderCreateSuccessEvent(data);
    }

    //返回
    public void backPressed() {
        // Source "4" reopens HomeActivity before finishing; any other value, including null, only
        // finishes.
        if (TextUtils.equals(orderSource, "4")) {
            HomeActivity.startActivity(mContext, false, -1, "");
        }
        mView.finishActivity();
    }

    /**
     * Inflated with a null parent, so the row's root layout params are not applied against
     * llContent. renderUI passes enabled false, making every row read-only.
     */
    protected EditText addContentRow(String key, String value, boolean enabled) {
        View view = mLayoutInflater.inflate(com.galravo.app.R.layout.listitem_ai_order_detail_content, null);
        TextView tv_key = (TextView) view.findViewById(com.galravo.app.R.id.tv_key);
        EditText et_value = (EditText) view.findViewById(com.galravo.app.R.id.et_value);
        tv_key.setText(key);
        et_value.setText(value);
        et_value.setEnabled(enabled);
        llContent.addView(view);
        return et_value;
    }

    protected void addTitleRow(int position, String text) {
        View view = mLayoutInflater.inflate(com.galravo.app.R.layout.listitem_ai_order_detail_title, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        View viewTop = view.findViewById(com.galravo.app.R.id.viewTop);
        // The spacer above a title is hidden only for the first group, so later groups are
        // separated from the ones before.
        viewTop.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        tv_title.setText(text);
        llContent.addView(view);
    }

    @Override
    public void onDetachedView() {
        // mView and mModel are used by every request path, so requests are expected to run only
        // while the view is attached.
        mView = null;
        mModel = null;
    }

    /**
     * 扫码创建订单
     */
    public void qrCreateOrder() {
        // Both callbacks close the loading dialog; the body is the stored lookup result echoed
        // back as JSON.
        mContext.showLoadingDialog(null);
        String jsonString = GsonUtils.getInstance().toJson(bean);
        RequestBody body = RxPartMapUtils.toRequestBodyOfString(jsonString);
        HttpReqHelper.reqHttpResBean(mContext, mModel.qrCreateOrder(body), new HttpReqCallback<QrCreateOrderBean>() {
            @Override
            public void onFailure(int errCode, String errMsg, boolean isNetWorkError) {
                mContext.closeLoadingDialog();
                mContext.showToast(errMsg);
            }

            @Override
            public void onSuccess(QrCreateOrderBean bean) {
                mContext.closeLoadingDialog();
                initConvertDialog(bean);
            }
        });
    }

    /**
     * 扫码创建订单信息查询
     */
    public void qrOrderInfo(String string) {
        // The top-level orderSource is used when present; e.g. {"orderSource":"1",...} gives "1"
        // without looking inside data.
        QrOrderInfoRequestBean requestBean = GsonUtils.getInstance().fromJson(string, QrOrderInfoRequestBean.class);
        orderSource = requestBean.getOrderSource();
        // The external-app entry (source "4") carries orderSource only inside data.
        if (TextUtils.isEmpty(orderSource)) {
            // data holds a nested JSON string parsed with the same class, e.g. data
            // "{\"orderSource\":\"4\"}" yields "4"; the null check covers a data value that parses
            // to nothing.
            QrOrderInfoRequestBean dataBean = GsonUtils.getInstance().fromJson(requestBean.getData(), QrOrderInfoRequestBean.class);
            if (dataBean != null) {
                orderSource = dataBean.getOrderSource();
            }
        }
        mContext.showDelayCloseDialog(null);
        // An orderSource found only inside data is kept for navigation but is not copied into the
        // top level of the body.
        qrOrderInfoByEncryption(RxPartMapUtils.toRequestBodyOfString(GsonUtils.getInstance().toJson(requestBean)));
    }

    private void qrOrderInfoByEncryption(RequestBody body) {
        // reqHttp yields the raw String rather than a ResBean, so the code check and parsing
        // happen here.
        HttpReqHelper.reqHttp(mContext, mModel.qrOrderInfoEncryption(body), new HttpReqCallback<String>() {
            @Override
            public void onFailure(int errCode, String errMsg, boolean isNetWorkError) {
                failure(errMsg);
            }

            @Override
            public void onSuccess(String info) {
                final String data;
                // A reply not starting with "{" is treated as Base64 and decoded; one that still
                // doesn't start with "{" afterwards is rejected as a format error.
                if (!info.startsWith("{")) {
                    data = Base64Decoder.decodeStr(info);
                } else {
                    data = info;
                }
                CLog.e("ws" + "------" + "data:" + data);
                if (!data.startsWith("{")) {
                    failure("数据格式错误");
                    return;
                }
                // The TypeToken keeps the generic ResBean<QrOrderInfoBean> type so Gson builds the
                // nested result.
                Type type = new TypeToken<ResBean<QrOrderInfoBean>>() {
                }.getType();
                ResBean<QrOrderInfoBean> bean = (ResBean<QrOrderInfoBean>) GsonUtils.getInstance().fromJson(data, type);
                // Code 0 closes the dialog, shows the confirm button, and stores and renders the
                // result, qualified with the outer class because the local bean shadows the field;
                // any other code goes to failure with the server message.
                if (bean.getCode() == 0) {
                    mContext.dismissDelayCloseDialog();
                    mView.updateBtnConfirm(View.VISIBLE);
                    QrCreateOrderPresenter.this.bean = bean.getResult();
                    renderUI(QrCreateOrderPresenter.this.bean);
                } else {
                    failure(bean.getMsg());
                }
            }
        });
    }
}
