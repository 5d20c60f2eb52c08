package com.galravo.module_createorder.module_orderCreatePaper.newOrder.listener;

import com.galravo.base.listener.INorvaRenListener;
import com.galravo.module_base.entity.Order;

/**
 * Description 创建纸面证明新的AI单的接口
 */
public interface IPaperNewAiOrderCreateListener extends INorvaRenListener {
    /**
     * 成功的回调
     *
     * @param existed 该单子是否已经存在（true：单子已经存在 false:单子是新下的单）
     * @param order   创建成功返回的Order
     */
    void onSuccess(boolean existed, Order order);

    /**
     * 登陆超时的回调
     */
    void onLoginTimeout();
}
