/*
 * Paper contract view contract: one callback when rendering is done and one to close the page.
 */
package com.galravo.module_createorder.contract.view;

import com.galravo.base.mvp.IBaseView;

public interface IPaperContractView extends IBaseView {

    /**
     * 所有信息渲染完毕
     */
    void renderComplete();

    /**
     * 结束当前页面
     */
    void finishActivity();
}
