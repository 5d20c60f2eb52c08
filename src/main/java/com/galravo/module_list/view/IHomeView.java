/*
 * Declares the home screen's view callbacks for closing the screen and refreshing storage, time
 * and progress.
 */
package com.galravo.module_list.view;

import com.galravo.base.mvp.IBaseView;

public interface IHomeView extends IBaseView {
    void finishActivity();

    void refreshAvailableStorage(String availableStorage);

    void refreshAvailableTime(String availableTime);

    void refreshProgress(int progress);
}
