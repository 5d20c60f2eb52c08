/*
 * Client for the remote recording, room, face-check and signature endpoints. Most methods build a
 * JSON body with org.json and POST it to baseUrl plus a path using a new HttpUtils built from the
 * context. They then parse the reply into a fresh result object with JsonParser.json2Result. When
 * building the body throws JSONException, the method returns null, or false for the boolean
 * download calls. Some methods catch every Exception instead, so any failure also becomes null.
 * The calls block until the reply arrives, which is why the helpers run them on a pool thread.
 */
package com.galravo.module_recording.module_remote.impl;

import android.content.Context;

import com.galravo.base.listener.IStProgressListener;
import com.galravo.base.util.StMd5Util;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.HttpUtils;
import com.galravo.module_base.util.JsonParser;
import com.galravo.module_recording.module_remote.bean.SinosigSignDTO;
import com.galravo.module_recording.module_remote.result.AgentAliveResult;
import com.galravo.module_recording.module_remote.result.AiOrderRecordDetailQueryResult;
import com.galravo.module_recording.module_remote.result.AppSupportRemoteResult;
import com.galravo.module_recording.module_remote.result.EnterRoomSuccessResult;
import com.galravo.module_recording.module_remote.result.FaceAuthHashResult;
import com.galravo.module_recording.module_remote.result.InitSign;
import com.galravo.module_recording.module_remote.result.NotifySignSuccessResult;
import com.galravo.module_recording.module_remote.result.QuitRoomSuccessResult;
import com.galravo.module_recording.module_remote.result.RemoteFacePairResult;
import com.galravo.module_recording.module_remote.result.RemoteGetSignResult;
import com.galravo.module_recording.module_remote.result.RoomInfoQueryResult;
import com.galravo.module_recording.module_remote.result.SalesLicenseResult;
import com.galravo.module_recording.module_remote.result.SaveFaceDataResult;
import com.galravo.module_recording.module_remote.result.SelectSceneResult;
import com.galravo.module_recording.module_remote.result.SignConfirmResult;
import com.galravo.module_recording.module_remote.result.SignatureUploadResult;
import com.galravo.module_recording.module_remote.result.StartRecordResult;
import com.galravo.module_recording.module_remote.result.StopRecordResult;
import com.galravo.module_recording.module_remote.service.IRemoteService;
import com.galravo.module_signatureAndComment.result.GetSignResult;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteImpl extends BaseServiceImpl implements IRemoteService {
    /**
     * 开始录制
     */
    @Override
    public StartRecordResult startRecord(int rciId) {
        String url = baseUrl + "remote/record/begin";
        JSONObject param = new JSONObject();
        try {
            // put returns the same JSONObject, so the body {"rciId":n} is built and serialized in
            // one chained expression.
            String data = param.put("rciId", rciId).toString();
            String result = new HttpUtils(context).postJsonRequestWithVersion(url, data);
            return JsonParser.json2Result(new StartRecordResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a caught JSONException; callers must handle null.
        return null;
    }

    /**
     * 结束录制
     */
    @Override
    public StopRecordResult stopRecord(int rciId) {
        // Sends the same body as startRecord to a different path. A null return here makes
        // StopRecordHelper post message 4.
        String url = baseUrl + "remote/record/finish";
        JSONObject param = new JSONObject();
        try {
            String data = param.put("rciId", rciId).toString();
            String result = new HttpUtils(context).postJsonRequestWithVersion(url, data);
            return JsonParser.json2Result(new StopRecordResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 投保人进入房间成功通知
     */
    @Override
    public EnterRoomSuccessResult enterRoomSuccess(int rciId) {
        String url = baseUrl + "remote/agent/join-room/success";
        JSONObject param = new JSONObject();
        try {
            // The only field sent is rciId.
            String data = param.put("rciId", rciId).toString();
            String result = new HttpUtils(context).postJsonRequestWithVersion(url, data);
            return JsonParser.json2Result(new EnterRoomSuccessResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 结束轮询，主动退出房间
     */
    @Override
    public QuitRoomSuccessResult quitRoomSuccess(int rciId, int type, int roomId) {
        String url = baseUrl + "remote/agent/leave-room";
        JSONObject param = new JSONObject();
        try {
            // All three ids go out as JSON numbers, unlike agentAlive, which sends roomId as a
            // string.
            param.put("rciId", rciId);
            param.put("type", type);
            param.put("roomId", roomId);
            String data = param.toString();
            String result = new HttpUtils(context).postJsonRequestWithVersion(url, data);
            return JsonParser.json2Result(new QuitRoomSuccessResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 人脸认证信息：上传角色的人脸照片，返回签字环境 id 与人脸哈希（远程签字时发给客户端）
     */
    @Override
    public FaceAuthHashResult getFaceAuthHash(int userRole, String faceImageBase64, String orderRecordId) {
        String url = baseUrl + "remote/signature/faceAuthHash";
        JSONObject param = new JSONObject();
        try {
            param.put("userRole", userRole);
            // The image string is sent as given. With Android's org.json, putting a null value
            // removes the key, so a null image is left out of the body rather than sent as null.
            param.put("faceImage", faceImageBase64);
            param.put("orderRecordId", orderRecordId);
            String result = new HttpUtils(context).postJsonRequestWithVersion(url, param.toString());
            return JsonParser.json2Result(new FaceAuthHashResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 投保人上报给代理人已经签名成功
     */
    @Override
    public NotifySignSuccessResult notifySignSuccess(String orderRecordId, String uniqueIdentifier) {
        String url = baseUrl + "policyholderSignatureSuccess";
        JSONObject param = new JSONObject();
        try {
            param.put("orderRecordId", orderRecordId);
            // The uniqueIdentifier argument travels under the key envId.
            param.put("envId", uniqueIdentifier);
            String data = param.toString();
            String result = new HttpUtils(context).postJsonRequestWithVersion(url, data);
            return JsonParser.json2Result(new NotifySignSuccessResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 代理人两要素校验
     */
    @Override
    public RemoteFacePairResult remoteFacePair(String base64Img, int role, long orderRecordId, String name, String cardId) {
        String url = baseUrl + "order/twoElementFace";
        JSONObject param = new JSONObject();
        try {
            // The puts are chained on one object. orderRecordId is a long and role an int, and
            // both are sent as numbers.
            param.put("imageContent", base64Img)
                    .put("role", role)
                    .put("orderRecordId", orderRecordId)
                    .put("name", name)
                    .put("cardId", cardId);
            String data = param.toString();
            String result = new HttpUtils(context).postJsonRequestWithVersion(url, data);
            return JsonParser.json2Result(new RemoteFacePairResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取房间信息
     */
    @Override
    public RoomInfoQueryResult queryRoomInfo(long orderRecordId) {
        String url = baseUrl + "remote/agent/get/room-info";
        JSONObject param = new JSONObject();
        try {
            param.put("orderRecordId", orderRecordId);
            // source is always 1 for this request.
            param.put("source", 1);
            String data = param.toString();
            String result = new HttpUtils(context).postJsonRequestWithVersion(url, data);
            return JsonParser.json2Result(new RoomInfoQueryResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 查询公司销售许可证
     */
    @Override
    public SalesLicenseResult salesLicense() {
        String url = baseUrl + "getFromCompany/salesLicense";
        try {
            // Posts an empty string as the body. The catch covers every Exception, so a runtime
            // failure in HttpUtils or the parser also returns null.
            String result = new HttpUtils(context).postJsonRequestWithVersion(url, "");
            return JsonParser.json2Result(new SalesLicenseResult(), result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 代理人通过AI订单记录详情，获取文章文本和音频
     */
    @Override
    public AiOrderRecordDetailQueryResult queryAiOrderRecordDetail(long orderRecordId, long recordingBeginTime, boolean isRemote) {
        String url = baseUrl + "order/phase/fileAndContent/all";
        JSONObject param = new JSONObject();
        try {
            param.put("orderRecordId", orderRecordId)
                    .put("recordingBeginTime", recordingBeginTime);
            // The remote and source keys are added only when isRemote is false. Inside this branch
            // both conditionals therefore give 1. For example, isRemote=false sends remote:1 and
            // source:1, while isRemote=true sends neither key.
            if (!isRemote) {
                param.put("remote", isRemote ? 0 : 1)
                        .put("source", isRemote ? 0 : 1);
            }
            String result = new HttpUtils(context).postJsonRequestWithVersion(url, param.toString());
            return JsonParser.json2Result(new AiOrderRecordDetailQueryResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询用户UserSig
     */
    @Override
    public RoomInfoQueryResult getRemoteUserSig(long orderRecordId, int mRoomId) {
        String url = baseUrl + "remote/getUserSig";
        JSONObject param = new JSONObject();
        try {
            param.put("orderRecordId", orderRecordId);
            param.put("roomId", mRoomId);
            // Each call hashes a new random UUID, so every request carries a different userId.
            String userId = StMd5Util.string2Md5(UUID.randomUUID().toString());
            param.put("userId", userId);
            String data = param.toString();
            String result = new HttpUtils(context).postJsonRequestWithVersion(url, data);
            RoomInfoQueryResult roomInfoResult = JsonParser.json2Result(new RoomInfoQueryResult(), result);
            if (roomInfoResult != null) {
                // Copies the requested room id, as a string, and the generated userId onto the
                // parsed result. The caller thereby learns the identifier the server signed. This
                // step is skipped when the parser returned null.
                roomInfoResult.setRoomId(String.valueOf(mRoomId));
                roomInfoResult.setUniqueIdentifier(userId);
            }
            return roomInfoResult;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据订单号获取签名图片base64
     */
    @Override
    public RemoteGetSignResult getSign(String orderRecordId) {
        String url = baseUrl + "remote/signature/image";
        JSONObject param = new JSONObject();
        try {
            // orderRecordId is a String here, so it is sent as a JSON string, while methods that
            // take a long send a number.
            param.put("orderRecordId", orderRecordId);
            String data = param.toString();
            String result = new HttpUtils(context).postJsonRequestWithVersion(url, data);
            return JsonParser.json2Result(new RemoteGetSignResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取签名初始化信息
     */
    @Override
    public GetSignResult getSignInit(String orderRecordId) {
        String url = baseUrl + "signature/getSign";
        JSONObject param = new JSONObject();
        try {
            param.put("orderRecordId", orderRecordId);
            String data = param.toString();
            String result = new HttpUtils(context).postJsonRequestWithVersion(url, data);
            return JsonParser.json2Result(new GetSignResult(), result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * ·检查并初始化签章
     */
    @Override
    public InitSign initSign(String orderRecordId) {
        // Posts to the same signature/status path as initSinosigSign, but sends only orderRecordId
        // without a types array.
        String url = baseUrl + "signature/status";
        JSONObject param = new JSONObject();
        String data;
        try {
            param.put("orderRecordId", orderRecordId);
            data = param.toString();
            String result = new HttpUtils(context).postJsonRequestWithVersion(url, data);
            return JsonParser.json2Result(new InitSign(), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据types获取对应类型 的批注&签章
     */
    @Override
    public InitSign initSignByTypes(String orderRecordId, List<String> types) {
        String url = baseUrl + "signature/initSign";
        JSONObject param = new JSONObject();
        String data;
        try {
            param.put("orderRecordId", orderRecordId);
            // A null or empty list leaves the type key out. For example, the list ["A","B"] sends
            // "type":["A","B"].
            if (types != null && !types.isEmpty()) {
                JSONArray array = new JSONArray(types);
                param.put("type", array);
            }
            data = param.toString();
            String result = new HttpUtils(context).postJsonRequestWithVersion(url, data);
            return JsonParser.json2Result(new InitSign(), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * ·检查并初始化三方签章版电子签名
     */
    @Override
    public InitSign initManulifeSign(String orderRecordId) {
        // Sends only orderRecordId, to signature/stStatus, and parses the reply into InitSign like
        // the other init calls.
        String url = baseUrl + "signature/stStatus";
        JSONObject param = new JSONObject();
        String data;
        try {
            param.put("orderRecordId", orderRecordId);
            data = param.toString();
            String result = new HttpUtils(context).postJsonRequestWithVersion(url, data);
            return JsonParser.json2Result(new InitSign(), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * ·检查并初始化三方签章版电子签名
     */
    @Override
    public InitSign initSinosigSign(String orderRecordId, List<SinosigSignDTO> list) {
        String url = baseUrl + "signature/status";
        JSONObject param = new JSONObject();
        String data;
        try {
            param.put("orderRecordId", orderRecordId);
            JSONArray types = new JSONArray();
            // Each DTO becomes one object with four fields in the types array, and an empty list
            // sends "types":[]. A null list throws NullPointerException, which the JSONException
            // catch does not handle.
            for (SinosigSignDTO dto : list) {
                JSONObject dtoJson = new JSONObject();
                dtoJson.put("signFileType", dto.getSignFileType());
                dtoJson.put("role", dto.getRole());
                dtoJson.put("signType", dto.getSignType());
                dtoJson.put("idCardNo", dto.getIdCardNo());
                types.put(dtoJson);
            }
            param.put("types", types);
            data = param.toString();
            String result = new HttpUtils(context).postJsonRequestWithVersion(url, data);
            return JsonParser.json2Result(new InitSign(), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取签名图片地址
     */
    @Override
    public SignatureUploadResult getSignatureFile(long orderRecordId) {
        String url = baseUrl + "order/signatureConfirm/getPictureUrl";
        JSONObject param = new JSONObject();
        try {
            // The order id is sent as a number.
            param.put("orderRecordId", orderRecordId);
            String data = param.toString();
            String result = new HttpUtils(context).postJsonRequestWithVersion(url, data);
            return JsonParser.json2Result(new SignatureUploadResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存用户签字人脸图片和签字图片
     */
    @Override
    public SaveFaceDataResult saveFaceData(String sign, long orderRecordId, String base64Image, int isCompairFace, String similarity, String failReason) {
        String url = baseUrl + "signature/saveSignatureFacePicture";
        JSONObject param = new JSONObject();
        try {
            // The sign argument is sent as cardId and isCompairFace as isCompared. A null string
            // argument drops its key from the body.
            param.put("cardId", sign);
            param.put("orderRecordId", orderRecordId);
            param.put("faceImageContent", base64Image);
            param.put("isCompared", isCompairFace);
            param.put("similarity", similarity);
            param.put("failReason", failReason);
            String data = param.toString();
            String result = new HttpUtils(context).postJsonRequestWithVersion(url, data);
            return JsonParser.json2Result(new SaveFaceDataResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 推送当前场景
     */
    @Override
    public SelectSceneResult selectScene(String orderRecordId, int scene, int forceCover) {
        String url = baseUrl + "remote/app/selectScene";
        JSONObject param = new JSONObject();
        String data;
        try {
            param.put("orderRecordId", orderRecordId);
            param.put("scene", scene);
            // All three values go out unchanged, with scene and forceCover as numbers.
            param.put("forceCover", forceCover);
            data = param.toString();
            String result = new HttpUtils(context).postJsonRequestWithVersion(url, data);
            return JsonParser.json2Result(new SelectSceneResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 代理人签收结果
     */
    @Override
    public SignConfirmResult signConfirm(long orderRecordId, String proposalId, String productCode, int orderType) {
        String url = baseUrl + "signature/signConfirm";
        JSONObject param = new JSONObject();
        try {
            param.put("orderRecordId", orderRecordId);
            // proposalId is sent as orderId and orderType as fileType. Every Exception is caught
            // and turned into null.
            param.put("orderId", proposalId);
            param.put("productCode", productCode);
            param.put("fileType", orderType);
            String data = param.toString();
            String result = new HttpUtils(context).postJsonRequestWithVersion(url, data);
            return JsonParser.json2Result(new SignConfirmResult(), result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 代理人上报房间存活状态
     */
    @Override
    public AgentAliveResult agentAlive(int rciId, long orderRecordId, List<Integer> roles, int roomId) {
        String url = baseUrl + "remote/agent/alive";
        JSONObject param = new JSONObject();
        try {
            param.put("rciId", rciId);
            param.put("orderRecordId", orderRecordId);
            // roomId is converted to a string here, while rciId and orderRecordId stay numeric.
            param.put("roomId", String.valueOf(roomId));

            // The roles list becomes the JSON array currentRoles, for example [1,2].
            JSONArray rolesArray = new JSONArray(roles);
            param.put("currentRoles", rolesArray);

            String data = param.toString();
            String result = new HttpUtils(context).postJsonRequestWithVersion(url, data);
            return JsonParser.json2Result(new AgentAliveResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 下载资源包文件
     */
    @Override
    public boolean downloadResourceFile(File outputFile, String url, IStProgressListener listener) {
        // Builds no JSON. It returns whatever boolean HttpUtils.downloadFile gives for the file,
        // URL and progress listener.
        return new HttpUtils(context).downloadFile(outputFile, url, listener);
    }

    /**
     * 将文本转语音
     *
     * @param orderRecordId      订单ID
     * @param recordingBeginTime 音频开始时间戳
     * @param rate               语速
     * @param outputFile         保存的语音文件地址
     */
    @Override
    public boolean textToSpeechAndDownload(long orderRecordId, long recordingBeginTime, int rate, File outputFile, IStProgressListener listener) {
        String url = baseUrl + "order/tts/v3";
        JSONObject param = new JSONObject();
        try {
            // The body holds orderRecordId, rate and recordingBeginTime. TextToSpeechHelper passes
            // its speech rate straight through to this call.
            param.put("orderRecordId", orderRecordId).put("rate", rate).put("recordingBeginTime", recordingBeginTime);
            String data = param.toString();
            // Passes outputFile and the progress listener to HttpUtils and returns its boolean.
            // TextToSpeechHelper also checks that the file exists afterwards.
            return new HttpUtils(context).postJsonRequestAndDownload(url, data, outputFile, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 当前登录对象是否支持远程双录
     */
    @Override
    public AppSupportRemoteResult appSupportRemote(String agentNo) {
        String url = baseUrl + "auth/account/getAppSupportRemote";
        JSONObject param = new JSONObject();
        try {
            // The agentNo argument is sent under the key userName. Every Exception is caught and
            // turned into null.
            param.put("userName", agentNo);
            String data = param.toString();
            String result = new HttpUtils(context).postJsonRequestWithVersion(url, data);
            return JsonParser.json2Result(new AppSupportRemoteResult(), result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hands the context to BaseServiceImpl. Every request method creates its HttpUtils from this
     * context and builds its URL from baseUrl.
     */
    public RemoteImpl(Context context) {
        super(context);
    }

}
