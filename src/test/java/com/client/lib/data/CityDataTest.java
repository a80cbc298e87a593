/*
 * Checks city lookup by name and the fallback to code 1101 when a name matches nothing or no
 * location fix arrives. setUp points BaseApplication's static contexts at the Robolectric
 * application before each test, so that calls made through BaseApplication have a context.
 */
package com.client.lib.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.client.lib.application.BaseApplication;
import com.client.lib.settings.AppConstants;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CityDataTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.mContext = app;
        BaseApplication.appContext = app;
    }

    @Test
    public void aCityIsFoundByPartOfItsNameElseBeijing() {
        assertEquals("3101", CityData.getCity(this, "上海").getCode());
        assertEquals("1101", CityData.getCity(this, "火星").getCode());
    }

    @Test
    public void withoutALocationFixTheUserIsPlacedInBeijing() {
        BaseApplication.Companion.initLocation();
        // Idling the main looper through 30 seconds of simulated time lets the location request
        // run out without a fix, which triggers the fallback city.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("1101", AppConstants.preferences.getLocationCity().getCode());
        assertEquals("1101", AppConstants.preferences.getCurrentCity().getCode());
    }
}
