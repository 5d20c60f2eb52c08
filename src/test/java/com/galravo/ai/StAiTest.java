/*
 * Robolectric test that AI initialisation refuses to start without a client security code. StAi is
 * configured for a real activity, and a listener records the failure code, the message and any
 * success. The main looper is then drained so posted callbacks run before the asserts.
 * Single-element arrays are used because the anonymous listener may only write through effectively
 * final locals.
 */
package com.galravo.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galravo.ai.util.AiErrorCode;
import com.galravo.ai.util.AiErrorMsg;
import com.galravo.base.CommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * AI模型初始化是授权校验：清单中的 aiClientSecurityCode 为空（未签发），初始化被拒绝，
 * 拒绝经 IAiInitListener.onFailure 报给调用方，不会走到模型列表查询与下载。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class StAiTest {

    @Test
    public void initIsRefusedWithoutIssuedClientSecurityCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        long[] failureCode = {0};
        String[] failureMsg = {null};
        boolean[] succeeded = {false};

        StAi.config(activity).addListener(new IAiInitListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(long code, String msg) {
                failureCode[0] = code;
                failureMsg[0] = msg;
            }

            @Override
            public void onSuccess() {
                succeeded[0] = true;
            }
        }).init();
        // Runs any callbacks posted to the main looper, so the arrays are filled before they are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AiErrorCode.CLIENT_SECURITY_CODE_NULL.value(), failureCode[0]);
        assertEquals(AiErrorMsg.CLIENT_SECURITY_CODE_NULL.value(), failureMsg[0]);
        // A refused init must never also report success.
        assertFalse(succeeded[0]);
    }
}
