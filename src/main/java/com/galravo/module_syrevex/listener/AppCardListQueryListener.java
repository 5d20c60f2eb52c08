/*
 * Callback for a card list query that receives certFlag and the parsed CardInfo list on success.
 */
package com.galravo.module_syrevex.listener;

import com.galravo.base.listener.INorvaRenListener;
import com.galravo.module_syrevex.entity.CardInfo;

import java.util.List;

public interface AppCardListQueryListener extends INorvaRenListener {

    void onSuccess(int certFlag, List<CardInfo> cardInfoList);
}
