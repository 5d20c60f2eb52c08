package com.galravo.module_list.module_orderShow.service;

import com.galravo.module_aliyun.result.AliCloudOssStsResult;
import com.galravo.module_list.module_orderShow.result.AiOrderDeleteResult;
import com.galravo.module_list.module_orderShow.result.AiOrderDetailQueryResult;
import com.galravo.module_list.module_orderShow.result.AiOrderListCountQueryResult;
import com.galravo.module_list.module_orderShow.result.AiOrderListQueryResult;
import com.galravo.module_list.module_orderShow.result.AiOrderRejectedDetailQueryResult;
import com.galravo.module_list.module_orderShow.result.AiOrderSubmitResult;
import com.galravo.tencentcloud.result.QueryCosUploadInfoResult;

import java.io.File;
import java.util.List;

/**
 * desc: 订单服务类
 */
public interface IOrderShowService {

    /**
     * 阿里云 Oss Sts 查询
     *
     * @param type 保单类型
     */
    AliCloudOssStsResult queryAliyunOssSts(int type);

    /**
     * COS 上传签名 查询
     *
     * @param objectList requestObjectList
     */
    QueryCosUploadInfoResult queryCosUploadInfo(List<String> objectList);

    /**
     * AI单提交
     *
     * @param videoFile           视频文件
     * @param pictureFile         影像资料压缩包
     * @param customerName        客户姓名
     * @param customerIdCardNo    客户身份证号
     * @param longTermPolicyAgree 是否需要长险投保确认
     * @param sourceType          保单来源
     * @param productType         保单类型
     * @param channelType         推广渠道
     * @param orderRecordId       关联订单ID
     */
    AiOrderSubmitResult submitAiOrder(
            File videoFile,
            File pictureFile,
            String customerName,
            String customerIdCardNo,
            boolean longTermPolicyAgree,
            int sourceType,
            int productType,
            int channelType,
            long orderRecordId
    );

    /**
     * 查询AI单视频的总数
     *
     * @param displays 收件箱列表展示标记
     */
    AiOrderListCountQueryResult queryAiOrderListCount(long[] displays);

    /**
     * 查询AI单列表
     *
     * @param pageNo      当前页码
     * @param pageSize    每页条数
     * @param displays 收件箱列表展示标记
     */
    AiOrderListQueryResult queryAiOrderList(int pageNo, int pageSize, long[] displays);

    /**
     * 查询AI单详情
     *
     * @param orderRecordId 关联订单ID
     */
    AiOrderDetailQueryResult queryAiOrderDetail(long orderRecordId);

    /**
     * 删除AI单
     *
     * @param orderRecordId 关联订单ID
     */
    AiOrderDeleteResult deleteAiOrder(long orderRecordId);

    /**
     * 查询AI被拒绝单详情
     *
     * @param orderRecordId 关联订单ID
     */
    AiOrderRejectedDetailQueryResult queryAiOrderRejectedDetail(long orderRecordId);
}
