package com.galravo.module_recording.module_remote.service;

import com.galravo.base.listener.IStProgressListener;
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
import com.galravo.module_signatureAndComment.result.GetSignResult;

import java.io.File;
import java.util.List;

/**
 * Only the two download methods take a progress listener and return a plain boolean; every other
 * call returns a typed result object.
 */
public interface IRemoteService {
    /**
     * 获取远程视频中的userSign
     *
     * @param orderId 订单id
     * @param userId  用户id
     * @return 获取结果
     */
    RoomInfoQueryResult getRemoteUserSig(long orderId, int userId);

    /**
     * 查询订单录制详情
     *
     * @param orderId      订单id
     * @param deviceId     设备id
     * @param hasRecordUrl 是否包含录制地址
     * @return 返回详情结果
     */
    AiOrderRecordDetailQueryResult queryAiOrderRecordDetail(long orderId, long deviceId, boolean hasRecordUrl);

    /**
     * 获取人脸信息
     *
     * @param roomId    房间id
     * @param token     token
     * @param timeStamp timeStamp
     * @return 返回人脸信息
     */
    FaceAuthHashResult getFaceAuthHash(int roomId, String token, String timeStamp);

    /**
     * 保存人脸信息
     *
     * @param faceData       人脸数据
     * @param sessionId      seesionId
     * @param callback       回调地址
     * @param saveFaceFailed 是否要保存失败的人脸数据
     * @param idCardNo       项目编号
     * @param userName       用户名
     * @return 返回结果
     */
    SaveFaceDataResult saveFaceData(String faceData, long sessionId, String callback, int saveFaceFailed, String idCardNo, String userName);

    /**
     * 同步查询远程双录信息
     *
     * @param orderId 订单id
     * @return 结果
     */
    RoomInfoQueryResult queryRoomInfo(long orderId);

    /**
     * 双录质检
     *
     * @param idCardNo       项目编号
     * @param recordId       录音id
     * @param accessToken    唯一标识
     * @param recordFile     录音文件
     * @param comparisonType 录制类型
     * @return 返回质检结果
     */
    RemoteFacePairResult remoteFacePair(String idCardNo, int recordId, long accessToken, String recordFile, String comparisonType);

    /**
     * 获取子签
     *
     * @param signId 子签id
     * @return 返回获取结果
     */
    RemoteGetSignResult getSign(String signId);

    /**
     * 代理员上班
     *
     * @param accessToken      唯一标识
     * @param deviceId         规则直接传1
     * @param localLoginUserId 人员ID信息(1,2,3）
     * @param localLoginRole   1客户2代理员3客服
     * @return 返回结果
     */
    AgentAliveResult agentAlive(int accessToken, long deviceId, List<Integer> localLoginUserId, int localLoginRole);

    /**
     * 下载资源文件
     *
     * @param file 保存的文件
     * @param url  下载地址
     * @return 下载结果
     */
    boolean downloadResourceFile(File file, String url, IStProgressListener iStProgressListener);

    /**
     * 获取子签
     *
     * @param orderNo 订单号
     * @return 返回获取结果
     */
    GetSignResult getSignInit(String orderNo);

    /**
     * 获取子签
     *
     * @param orderNo 订单号
     * @return 返回获取结果
     */
    InitSign initSign(String orderNo);

    /**
     * 获取子签
     *
     * @param orderNo 订单号
     * @return 返回获取结果
     */
    InitSign initSinosigSign(String orderNo,List<SinosigSignDTO> signList);
    /**
     * Initsign
     *
     * @param orderNo 订单号
     * @return 返回获取结果
     */
    InitSign initManulifeSign(String orderNo);
    /**
     * 根据签名种类获取子签
     *
     * @param orderNo 订单号
     * @param signTypes 签名种类
     * @return 返回获取结果
     */
    InitSign initSignByTypes(String orderNo, List<String> signTypes);
    /**
     * 获取子签
     *
     * @param signId 唯一标识
     * @return 返回获取结果
     */
    SignatureUploadResult getSignatureFile(long signId);

    /**
     * 通知签名完成
     *
     * @param orderNo 订单号
     * @param signId  子签id
     * @return 返回结果
     */
    NotifySignSuccessResult notifySignSuccess(String orderNo, String signId);

    /**
     * 开始录制
     *
     * @param accessToken 唯一标识
     * @return 返回结果
     */
    StartRecordResult startRecord(int accessToken);

    /**
     * 结束录制
     *
     * @param accessToken 唯一标识
     * @return 返回结果
     */
    StopRecordResult stopRecord(int accessToken);

    /**
     * 进入房间成功，会有对应的长连接推送
     *
     * @param accessToken 唯一标识
     * @return 返回结果
     */
    EnterRoomSuccessResult enterRoomSuccess(int accessToken);

    /**
     * 退出房间成功，会有对应的长连接推送
     *
     * @param accessToken 唯一标识
     * @param userId      用户id
     * @param role        角色
     * @return 返回结果
     */
    QuitRoomSuccessResult quitRoomSuccess(int accessToken, int userId, int role);

    /**
     * 签名确认
     *
     * @param orderNo 订单号
     * @param userId  用户id
     * @return 返回结果
     */
    SignConfirmResult signConfirm(long orderNo, String signId, String signData, int userId);

    /**
     * 语音合成下载
     *
     * @param orderNo 订单号
     * @param userId  用户id
     * @param role    角色
     * @return 返回结果
     */
    boolean textToSpeechAndDownload(long orderNo, long userId, int role, File desFile, IStProgressListener iStProgressListener);

    /**
     * 销售授权
     *
     * @return 返回结果
     */
    SalesLicenseResult salesLicense();

    /**
     * 小程序是否支持远程
     *
     * @return 返回结果
     */
    AppSupportRemoteResult appSupportRemote(String appid);

    /**
     * 选择文件
     *
     * @param accessToken 唯一标识别
     * @param fileId      文件id
     * @param action      action
     * @return 返回结果
     */
    SelectSceneResult selectScene(String accessToken, int fileId, int action);
}
