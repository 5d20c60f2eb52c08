package com.galravo.base.mvp;

/**
 * Presenter接口
 */
public interface IBasePresenter {

    /**
     * 解除与View的关联
     */
    void onDetachedView();
}
