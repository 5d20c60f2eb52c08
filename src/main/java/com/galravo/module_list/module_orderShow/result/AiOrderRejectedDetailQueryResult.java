/*
 * Turns a rejected-detail response into two flags and a list of phase-name and reason pairs.
 */
package com.galravo.module_list.module_orderShow.result;

import com.galravo.module_base.result.BaseResult;
import com.galravo.module_list.module_orderShow.entity.AiOrderRejectedDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单驳回详情查询Service返回结果
 *
 */
public class AiOrderRejectedDetailQueryResult extends BaseResult {

	// 是否是全部阶段驳回
	private boolean allPhaseRejected;

	// 是否立即修改状态驳回
	private boolean correctionStatus;

	// 驳回理由列表
	private final List<AiOrderRejectedDetail> aiOrderRejectedDetailList = new ArrayList<>();

	@Override
	protected void parseFields() {
		// Nothing is read unless code is 0, so both flags stay false and the list stays empty.
		if (code == 0) {
			JSONObject resultJson = json.optJSONObject("result");

			// 是否是全部阶段驳回
			int qualityAuditAdvice = resultJson.optInt("qualityAuditAdvice");
			// Only qualityAuditAdvice 2 sets this flag. Any other value gives false, including 0
			// when the key is missing.
			allPhaseRejected = (qualityAuditAdvice == 2);

			// 是否立即修改状态驳回
			int isCorrectionStatus = resultJson.optInt("correctionStatus");
			// The same rule applies to correctionStatus: 2 gives true, and for example 1 or a
			// missing key gives false.
			correctionStatus = (isCorrectionStatus == 2);

			// 驳回理由列表
			JSONArray rejectedDetailsJsonArray = resultJson.optJSONArray("rejectReasonList");
			// Each array element yields one AiOrderRejectedDetail holding bigPhaseName and reason.
			// optString turns a missing key into an empty string.
			for (int i = 0; i < rejectedDetailsJsonArray.length(); i++) {
				aiOrderRejectedDetailList.add(new AiOrderRejectedDetail().setBigPhaseName(rejectedDetailsJsonArray.
						optJSONObject(i).optString("bigPhaseName")).setReason(rejectedDetailsJsonArray.optJSONObject(i).optString("reason")));
			}
		}
	}

	/**
	 * 获取驳回理由列表
	 * @return
	 */
	public List<AiOrderRejectedDetail> getAiOrderRejectedDetailList() {
		// Returns the internal list itself, not a copy.
		return aiOrderRejectedDetailList;
	}

	/**
	 * 获取是否是全部阶段驳回
	 */
	public boolean isAllPhaseRejected() {
		return allPhaseRejected;
	}

	/**
	 * 获取是否是立即修改状态驳回
	 */
	public boolean isCorrectionStatus() {
		return correctionStatus;
	}
}
