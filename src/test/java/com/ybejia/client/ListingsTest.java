/*
 * Exercises the listings tab and search screen against the stub server, always starting in
 * Beijing. Helpers read the view tree as text: shown() joins visible texts with '|', and
 * clickText() taps a visible text or its nearest clickable ancestor, then idles. Popups are
 * reached through Robolectric's latest popup window, and titles come from the adapter's data.
 * Server answers arrive on io threads, and ARouter jumps pass interceptors on a worker thread, so
 * every check on loaded data or a started screen waits with await() or started().
 */
package com.ybejia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.defaults.R;
import com.client.defaults.ui.activity.MainActivity;
import com.client.defaults.ui.activity.SearchActivity;
import com.client.defaults.ui.adapter.ResourceItemAdapter;
import com.client.defaults.ui.fragment.ResourcesFragment;
import com.client.lib.application.BaseApplication;
import com.client.lib.data.CityData;
import com.client.lib.event.ResourceInfo;
import com.client.lib.settings.AppConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Listings tab and search against the stub server (seed: Beijing h1-h4, Shanghai h5-h6). */
public class ListingsTest extends AppTestBase {
    /**
     * The text the empty-result view shows; the tests look for it to detect an empty list.
     */
    private static final String NO_RESULT = "没有找到相关房源";

    @Before
    public void inBeijing() {
        // Each test sets Beijing explicitly rather than depending on what location or an earlier
        // test left behind.
        AppConstants.preferences.setCurrentCity(CityData.getCity(BaseApplication.Companion, "北京"));
    }

    /** Home "all entire" → listings of entire houses; + a tag (two filters); a house → detail; + a district without any → empty. */
    @Test
    public void listingsFromHomeFilteredAndOpened() {
        MainActivity main = launch();
        main.findViewById(R.id.tvAllNearEntire).performClick();
        View tab = listings(main);
        await(() -> titles(tab).size() == 2);
        // The server's order is not under test here, so the titles are sorted before comparing.
        assertEquals(Arrays.asList("中关村 整租三居", "团结湖 整租两居"), sorted(titles(tab)));
        assertTrue(tab.isShown() && shown(tab).contains("|整租|"));

        // Tags arrive separately from the list, so the test waits until the subway tag is shown.
        await(() -> shown(tab).contains("|近地铁|"));
        clickText(tab, "近地铁");
        await(() -> titles(tab).size() == 1);
        assertEquals(Arrays.asList("团结湖 整租两居"), titles(tab));
        clickText(tab, "团结湖 整租两居");
        Intent detail = started();
        assertEquals("com.client.defaults.ui.h5activity.ResourceDetailActivity", detail.getComponent().getClassName());
        // The detail screen receives the house id as an extra.
        assertEquals("h1", detail.getStringExtra("houseId"));

        clickText(tab, "位置");
        // Adding a district on top of the entire-rent and subway filters leaves no Beijing house.
        clickText(popup(), "海淀区");
        await(() -> shown(tab).contains(NO_RESULT));
        assertTrue(titles(tab).isEmpty());
    }

    /** Subway station + price (together none); a city change clears every filter and loads that city; sort by rent. */
    @Test
    public void subwayAndPriceThenCityChangeResetsAndSorts() {
        MainActivity main = launch();
        main.findViewById(R.id.rbMainResources).performClick();
        View tab = listings(main);
        // Opened from the radio button, the tab has no filter, so all four Beijing seed houses
        // load.
        await(() -> titles(tab).size() == 4);

        clickText(tab, "位置");
        clickText(popup(), "地铁");
        clickText(popup(), "14号线");
        // The subway choice goes through three popup levels: mode, then line, then station.
        clickText(popup(), "望京站");
        await(() -> titles(tab).size() == 1);
        assertEquals(Arrays.asList("望京 合租主卧"), titles(tab));
        clickText(tab, "租金");
        clickText(popup(), "2000元以下");
        // Price choices apply only after the popup's confirm button is pressed.
        popup().findViewById(R.id.btnPopPrice).performClick();
        await(() -> shown(tab).contains(NO_RESULT));
        // The filter bar shows both active filters in place of their default labels.
        assertTrue(shown(tab).contains("|望京站|2000 元以下|"));

        AppConstants.preferences.setCurrentCity(CityData.getCity(BaseApplication.Companion, "上海"));
        // Changing the city in preferences alone is enough for the tab to reload with Shanghai's
        // two houses.
        await(() -> titles(tab).size() == 2);
        // All four filter labels are back to their defaults, so the earlier station and price were
        // cleared.
        assertTrue(shown(tab).contains("|位置|租金|方式|排序|"));
        clickText(tab, "排序");
        clickText(popup(), "租金从低到高");
        List<String> byRent = Arrays.asList("徐家汇 合租主卧", "陆家嘴 整租一居");
        // Waiting for the exact order, rather than just the count, makes sure the sorted answer
        // has replaced the old list.
        await(() -> titles(tab).equals(byRent));
        assertEquals(byRent, titles(tab));
    }

