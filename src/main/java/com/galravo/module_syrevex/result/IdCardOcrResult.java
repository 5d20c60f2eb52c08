/*
 * Holds an ID card OCR result as a front-side and a back-side info object, filled from either of
 * two response layouts. parseFields reads cardFront and cardBack directly under result.
 * parseDetailV2 reads the nested idCardOcrV2DetailVO layout and fills only the side named by its
 * argument. Its return value is meant to be stored with setCode, as CardServiceImpl.idCardOcrV2
 * does.
 */
package com.galravo.module_syrevex.result;

import android.text.TextUtils;

import com.galravo.base.log.CLog;
import com.galravo.module_base.result.BaseResult;
import com.galravo.module_syrevex.entity.IdCardBackInfo;
import com.galravo.module_syrevex.entity.IdCardFrontInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份证ocr识别结果
 *
 */
public class IdCardOcrResult extends BaseResult {
    /**
     * Final and created up front, so the getters never return null, even when nothing was parsed.
     */
    private final IdCardFrontInfo idCardFrontInfo = new IdCardFrontInfo();
    private final IdCardBackInfo idCardBackInfo = new IdCardBackInfo();

    @Override
    protected void parseFields() throws JSONException {
        if (code == 0) {
            // getJSONObject throws JSONException when result is absent, and parseFields passes the
            // exception on.
            JSONObject resultObject = json.getJSONObject("result");

            // Each side is optional. A missing side leaves its info object unfilled.
            JSONObject cardFrontObject = resultObject.optJSONObject("cardFront");
            if (cardFrontObject != null) {
                idCardFrontInfo.setName(cardFrontObject.optString("name"))
                        .setGender(cardFrontObject.optString("gender"))
                        .setNation(cardFrontObject.optString("nation"))
                        .setBirthday(cardFrontObject.optString("birthday"))
                        .setAddress(cardFrontObject.optString("address"))
                        .setNum(cardFrontObject.optString("cardId"));
            }

            JSONObject cardBackObject = resultObject.optJSONObject("cardBack");
            if (cardBackObject != null) {
                idCardBackInfo.setAgency(cardBackObject.optString("agency"))
                        .setValidDate(cardBackObject.optString("validDate"));
            }
        }
    }

    /**
     * @param identityType 1-正面，2-反面
     * @return 解析失败时为101，否则为响应码
     */
    public long parseDetailV2(int identityType) {
        String[] items;
        // A non-zero outer code skips all parsing and is returned unchanged.
        if (code == 0) {
            JSONObject resultJsonObject = json.optJSONObject("result");
            if (resultJsonObject == null) {
                return 101L;
            }
            // A non-zero inner code copies the inner msg into this result before returning 101, so
            // the caller gets the server's message.
            if (resultJsonObject.optInt("code") != 0) {
                setMsg(resultJsonObject.optString("msg"));
                return 101L;
            }
            JSONObject detailJsonObject = resultJsonObject.optJSONObject("idCardOcrV2DetailVO");
            if (detailJsonObject == null) return 101L;

            JSONObject desJsonObject = detailJsonObject.optJSONObject("idCardResultVO");
            if (desJsonObject == null) {
                return 101L;
            }
            // An identityType other than 1 or 2 fills neither side but still returns the outer
            // code.
            if (identityType == 1) {
                idCardFrontInfo.setName(desJsonObject.optString("name"))
                        .setGender(desJsonObject.optString("gender"))
                        .setNation(desJsonObject.optString("nation"))
                        .setBirthday(desJsonObject.optString("birthday"))
                        .setAddress(desJsonObject.optString("address"))
                        .setNum(desJsonObject.optString("cardId"));
            } else if (identityType == 2) {
                //签发机关
                idCardBackInfo.setAgency(desJsonObject.optString("signingAuthority"))
                        .setValidDate(desJsonObject.optString("validDate"));
                //截取结束日期
                if (!TextUtils.isEmpty(idCardBackInfo.getValidDate())) {
                    // Only the part after the first "-" is used as the end date. Without a "-",
                    // endDate is not set.
                    items = idCardBackInfo.getValidDate().split("-");
                    //判断数组长度是否大于1
                    if (items.length > 1) {
                        String str = items[1];
                        // An end part equal to this fixed marker string is stored as is, with no
                        // numeric conversion.
                        if ("\u957f\u671f".equals(str)) {//判断结束日期是否为长期
                            idCardBackInfo.setEndDate(str);
                        } else {
                            // The dots are removed and the number is parsed. Example:
                            // "2015.03.01-2035.03.01" gives items[1] "2035.03.01", then
                            // "20350301", so endDate is "20350301".
                            String str2 = str.replaceAll("\\.", "");
                            long endTime = 0;
                            try {
                                // A non-numeric end part is logged and leaves endTime at 0, so
                                // endDate becomes "0".
                                endTime = Long.parseLong(str2);
                            } catch (Exception e) {
                                CLog.e("身份证反面OCR日期结果出错");
                            }
                            idCardBackInfo.setEndDate(endTime + "");
                        }
                    }
                }
            }
        }
        // On success this is the outer code, which is 0 here.
        return code;
    }

    public IdCardBackInfo getIdCardBackInfo() {
        return idCardBackInfo;
    }

    public IdCardFrontInfo getIdCardFrontInfo() {
        return idCardFrontInfo;
    }
}
