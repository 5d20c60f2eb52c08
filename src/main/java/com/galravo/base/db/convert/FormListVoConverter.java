/*
 * Converts a List of FormListVo to and from one JSON text column for greenDAO, using the shared
 * Gson instance; null maps to null in both directions.
 */
package com.galravo.base.db.convert;

import com.google.gson.reflect.TypeToken;
import com.galravo.base.db.entity.FormListVo;
import com.galravo.base.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class FormListVoConverter implements PropertyConverter<List<FormListVo>, String> {
    @Override
    public List<FormListVo> convertToEntityProperty(String databaseValue) {
        // The anonymous TypeToken subclass keeps the element type, so Gson builds FormListVo
        // objects, not plain maps.
        Type type = new TypeToken<ArrayList<FormListVo>>() {
        }.getType();
        return databaseValue == null ? null : GsonUtils.getInstance().fromJson(databaseValue, type);
    }

    @Override
    public String convertToDatabaseValue(List<FormListVo> entityProperty) {
        return entityProperty == null ? null : GsonUtils.getInstance().toJson(entityProperty);
    }
}
