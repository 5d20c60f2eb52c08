/*
 * Parses JSON whose string fields confirm, understand, agree, yes and know each hold words joined
 * by "、", and splits each field into its own word list for reply matching. objectFromData parses
 * first and then splits, and the getters return the live lists rather than copies.
 */
package com.galreza.asr;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galravo.base.log.CLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ArsPositiveData {
    private String confirm;
    private String understand;
    private String agree;
    private String yes;
    private String know;

    /**
     * These are transient, so Gson skips them. Because the class has a no-arg constructor, Gson
     * runs these initializers, so the lists exist before buildList fills them.
     */
    private final transient List<String> understandList = new ArrayList<>();
    private final transient List<String> agreeList = new ArrayList<>();
    private final transient List<String> yesList = new ArrayList<>();
    private final transient List<String> confirmList = new ArrayList<>();
    private final transient List<String> knowList = new ArrayList<>();

    private void buildList() {
        buildList(understand, understandList);
        buildList(agree, agreeList);
        buildList(yes, yesList);
        buildList(confirm, confirmList);
        buildList(know, knowList);
    }

    /**
     * 把json字符串转为bean
     */
    public static ArsPositiveData objectFromData(String data) {
        try {
            ArsPositiveData arsPositiveData = new Gson().fromJson(data, ArsPositiveData.class);
            arsPositiveData.buildList();
            return arsPositiveData;
        } catch (Exception e) {
            // Empty input makes fromJson return null, so the buildList call throws and also ends
            // up here.
            CLog.e("ArsPositiveData", "解析失败");
            return null;
        }
    }

    /**
     * For example, "a、、b、" gives ["a", "", "b"], because split drops only trailing empty entries.
     * A null or empty field adds nothing.
     */
    private void buildList(String category, List<String> categoryList) {
        if (!TextUtils.isEmpty(category)) {
            Collections.addAll(categoryList, category.split("、"));
        }
    }


    public List<String> getAgreeList() {
        return agreeList;
    }

    public List<String> getConfirmList() {
        return confirmList;
    }

    public List<String> getKnowList() {
        return knowList;
    }

    public List<String> getUnderstandList() {
        return understandList;
    }

    public List<String> getYesList() {
        return yesList;
    }

}
