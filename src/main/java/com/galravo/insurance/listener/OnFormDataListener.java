/*
 * Form-loading callback; only onSuccess must be implemented, and the other two default to doing
 * nothing.
 */
package com.galravo.insurance.listener;

import com.galravo.base.db.entity.FormBean;

public interface OnFormDataListener {

    void onSuccess(FormBean formBean,String fromName);

    default void onFailure() {
    }

    default void otherAction() {
    }
}
