package com.galravo.module_login.view;

import com.galravo.base.mvp.IBaseView;

/**
 * 重置密码接口
 */

public interface IResetpasswordView extends IBaseView {

    /**
     * 显示重置密码按钮状态
     */
    void showTvReset();
}
