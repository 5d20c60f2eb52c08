/*
 * Runs offline keyword speech recognition through the SDS SDK and sorts each recognized text into
 * a positive or a negative reply. config creates the helper, which unzips the SDK files and
 * initializes the SDK and its offline ASR service on a pool thread, while the synonym data is read
 * on the caller's thread. SDK callbacks and load steps are posted to a main-looper handler, which
 * calls back into the helper to match results and notify the load and result listeners. Callers
 * start recognition with the two answer words, feed audio with setAudioData and then
 * sendAudioDataToSdk, and stop or cancel it. A timer reports a timeout only if recognition is
 * still marked running when it completes.
 */
package com.galreza.asr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.torsazo.speech.sds.Buf;
import com.torsazo.speech.sds.CallBackBase;
import com.torsazo.speech.sds.Parameter;
import com.torsazo.speech.sds.SdsEngine;
import com.torsazo.speech.sds.Service;
import com.torsazo.speech.sds.SpeechSDS;
import com.torsazo.speech.sds.StringVector;
import com.galravo.asr.R;
import com.galravo.base.CommonApplication;
import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StThreadPoolUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * AsrHelper
 * <p>
 * 这里把 语音识别 按业务分成为 肯定回复(1)、否定回复(2)
 */

public class AsrHelper {
    /**
     * This is set only by config, and each call replaces the previous helper.
     */
    private static volatile AsrHelper instance = null;
    private static final String TAG = "AsrHelper";
    /**
     * 肯定回复
     */
    public static final int ANSWER_POSITIVE = 1;
    /**
     * 否定回复
     */
    public static final int ANSWER_NEGATIVE = 2;
    static {
        // Runs once, when AsrHelper is first initialized and before any SDK object in this class
        // is created.
        SdsEngine.load();
    }


    private CallBackBase mCallback;
    /**
     * Null until a load succeeds. Methods that invoke it without a null check need LOAD_SUCCESS to
     * have happened first.
     */
    private Service mService = null;
    /**
     * The single feed-speech parameter, built in initService and refilled by setAudioData for each
     * audio chunk.
     */
    private Parameter mParameter;

    private IAsrLoadListener iAsrLoadListener;
    private IAsrResultListener iAsrResultListener;
    private ArsPositiveData arsPositiveData;

    private final BaseHandler mHandler;
    private final WeakReference<Context> mContext;
    private final File sourceFile;

    /**
     * Runs on the main looper, so results, errors and load events reach the helper and its
     * listeners on the main thread, whatever thread posted them.
     */
    public static class BaseHandler extends Handler {

        public static final int PARTIAL = 1;
        public static final int COMPLETION = 2;
        public static final int ERROR = 3;
        public static final int LOAD_START = 4;
        public static final int LOAD_SUCCESS = 5;
        public static final int LOAD_ERROR = 6;

        private final WeakReference<Context> mContext;
        private final AsrHelper mAsrHelper;

