/*
 * Stand-in for the option/time picker library the app bundles under com.galravo.stpickerview
 * (a renamed wheel-picker library that is not served); only the members the app calls.
 */
package com.galravo.stpickerview.view;

/**
 * Only the divider style of the wheels is named by the app; the stand-in's wheels are
 * {@link android.widget.NumberPicker}s, which draw their own dividers.
 */
public class WheelView {

    public enum DividerType {
        FULL, WRAP, CIRCLE
    }
}
