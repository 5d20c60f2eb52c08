/*
 * Reads per-status order counts and a list of order ids to delete from the "result" object of a
 * count query, and exposes them through getters. The wait-to-upload count is the exception: it is
 * never read from the response and is supplied through its setter.
 */
package com.galravo.module_list.module_orderShow.result;

import com.galravo.module_base.result.BaseResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单数量查询Service返回结果
 *
 */
public class AiOrderListCountQueryResult extends BaseResult {

	// 未处理状态订单数量
	private int wait2RecordCount;

	// 待质检状态订单数量
	private int wait2AuditCount;

	// 驳回状态订单数量
	private int rejectedCount;

	// 已完成状态订单数量
	private int completedCount;

	// 已取消状态订单数量
	private int cancelledCount;

	// 待上传状态订单数量
	private int wait2UploadCount;

	//删除不存在订单列表
	private List<Long> needDelList = new ArrayList<>();


	@Override
	protected void parseFields() throws JSONException {
		// code and json are inherited from BaseResult. Fields are read only when code is 0.
		if (code == 0) {
			// getJSONObject and getJSONArray throw JSONException if "result" or "needDelList" is
			// missing. optInt turns any absent count into 0. The audit count comes from the key
			// wait2QualityAuditCount.
			JSONObject resultJson = json.getJSONObject("result");
			// 未处理状态订单数量
			wait2RecordCount = resultJson.optInt("wait2RecordCount");
			// 待质检状态订单数量
			wait2AuditCount = resultJson.optInt("wait2QualityAuditCount");
			// 驳回状态订单数量
			rejectedCount = resultJson.optInt("rejectedCount");
			// 已完成状态订单数量
			completedCount = resultJson.optInt("completedCount");
			// 已取消状态订单数量
			cancelledCount = resultJson.optInt("cancelledCount");

			//删除不存在订单列表
			JSONArray delArray = resultJson.getJSONArray("needDelList");
			// optLong gives 0 for an entry that is not a number. Entries are appended to the list
			// created at construction.
			for (int i = 0; i < delArray.length(); i++) {
				needDelList.add(delArray.optLong(i));
			}
		}
	}

	/**
	 * 获取未处理状态订单数量
	 * @return
	 */
	public int getWait2RecordCount() {
		return wait2RecordCount;
	}

	/**
	 * 获取待质检状态订单数量
	 * @return
	 */
	public int getWait2AuditCount() {
		return wait2AuditCount;
	}

	/**
	 * 获取驳回状态订单数量
	 * @return
	 */
	public int getRejectedCount() {
		return rejectedCount;
	}

	/**
	 * 获取已完成状态订单数量
	 * @return
	 */
	public int getCompletedCount() {
		return completedCount;
	}

	/**
	 * 获取已取消状态订单数量
	 * @return
	 */
	public int getCancelledCount() {
		return cancelledCount;
	}

	/**
	 * 获取待上传状态订单数量
	 * @return
	 */
	public int getWait2UploadCount() {
		// parseFields never assigns this value, so it stays 0 unless setWait2UploadCount is
		// called.
		return wait2UploadCount;
	}

	/**
	 * 待上传状态订单数量
	 * @param wait2UploadCount
	 * @return
	 */
	public AiOrderListCountQueryResult setWait2UploadCount(int wait2UploadCount) {
		this.wait2UploadCount = wait2UploadCount;
		// Returns this so the setter can be chained.
		return this;
	}

	/**
	 * 获取删除订单列表
	 * @return
	 */
	public List<Long> getNeedDelList() {
		// Returns the internal list itself, so changes made by the caller affect this result.
		return needDelList;
	}

}
