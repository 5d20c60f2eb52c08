/*
 * Parses the certificate query response into certFlag, identityType, two shared numbers and one
 * CardQueryResult per certList entry. The entries carry no number of their own, so each gets
 * professionNo or identityNo according to its certType.
 */
package com.galravo.module_syrevex.result;

import android.text.TextUtils;

import com.galravo.module_base.result.BaseResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IdCardLicenseResult extends BaseResult {
    private int certFlag;
    /**
     * Final and created once, so getCertList returns the very list the parser fills and never
     * null.
     */
    private final ArrayList<CardQueryResult> certList = new ArrayList<>();
    private String identityNo;
    private int identityType;
    private String professionNo;


    public IdCardLicenseResult() {
        super();
    }

    @Override
    protected void parseFields() throws JSONException {
        if (code == 0) {
            // getJSONObject throws JSONException when result is absent, and parseFields passes the
            // exception on.
            JSONObject jsonObject = json.getJSONObject("result");
            certFlag = jsonObject.optInt("certFlag");
            identityType = jsonObject.optInt("identityType");
            JSONArray jsonArray = jsonObject.optJSONArray("certList");
            // Both numbers are read before the loop, because each entry's certNo comes from them.
            identityNo = jsonObject.optString("identityNo");
            professionNo = jsonObject.optString("professionNo");

            // Without certList, the top-level fields are still set and the list stays empty.
            if (jsonArray == null) {
                return;
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                String certType = object.optString("certType");
                String certUrl = object.optString("certUrl");
                int localOcrFlag = object.optInt("localOcrFlag");

                final CardQueryResult cardQueryResult = new CardQueryResult();

                // certType "0" takes professionNo. Every other value takes identityNo, including
                // the empty string from a missing key. Example: certType "2" gets identityNo.
                if (TextUtils.equals("0", certType)) {
                    cardQueryResult.setCertNo(professionNo);
                } else {
                    cardQueryResult.setCertNo(identityNo);
                }
                cardQueryResult.setCertType(certType);
                cardQueryResult.setCertUrl(certUrl);
                cardQueryResult.setLocalOcrFlag(localOcrFlag);
                certList.add(cardQueryResult);
            }
        }
    }

    public int getCertFlag() {
        return certFlag;
    }

    public ArrayList<CardQueryResult> getCertList() {
        return certList;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public int getIdentityType() {
        return identityType;
    }

    public String getProfessionNo() {
        return professionNo;
    }

    public void setCertFlag(int certFlag) {
        this.certFlag = certFlag;
    }
}
