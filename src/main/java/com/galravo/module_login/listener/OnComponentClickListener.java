package com.galravo.module_login.listener;

import com.galravo.module_createorder.widget.InsuredInfoChildLayout;
import com.galravo.module_createorder.widget.InsuredInfoLayout;
import com.galravo.module_createorder.widget.MainInsuredInfoLayout;

/**
 * @Desc 添加被保人信息的点击事件
 */
public interface OnComponentClickListener {

    /**
     * 是否同投保人
     */
    void refreshUI();

    /**
     * 日期选择器
     */
    void pickerClick(InsuredInfoChildLayout insuredInfoChildLayout);

    /**
     * 添加或删除被保人
     */
    default void delInsuranceInfo(InsuredInfoLayout insuredInfoLayout, InsuredInfoChildLayout insuredInfoChildLayout) {
    }

    /**
     * 添加或删除副被保人
     */
    default void delAddtionInsuranceInfo(MainInsuredInfoLayout mainInsuredInfoLayout, InsuredInfoChildLayout insuredInfoChildLayout) {
    }

    /**
     * 与投保人联动的计算器
     */
    default void refreshLinkUI(String linkValue) {
    }

    /**
     * 投保信息拷贝到被保人信息
     */
    default void copyFromApplicant(String value) {
    }

    /**
     * 验证码点击
     */
    default void smsCodeClick() {
    }

    /**
     * Generic component click. The interface is shared with the create-order widgets; callbacks a
     * screen does not use (reached through OnComponentClickListener.super) do nothing.
     */
    default void componentClick() {
    }
}
