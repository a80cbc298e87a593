/*
 * Drives the home tab against the stub server's seed data. openHomeInBeijing waits past the locate
 * timeout so the city falls back to Beijing, then waits until both recommendation lists are filled
 * from the Rx io threads. The tests tap cards to reach the detail page and check its URL. They
 * pull to refresh, scroll to fade the title bar, and pick a city on the city screen. Reaching each
 * started screen goes through next(), and asynchronous loads go through await().
 */
package com.ybejia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.client.defaults.R;
import com.client.defaults.ui.activity.MainActivity;
import com.client.defaults.ui.activity.SelectCityActivity;
import com.client.defaults.ui.adapter.MainResourceRvAdapter;
import com.client.defaults.ui.h5activity.ResourceDetailActivity;
import com.client.defaults.ui.widget.ProgressWebView;
import com.client.defaults.ui.widget.index_rv.BaseIndexRecyclerView;
import com.client.lib.event.ResourceInfo;
import com.client.lib.settings.AppConstants;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;

public class HomeTest extends AppTestBase {

    private MainActivity openHomeInBeijing() {
        MainActivity main = launch();
        // 31 s is one second past the 30 s locate timeout, so the Beijing fallback has already
        // been applied when the lists load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // no fix here: Beijing
        await(() -> count(main, R.id.rvNearEntire) > 0 && count(main, R.id.rvNearSublet) > 0);
        return main;
    }

    private static int count(MainActivity main, int id) {
        // Counts adapter items, not laid-out child views, so rows scrolled off screen still count.
        return ((RecyclerView) main.findViewById(id)).getAdapter().getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheCitysRecommendationsAndReloadsOnPull() throws Exception {
        MainActivity main = openHomeInBeijing();
        assertEquals("北京市", text(main.getWindow().getDecorView(), R.id.tvLocationBar));
        // Two entire-rent and two sublet houses are seeded for Beijing.
        assertEquals(2, count(main, R.id.rvNearEntire));
        assertEquals(2, count(main, R.id.rvNearSublet));
        RecyclerView entire = main.findViewById(R.id.rvNearEntire);
        assertTrue(text(entire.getChildAt(0), R.id.tvItemPrice).endsWith("/月"));

        // a tap on an entire-rent or a sublet card opens that house's detail page
        for (int id : new int[] {R.id.rvNearEntire, R.id.rvNearSublet}) {
            RecyclerView list = main.findViewById(id);
            // Uses adapter position 1 and child view 1, which refer to the same item only while
            // the list sits at its top.
            ResourceInfo house = ((MainResourceRvAdapter) list.getAdapter()).getData().get(1);
            list.getChildAt(1).performClick();
            ResourceDetailActivity detail = next();
            // ProgressWebView wraps the real WebView, so the shadow of the inner view gives the
            // URL it loaded.
            String url = shadowOf((WebView) ((ProgressWebView) detail.findViewById(R.id.webViewBase)).getView()).getLastLoadedUrl();
            // The URL must end with both of the tapped house's ids, for example
            // "&idType=1&houseId=h3".
            assertTrue(url, url.endsWith("&idType=" + house.getIdType() + "&houseId=" + house.getIdValue()));
        }

        // pull to refresh: the lists come back from the server
        ((MainResourceRvAdapter) entire.getAdapter()).setNewData(new ArrayList<>());
        SwipeRefreshLayout refresh = main.findViewById(R.id.srLayoutMain);
        pull(refresh);
        // The entire list was emptied just before the pull, so reaching 2 again proves the server
        // answered the reload.
        await(() -> count(main, R.id.rvNearEntire) == 2);
        assertEquals(2, count(main, R.id.rvNearEntire));
        // The spinner must be turned off once the data arrives.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void titleBarFadesInOnScroll() {
        MainActivity main = openHomeInBeijing();
        View bar = main.findViewById(R.id.llMainTopContainer);
        View scroll = main.findViewById(R.id.rlMainScrollView);
        scroll.scrollTo(0, bar.getHeight() / 2);
        // Halfway through the bar's height the alpha should be near half of 255; the wide 60 to
        // 200 range allows for rounding and curve shape.
        int half = ((ColorDrawable) bar.getBackground()).getAlpha();
        assertTrue("alpha " + half, half > 60 && half < 200);
        // Past the bar's full height the background is opaque white.
        scroll.scrollTo(0, bar.getHeight() + 10);
        assertEquals(Color.WHITE, ((ColorDrawable) bar.getBackground()).getColor());
        scroll.scrollTo(0, 0);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) bar.getBackground()).getColor());
    }

    @Test
    public void pickedCityIsSavedAndHomeReloadsForIt() throws Exception {
        MainActivity main = openHomeInBeijing();
        main.findViewById(R.id.llLocation).performClick();
        SelectCityActivity select = next();
        BaseIndexRecyclerView cities = select.findViewById(R.id.rvCitys);
        // the located city on top, then the cities by letter (长春 under C, not Z)
        assertEquals("定位城市", text(cities.getChildAt(0), R.id.hintTitle));
        assertEquals("北京市", text(cities.getChildAt(0), R.id.tvCity));
        // The located-city section has its own tag, placed ahead of the letter tags.
        assertEquals("定", cities.getTagList().get(0));
        assertEquals("A", cities.getTagList().get(1));
        cities.scrollToTag("C");
        idle();
        assertEquals("C", text(cities.getChildAt(0), R.id.hintTitle));
        assertEquals("长春市", text(cities.getChildAt(0), R.id.tvCity));

        cities.scrollToTag("S");
        idle();
        View shanghai = null;
        // Only laid-out children are searched, so the scroll to S must bring Shanghai on screen.
        for (int i = 0; i < cities.getChildCount(); i++) {
            if (text(cities.getChildAt(i), R.id.tvCity).equals("上海市")) shanghai = cities.getChildAt(i);
        }
        shanghai.performClick();
        // Picking a city closes the picker straight away, with no result screen.
        assertTrue(select.isFinishing());
        assertEquals("上海市", AppConstants.preferences.getCurrentCity().getName());
        // Picking changes only the selected city; the located city stays Beijing.
        assertEquals("北京市", AppConstants.preferences.getLocationCity().getName());

        // Shanghai's seed has one house of each kind, so counts of 1 show the reload used the new
        // city.
        await(() -> count(main, R.id.rvNearEntire) == 1 && count(main, R.id.rvNearSublet) == 1);
        assertEquals("上海市", text(main.getWindow().getDecorView(), R.id.tvLocationBar));
        assertEquals(1, count(main, R.id.rvNearEntire));
        assertEquals(1, count(main, R.id.rvNearSublet));
    }

    /** What a finger pulling the list down ends in: the refresh listener, spinner on. */
    private static void pull(SwipeRefreshLayout refresh) throws Exception {
        // A drag cannot be simulated here, and setRefreshing(true) alone does not call the
        // listener, so the private listener is read by reflection and called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is set first so the listener sees the same state as after a real pull, and
        // the test can then check that loading turns it off.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }
}
