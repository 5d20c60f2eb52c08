/*
 * greenDAO persists this entity with scense as its string primary key and md5 as a plain text
 * column. The list of FormListVo items is turned into the declared String column type and back by
 * FormListVoConverter.
 */
package com.galravo.base.db.entity;

import com.galravo.base.db.convert.FormListVoConverter;

import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 某个场景（scense）的表单配置（formconf/form）。md5 用来判断服务端表单是否变化，list 整体存成一列 JSON。
 */
@Entity
public class FormBean {
    @Id
    private String scense;
    private String md5;
    @Convert(converter = FormListVoConverter.class, columnType = String.class)
    private List<FormListVo> list;

    public FormBean(String scense, String md5, List<FormListVo> list) {
        this.scense = scense;
        this.md5 = md5;
        this.list = list;
    }

    /**
     * Leaves scense, md5 and list null until the setters are called.
     */
    public FormBean() {
    }

    public String getScense() {
        return this.scense;
    }

    public void setScense(String scense) {
        this.scense = scense;
    }

    public String getMd5() {
        return this.md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public List<FormListVo> getList() {
        return this.list;
    }

    public void setList(List<FormListVo> list) {
        this.list = list;
    }
}
