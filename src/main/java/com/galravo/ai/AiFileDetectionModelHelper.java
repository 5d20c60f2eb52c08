/*
 * Chained setup for a file-detection helper: instances come only from config, and addListener
 * stores the listener both in the base helper, which sends it base-class failure callbacks, and in
 * its own field.
 */
package com.galravo.ai;

import android.content.Context;

import com.galravo.ai.core.helper.AiBaseHelper;

public class AiFileDetectionModelHelper extends AiBaseHelper {
    private IAiFileDetectionModelListener mAiFileDetectionModelListener;

    public AiFileDetectionModelHelper addListener(IAiFileDetectionModelListener mAiFileDetectionModelListener) {
        super.setListener(mAiFileDetectionModelListener);
        this.mAiFileDetectionModelListener = mAiFileDetectionModelListener;
        return this;
    }

    private AiFileDetectionModelHelper(Context context) {
        super(context);
    }

    public static AiFileDetectionModelHelper config(Context context) {
        return new AiFileDetectionModelHelper(context);
    }
}
