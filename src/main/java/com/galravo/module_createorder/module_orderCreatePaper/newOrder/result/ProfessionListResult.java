/*
 * Turns the "result" array of the profession-list response into a tree of ProfessionInfo that is
 * exactly four levels deep. Each node gets its "code", "desc" and, above the fourth level, its
 * "children". Parsing runs only when the code is 0. All keys are read with the throwing getters,
 * so a missing key or wrong type at any level raises JSONException out of parseFields and leaves
 * the list partly filled.
 */
package com.galravo.module_createorder.module_orderCreatePaper.newOrder.result;

import com.galravo.module_base.result.BaseResult;
import com.galravo.module_createorder.module_orderCreatePaper.base.entity.ProfessionInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfessionListResult extends BaseResult {
    /**
     * Filled in place by parseFields and returned as-is by getProfessionInfoList.
     */
    private List<ProfessionInfo> result;

    public ProfessionListResult() {
        // Created here so the getter returns an empty list rather than null when the code is
        // non-zero and parsing is skipped.
        result = new ArrayList<>();
    }

    @Override
    protected void parseFields() throws JSONException {
        if (0 == this.code) {
            // Unlike optJSONObject in the order result, a missing "result" array throws here.
            JSONArray firstJsonArray = json.getJSONArray("result");
            // An alias of the field, so each top-level node is appended straight into the list the
            // getter returns.
            List<ProfessionInfo> professionInfoList = result;

            for (int i = 0; i < firstJsonArray.length(); i++) {
                JSONObject firstJsonObject = firstJsonArray.getJSONObject(i);
                ProfessionInfo firstProfessionInfo = new ProfessionInfo();
                firstProfessionInfo.setProfessionCode(firstJsonObject.getString("code"));
                firstProfessionInfo.setProfessionDesc(firstJsonObject.getString("desc"));
                // Every node above the fourth level must have a "children" array; an empty array
                // is fine and gives an empty child list.
                JSONArray secondJsonArray = firstJsonObject.getJSONArray("children");
                List<ProfessionInfo> secondChildren = new ArrayList<>();
                for (int j = 0; j < secondJsonArray.length(); j++) {
                    JSONObject secondJsonObject = secondJsonArray.getJSONObject(j);
                    ProfessionInfo secondProfessionInfo = new ProfessionInfo();
                    secondProfessionInfo.setProfessionCode(secondJsonObject.getString("code"));
                    secondProfessionInfo.setProfessionDesc(secondJsonObject.getString("desc"));
                    JSONArray thirdJsonArray = secondJsonObject.getJSONArray("children");
                    List<ProfessionInfo> thirdChildren = new ArrayList<>();
                    for (int k = 0; k < thirdJsonArray.length(); k++) {
                        JSONObject thirdJsonObject = thirdJsonArray.getJSONObject(k);
                        ProfessionInfo thirdProfessionInfo = new ProfessionInfo();
                        thirdProfessionInfo.setProfessionCode(thirdJsonObject.getString("code"));
                        thirdProfessionInfo.setProfessionDesc(thirdJsonObject.getString("desc"));
                        JSONArray fourthJsonArray = thirdJsonObject.getJSONArray("children");
                        List<ProfessionInfo> fourthChildren = new ArrayList<>();
                        // For example, a first-level node with one child, one grandchild and two
                        // great-grandchildren produces a tree of 1, 1, 1 and 2 nodes across the
                        // four levels.
                        for (int l = 0; l < fourthJsonArray.length(); l++) {
                            JSONObject fourthJsonObject = fourthJsonArray.getJSONObject(l);
                            ProfessionInfo fourthProfessionInfo = new ProfessionInfo();
                            fourthProfessionInfo.setProfessionCode(fourthJsonObject.getString("code"));
                            fourthProfessionInfo.setProfessionDesc(fourthJsonObject.getString("desc"));
                            // Fourth-level nodes get a null child array rather than an empty list,
                            // so code walking the tree must check for null at that depth. Any
                            // "children" key in the JSON at this level is ignored.
                            fourthProfessionInfo.setChildArray(null);
                            fourthChildren.add(fourthProfessionInfo);
                        }
                        thirdProfessionInfo.setChildArray(fourthChildren);
                        thirdChildren.add(thirdProfessionInfo);
                    }
                    secondProfessionInfo.setChildArray(thirdChildren);
                    secondChildren.add(secondProfessionInfo);
                }
                firstProfessionInfo.setChildArray(secondChildren);
                professionInfoList.add(firstProfessionInfo);
            }
        }
    }

    /**
     * Returns the internal list itself, not a copy, so changes made by the caller change this
     * result too.
     */
    public List<ProfessionInfo> getProfessionInfoList() {
        return result;
    }
}
