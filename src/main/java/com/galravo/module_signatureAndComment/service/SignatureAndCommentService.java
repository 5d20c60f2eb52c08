package com.galravo.module_signatureAndComment.service;

import com.galravo.module_signatureAndComment.bean.GetBeijingSignPositionBean;
import com.galravo.module_signatureAndComment.bean.GetSignPositionBean;
import com.galravo.module_signatureAndComment.bean.GetSignPositionBeanVersion2;
import com.galravo.module_signatureAndComment.bean.GetSignaturePictureInformationBean;
import com.galravo.module_signatureAndComment.bean.GetSignatureURLInformationBean;
import com.galravo.module_signatureAndComment.bean.GetSinosigSignPositionBean;
import com.galravo.module_signatureAndComment.bean.UploadSignaturePictureInformationBean;
import com.galravo.module_signatureAndComment.data.UploadSignatureAndCommentData;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.result.UploadSignAndCommentDataResult;

import java.util.ArrayList;
import java.util.List;

/**
 * descriptions:签字、批注接口类
 */

public interface SignatureAndCommentService {

    /**
     * 上传签字、批注数据
     * @param signatureBase64 签字base64
     * @param commentBase64 批注base64
     * @param uploadSignatureAndCommentData 签字所需数据
     * @return 上传签字批注数据结果
     */
    UploadSignAndCommentDataResult uploadSignAndCommentData(String signatureBase64, String commentBase64, UploadSignatureAndCommentData uploadSignatureAndCommentData, int userRole, SignatureAndCommentDTO dto);


    /**
     * 上传多人签字、批注数据
     * @param signatureBase64List 签字base64列表信息
     * @param dtos 签字所需数据
     * @return 上传签字批注数据结果
     */
    UploadSignAndCommentDataResult uploadSunLifeSignAndCommentData(String requestId, List<String> signatureBase64List, List<SignatureAndCommentDTO> dtos);

    /**
     * 上传签字、批注数据
     * @param signatureBase64 签字base64
     * @param commentBase64 批注base64
     * @param dto
     * @return 上传签字批注数据结果
     */
    UploadSignAndCommentDataResult uploadYiGaoSignAndCommentData(String signatureBase64,
                                                                                String commentBase64, SignatureAndCommentDTO dto);

    /**
     * 上传签字、批注数据
     * @param signatureBase64 签字base64
     * @param commentBase64 批注base64
     * @param dto
     * @return 上传签字签名数据数据结果
     */
    UploadSignAndCommentDataResult uploadSinosigSignAndCommentData(String signatureBase64,
                                                                                  String commentBase64, SignatureAndCommentDTO dto);

    /**
     * 获取签名URL信息
     * @param requestId 请求ID
     * @return 获取签名二维码URL接口类对象
     */
    GetSignatureURLInformationBean getSinosigSignatureInformation(String requestId);

    /**
     * 获取签名位置信息
     * @param requestId 请求ID
     * @return 获取签名位置信息类
     */
    GetSinosigSignPositionBean getSinosigSignPosition(String requestId);

    /**
     * 获取法大大签名URL信息
     * @param requestId 请求ID
     * @param userRole 用户身份
     * @param mobile 手机号码
     * @param content 短信内容
     * @return 获取法大大签名二维码URL接口类对象
     */
    GetSignatureURLInformationBean getFDDSignatureInformation(String requestId, int userRole, String mobile,
                                                                             String content);

    /**
     * 获取签名、批注文件信息
     * @param fileSize 文件大小
     * @param sha1 sha1值
     * @return 获取签名、批注文件信息接口类对象
     */
    GetSignaturePictureInformationBean getSignatureOrCommentPictureInformation(long fileSize,
                                                                                              String sha1);

    /**
     * 上传签字、批注文件信息
     * @param fileSize 文件大小
     * @param signPositions 要签名位置相关信息
     * @param objectName 文件存储路径
     * @return 上传签字、批注文件信息接口类对象
     */
    UploadSignaturePictureInformationBean uploadSignatureOrCommentPictureInformation(long fileSize, ArrayList<GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2> signPositions,
                                                                                                    String objectName, float scaleX, float scaleY, String pageCount);

    /**
     * 获取签名位置信息
     * @param requestId 请求ID
     * @return 获取签名位置信息接口类对象
     */
    GetSignPositionBean getSignPosition(String requestId);

    /**
     * 获取签名位置信息
     * @param requestId 请求ID
     * @return 获取签名位置信息接口类对象
     */
    GetSignPositionBeanVersion2 getSignPositionVersion2(String requestId);

    /**
     * 获取北京CA版签名位置信息
     * @param requestId 请求ID
     * @return 获取签名位置信息类对象
     */
    GetBeijingSignPositionBean getBeijingSignPosition(String requestId);

    /**
     * 上传签字、批注数据
     * @param identity 当前操作人身份
     * @param signaturePrompt 签名提示
     * @param userRole 当前操作人身份
     * @param signatureBase64 签名base64
     * @param commentBase64 批注base64
     * @return 上传签字批注数据结果
     */
    UploadSignAndCommentDataResult uploadLianlifeSignAndCommentData(int identity,
                                                         String signatureBase64, String commentBase64, String signaturePrompt, int userRole, int dto);

    /**
     * 上传签字、批注数据
     * @param identity 当前操作人身份
     * @param signaturePrompt 签名提示
     * @param userRole 当前操作人身份
     * @param signatureBase64 签名base64
     * @param commentBase64 批注base64
     * @return 上传签字批注数据结果
     */
    UploadSignAndCommentDataResult uploadHualifeSignAndCommentData(int identity, String signatureBase64, String commentBase64,
                                                                   String signaturePrompt, int userRole, int dto);
    /**
     * 上传签字、批注数据
     * @param signatureBase64   签名base64
     * @param commentBase64     批注base64
     * @return 上传签字、批注数据结果
     */
    UploadSignAndCommentDataResult uploadBJLifeSignAndCommentData(String signatureBase64,
                                                                                                     String commentBase64,SignatureAndCommentDTO dto);

}
