/*
 * Operations PrepareRecordActivity implements so its presenter can toggle buttons, close the
 * screen and open location settings.
 */
package com.galravo.module_createorder.local.view;

import com.galravo.base.mvp.IBaseView;

public interface IPrepareRecordView extends IBaseView {
    void refreshRecordStatus(boolean enable);

    void finishActivity();

    void showTvLocale();

    void showTvRemote();

    void toOpenLocationSetting();
}
