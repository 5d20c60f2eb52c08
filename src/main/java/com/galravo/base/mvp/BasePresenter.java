/*
 * Base presenter that keeps a view and an optional model from its constructor and drops both
 * references when onDetachedView runs.
 */
package com.galravo.base.mvp;

/**
 * Presenter基类
 */
public abstract class BasePresenter<M extends IBaseModel, V extends IBaseView> implements IBasePresenter {
    protected final String TAG = getClass().getSimpleName();
    /**
     * View接口
     */
    protected V view;
    protected M model;
    /**
     * 建立关联
     */
    public BasePresenter(M model, V view) {
        this.model = model;
        this.view = view;
    }

    public BasePresenter(V view) {
        this.view = view;
    }

    @Override
    public void onDetachedView() {
        // After this, view and model are null for any later call on the presenter.
        model = null;
        view = null;
    }
}
