package com.ybejia.client;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.client.defaults.R;
import com.client.defaults.ui.activity.MainActivity;
import com.client.lib.event.CityBean;
import com.client.lib.settings.AppConstants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class LocateTest extends AppTestBase {

    @BeforeClass
    public static void deviceInShanghai() {
        ShadowAMapLocationClient.city = "上海市";
        ShadowAMapLocationClient.lat = 31.2;
        ShadowAMapLocationClient.lon = 121.4;
    }

    @Test
    public void locationFixSetsTheLocatedCityFromTheList() {
        MainActivity main = launch();
        CityBean located = AppConstants.preferences.getLocationCity();
        assertEquals("上海市", located.getName());
        assertEquals("3101", located.getCode());
        assertEquals(31.2, located.getLat(), 1e-9);
        // nothing was picked yet, so the located city becomes the selected one and home shows it
        assertEquals("3101", AppConstants.preferences.getCurrentCity().getCode());
        assertEquals("上海市", ((TextView) main.findViewById(R.id.tvLocationBar)).getText().toString());
    }
}
