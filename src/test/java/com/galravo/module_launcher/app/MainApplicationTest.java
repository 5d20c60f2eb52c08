/*
 * Checks that the application's global config matches the insurer chosen by the launch resource,
 * and that one config object is returned for the whole run.
 */
package com.galravo.module_launcher.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.galravo.constants.GlobalConfig;
import com.galravo.constants.STConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void globalConfigIsTheChosenInsurersForTheWholeRun() {
        // R.string.launch_insurer is AVIVACOFCO
        GlobalConfig config = MainApplication.getGlobalConfig();

        assertEquals(STConstants.CUSTOMER_INPUT_INFORMATION_TYPE_AVIVACOFCO, config.getCustomInputInformationType());
        // A second call returns the very same object, not an equal copy.
        assertSame(config, MainApplication.getGlobalConfig());
    }
}
