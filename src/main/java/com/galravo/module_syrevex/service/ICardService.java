package com.galravo.module_syrevex.service;

import android.util.SparseArray;

import com.galravo.module_syrevex.entity.CardInfo;
import com.galravo.module_syrevex.result.AiOrderRoleInfoQueryResult;
import com.galravo.module_syrevex.result.AppCardListQueryResult;
import com.galravo.module_syrevex.result.IdCardLicenseResult;
import com.galravo.module_syrevex.result.IdCardOcrResult;
import com.galravo.module_syrevex.result.LicenseOcrResult;
import com.galravo.module_syrevex.result.LicenseUploadResult;
import com.galravo.module_syrevex.result.UploadCardInformationResult;

import java.util.List;

/**
 * Card operations for the before-record flow. Each method returns its result object directly, with
 * no callback, so the caller waits for the whole call. For the two OCR methods, type 1 is the ID
 * card front, 2 the back and 3 any other listed document. In queryAppCardListInfo, taskType 1
 * looks up by orderId and 2 by userId.
 */
public interface ICardService {
    /**
     * 上传证件信息
     *
     * @param orderNumber 订单流水号
     * @param orderId     订单号
     * @param cardInfos   证件信息集合
     */
    UploadCardInformationResult uploadCardInformation(String orderNumber, long orderId, List<CardInfo> cardInfos);

    /**
     * 根据用户token，查询订单角色信息，1-被保人，2-投保人，3-被保人代理人
     *
     * @param orderId 订单号
     */
    AiOrderRoleInfoQueryResult queryAiOrderRoleInfo(long orderId);

    /**
     * 证件下载
     */
    IdCardLicenseResult idCardAndLicenseDownloadResult();

    /**
     * 文件OCR解析(图片)
     *
     * @param imgResource 图片数据
     * @param type        1、身份证正面，2、身份证反面，3、通用证件(居住证、护照、港澳(有源码、无源码)、台湾(有源码、无源码)、军人证)
     */
    IdCardOcrResult idCardOcr(String imgResource, int type);

    /**
     * 文件OCR解析(图片)
     *
     * @param imgResource 图片数据
     * @param type        1、身份证正面，2、身份证反面，3、通用证件(居住证、护照、港澳(有源码、无源码)、台湾(有源码、无源码)、军人证)
     */
    IdCardOcrResult idCardOcrV2(String imgResource, int type);

    /**
     * 营业执照解析
     */
    LicenseOcrResult licenseOcr(String imgResource);

    /**
     * 电子保单上传
     *
     * @param cardInfoSparseArray cardInfoSparseArray
     */
    LicenseUploadResult licenseUploadV2(SparseArray<CardInfo> cardInfoSparseArray);

    /**
     * 查询照片列表
     *
     * @param taskType    处理类型（1，上传内容，使用orderId查询，2：获取列表，使用type 、userId查询）
     * @param userId      用户token
     * @param orderId     订单id
     * @param codeTypeArr 语音流水值集合
     */
    AppCardListQueryResult queryAppCardListInfo(int taskType, String userId, long orderId, List<Integer> codeTypeArr);
}
