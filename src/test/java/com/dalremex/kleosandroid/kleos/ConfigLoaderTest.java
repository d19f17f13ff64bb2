/*
 * Checks that ConfigLoader's singleton, once init is given the Robolectric application, fills its
 * public fields from the app's resources: a configuration URL on localhost, three remote action
 * names, locale and country arrays of equal length, and a positive start page refresh interval.
 */
package com.dalremex.kleosandroid.kleos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigLoaderTest {

    @Test
    public void initFillsTheFieldsFromTheAppResources() {
        ConfigLoader config = ConfigLoader.getInstance().init(RuntimeEnvironment.getApplication());

        assertTrue(config.remoteConfigurationServerUrl.startsWith("http://localhost:"));
        assertEquals("GetCasesSortable", config.remoteActionGetCasesSortable);
        assertEquals("GetAppointmentsByCase", config.remoteActionGetAppointmentByCase);
        assertEquals("StreamUploadDocument", config.remoteActionStreamUploadDocument);
        // Only the lengths are compared, so each locale has a country at the same position; the
        // contents are not checked.
        assertEquals(config.locales.length, config.countries.length);
        assertTrue(config.startpageBoxRefreshSeconds > 0);
    }
}
