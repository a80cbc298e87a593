/*
 * Adds a thin horizontal progress bar across the top of a WebView from the Tencent X5 SDK. A
 * chrome client drives the bar from the page's load progress. A plain WebViewClient is set, which
 * is what keeps links opening inside this view rather than elsewhere.
 */
package com.client.defaults.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 顶部带加载进度条的WebView，页面内的链接在本控件中打开
 */
public class ProgressWebView extends WebView {
    private final ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Height is 3dp converted to pixels with the screen density, e.g. 9 px at density 3.
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) (3 * context.getResources().getDisplayMetrics().density)));
        addView(progressBar);
        // Without a client, a clicked link may be handed to another app instead of loading here.
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it again, so a new navigation
                // brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
