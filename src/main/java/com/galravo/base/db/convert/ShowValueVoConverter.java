/*
 * Converts a list of lists of ShowValueVo to and from one JSON array-of-arrays string for greenDAO
 * through the shared Gson instance; null maps to null both ways.
 */
package com.galravo.base.db.convert;

import com.google.gson.reflect.TypeToken;
import com.galravo.base.db.entity.ShowValueVo;
import com.galravo.base.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ShowValueVoConverter implements PropertyConverter<List<List<ShowValueVo>>,String> {
    @Override
    public List<List<ShowValueVo>> convertToEntityProperty(String databaseValue) {
        // The nested TypeToken keeps both levels of generics, so the inner arrays become lists of
        // ShowValueVo, not plain maps.
        Type type=new TypeToken<ArrayList<ArrayList<ShowValueVo>>>(){}.getType();
        return databaseValue==null? null: GsonUtils.getInstance().fromJson(databaseValue,type);
    }

    @Override
    public String convertToDatabaseValue(List<List<ShowValueVo>> entityProperty) {
        return entityProperty==null?null:GsonUtils.getInstance().toJson(entityProperty);
    }
}
