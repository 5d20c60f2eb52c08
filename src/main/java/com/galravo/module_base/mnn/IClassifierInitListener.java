/*
 * Single callback that signals the model set has finished initialising.
 */
package com.galravo.module_base.mnn;

/**
 * 模型集合初始化完成监听
 */
public interface IClassifierInitListener {
    void onSuccess();
}
