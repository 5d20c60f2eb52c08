/*
 * Parses the certificate check query into a certFlag and, when certFlag is 2, a list of CardInfo
 * entries built from appCertDetailList. Each entry derives idType from certType and a face letter
 * from localFileSide.
 */
package com.galravo.module_syrevex.result;

import com.galravo.module_base.result.BaseResult;
import com.galravo.module_syrevex.entity.CardInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppCardListQueryResult extends BaseResult {

    /**
     * Starts empty rather than null, so getCardInfoList returns an empty list when nothing was
     * parsed.
     */
    List<CardInfo> cardInfoList = new ArrayList<>();
    private int certFlag;

    public AppCardListQueryResult() {
    }

    @Override
    protected void parseFields() throws JSONException {
        if (code == 0) {
            // getJSONObject throws JSONException when result is absent, and parseFields passes the
            // exception on.
            JSONObject jsonObject = json.getJSONObject("result");
            certFlag = jsonObject.optInt("certFlag");
            JSONArray jsonArray = jsonObject.optJSONArray("appCertDetailList");
            // For any certFlag other than 2, or when the list is missing, no entries are built,
            // but certFlag stays set.
            if (jsonArray == null || certFlag != 2) {
                return;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                CardInfo cardInfo = new CardInfo();
                cardInfo.setId(object.optString("id"));
                cardInfo.setImageId(object.optString("imageId"));
                cardInfo.setObiId(object.optLong("obiId"));
                cardInfo.setCertNo(object.optString("certNo"));
                // certNo fills both certNo and idNum.
                cardInfo.setIdNum(object.optString("certNo"));
                cardInfo.setCertType(object.optString("certType"));
                String certType = object.optString("certType");
                // certType "0" gives idType "0". Any other value gives "11", including the empty
                // string optString returns for a missing key.
                String idType = "0";
                if (!certType.equals("0")) {
                    idType = "11";
                }
                cardInfo.setIdType(idType);

                cardInfo.setUserRole(object.optInt("userRole"));
                cardInfo.setName(object.optString("name"));
                cardInfo.setRoleName(object.optString("name"));
                // A localFileSide of 1 maps to face "A". Any other value maps to "B", including a
                // missing one, which reads as 0. The raw value is also kept as a long.
                cardInfo.setCardFace(object.optInt("localFileSide") == 1 ? "A" : "B");
                cardInfo.setLocalFileSide(object.optLong("localFileSide"));
                cardInfoList.add(cardInfo);
            }
        }
    }

    public List<CardInfo> getCardInfoList() {
        return cardInfoList;
    }

    public int getCertFlag() {
        return certFlag;
    }
}
