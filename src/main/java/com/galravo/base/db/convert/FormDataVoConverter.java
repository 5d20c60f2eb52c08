/*
 * Converts a List of FormDataVo to and from one JSON text column for greenDAO, using the shared
 * Gson instance; null maps to null in both directions.
 */
package com.galravo.base.db.convert;

import com.google.gson.reflect.TypeToken;
import com.galravo.base.db.entity.FormDataVo;
import com.galravo.base.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class FormDataVoConverter implements PropertyConverter<List<FormDataVo>, String> {
    @Override
    public List<FormDataVo> convertToEntityProperty(String databaseValue) {
        // The anonymous TypeToken subclass keeps the element type, so Gson builds FormDataVo
        // objects, not plain maps.
        Type type = new TypeToken<ArrayList<FormDataVo>>() {
        }.getType();
        return databaseValue == null ? null : GsonUtils.getInstance().fromJson(databaseValue, type);
    }

    @Override
    public String convertToDatabaseValue(List<FormDataVo> entityProperty) {
        return entityProperty == null ? null : GsonUtils.getInstance().toJson(entityProperty);
    }
}
