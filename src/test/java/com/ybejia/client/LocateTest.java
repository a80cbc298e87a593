/*
 * Runs the launcher with the AMap client replaced by a shadow that reports a fixed Shanghai
 * position. The first test checks that a fix is matched against the app's city list and becomes
 * the selected city. The second test denies the location permission so the start-up locate fails,
 * checks the permission toast, then grants the permission and checks that launching again locates.
 */
package com.ybejia.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import com.client.defaults.R;
import com.client.defaults.ui.activity.MainActivity;
import com.client.lib.event.CityBean;
import com.client.lib.settings.AppConstants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The shadow replaces the SDK client only when its package is instrumented, and only for this
 * class.
 */
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class LocateTest extends AppTestBase {

    @BeforeClass
    public static void deviceInShanghai() {
        // Static fields are shared by every shadow instance, so both tests see the same fix.
        ShadowAMapLocationClient.city = "上海市";
        ShadowAMapLocationClient.lat = 31.2;
        ShadowAMapLocationClient.lon = 121.4;
    }

    @Test
    public void locationFixSetsTheLocatedCityFromTheList() {
        MainActivity main = launch();
        CityBean located = AppConstants.preferences.getLocationCity();
        assertEquals("上海市", located.getName());
        // The shadow sets only the name and coordinates, so the code comes from matching the name
        // against the app's city list.
        assertEquals("3101", located.getCode());
        assertEquals(31.2, located.getLat(), 1e-9);
        // nothing was picked yet, so the located city becomes the selected one and home shows it
        assertEquals("3101", AppConstants.preferences.getCurrentCity().getCode());
        assertEquals("上海市", ((TextView) main.findViewById(R.id.tvLocationBar)).getText().toString());
    }

    @Test
    public void launcherAsksForThePermissionAndLocatesAgainWhenGranted() {
        // the app's start locates before the user has answered: error 12, Beijing
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Idling delivers the posted error fix, which falls back to Beijing.
        idle();
        assertEquals("北京市", AppConstants.preferences.getLocationCity().getName());
        launch();
        // Launching without the permission shows this toast asking the user to enable permissions,
        // and the city stays as it was.
        assertEquals("请在设置里面开启相应权限，若无相应权限会影响使用", ShadowToast.getTextOfLatestToast());
        assertEquals("北京市", AppConstants.preferences.getLocationCity().getName());

        // granted: the launcher locates again and the located city is the user's
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        launch();
        // The new code and latitude show that the second launch located again and replaced the
        // fallback.
        assertEquals("3101", AppConstants.preferences.getLocationCity().getCode());
        assertEquals(31.2, AppConstants.preferences.getLocationCity().getLat(), 1e-9);
    }
}
