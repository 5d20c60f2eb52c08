/*
 * Turns a config response into a map from config key to bean. parseFields acts only when code is
 * 0, converting the "result" array with Gson and rebuilding the map.
 */
package com.galravo.insurance.config.result;

import com.google.gson.reflect.TypeToken;
import com.galravo.base.db.entity.GlobalConfigBean;
import com.galravo.base.util.GsonUtils;
import com.galravo.module_base.result.BaseResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ConfigResult extends BaseResult {

    private Map<String, GlobalConfigBean> configs = new HashMap<>();

    public Map<String, GlobalConfigBean> getConfigs() {
        return configs;
    }

    @Override
    protected void parseFields() throws JSONException {
        // For any other code, configs keeps its prior contents, which is empty on a new instance.
        if (code == 0) {

            JSONArray array = json.getJSONArray("result");
            // The anonymous TypeToken subclass keeps the List<GlobalConfigBean> element type that
            // erasure would lose.
            Type type = new TypeToken<List<GlobalConfigBean>>() {
            }.getType();
            List<GlobalConfigBean> beans = (List<GlobalConfigBean>) GsonUtils.getInstance().fromJson(array.toString(), type);
            configs.clear();
            for (GlobalConfigBean bean : beans) {
                // With duplicate config keys, the later bean replaces the earlier one.
                configs.put(bean.getConfigKey(), bean);
            }
        }
    }
}