        public BaseHandler(Context context, AsrHelper asrHelper) {
            super(Looper.getMainLooper());
            mContext = new WeakReference<>(context);
            mAsrHelper = asrHelper;
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops the message once the context has been reclaimed, so no listener is called for
            // a discarded context.
            if (mContext == null || mContext.get() == null) {
                return;
            }
            switch (msg.what) {
                case PARTIAL:
                    // PARTIAL and COMPLETION carry the recognized text in msg.obj. Only COMPLETION
                    // triggers the restart inside dispatchAsrResult.
                    mAsrHelper.dispatchAsrResult((String) msg.obj, false);
                    break;
                case COMPLETION:
                    mAsrHelper.dispatchAsrResult((String) msg.obj, true);
                    break;
                case ERROR:
                    mAsrHelper.onError();
                    break;
                case LOAD_START:
                    mAsrHelper.onLoadStart();
                    break;
                case LOAD_SUCCESS:
                    mAsrHelper.onLoadSuccess();
                    break;
                case LOAD_ERROR:
                    mAsrHelper.onLoadFailed();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Turns SDK callback types into handler messages. Errors, partial transcripts and final
     * transcripts are forwarded, silence is only logged, and other types are ignored.
     */
    private class OfflineAsrCallback extends CallBackBase {
        @Override
        public void callback(Parameter param) {
            String cbType = param.getParam("TORSAZO_SDS_CB_TYPE").asString();
            CLog.e(TAG, "Callback type: " + cbType);
            if (cbType.equals("TORSAZO_SDS_CB_LOCAL_SILENCE")) {
                CLog.e(TAG, "未检测到语音输入");
            } else if (cbType.equals("TORSAZO_SDS_CB_ERROR")) {
                CLog.e(TAG, "error code:"
                        + param.getParam("TORSAZO_SDS_ERROR_CODE").asInt());
                mHandler.obtainMessage(BaseHandler.ERROR)
                        .sendToTarget();
            } else if (cbType.equals("TORSAZO_SDS_CB_PARTIAL_TRANSCRIPT")) {
                final String partial_res = param
                        .getParam("TORSAZO_SDS_CB_INFO").asString();
                CLog.e(TAG, "部分识别结果为：" + partial_res);
                // Partial results are matched as they arrive, so a reply can be detected before
                // the final transcript.
                mHandler.obtainMessage(BaseHandler.PARTIAL, partial_res)
                        .sendToTarget();


            } else if (cbType.equals("TORSAZO_SDS_CB_FINAL_TRANSCRIPT")) {
                final String final_res = param.getParam("TORSAZO_SDS_CB_INFO").asString();
                CLog.e(TAG, "最终识别结果为：" + final_res);
                mHandler.obtainMessage(BaseHandler.COMPLETION, final_res)
                        .sendToTarget();
            }
        }
    }

    private StTimerHelper mTimerHelper;

    /**
     * 初始化 sdk 可识别的关键词
     */
    private String positiveAnswer;
    private String negativeAnswer;

    private SpeechSDS sSpeechSDS = null;
    private final Set<String> mAvailableServices = new HashSet<>();

    private boolean isAudioDataSet;
    private boolean isAsrRunning;

    /**
     * Starts the background load before reading the synonym data. The load reports only through
     * handler messages, so a listener added with addAsrLoadListener on the main thread right after
     * config is in place before those messages are handled.
     */
    private AsrHelper(Context context, File sourceFile) {
        mHandler = new BaseHandler(context, this);
        mContext = new WeakReference<>(context);
        this.sourceFile = sourceFile;
        if (sSpeechSDS == null) {
            sSpeechSDS = SpeechSDS.makeInstance();
        }
        loadResources();
        getAsrPositiveData();
    }

    /**
     * True if any non-empty word in the list occurs in the text. Empty entries are skipped because
     * every string contains "".
     */
    private boolean checkPositive(String asrResult, List<String> positiveWordList) {
        for (String positiveWord : positiveWordList) {
            if (!TextUtils.isEmpty(positiveWord)
                    && asrResult.contains(positiveWord)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new helper on each call, with its own SDK instance and a fresh extraction of
     * sourceFile, and stores it as the instance.
     */
    public static AsrHelper config(Context context, File sourceFile) {
        instance = new AsrHelper(context, sourceFile);
        return instance;
    }

    /**
     * 分发asr结果
     *
     * @param isFinalResult 是否为最终结果，是则停止并重新开始识别
     */
    private void dispatchAsrResult(String asrResult, boolean isFinalResult) {
        // Results that arrive after stop or cancel are ignored.
        if (!isAsrRunning) {
            // 识别功能还没开启
            return;
        }
        // The negative word is checked first, so text that contains both the negative and the
        // positive word is reported as negative. Either match stops recognition, so the timer's
        // timeout is not reported afterwards.
        if (asrResult.contains(negativeAnswer)) {
            stopAsrService();
            if (iAsrResultListener != null) {
                iAsrResultListener.isAsrNegative(ANSWER_NEGATIVE, asrResult);
            }
        } else if (isPositiveAnswer(asrResult, positiveAnswer)) {
            stopAsrService();
            if (iAsrResultListener != null) {
                iAsrResultListener.isAsrPositive(ANSWER_POSITIVE, asrResult);
            }
        }
        // After a final transcript, recognition is stopped and started again for the next stretch
        // of speech. Passing false skips startTimer, so the timeout keeps counting from the first
        // start.
        if (isFinalResult) {//record next part
            stopAsrService();
            startAsrService(false);
        }
    }

    private void getAvailableServices() {
        // Queries the SDK with an empty StringVector under the key, and the returned parameter
        // carries the service names in its place.
        Parameter param = new Parameter("TORSAZO_SDS_GET_PARAM");
        param.setParam("TORSAZO_SDS_AVAIL_SERVICES", new StringVector());
        param = sSpeechSDS.getParam(param);
        if (param.hasParam("TORSAZO_SDS_AVAIL_SERVICES")) {
            StringVector s = param.getParam("TORSAZO_SDS_AVAIL_SERVICES")
                    .asStrVec();
            for (int i = 0; i < s.size(); ++i) {
                mAvailableServices.add(s.get(i));
            }
        } else {
            CLog.e(TAG, "get TORSAZO_SDS_AVAIL_SERVICES failed");
        }
    }

    /**
     * configFilePath is the directory the zip was extracted into. For the language, country "US"
     * gives en_us, "HK" gives zh_hk, and any other country, for example "CN" or "TW", gives zh_cn.
     */
    private boolean initSDS(String configFilePath) {
        Parameter param = new Parameter("TORSAZO_SDS_INIT");
        param.setParam("TORSAZO_SDS_BASE_DIR", configFilePath);
        // 设置mobvoi sds-SDK支持语言
        String country = LocaleManager.getCountry(CommonApplication.getInstance());
        param.setParam(
                "TORSAZO_SDS_LANGUAGE",
                country.equals(Locale.US.getCountry()) ? "en_us" :
                        country.equals(Locale.forLanguageTag("zh-hk").getCountry()) ? "zh_hk"
                                : "zh_cn");
        if (!sSpeechSDS.init(param)) {
            CLog.i(TAG, "Torsazo SDS init failed.");
            return false;
        }
        return true;
    }

    /**
     * The order is: service lookup, callback and partial-result registration, model build, and
     * then the feed parameter that is reused for audio.
     */
    private void initService() {
        mService = sSpeechSDS.getService("TORSAZO_SDS_OFFLINE_ASR");
        setRecognizerParams();
        buildRecognizerModel();
        mParameter = new Parameter("TORSAZO_SDS_FEED_SPEECH");
    }

    /**
     * Picks a synonym list for the five supported answers ("同意", "是的", "确认", "了解", "清楚"); any
     * other answer gets only the plain check. For example, with answer "确认" and confirm data
     * "a、b", the text "xbx" matches through the list, and the text "确认了" matches through the
     * fallback contains.
     */
    private boolean isPositiveAnswer(String asrResult, String answer) {
        if (answer == null) {
            return false;
        }
        if (arsPositiveData != null) {
            List<String> positiveWordList = null;
            switch (answer) {
                case "同意":
                    positiveWordList = arsPositiveData.getAgreeList();
                    break;
                case "是的":
                    positiveWordList = arsPositiveData.getYesList();
                    break;
                case "确认":
                    positiveWordList = arsPositiveData.getConfirmList();
                    break;
                case "了解":
                    positiveWordList = arsPositiveData.getKnowList();
                    break;
                case "清楚":
                    positiveWordList = arsPositiveData.getUnderstandList();
                    break;
                default:
                    break;
            }
            if (positiveWordList != null && checkPositive(asrResult, positiveWordList)) {
                return true;
            }
        }
        // This is also the only test when the synonym data failed to load.
        return asrResult.contains(answer);
    }

    /**
     * 解压sdk相关的配置文件并初始化sdk
     */
    private void moveSdkConfigFiles() {
        // LOAD_START is posted from the pool thread before extraction, and LOAD_SUCCESS or
        // LOAD_ERROR follows.
        mHandler.obtainMessage(BaseHandler.LOAD_START).sendToTarget();
        try {
            // 解压
            ZipUtils.extract(sourceFile, sourceFile.getParentFile().getAbsolutePath());
            if (initSDS(sourceFile.getParentFile().getAbsolutePath())) {
                getAvailableServices();
                CLog.e(TAG, "asr组件加载成功");
                initService();
                mHandler.obtainMessage(BaseHandler.LOAD_SUCCESS).sendToTarget();
            } else {
                CLog.e(TAG, "asr组件加载失败");
                mHandler.obtainMessage(BaseHandler.LOAD_ERROR).sendToTarget();
            }
        } catch (Exception e) {
            // Any exception from extraction or initialization, including a sourceFile with no
            // parent, is reported as LOAD_ERROR.
            mHandler.obtainMessage(BaseHandler.LOAD_ERROR).sendToTarget();
        }
    }

    public void buildRecognizerModel() {
        Parameter param = new Parameter("TORSAZO_SDS_BUILD_MODEL");
        mService.invoke(param);
    }

    /**
     * Unlike stopAsrService, this does not touch the timer, and it runs even when recognition is
     * not marked running.
     */
    public void cancelAsrService() {
        Parameter param = new Parameter("TORSAZO_SDS_CANCEL");
        mService.invoke(param);
        isAsrRunning = false;
    }

    private void onError() {
        // Errors after stop or cancel are ignored. Otherwise the listener hears the error before
        // recognition restarts without a new timer.
        if (!isAsrRunning) {
            return;
        }
        if (iAsrResultListener != null) {
            iAsrResultListener.onError();
        }
        stopAsrService();
        startAsrService(false);// 出现错误的时候，重新开始识别
    }

    /**
     * 加载失败
     */
    private void onLoadFailed() {
        if (iAsrLoadListener != null) {
            iAsrLoadListener.isAsrLoadFailed();
        }
    }

    /**
     * 开始加载
     */
    private void onLoadStart() {
        if (iAsrLoadListener != null) {
            iAsrLoadListener.isAsrLoadStart();
        }
    }

    /**
     * 加载成功
     */
    private void onLoadSuccess() {
        if (iAsrLoadListener != null) {
            iAsrLoadListener.isAsrLoadSuccess();
        }
    }

    /**
     * 把asr的json字符串拿出来，进行json解析成bean，用于之后的识别比较
     */
    public void getAsrPositiveData() {
        // Reads the raw resource line by line and joins the lines without separators, which JSON
        // allows. If the context is gone or reading fails, arsPositiveData keeps its previous
        // value; if parsing fails, it becomes null. In either case, without data, matching uses
        // only the answer words.
        try {
            try (InputStream inputStream = mContext.get().getResources().openRawResource(R.raw.asr_positive_data);
                 InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                 BufferedReader reader = new BufferedReader(inputStreamReader)) {
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                arsPositiveData = ArsPositiveData.objectFromData(builder.toString());
            }
        } catch (Exception ex) {
            CLog.e();
        }
    }


    /**
     * Clears both listeners. Recognition and the timer keep running, but their results are no
     * longer reported.
     */
    public void removeListener() {
        iAsrLoadListener = null;
        iAsrResultListener = null;
    }

    private void setRecognizerParams() {
        mCallback = new OfflineAsrCallback();
        Parameter param = new Parameter("TORSAZO_SDS_SET_PARAM");
        param.setParam("TORSAZO_SDS_CALLBACK", mCallback);
        // Enables partial transcripts, which OfflineAsrCallback forwards as PARTIAL messages.
        param.setParam("TORSAZO_SDS_ENABLE_CB_PARTIAL", true);
        mService.invoke(param);
    }

    /**
     * 把已设置的音频数据送入sdk进行识别
     */
    public void sendAudioDataToSdk() {
        // Feeds only while running and only after setAudioData has stored a new chunk. Clearing
        // the flag afterwards stops the same buffer from being fed twice.
        if (!isAsrRunning || !isAudioDataSet) {
            return;
        }
        if (mService != null && mParameter != null) {
            mService.invoke(mParameter);
            isAudioDataSet = false;
        } else {
            CLog.i(TAG, "service or parameter is null!");
        }
    }

    /**
     * 录音获取到的音频数据设置到参数
     */
    public void setAudioData(ByteBuffer buf, int size) {
        if (!isAsrRunning) {
            return;
        }
        if (mParameter != null) {
            // Overwrites the buffer in the shared feed parameter, so a chunk set twice before
            // sendAudioDataToSdk replaces the first one.
            mParameter.setParam("TORSAZO_SDS_AUDIO_BUF", new Buf(buf, size));
            isAudioDataSet = true;
        }
    }

    /**
     * Null until config has been called.
     */
    public static AsrHelper getInstance() {
        return instance;
    }

    /**
     * 加载资源
     */
    private void loadResources() {
        // Extraction and SDK initialization run on the pool thread, off the caller's thread.
        StThreadPoolUtil.getInstance().execute(() -> moveSdkConfigFiles());
    }

    /**
     * 设置AsrHelper的资源加载监听器
     */
    public AsrHelper addAsrLoadListener(IAsrLoadListener iAsrLoadListener) {
        this.iAsrLoadListener = iAsrLoadListener;
        return this;
    }

    /**
     * 开始asr服务
     */
    public void startAsrService(String positiveAnswer, String negativeAnswer, IAsrResultListener iAsrResultListener) {
        // These values feed the keyword list of this start and of every later restart, until the
        // next call replaces them.
        this.positiveAnswer = positiveAnswer;
        this.negativeAnswer = negativeAnswer;
        this.iAsrResultListener = iAsrResultListener;
        startAsrService(true);
    }

    /**
     * Each start re-sends the keyword list, positive word first, so restarts always use the
     * current answer words.
     */
    private void startAsrService(boolean isFirstStartService) {
        CLog.e(TAG, isFirstStartService ? "开始识别语音" : "重新开始识别语音");
        Parameter param = new Parameter("TORSAZO_SDS_SET_PARAM");
        StringVector keywords = new StringVector();
        keywords.add(positiveAnswer);
        keywords.add(negativeAnswer);
        param.setParam("TORSAZO_SDS_PERFECT_MATCH_KEYWORDS", keywords);
        param.setParam("TORSAZO_SDS_OFFLINE_ASR_MODE", "keywords");
        mService.invoke(param);
        Parameter command = new Parameter("TORSAZO_SDS_START");
        mService.invoke(command);
        // Set after START is invoked, so results are accepted from this point on.
        isAsrRunning = true;
        if (isFirstStartService) {
            startTimer();
        }
    }

    /**
     * 停止语音识别
     */
    public void stopAsrService() {
        // Once recognition is stopped, repeated calls do nothing.
        if (isAsrRunning) {
            CLog.e(TAG, "识别语音结束");
            Parameter command = new Parameter("TORSAZO_SDS_STOP");
            mService.invoke(command);
            isAsrRunning = false;
            stopTimer();
        }
    }

    public boolean isAsrRunning() {
        return isAsrRunning;
    }

    /**
     * 开启定时器用来控制 识别多长时间 算为 超时
     */
    private void startTimer() {
        // Replaces any earlier timer; the limit passed to setMaxTime is 10.
        stopTimer();
        mTimerHelper = StTimerHelper.config(mContext.get())
                .setMaxTime(10).addListener(new StTimerHelper.IStTimerListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int currentTime) {

                    }

                    @Override
                    public void onCompletion() {
                        // The timeout is reported only if recognition is still running, so a match
                        // that stopped it earlier suppresses the report.
                        if (isAsrRunning && iAsrResultListener != null) {
                            iAsrResultListener.isOutOfTime();
                        }
                    }
                });
        mTimerHelper.start();
    }

    /**
     * 取消超时定时器
     */
    private void stopTimer() {
        // Cancels only while the timer is running and recognition is marked running. Otherwise the
        // old timer reference is kept.
        if (mTimerHelper != null && mTimerHelper.isRunning() && isAsrRunning) {
            mTimerHelper.cancel();
            mTimerHelper = null;
        }
    }
}
