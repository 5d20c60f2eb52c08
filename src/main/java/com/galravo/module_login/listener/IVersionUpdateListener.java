package com.galravo.module_login.listener;

import com.galravo.base.listener.INorvaRenListener;

/**
 * 版本更新检查结果监听
 */
public interface IVersionUpdateListener extends INorvaRenListener {
    /**
     * 已是最新版本
     */
    void noUpdate();

    /**
     * 有新版本
     *
     * @param url 安装包下载地址
     * @param md5 安装包md5
     */
    void haveUpdate(String url, String md5);
}
