/*
 * Runs a keyword search screen: a typed or tapped keyword goes through searchList, which moves it
 * to the front of a persisted history, resets paging and asks the presenter for results. The
 * presenter reads the keyword and page number back through getSearchString and getPageNo, then
 * reports through onGetResourceListSuccess or onGetResourceListFail. Each success advances the
 * page counter and keeps the response, so the list's load-more callback can tell whether another
 * page exists. Whether the search box holds text decides if the result list or the history and
 * recommendation panels are shown, and tapping a result routes to a detail page.
 */
package com.client.defaults.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.defaults.R;
import com.client.defaults.base.DefaultBaseActivity;
import com.client.defaults.presenter.SearchPresenter;
import com.client.defaults.router.DefaultRouterPathKt;
import com.client.defaults.viewInterface.ISearchView;
import com.client.defaults.ui.adapter.ResourceItemAdapter;
import com.client.defaults.ui.widget.FlowLayout;
import com.client.defaults.ui.widget.LoadMoreRecyclerView;
import com.client.lib.data.AndroidExtKt;
import com.client.lib.data.AppHelperKt;
import com.client.lib.event.ResourceInfo;
import com.client.lib.event.ResourceListResBean;
import com.client.lib.settings.AppConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Acts as the view side of SearchPresenter, which drives loading through the ISearchView callbacks
 * below.
 */
public class SearchActivity extends DefaultBaseActivity<ISearchView, SearchPresenter> implements ISearchView {

    /**
     * Most recent keyword first, without duplicates once searchList has run; the history and hot
     * panels are both built from this same list.
     */
    private final ArrayList<String> historyList = new ArrayList<>();
    public ResourceItemAdapter mAdapter;
    private String searchStr;
    /**
     * Zero-based page that the next request asks for; searchList resets it to 0 and each
     * successful response moves it up by one.
     */
    private int nextPageNo;
    /**
     * Last successful response, which LoadMoreHandler checks to decide whether more pages remain;
     * it stays null until the first success.
     */
    private ResourceListResBean currentBean;

    public final ArrayList<String> getHistoryList() {
        return historyList;
    }

    public final ResourceItemAdapter getMAdapter() {
        return mAdapter;
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void initViews(Bundle bundle) {
        setContentView(R.layout.activity_search);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        AndroidExtKt.getRvLinearLayout(this, LinearLayoutManager.VERTICAL);
        ((TextView) findViewById(R.id.tvRightCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AndroidExtKt.hideKeyboard(SearchActivity.this);
                finish();
            }
        });
        initRv();
        // Saved history is a comma separated list; empty entries are skipped
        String history = AppConstants.preferences.getSearchHistory();
        // Kotlin's split keeps trailing empty pieces, so the trailing comma from list2String (for
        // example "b,a,") yields "b", "a", "" and the empty piece is dropped below.
        Pattern pattern = Pattern.compile(",");
        for (String entry : StringsKt.split(history, pattern, 0)) {
            if (!entry.isEmpty()) {
                historyList.add(entry);
            }
        }
        ((FlowLayout) findViewById(R.id.flHistory)).setData(historyList, new HistoryClickHandler());
        ((FlowLayout) findViewById(R.id.flHot)).setData(historyList, new HotClickHandler());
        ((ImageView) findViewById(R.id.ivHistoryDelete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((FlowLayout) SearchActivity.this.findViewById(R.id.flHistory)).clear();
                // Clears the in-memory list as well, so the next searchList does not save the
                // deleted entries again.
                historyList.clear();
                AppHelperKt.removeObject(SearchActivity.this, "SEARCH_HISTORY");
            }
        });

