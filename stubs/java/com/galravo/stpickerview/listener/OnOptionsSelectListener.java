/*
 * Stand-in for the option/time picker library the app bundles under com.galravo.stpickerview
 * (a renamed wheel-picker library that is not served); only the members the app calls.
 */
package com.galravo.stpickerview.listener;

import android.view.View;

/**
 * Called when the user confirms an option picker: the index chosen in each of up to three columns
 * (0 for a column that is not shown) and the confirm button.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
