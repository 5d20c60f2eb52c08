/*
 * Contract a QR order-creation view implements so its presenter can set the confirm button for a
 * given step and close the screen.
 */
package com.galravo.module_createorder.qrcode.view;

import com.galravo.base.mvp.IBaseView;

/**
 * <p>
 * 创建二维码视图层接口
 * </p>
 **/
public interface IQrCreateOrderView extends IBaseView {

    void updateBtnConfirm(int step);

    void finishActivity();

}
