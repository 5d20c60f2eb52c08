/*
 * Callback set for configuration loading: global parameters, a map of function entries keyed by
 * string, a refreshed bitmap and one extra action.
 */
package com.galravo.insurance.listener;

import android.graphics.Bitmap;

import com.galravo.base.db.entity.GlobalConfigBean;
import com.galravo.base.listener.INorvaRenListener;

import java.util.Map;

public interface OnConfigDataListener extends INorvaRenListener {

    void onGlobalConfig(); //全局参数配置

    void onSwitchData(Map<String, GlobalConfigBean> map); //所有功能配置

    void refreshBitmap(Bitmap bitmap);

    void otherAction();
}
