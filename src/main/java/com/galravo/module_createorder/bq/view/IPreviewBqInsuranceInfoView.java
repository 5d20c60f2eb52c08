/*
 * Preview screen view; its presenter calls finishActivity after either success-dialog choice.
 */
package com.galravo.module_createorder.bq.view;

import com.galravo.base.mvp.IBaseView;

public interface IPreviewBqInsuranceInfoView extends IBaseView {
    void finishActivity();
}
