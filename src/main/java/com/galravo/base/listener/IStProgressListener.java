/*
 * Single-method callback that receives an integer progress value through update.
 */
package com.galravo.base.listener;

/**
 * 进度监听（0-100）
 */
public interface IStProgressListener {

    void update(int progress);
}
