package com.galravo.module_createorder.module_orderCreatePaper.newOrder.listener;

import com.galravo.base.listener.INorvaRenListener;
import com.galravo.module_createorder.module_orderCreatePaper.base.entity.ProfessionInfo;

import java.util.List;

/**
 * Description AI下单查询职业代码
 */
public interface IAiOrderQueryProfessionListListener extends INorvaRenListener {
    //成功的回调
    void onSuccess(List<ProfessionInfo> profession);
}
