/*
 * View contract adding only a way to finish the screen.
 */
package com.galravo.module_login.view;

import com.galravo.base.mvp.IBaseView;

public interface ISplashView extends IBaseView {
    /**
     * 结束Activity
     */
    void finishActivity();
}
