/*
 * Parses the role list from the AI order preparation query into one applicant and a list of
 * insured persons. Only entries with roleType 2 or 3 are used, and entries of any other role type
 * are ignored.
 */
package com.galravo.module_syrevex.result;

import com.galravo.module_base.entity.Applicant;
import com.galravo.module_base.entity.InsuredPerson;
import com.galravo.module_base.result.BaseResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AiOrderRoleInfoQueryResult extends BaseResult {
    /**
     * Both fields start non-null, so the getters never return null. When several entries have
     * roleType 2, the last one wins, because each overwrites the same Applicant.
     */
    private Applicant applicant = new Applicant();
    private List<InsuredPerson> insuredPersonList = new ArrayList<>();

    @Override
    protected void parseFields() {
        if (code == 0) {
            JSONArray ja = json.optJSONArray("result");
            // The ja != null test in the loop condition makes a missing result array run zero
            // times.
            for (int i = 0; ja != null && i < ja.length(); i++) {
                JSONObject jo = ja.optJSONObject(i);
                int roleType = jo.optInt("roleType");
                String idCardType = jo.optString("idCardType");
                String idCardNo = jo.optString("idCardNo");
                String name = jo.optString("name");
                if (2 == roleType) {//投保人
                    applicant.setIdType(idCardType).setIdNum(idCardNo).setName(name);
                } else if (3 == roleType) {//被保人
                    // Insured persons keep the server's order, and each also carries age and
                    // guardian, which the applicant does not.
                    insuredPersonList.add(new InsuredPerson().setIdType(idCardType).setIdNum(idCardNo).setName(name)
                            .setAge(jo.optString("age"))
                            .setGuardianName(jo.optString("guardian")));
                }
            }
        }
    }

    public Applicant getApplicant() {
        return applicant;
    }

    public List<InsuredPerson> getInsuredPersonList() {
        return insuredPersonList;
    }
}
