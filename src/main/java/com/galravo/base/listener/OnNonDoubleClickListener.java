/*
 * Filters repeated clicks on a view: onClick stores each accepted click's time in the view's tags
 * and calls onNonDoubleClick only when at least MIN_CLICK_DELAY milliseconds have passed since the
 * last accepted click.
 */
package com.galravo.base.listener;

import android.os.SystemClock;
import android.view.View;

import com.galravo.sample.common.R;

public abstract class OnNonDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY = 500;

    @Override
    public void onClick(View v) {
        long oldTimeStamp = 0;
        // The stored time counts only if this same listener wrote it, so a new listener starts
        // from zero. Clicks at 1000, 1300 and 1600 ms: the second is dropped (300 < 500) and the
        // third passes, since it is measured from the last accepted click (600).
        if (v.getTag(R.id.id_view_double_click_obj) == this &&
                v.getTag(R.id.id_view_double_click_time) instanceof Long) {
            oldTimeStamp = (long) v.getTag(R.id.id_view_double_click_time);
        }
        long newTimeStamp = SystemClock.elapsedRealtime();
        if (newTimeStamp - oldTimeStamp >= MIN_CLICK_DELAY) {
            v.setTag(R.id.id_view_double_click_time, newTimeStamp);
            v.setTag(R.id.id_view_double_click_obj, this);
            onNonDoubleClick(v);
        }
    }

    public abstract void onNonDoubleClick(View v);
}
