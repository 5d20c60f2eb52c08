/*
 * View contract that signals rendering finished and can finish itself.
 */
package com.galravo.module_createorder.bq.view;

import com.galravo.base.mvp.IBaseView;

public interface IPaperBqView extends IBaseView {
    void renderComplete();
    void finishActivity();
}
