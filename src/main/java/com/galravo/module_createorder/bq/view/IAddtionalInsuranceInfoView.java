/*
 * View contract whose only extra capability is finishing its screen.
 */
package com.galravo.module_createorder.bq.view;

import com.galravo.base.mvp.IBaseView;

public interface IAddtionalInsuranceInfoView extends IBaseView {
    void finishActivity();
}
