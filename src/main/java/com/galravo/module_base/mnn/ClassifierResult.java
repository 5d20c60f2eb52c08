/*
 * Mutable holder for one frame's recognition output, built through setters that return this, so a
 * result is assembled in one chain. It carries per-type detection flags keyed by ClassifierType
 * value, head and double-face findings, a result code, the frame bitmap and detection boxes.
 */
package com.galravo.module_base.mnn;

import android.graphics.Bitmap;

import com.galravo.cv.classifier.ClassifierBox;

import java.util.HashMap;
import java.util.Map;

/**
 * 一帧图像的识别结果
 */
public class ClassifierResult {
    /**
     * 去重值（调用方传入，用于判断结果属于哪个环节）
     */
    private int uniqueIdentifier;
    private int startTime;
    private boolean doubleFaceInScreen;
    private int headNumInScreen;
    /**
     * Holds a ClassifierCode value; the default of 0 matches none of those codes.
     */
    private int resultCode;
    /**
     * key为ClassifierType的值
     */
    private Map<Integer, ClassifierEntity> classifierEntityMap = new HashMap<>();
    /**
     * The setter stores the given reference, not a copy of the bitmap.
     */
    private Bitmap bitmap;
    private ClassifierBox classifierBox;
    /**
     * 人脸检测框，key从1开始
     */
    private HashMap<Integer, ClassifierBox> classifierBoxHashMap;

    public int getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public ClassifierResult setUniqueIdentifier(int uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
        return this;
    }

    public int getStartTime() {
        return startTime;
    }

    public ClassifierResult setStartTime(int startTime) {
        this.startTime = startTime;
        return this;
    }

    public boolean isDoubleFaceInScreen() {
        return doubleFaceInScreen;
    }

    public ClassifierResult setDoubleFaceInScreen(boolean doubleFaceInScreen) {
        this.doubleFaceInScreen = doubleFaceInScreen;
        return this;
    }

    public int getHeadNumInScreen() {
        return headNumInScreen;
    }

    public ClassifierResult setHeadNumInScreen(int headNumInScreen) {
        this.headNumInScreen = headNumInScreen;
        return this;
    }

    public int getResultCode() {
        return resultCode;
    }

    public ClassifierResult setResultCode(int resultCode) {
        this.resultCode = resultCode;
        return this;
    }

    public Map<Integer, ClassifierEntity> getClassifierEntityMap() {
        return classifierEntityMap;
    }

    /**
     * Replaces the map instead of merging into it; passing null makes getClassifierEntityMap
     * return null despite the empty default.
     */
    public ClassifierResult setClassifierEntityMap(Map<Integer, ClassifierEntity> classifierEntityMap) {
        this.classifierEntityMap = classifierEntityMap;
        return this;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public ClassifierResult setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public ClassifierBox getClassifierBox() {
        return classifierBox;
    }

    public ClassifierResult setClassifierBox(ClassifierBox classifierBox) {
        this.classifierBox = classifierBox;
        return this;
    }

    public HashMap<Integer, ClassifierBox> getClassifierBoxHashMap() {
        return classifierBoxHashMap;
    }

    /**
     * Unlike classifierEntityMap, this map has no default value, so getClassifierBoxHashMap
     * returns null until it is set.
     */
    public ClassifierResult setClassifierBoxHashMap(HashMap<Integer, ClassifierBox> classifierBoxHashMap) {
        this.classifierBoxHashMap = classifierBoxHashMap;
        return this;
    }
}
