package com.galravo.module_recording.finish;

import android.content.Context;

import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/** An order's files as a finished recording leaves them: order json, and per video its json.txt and video.mp4. */
final class RecordedOrder {

    static final String USR = "800001";

    private RecordedOrder() {
    }

    static void signIn(Context context) {
        SharedPreferenceUtil.getInstance(context).setUsr(USR);
    }

    /** A video whose phases carry the AI results the recording set: one passed step, then one passed and one failed. */
    static Video video(long orderRecordId, long videoIndex, String firstPhase, String secondPhase) throws JSONException {
        BigPhase intro = new BigPhase().setBigPhaseName(firstPhase).setBigPhaseBeginTime(0).setBigPhaseEndTime(30)
                .setLittlePhaseList(new ArrayList<>(Arrays.asList(step("销售人员出示证件", 1, ""))));
        BigPhase ask = new BigPhase().setBigPhaseName(secondPhase).setBigPhaseBeginTime(30).setBigPhaseEndTime(75)
                .setLittlePhaseList(new ArrayList<>(Arrays.asList(step("投保人确认", 1, ""), step("风险提示问答", 2, "未识别到肯定回答"))));
        return new Video().setOrderRecordId(orderRecordId).setVideoIndex(videoIndex).setVideoCompleted(true)
                .setVideoDuration(75).setDoubleFaceDetectionList(new ArrayList<>())
                .setBigPhaseList(new ArrayList<>(Arrays.asList(intro, ask)));
    }

    /** A step as the recording script describes it, with the result the AI check gave it. */
    private static LittlePhase step(String title, int resultCode, String resultMsg) throws JSONException {
        return LittlePhase.json2ChildPhase(new JSONObject().put("littlePhaseTitle", title).put("littlePhaseType", 2)
                .put("littlePhaseResultCode", resultCode).put("littlePhaseResultMsg", resultMsg).toString());
    }

    static Order write(Video video, int videoBytes) throws IOException {
        AiOrderFileManager files = AiOrderFileManager.getInstance();
        String id = String.valueOf(video.getOrderRecordId());
        Order order = new Order().setOrderRecordId(video.getOrderRecordId()).setOrderId("TB" + id).setCustomerName("王芳");
        files.write2AiOrderTxtFile(USR, id, order);
        files.write2AiOrderVideoTxtFile(USR, id, video.getVideoIndex(), video);
        File videoFile = files.addAiOrderVideoFile(USR, id, video.getVideoIndex());
        try (FileOutputStream out = new FileOutputStream(videoFile)) {
            out.write(new byte[videoBytes]);
        }
        return order;
    }
}
