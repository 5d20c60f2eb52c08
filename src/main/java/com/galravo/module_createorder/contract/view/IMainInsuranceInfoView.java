/*
 * Empty view contract; it adds nothing to what IBaseView declares.
 */
package com.galravo.module_createorder.contract.view;

import com.galravo.base.mvp.IBaseView;

public interface IMainInsuranceInfoView extends IBaseView {

}
