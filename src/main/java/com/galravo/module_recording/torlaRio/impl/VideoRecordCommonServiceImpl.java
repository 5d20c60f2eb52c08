/*
 * Client methods for recording-related server calls: each builds a JSON body, posts it to a path
 * under baseUrl through HttpUtils, and turns the response into a typed result. Most methods return
 * JsonParser's result and return null when building the body throws JSONException. The MP3
 * download instead returns HttpUtils's boolean, and getFilePopInformation reads code, msg and
 * result by hand. No state is shared between calls beyond the inherited context and baseUrl.
 */
package com.galravo.module_recording.torlaRio.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.galravo.base.listener.IStProgressListener;
import com.galravo.base.log.CLog;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.HttpUtils;
import com.galravo.module_base.util.JsonParser;
import com.galravo.module_recording.torlaRio.result.AIOrderTtsQueryResult;
import com.galravo.module_recording.torlaRio.result.AiOrderFileListQueryResult;
import com.galravo.module_recording.torlaRio.result.AiOrderInsuranceClauseQueryResult;
import com.galravo.module_recording.torlaRio.result.FacePairResult;
import com.galravo.module_recording.torlaRio.result.GetFilePopInformationResult;
import com.galravo.module_recording.torlaRio.service.IVideoRecordCommonService;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoRecordCommonServiceImpl extends BaseServiceImpl implements IVideoRecordCommonService {
    public VideoRecordCommonServiceImpl(Context context) {
        super(context);
    }


    @Override
    public FacePairResult facePair(String idPhoto, String facePhoto, long orderRecordId, int role, String name, String idCardNumber, String oslpId) {
        FacePairResult result = null;
        JSONObject body = new JSONObject();
        try {
            // Both images go as Base64 strings under their keys, together with the order record
            // id, role, name, card number and oslpId; a JSONException yields null rather than a
            // partial result.
            body.put("idCardImageBase64", idPhoto)
                    .put("faceImageBase64", facePhoto)
                    .put("role", role)
                    .put("name", name)
                    .put("cardId", idCardNumber)
                    .put("orderRecordId", orderRecordId)
                    .put("oslpId", oslpId);
            String response = new HttpUtils(context).postJsonRequestWithVersion(baseUrl + "order/face-pair", body.toString());
            result = JsonParser.json2Result(new FacePairResult(), response);
        } catch (JSONException e) {
            return null;
        }
        return result;
    }

    @Override
    public AIOrderTtsQueryResult textToSpeechAndDownloadV4(long orderRecordId, long timestamp, int type) {
        JSONObject body = new JSONObject();
        AIOrderTtsQueryResult result = null;
        try {
            body.put("orderRecordId", orderRecordId);
            // The type argument is sent under the rate key, alongside the recording start time.
            // Unlike its siblings, this method prints a JSONException and returns the still-null
            // result.
            body.put("rate", type);
            body.put("recordingBeginTime", timestamp);
            // This call only posts to tts/v4 and parses the reply; no file is written here, unlike
            // downloadAiOrderInsuranceClauseMp3, which uses tts/v3.
            String response = new HttpUtils(context).postJsonRequestWithVersion
                    (baseUrl + "order/tts/v4", body.toString());
            result = JsonParser.json2Result(new AIOrderTtsQueryResult(), response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public AiOrderInsuranceClauseQueryResult queryAiOrderInsuranceClause(long orderRecordId, long timestamp) {
        AiOrderInsuranceClauseQueryResult result = null;
        JSONObject body = new JSONObject();
        try {
            body.put("orderRecordId", orderRecordId);
            // Sends the same order id and recording start time as the TTS call, but posts to the
            // phase content path.
            body.put("recordingBeginTime", timestamp);
            String response = new HttpUtils(context).postJsonRequestWithVersion
                    (baseUrl + "order/phase/content/v3", body.toString());
            result = JsonParser.json2Result(new AiOrderInsuranceClauseQueryResult(), response);
        } catch (JSONException e) {
            return null;
        }
        return result;
    }

    @Override
    public boolean downloadAiOrderInsuranceClauseMp3(long orderRecordId, long timestamp, int type, File file, IStProgressListener listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("orderRecordId", orderRecordId)
                    .put("rate", type)
                    .put("recordingBeginTime", timestamp);
            // The body matches the TTS request; file and listener are passed to HttpUtils, and its
            // boolean is returned unchanged.
            return new HttpUtils(context).postJsonRequestAndDownload(baseUrl + "order/tts/v3", body.toString(), file, listener);
        } catch (JSONException e) {
            return false;
        }
    }

    @Override
    public AiOrderFileListQueryResult queryAiOrderFileList(long orderId) {
        AiOrderFileListQueryResult result = null;
        JSONObject body = new JSONObject();
        try {
            // The orderId parameter is sent under the orderRecordId key.
            body.put("orderRecordId", orderId);
            String response=new HttpUtils(context).postJsonRequestWithVersion(baseUrl+"order/agent/file/list",body.toString());
            result=JsonParser.json2Result(new AiOrderFileListQueryResult(),response);
        } catch (JSONException e) {
            return null;
        }
        return result;
    }

    @Override
    public GetFilePopInformationResult getFilePopInformation(long obiId) {

        JSONObject body = new JSONObject();
        try {
            body.put("obiId", obiId);
            String response = new HttpUtils(context).postJsonRequestWithVersion(baseUrl + "certCheck/queryAll", body.toString());
            // A null response returns null before parsing; a non-JSON response throws and ends in
            // the catch, which logs it and returns null.
            if (null == response){
                return null;
            }
            JSONObject responObj = new JSONObject(response);
            JSONObject result = responObj.optJSONObject("result");
            int code = responObj.optInt("code");
            String msg = responObj.optString("msg");
            GetFilePopInformationResult pop = null;
            // Only the nested result object goes through Gson. Code and msg come from the top
            // level and are set on the returned object in every case, including when result is
            // missing and an empty instance is used.
            if (result != null) {
                pop = new Gson().fromJson(result.toString(), GetFilePopInformationResult.class);
            }
            if (pop == null) {
                pop = new GetFilePopInformationResult();
            }
            pop.setCode(code);
            pop.setMsg(msg);
            return pop;
        } catch (Exception e) {
            CLog.e("exception:", e.getMessage());
        }
        return null;
    }
}
