/*
 * Checks how AppConstants.preferences stores the token and the chosen city. The test object
 * registers itself on the default EventBus around each test. onEvent records each posted city's
 * code next to the current city read at that moment, so a pair like 3101/3101 shows that the city
 * was saved before the event went out.
 */
package com.client.lib.settings;

import static org.junit.Assert.assertEquals;

import com.client.lib.application.BaseApplication;
import com.client.lib.event.CityBean;
import com.client.lib.event.SelectLoactionEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppConstantsTest {
    private final List<String> codesSeenWhenPosted = new ArrayList<>();

    @Subscribe
    public void onEvent(SelectLoactionEvent event) {
        codesSeenWhenPosted.add(event.getCityBean().getCode() + "/" + AppConstants.preferences.getCurrentCity().getCode());
    }

    @Before
    public void setUp() {
        BaseApplication.appContext = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps this instance from receiving events posted by later tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void theTokenIsStoredWithTheBearerPrefix() {
        AppConstants.preferences.setUserToken("abc");
        assertEquals("Bearer abc", AppConstants.preferences.getToken());
        // Writing through UserSettings and reading through preferences gives the same prefixed
        // value, so both use one stored token.
        UserSettings.INSTANCE.setAccessToken("def");
        assertEquals("Bearer def", AppConstants.preferences.getUserToken());
    }

    @Test
    public void choosingACityPostsItAfterItIsSaved() {
        // A fresh store reports code 0 before any city is saved.
        assertEquals("0", AppConstants.preferences.getCurrentCity().getCode());
        AppConstants.preferences.saveCityInfo(new CityBean("上海市", "31", "3101", 31.23, 121.47, false, "", "", false, ""));
        assertEquals("[3101/3101]", codesSeenWhenPosted.toString());

        // saveCity updates the location but posts nothing, so the single entry from saveCityInfo
        // remains.
        AppConstants.preferences.saveCity(new CityBean("杭州市", "33", "3301", 30.27, 120.15, false, "", "", false, ""));
        assertEquals("3301", AppConstants.preferences.getLocation().getCode());
        assertEquals(1, codesSeenWhenPosted.size());
    }
}
