/*
 * Parses a model-list reply. Only when code is 0, each element of the "result" array becomes an
 * AiModel filled from the keys amt, amv, amu, amm and a, in array order.
 */
package com.galravo.ai.core.result;

import com.galravo.ai.core.entity.AiModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * description: AI模型列表查询返回结果
 */
public class AiModelListQueryResult extends AiBaseResult {
    /**
     * Starts empty and is only appended to, so a non-zero code leaves an empty list rather than
     * null.
     */
    private List<AiModel> aiModelList = new ArrayList<AiModel>();

    public AiModelListQueryResult() {
    }

    @Override
    protected void parseResult() throws JSONException {
        if (code == 0) {
            JSONArray jsonArray = jsonObject.getJSONArray("result");
            // A missing key in any element throws JSONException out of parseResult, leaving only
            // the models added before it in the list.
            for (int i = 0; i < jsonArray.length(); i++) {
                aiModelList.add(new AiModel()
                        .setAiModelType(jsonArray.getJSONObject(i).getInt("amt"))
                        .setAiModelVersion(jsonArray.getJSONObject(i).getString("amv"))
                        .setAiModelFileUrl(jsonArray.getJSONObject(i).getString("amu"))
                        .setAiModelMd5(jsonArray.getJSONObject(i).getString("amm"))
                        .setAvailable(jsonArray.getJSONObject(i).getInt("a")));
            }
        }
    }

    public List<AiModel> getAiModelList() {
        return aiModelList;
    }
}
