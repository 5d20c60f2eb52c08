/*
 * View contract: finish the screen, or hand out the background and header ImageViews for updating.
 */
package com.galravo.module_login.view;

import android.widget.ImageView;

import com.galravo.base.mvp.IBaseView;

public interface IUserCenterView extends IBaseView {

    /**
     * 结束Activity
     */
    void finishActivity();

    ImageView updateBackground();

    ImageView updateUserHeader();
}
