/*
 * Converts a String-keyed map of GlobalConfigBean to and from one JSON object string for greenDAO
 * through the shared Gson instance; null maps to null both ways.
 */
package com.galravo.base.db.convert;

import com.google.gson.reflect.TypeToken;
import com.galravo.base.db.entity.GlobalConfigBean;
import com.galravo.base.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.converter.PropertyConverter;

public class GlobalConfigBeanConverter implements PropertyConverter<Map<String,GlobalConfigBean>,String> {
    @Override
    public Map<String,GlobalConfigBean> convertToEntityProperty(String databaseValue) {
        // The anonymous TypeToken subclass keeps both type arguments, so reading yields a HashMap
        // whose values are GlobalConfigBean objects.
        Type type=new TypeToken<HashMap<String,GlobalConfigBean>>(){}.getType();
        return databaseValue==null? null:GsonUtils.getInstance().fromJson(databaseValue,type);
    }

    @Override
    public String convertToDatabaseValue(Map<String,GlobalConfigBean> entityProperty) {
        return entityProperty==null? null: GsonUtils.getInstance().toJson(entityProperty);
    }
}
