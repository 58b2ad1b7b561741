/*
 * Drives Example.run with fixed inputs and checks, in order, everything the page receives. A
 * success message is recorded as it is, and an error is recorded with an "error: " prefix.
 */
package com.example.xuanwo.plugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.cordova.api.CallbackContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MDnsTest {
    /**
     * JUnit builds a new instance for each test, so each test starts with an empty list.
     */
    private final List<String> page = new ArrayList<>();

    private final CallbackContext callback = new CallbackContext() {
        @Override
        public void success(String message) {
            page.add(message);
        }

        @Override
        public void error(String message) {
            page.add("error: " + message);
        }
    };

    @Test
    public void reportsTheNetworkAndTheModules() throws Exception {
        Example.run("My \"Home\"", "secret", "C8:93:46:0D:8A:2C,C8:93:46:0D:8A:2D", callback);
        // Expected: the SSID without its quotes, the MACs without colons joined with the last
        // registered first, then the stop reply.
        assertEquals(Arrays.asList("My Home", "C893460D8A2D,C893460D8A2C", " stop wifi ok"), page);
    }

    @Test
    public void reportsAnErrorWhenNoModuleAnswers() throws Exception {
        // A null MAC list registers nothing, so the device search is expected to report an error.
        Example.run("Home", "secret", null, callback);
        assertEquals(Arrays.asList("Home", "error: set wifi error", " stop wifi ok"), page);
    }
}
