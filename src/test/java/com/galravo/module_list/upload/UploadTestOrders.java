package com.galravo.module_list.upload;

import android.content.Context;

import com.galravo.app.TestDevice;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.constants.GlobalConfig;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_base.net.HttpUtils;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_list.module_orderShow.upload.entity.VideoUploadInformationBean;
import com.galravo.module_list.module_orderShow.upload.listener.OrderUploadListener;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

/** Test side of the upload tests: the demo account's login, an order's files as the recording leaves them, a listener that keeps what it heard. */
public final class UploadTestOrders {

    static final String USR = "800001";

    private UploadTestOrders() {
    }

    /** The insurer's config picks the upload way: 1 Aliyun OSS, 2 Tencent COS, 3 chunks to order/fragment/upload. */
    static void useUploadTool(int type) throws Exception {
        Field field = GlobalConfig.class.getDeclaredField("videoUploadToolType");
        field.setAccessible(true);
        field.setInt(MainApplication.getGlobalConfig(), type);
    }

    /** A device as a phone is (the app sends its id with every request), the demo account's user name. */
    static void device(Context context) {
        TestDevice.prepare();
        SharedPreferenceUtil.getInstance(context).setUsr(USR);
    }

    static void login(Context context) throws Exception {
        device(context);
        String reply = new HttpUtils(context).postJsonRequestWithVersion(BaseServiceImpl.getUrl() + "auth/login",
                "{\"username\":\"" + USR + "\",\"password\":\"Demo@2468\"}");
        SharedPreferenceUtil.getInstance(context).setToken(new JSONObject(reply).getJSONObject("result").getString("token"));
    }

    /** A new order to record, made on the server as a scan of a seeded QR code does. */
    static long newOrder(Context context) throws Exception {
        String reply = new HttpUtils(context).postJsonRequestWithVersion(BaseServiceImpl.getUrl() + "order/add",
                "{\"taskId\":\"QR-DEMO-0001\",\"orderSource\":\"1\"}");
        return new JSONObject(reply).getJSONObject("result").getLong("orderRecordId");
    }

    /** Writes order txt, video json.txt, video.mp4 of the given size and one picture; returns the upload map the list would build. */
    public static Map<Long, VideoUploadInformationBean> recordedOrder(long orderRecordId, int videoBytes) throws IOException {
        return recordedOrder(USR, new Order().setOrderRecordId(orderRecordId).setOrderId("TB" + orderRecordId).setCustomerName("王芳"), videoBytes);
    }

    /** The same for the given user's order as the server listed it, recorded now. */
    public static Map<Long, VideoUploadInformationBean> recordedOrder(String usr, Order order, int videoBytes) throws IOException {
        AiOrderFileManager files = AiOrderFileManager.getInstance();
        long orderRecordId = order.getOrderRecordId();
        String id = String.valueOf(orderRecordId);
        Video video = new Video().setOrderRecordId(orderRecordId).setVideoIndex(1).setVideoCompleted(true)
                .setDoubleFaceDetectionList(new ArrayList<>()).setVideoDuration(90).setVideoBeginTime(System.currentTimeMillis());
        files.write2AiOrderTxtFile(usr, id, order);
        files.write2AiOrderVideoTxtFile(usr, id, 1, video);
        File videoFile = files.addAiOrderVideoFile(usr, id, 1);
        write(videoFile, videoBytes);
        write(files.addPicFileInAiOrderPicDir(usr, id, 1, "face_1.jpg"), 2048);

        Map<Long, VideoUploadInformationBean> map = new HashMap<>();
        map.put(orderRecordId, new VideoUploadInformationBean().setOrderRecordId(orderRecordId).setOrderId(order.getOrderId())
                .setCustomerName(order.getCustomerName()).setVideoIndex(1).setLastVideo(video).setSrcFile(videoFile).setVideoSize(videoBytes / 1000000 + "M"));
        return map;
    }

    private static void write(File file, int size) throws IOException {
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    /** Runs the main looper until the condition holds (background work posts its results there). */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Keeps the last bean and how the batch ended. */
    static class Recorder implements OrderUploadListener {
        VideoUploadInformationBean last;
        boolean finished;
        String failure;

        @Override
        public void onStart() {
        }

        @Override
        public void onUploadCompletion(VideoUploadInformationBean bean) {
            last = bean;
        }

        @Override
        public void onUploadInfoUpdate(VideoUploadInformationBean bean) {
            last = bean;
        }

        @Override
        public void onUploadFinished() {
            finished = true;
        }

        @Override
        public void onOrderInformationExisted(VideoUploadInformationBean bean) {
            failure = "existed";
        }

        @Override
        public void onJsonTxtMissed(VideoUploadInformationBean bean) {
            failure = "json missed";
        }

        @Override
        public void onLoginTimeout() {
            failure = "login timeout";
        }

        @Override
        public void onFailure(long errorCode, String message) {
            failure = message;
        }

        @Override
        public void onCancelSuccess() {
            failure = "cancelled";
        }

        @Override
        public void onSystemError(VideoUploadInformationBean bean) {
            failure = "system error";
        }

        @Override
        public void onOssPathNotAvailable(VideoUploadInformationBean bean) {
            failure = "oss path not available";
        }
    }
}
