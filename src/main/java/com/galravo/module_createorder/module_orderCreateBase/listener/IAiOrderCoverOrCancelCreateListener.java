/*
 * Callback with two outcomes beyond INorvaRenListener: success carrying the resulting Order, and a
 * login timeout.
 */
package com.galravo.module_createorder.module_orderCreateBase.listener;

import com.galravo.base.listener.INorvaRenListener;
import com.galravo.module_base.entity.Order;

/**
 * 覆盖订单 or 取消创建订单
 */
public interface IAiOrderCoverOrCancelCreateListener extends INorvaRenListener {

    void onSuccess(Order order);

    void onLoginTimeout();
}
