/*
 * View driven by PreviewInsuranceInfoPresenter, which calls renderComplete after each section and
 * finishActivity after a success-dialog choice.
 */
package com.galravo.module_createorder.contract.view;

import com.galravo.base.mvp.IBaseView;

public interface IPreviewInsuranceInfoView extends IBaseView {

    /**
     * 所有信息渲染完毕
     */
    void renderComplete();

    /**
     * 结束当前页面
     */
    void finishActivity();
}
