/*
 * Sends order requests to endpoints under baseUrl and turns each response string into a typed
 * result with JsonParser.json2Result. Most methods build a JSON body and post it through a new
 * HttpUtils built from the inherited context. submitAiOrder and uploadVideoFileBlock send
 * multipart form data and files instead. Each method waits for the response string before parsing
 * it. The methods that build a JSON body return null if building it throws JSONException, so
 * callers must check for null. The only state the methods share is context and baseUrl from
 * BaseServiceImpl.
 */
package com.galravo.module_list.module_orderShow.impl;

import android.content.Context;
import android.text.TextUtils;

import cn.hutool.core.codec.Base64Decoder;

import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StActivityManager;
import com.galravo.module_aliyun.result.AliCloudOssStsResult;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.HttpUtils;
import com.galravo.module_base.util.JsonParser;
import com.galravo.module_base.util.LogUploadUtil;
import com.galravo.module_list.module_orderShow.result.AiOrderDeleteResult;
import com.galravo.module_list.module_orderShow.result.AiOrderDetailQueryResult;
import com.galravo.module_list.module_orderShow.result.AiOrderListCountQueryResult;
import com.galravo.module_list.module_orderShow.result.AiOrderListQueryResult;
import com.galravo.module_list.module_orderShow.result.AiOrderRejectedDetailQueryResult;
import com.galravo.module_list.module_orderShow.result.AiOrderSubmitResult;
import com.galravo.module_list.module_orderShow.service.IOrderShowService;
import com.galravo.module_list.module_orderShow.upload.entity.OrderVideoFileBlockUploadResult;
import com.galravo.module_list.module_orderShow.upload.listener.IBlockFileUploadListener;
import com.galravo.tencentcloud.result.QueryCosUploadInfoResult;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderShowServiceImpl extends BaseServiceImpl implements IOrderShowService {

	/**
	 * The context passed here is the one every method hands to HttpUtils.
	 */
	public OrderShowServiceImpl(Context context) {
		super(context);
	}

	@Override
	public AiOrderDeleteResult deleteAiOrder(long orderRecordId) {
		JSONObject json = new JSONObject();
		try {
			// 请求参数设置
			json.put("orderRecordId", orderRecordId);
			// 发送请求得到结果
			String result = new HttpUtils(context).postJsonRequestWithVersion(baseUrl + "order/delete", json.toString());

			// 解析结果
			return JsonParser.json2Result(new AiOrderDeleteResult(), result);
		} catch (JSONException e) {
			// Any JSONException while building the body makes the method return null instead of a
			// result.
			return null;
		}
	}

	@Override
	public AiOrderDetailQueryResult queryAiOrderDetail(long orderRecordId) {
		JSONObject json = new JSONObject();
		try {
			// 请求参数设置
			json.put("orderRecordId", orderRecordId);
			// 发送请求得到结果
			String result = new HttpUtils(context).postJsonRequestWithVersion(baseUrl + "order/detail", json.toString());
			// base64解码
			if (!result.startsWith("{")) {
				// A reply that does not start with "{" is treated as Base64 text and decoded with
				// hutool's Base64Decoder. A plain JSON reply such as {"code":0,...} skips this
				// step.
				result = Base64Decoder.decodeStr(result);
			}
			// The check runs again after decoding. If the text is still not a JSON object, the
			// method returns null and the parser never sees it.
			if (result.startsWith("{")) {
				// 解析结果
				return JsonParser.json2Result(new AiOrderDetailQueryResult(), result);
			}
			return null;
		} catch (JSONException e) {
			return null;
		}
	}

	@Override
	public AiOrderListQueryResult queryAiOrderList(int submitFlag, int page, long[] wait2UploadOrderList) {
		JSONObject json = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		try {
			// 请求参数设置
			// 搜索名称
			json.put("name", "");
			// 分页起始
			json.put("page", page);
			// listType takes the submitFlag argument, the search name is always empty, and perPage
			// is fixed at 10, so page selects a block of ten orders.
			json.put("listType", submitFlag);
			// 每页获取数
			json.put("perPage", 10);
			// 待上传的订单ID数组
			if (wait2UploadOrderList != null) {
				// Ids are copied in the order the array gives them.
				for (long orderId : wait2UploadOrderList) {
					jsonArray.put(orderId);
				}
			}
			// The key is sent even when the argument is null, so a null array reaches the server
			// as "wait2UploadOrderList":[].
			json.put("wait2UploadOrderList", jsonArray);
			// 获取订单列表
			String result = new HttpUtils(context).postJsonRequestWithVersion(baseUrl + "order/list", json.toString());
			// 解析结果
			return JsonParser.json2Result(new AiOrderListQueryResult(), result);
		} catch (JSONException e) {
			return null;
		}
	}

	@Override
	public AiOrderListCountQueryResult queryAiOrderListCount(long[] wait2UploadOrderList) {
		JSONObject json = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		try {
			// 请求参数设置
			// 待上传的订单ID数组
			if (wait2UploadOrderList != null) {
				for (long orderId : wait2UploadOrderList) {
					jsonArray.put(orderId);
				}
			}
			// As in queryAiOrderList, a null id array is sent as an empty JSON array rather than
			// left out.
			json.put("wait2UploadOrderList", jsonArray);
			// 获取订单数量
			String result = new HttpUtils(context).postJsonRequestWithVersion(baseUrl + "order/list/count", json.toString());
			// 解析结果
			return JsonParser.json2Result(new AiOrderListCountQueryResult(), result);
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * The body is the same single-id body used by delete and detail. This reply is parsed
	 * directly, without the Base64 check that queryAiOrderDetail applies.
	 */
	@Override
	public AiOrderRejectedDetailQueryResult queryAiOrderRejectedDetail(long orderRecordId) {
		JSONObject json = new JSONObject();
		try {
			// 请求参数设置
			json.put("orderRecordId", orderRecordId);
			// 发送请求得到结果
			String result = new HttpUtils(context).postJsonRequestWithVersion(baseUrl
					+ "quality/audit/rejected/detail", json.toString());
			// 解析结果
			return JsonParser.json2Result(new AiOrderRejectedDetailQueryResult(), result);
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * The only field sent is videoUrlNums, and the reply is parsed as AliCloudOssStsResult.
	 */
	@Override
	public AliCloudOssStsResult queryAliyunOssSts(int videoUrlNums) {
		JSONObject json = new JSONObject();
		try {
			// 请求参数设置
			json.put("videoUrlNums", videoUrlNums);
			// 发送请求得到结果
			String result = new HttpUtils(context).postJsonRequestWithVersion(baseUrl + "auth/sts", json.toString());
			// 解析结果
			return JsonParser.json2Result(new AliCloudOssStsResult(), result);
		} catch (JSONException e) {
			return null;
		}
	}

	@Override
	public QueryCosUploadInfoResult queryCosUploadInfo(List<String> orderNoList) {
		JSONObject json = new JSONObject();
		try {
			JSONArray jsonArray = new JSONArray();
			// Order numbers are copied into the JSON array in list order.
			for (int i = 0; i < orderNoList.size(); i++) {
				jsonArray.put(orderNoList.get(i));
			}
			// 请求参数设置
			json.put("orderNoList", jsonArray);
			// 发送请求得到结果
			String result = new HttpUtils(context).postJsonRequestWithVersion(baseUrl + "auth/cosParams",
					json.toString());
			// 解析结果
			QueryCosUploadInfoResult queryCosUploadInfoResult = JsonParser.json2Result(new QueryCosUploadInfoResult(), result);
			return queryCosUploadInfoResult;
		} catch (JSONException e) {
			// This method prints the stack trace and then falls through to the null return below,
			// whereas the other JSON methods return null straight from the catch.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public AiOrderSubmitResult submitAiOrder(
			File jsonData, File imageData, String orderRecordId,
			String videoUrl, boolean isStsSubmit, int rciId, int aStartTime, int bStartTime, long videoDuration) {
		// 参数设置
		Map<String, Object> params;
		// An STS submit sends submitFlag 2 together with rciId, aStartTime, bStartTime and
		// videoDuration. Any other submit sends only submitFlag 1.
		if (isStsSubmit) {
			params = new HashMap<>(7);
			params.put("submitFlag", 2);
			params.put("rciId", rciId);
			params.put("aStartTime", aStartTime);
			params.put("bStartTime", bStartTime);
			params.put("videoDuration", videoDuration);
		} else {
			params = new HashMap<>(3);
			params.put("submitFlag", 1);
		}

		// orderRecordId is always sent. videoUrl is added only when it is neither null nor empty.
		params.put("orderRecordId", orderRecordId);
		if (!TextUtils.isEmpty(videoUrl)) {
			params.put("videoUrl", videoUrl);
		}

		// 文件设置
		Map<String, File> files = new HashMap<>();

		// Only non-null files become multipart parts, so a call with both files null sends form
		// fields only.
		if (jsonData != null) {
			files.put("jsonData", jsonData);
		}
		if (imageData != null) {
			files.put("imageData", imageData);
		}
		// 发送请求得到结果
		String result = new HttpUtils(context).uploadVideoFiles(baseUrl + "order/submit", params, files);
		//解析结果
		AiOrderSubmitResult uploadJsonResult= JsonParser.json2Result(new AiOrderSubmitResult(), result);
		// The logging is wrapped so that a failure inside it is only reported through CLog, and
		// the parsed result is still returned.
		try {
			StringBuilder submitLog = new StringBuilder();
			submitLog.append("order/submit, ");
			submitLog.append("params = " + params);
			submitLog.append("files = " + files);
			submitLog.append("结果 = " + result);
			AsyncLogger.Logging("订单上传", "参数及结果 = " + submitLog);
			// If the response could not be parsed (a null result) or the code is non-zero, logs
			// are uploaded automatically using the current top activity.
			if (uploadJsonResult == null || uploadJsonResult.getCode() != 0) {
				LogUploadUtil.autoUpload(StActivityManager.getInstance().getTopActivity());
			}
		} catch (Exception e) {
			CLog.e("订单上传", "错误：" + e.getMessage());
		}

		return uploadJsonResult;
	}

	/**
	 * Each call uploads one block of a video. The block goes under the multipart field "file"
	 * together with its group, index, total count and hash. The version string "v1.0.0" is passed
	 * to HttpUtils and the listener is forwarded to it.
	 */
	public OrderVideoFileBlockUploadResult uploadVideoFileBlock(String group, int index, int videoTotalNum, String orderRecordId, File videoFile, String hash, IBlockFileUploadListener listener) {

		// 参数设置
		Map<String, Object> params = new HashMap<>(2);
		params.put("group", group);
		params.put("index", index);
		params.put("orderRecordId", orderRecordId);
		params.put("videoTotalNum", videoTotalNum);
		params.put("hash", hash);
		// 发送请求得到结果
		String result = new HttpUtils(context).uploadFileBlock(baseUrl + "order/fragment/upload", params, "file", videoFile, "v1.0.0", listener);
		//解析结果
		return JsonParser.json2Result(new OrderVideoFileBlockUploadResult(), result);
	}

}
