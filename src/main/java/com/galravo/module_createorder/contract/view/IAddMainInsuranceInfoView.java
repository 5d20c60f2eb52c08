/*
 * View contract for adding main insurance: render-complete and finish callbacks, plus refreshing
 * an insured's information after a main insurance is added.
 */
package com.galravo.module_createorder.contract.view;

import com.galravo.base.mvp.IBaseView;

public interface IAddMainInsuranceInfoView extends IBaseView {

    /**
     * 所有主险信息渲染完毕
     */
    void renderComplete();

    /**
     * 结束当前页面
     */
    void finishActivity();

    /**
     * 刷新被保人信息
     *
     * @param addPos 当前添加主险的被保人位置
     */
    void refreshAddInsuredInfo(int addPos, String insureds);
}