        final EditText etSearch = findViewById(R.id.etSearch);
        // Seeds the keyword from whatever the box already holds, so getSearchString has a value
        // before any search runs.
        searchStr = AndroidExtKt.getValue(etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the clear button's setText(""), so emptying the
                // box hides the clear icon and switches back to the recommendations.
                showEtDelete(s.length() != 0);
            }
        });

        ((ImageView) findViewById(R.id.ivClear)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                etSearch.setText("");
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action counts as handled, and it does so even when the box
                // is empty; other actions return false so the default editor handling still runs.
                boolean handled = true;
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    handled = false;
                } else {
                    boolean hasText = false;
                    // An empty box consumes the search key without starting a request.
                    if (!AndroidExtKt.getValue(etSearch).isEmpty()) {
                        hasText = handled;
                    }
                    if (hasText) {
                        SearchActivity.this.searchList(AndroidExtKt.getValue(etSearch));
                    }
                }
                return handled;
            }
        });
    }

    @Override
    protected void initDatas() {
    }

    private final void initRv() {
        mAdapter = new ResourceItemAdapter();
        LoadMoreRecyclerView rvResult = findViewById(R.id.rvResult);
        AndroidExtKt.init(rvResult, this, AndroidExtKt.getRvLinearLayout(this, LinearLayoutManager.VERTICAL), false, 0);
        rvResult.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(rvResult);
        mAdapter.setEmptyView(R.layout.include_no_result);
        // Paging is driven by LoadMoreHandler, which ignores the page number passed in and relies
        // on nextPageNo instead.
        rvResult.setLoadMoreListener(new LoadMoreHandler());
        mAdapter.setOnItemClickListener(new ItemClickListener());
    }

    public final void showEtDelete(boolean isShow) {
        if (isShow) {
            ((ImageView) findViewById(R.id.ivClear)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) findViewById(R.id.ivClear)).setVisibility(View.GONE);
        }
        toggleResultView(isShow);
    }

    // Results are shown while there is input, the recommendations otherwise
    public final void toggleResultView(boolean hasText) {
        if (hasText) {
            ((ScrollView) findViewById(R.id.scrollRecommend)).setVisibility(View.GONE);
            ((LoadMoreRecyclerView) findViewById(R.id.rvResult)).setVisibility(View.VISIBLE);
            return;
        }
        ((ScrollView) findViewById(R.id.scrollRecommend)).setVisibility(View.VISIBLE);
        ((LoadMoreRecyclerView) findViewById(R.id.rvResult)).setVisibility(View.GONE);
    }

    /**
     * Joins entries with a trailing comma after each and skips empty ones, so ["b", "", "a"]
     * becomes "b,a," and an empty list becomes "".
     */
    public final String list2String(ArrayList<String> arrayList) {
        StringBuffer stringBuffer = new StringBuffer();
        Iterator<String> it = arrayList.iterator();
        while (it.hasNext()) {
            String next = it.next();
            if (!next.isEmpty()) {
                stringBuffer.append(next + ',');
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Single entry point for a search, used by the keyboard action and by all three chip handlers;
     * it resets paging before the request is sent.
     */
    public final void searchList(String keyword) {
        AndroidExtKt.hideKeyboard(this);
        searchStr = keyword;
        EditText etSearch = findViewById(R.id.etSearch);
        etSearch.setText(keyword);
        etSearch.setSelection(keyword.length());
        // Removing before inserting keeps one copy: with history ["a", "b"], searching "b" gives
        // ["b", "a"].
        if (historyList.contains(keyword)) {
            historyList.remove(keyword);
        }
        historyList.add(0, keyword);
        // The whole list is saved on every search, so the stored order always matches the
        // on-screen order.
        setObject("SEARCH_HISTORY", list2String(historyList));
        FlowLayout flHistory = findViewById(R.id.flHistory);
        flHistory.clear();
        // The panel is cleared and refilled so the chips reflect the new order.
        flHistory.setData(historyList, new RefreshedHistoryClickHandler());
        // Must be reset before searchResources, because the presenter reads the page through
        // getPageNo.
        nextPageNo = 0;
        LoadMoreRecyclerView rvResult = findViewById(R.id.rvResult);
        rvResult.setVisibility(View.VISIBLE);
        // Old results are dropped so a new keyword does not mix with rows from an earlier search.
        mAdapter.clearData();
        getPresenter().searchResources();
    }

    @Override
    public int getPageNo() {
        return nextPageNo;
    }

    @Override
    public void onGetResourceListSuccess(ResourceListResBean resourceListResBean) {
        currentBean = resourceListResBean;
        // Incremented only on success, so a failed request leaves the same page to be asked for
        // again.
        nextPageNo++;
        mAdapter.setList(resourceListResBean.getData().getContent());
        ((LoadMoreRecyclerView) findViewById(R.id.rvResult)).stopLoading();
    }

    @Override
    public void onGetResourceListFail() {
        ((LoadMoreRecyclerView) findViewById(R.id.rvResult)).stopLoading();
    }

    @Override
    public String getSearchString() {
        return searchStr;
    }

    private final class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {

        @Override
        public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            List data = getMAdapter().getData();
            // Guards against a stale position, so a tap only routes when the index is inside the
            // adapter's current data.
            if (data.size() > position) {
                AppHelperKt.routerJump(DefaultRouterPathKt.getDefaultRouterPath().getHouseDetailPath(), new DetailBundleBuilder(data, position));
            }
        }
    }

    private final class LoadMoreHandler implements Function1<Integer, Unit> {

        @Override
        public Unit invoke(Integer pageNo) {
            invoke(pageNo.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(int pageNo) {
            ResourceListResBean bean = currentBean;
            // Does nothing before the first successful response, and stops once the server marks
            // the current data as the last page.
            if (bean != null && !bean.getData().getLast()) {
                getPresenter().searchResources();
            }
        }
    }

    private final class HistoryClickHandler implements Function1<String, Unit> {

        @Override
        public Unit invoke(String content) {
            onContentClick(content);
            return Unit.INSTANCE;
        }

        public final void onContentClick(String str) {
            searchList(str);
        }
    }

    private final class HotClickHandler implements Function1<String, Unit> {

        @Override
        public Unit invoke(String content) {
            onContentClick(content);
            return Unit.INSTANCE;
        }

        public final void onContentClick(String str) {
            searchStr = str;
            // searchList repeats this move to the front, so the net result is still a single copy
            // of the keyword at index 0.
            historyList.remove(str);
            historyList.add(0, str);
            searchList(str);
        }
    }

    private final class RefreshedHistoryClickHandler implements Function1<String, Unit> {

        @Override
        public Unit invoke(String content) {
            onContentClick(content);
            return Unit.INSTANCE;
        }

        public final void onContentClick(String str) {
            searchList(str);
        }
    }

    // Puts the clicked resource's identifiers into the detail page arguments
    private static final class DetailBundleBuilder implements Function1<Bundle, Unit> {
        private final List data;
        private final int position;

        DetailBundleBuilder(List list, int position) {
            this.data = list;
            this.position = position;
        }

        @Override
        public Unit invoke(Bundle bundle) {
            // The element is looked up only when the router builds the bundle, from the list
            // reference captured at click time.
            ResourceInfo resourceInfo = (ResourceInfo) this.data.get(this.position);
            bundle.putString("idType", resourceInfo.getIdType());
            bundle.putString("houseId", resourceInfo.getIdValue());
            return Unit.INSTANCE;
        }
    }
}
