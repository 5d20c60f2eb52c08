/*
 * Sends event records to the service through BaseServiceImpl on a pool thread and passes the
 * server reply to the listener. Both public reportEventLog overloads hand off to the private one.
 * It checks the network, posts START, and posts COMPLETION with the result, and the base handler
 * then calls onResult on the main thread. Create the helper with config and attach the listener
 * with addListener before reporting.
 */
package com.galravo.module_base.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.entity.EventInfo;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.listener.IEventLogReportListener;
import com.galravo.module_base.result.EventLogReportResult;
import com.galravo.module_base.result.RootResult;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: Event log reporting the helper
 */
public final class EventLogReportHelper extends BaseHelper {

    private IEventLogReportListener mEventLogReportListener;


    /**
     * Sets both the base listener, which receives START and error codes, and the typed listener,
     * which receives success.
     */
    public EventLogReportHelper addListener(IEventLogReportListener listener) {
        super.setListener(listener);
        this.mEventLogReportListener = listener;
        return this;
    }

    @Override
    protected void onResult(RootResult result) {
        if (this.mEventLogReportListener != null) {
            final EventLogReportResult eventLogReportResult = (EventLogReportResult) result;
            // A code of 0 counts as success; any other code is forwarded along with the server's
            // message.
            if (0L == eventLogReportResult.getCode()) {
                this.mEventLogReportListener.onSuccess();
            } else {
                this.mEventLogReportListener.onFailure(eventLogReportResult.getCode(), eventLogReportResult.getMsg());
            }
        }
    }

    public void reportEventLog(EventInfo eventInfo) {
        StThreadPoolUtil.getInstance().execute(
                () -> {
                    List<EventInfo> eventInfos = new ArrayList<>();
                    eventInfos.add(eventInfo);
                    reportEventLog(true, eventInfos);
                });
    }

    public void reportEventLog(List<EventInfo> eventInfos) {
        StThreadPoolUtil.getInstance().execute(
                () -> reportEventLog(true, eventInfos));
    }

    private void reportEventLog(boolean isFirstReport, List<EventInfo> eventInfos) {
        if (!checkNetwork()) {
            return;
        }
        handler.obtainMessage(BaseHandler.START).sendToTarget();
        final EventLogReportResult result = new BaseServiceImpl(context).reportEventLog(eventInfos);

        // A null result means the call produced no reply. The first attempt retries once with the
        // same list, and a second null posts FAILURE, which the base hook reports as 9004 or 9001.
        if (result == null) {
            if (isFirstReport) {
                reportEventLog(false, eventInfos);
            } else {
                handler.obtainMessage(BaseHandler.FAILURE)
                        .sendToTarget();
            }
        } else {
            handler.obtainMessage(BaseHandler.COMPLETION, result)
                    .sendToTarget();
        }
    }

    private EventLogReportHelper(Context context) {
        super(context);
    }

    public static EventLogReportHelper config(Context context) {
        return new EventLogReportHelper(context);
    }
}
