/*
 * Boots the whole app under Robolectric against the shared stub server and checks three things.
 * The application class, API base URLs and push agent are set up at start. The launcher opens
 * MainActivity with three tab fragments, and the bottom radio buttons and the home shortcut switch
 * between them. When no location fix arrives, the city falls back to Beijing.
 */
package com.ybejia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.client.defaults.R;
import com.client.defaults.ui.activity.MainActivity;
import com.client.defaults.ui.fragment.MainFragment;
import com.client.lib.api.ApiConfig;
import com.client.lib.settings.AppConstants;
import com.client.lib.util.UMengUtils;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTestBase {

    @Test
    public void launcherBootsTheAppIntoMainWithThreeTabs() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ClientApplication);
        // the channel's base URLs come from the setting (here pointed at the stub server)
        assertEquals("http://127.0.0.1:" + server.port() + "/", ApiConfig.INSTANCE.getBaseUrl());
        // The H5 base is the API base with "h5/" appended.
        assertEquals(ApiConfig.INSTANCE.getBaseUrl() + "h5/", ApiConfig.INSTANCE.getBaseUrlH5());
        assertNotNull(UMengUtils.pushAgent);

        // The manifest's launcher intent must resolve to MainActivity, so launch() opens the same
        // screen a user would see.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity main = launch();
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        // The tabs are added together and shown or hidden rather than replaced, so the fragment
        // list keeps the order home, listings, mine.
        assertEquals(3, tabs.size());
        assertTrue(tabs.get(0) instanceof MainFragment);
        assertEquals("ResourcesFragment", tabs.get(1).getClass().getSimpleName());
        assertEquals("MineFragment", tabs.get(2).getClass().getSimpleName());
        assertTrue(tabs.get(0).isVisible());
        assertTrue(tabs.get(1).isHidden() && tabs.get(2).isHidden());
    }

    @Test
    public void tabsSwitchAndHomeAllJumpsToListings() {
        MainActivity main = launch();
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        // Clicks run synchronously, but the fragment transaction is posted, so idle() must run
        // before checking visibility.
        main.findViewById(R.id.rbMainMine).performClick();
        idle();
        assertTrue(tabs.get(2).isVisible());
        assertTrue(tabs.get(0).isHidden());

        main.findViewById(R.id.rbMainHome).performClick();
        idle();
        // The home card's "all sublet" link changes tabs in code, so the listings radio button
        // must end up checked as well.
        main.findViewById(R.id.tvAllNearSublet).performClick();
        idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rbMainResources)).isChecked());
        assertTrue(tabs.get(1).isVisible());
        assertFalse(tabs.get(0).isVisible());
    }

    @Test
    public void noLocationFixFallsBackToBeijing() {
        // the real AMap SDK gets no fix here: an error or the helper's 30 s timeout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // Both the located city and the selected city take the fallback.
        assertEquals("北京市", AppConstants.preferences.getLocationCity().getName());
        assertEquals("北京市", AppConstants.preferences.getCurrentCity().getName());
    }
}