    /** Keyword → results; unknown keyword → no-result view; history most recent first, tapped, cleared; result → detail. */
    @Test
    public void searchWithHistory() throws Exception {
        MainActivity main = launch();
        main.findViewById(R.id.llSearch).performClick();
        // The search screen opens through ARouter, so the test waits before next() builds it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        SearchActivity search = next();
        View root = search.getWindow().getDecorView();
        EditText input = search.findViewById(R.id.etSearch);
        input.setText("望京");
        // The keyboard's search action, not a button, starts the query.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> shown(root).contains("望京 合租主卧"));
        input.setText("陆家嘴");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The seed puts that place in Shanghai while the city is Beijing, so the result is empty.
        await(() -> shown(root).contains(NO_RESULT));

        search.findViewById(R.id.ivClear).performClick();
        // Clearing the input shows history newest first: 陆家嘴 was searched after 望京.
        assertTrue(shown(root).contains("|历史搜索|陆家嘴|望京|"));
        clickText(search.findViewById(R.id.flHistory), "望京");
        await(() -> shown(root).contains("望京 合租主卧"));
        // Tapping 望京 moves it to the front: "陆家嘴,望京," becomes "望京,陆家嘴,", and each entry ends with
        // a comma.
        assertEquals("望京,陆家嘴,", AppConstants.preferences.getSearchHistory());
        clickText(root, "望京 合租主卧");
        Intent detail = started();
        assertEquals("h2", detail.getStringExtra("houseId"));

        search.findViewById(R.id.ivClear).performClick();
        search.findViewById(R.id.ivHistoryDelete).performClick();
        // With history cleared, only the two section headers remain visible.
        assertTrue(shown(root).contains("|历史搜索|热门搜索|"));
        assertEquals("", AppConstants.preferences.getSearchHistory());
    }

    private static View listings(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Finds the tab by type rather than by index, so tab order does not matter.
            if (f instanceof ResourcesFragment) return f.getView();
        }
        throw new AssertionError("no listings tab");
    }

    /** The screen ARouter opened (its interceptors run on a worker thread first). */
    private static Intent started() {
        // peek leaves the intent in place while waiting; get then consumes it, so the next call
        // sees a later start.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static List<String> titles(View tab) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = tab.findViewById(R.id.rvResource);
        // Reads the adapter's data, so rows not yet laid out are included.
        for (ResourceInfo info : ((ResourceItemAdapter) list.getAdapter()).getData()) titles.add(info.getTitle());
        return titles;
    }

    private static List<String> sorted(List<String> list) {
        // Sorts the given list in place, using natural order because the comparator is null.
        list.sort(null);
        return list;
    }

    /** Texts of the shown text views, each followed by '|'. */
    private static String shown(View view) {
        // A hidden or gone view contributes nothing, and neither do any of its children.
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder texts = new StringBuilder();
        // Any TextView subclass counts, so button labels and edit text appear too; a row showing
        // "A" then "B" gives "A|B|".
        if (view instanceof TextView) texts.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** Taps the shown text (or the row holding it). */
    private static void clickText(View root, String text) {
        View view = find(root, text);
        // The error message lists everything that is shown, which makes a wrong label easy to
        // spot.
        if (view == null) throw new AssertionError("\"" + text + "\" not shown in " + shown(root));
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        // Idling lets posted work such as popups and fragment changes finish before the next step.
        idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // Matches the whole text exactly, and returns the first match found depth-first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
