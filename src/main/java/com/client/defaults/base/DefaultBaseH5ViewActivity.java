/*
 * Hosts an H5 page in a WebView and connects it to native features. initViews must run first: it
 * sets the layout, creates the shared JS callback object and the JS-callable object that wraps it,
 * exposes that object to the page and subscribes to EventBus. After that, presenter results (image
 * upload, liveness upload) and EventBus events (login, payment result, liveness) are passed to
 * jsCallBackFun, which calls back into the page. The back key and the bar arrow step through web
 * history before closing, and setToolbarBack restyles the bar and replaces the arrow's click
 * behaviour.
 */
package com.client.defaults.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.defaults.R;
import com.client.defaults.viewInterface.IDefaultH5View;
import com.client.defaults.event.LivenessSuccess;
import com.client.defaults.event.OnLoginSuccessEvent;
import com.client.defaults.event.OnWxPayResultEvent;
import com.client.defaults.interation.JsCallBackInteration;
import com.client.defaults.interation.JsFunctionsInteration;
import com.client.defaults.ui.widget.LoadingDialog;
import com.client.defaults.ui.widget.ProgressWebView;
import com.client.lib.api.ApiConfig;
import com.client.lib.base.BaseH5Acticity;
import com.client.lib.base.BaseSelectImgPresenter;
import com.client.lib.data.AndroidExtKt;
import com.client.lib.data.AppHelperKt;
import com.client.lib.settings.AppConstants;
import com.client.lib.util.Logs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class DefaultBaseH5ViewActivity extends BaseH5Acticity<IDefaultH5View, DefaultH5BasePresenter<IDefaultH5View>> implements IDefaultH5View {
    /**
     * Stays null until initViews runs, so every presenter and event callback below that uses it
     * depends on initViews having run first.
     */
    public JsCallBackInteration<DefaultBaseH5ViewActivity> jsCallBackFun;
    /**
     * Registered on the WebView as a JavaScript interface and built with jsCallBackFun, so calls
     * from the page and replies to it share one callback object.
     */
    protected JsFunctionsInteration<DefaultBaseH5ViewActivity> jsFun;
    /**
     * Compared with bgType in setToolbarBack; any bgType other than this or TOOL_BLUE_BG takes the
     * custom branch, which uses resId and colorRes.
     */
    private final int TOOL_WHITE_BG = 100;
    private final int TOOL_BLUE_BG = 200;
    /**
     * Starts as a result holding two empty strings until a LivenessSuccess event replaces it;
     * getLivenessResult hands out whatever is current.
     */
    private LivenessSuccess livenessResult = new LivenessSuccess("", "");

    /**
     * Returns the same object as the public field.
     */
    public final JsCallBackInteration<DefaultBaseH5ViewActivity> getJsCallBackFun() {
        return this.jsCallBackFun;
    }

    /**
     * Creates a fresh presenter on each call, typed to this activity's view interface.
     */
    protected DefaultH5BasePresenter<IDefaultH5View> createPresenter() {
        return new DefaultH5BasePresenter<>();
    }

    @Override
    protected void initViews(Bundle bundle) {
        // The content view must be set before any findViewById below, or every lookup returns
        // null.
        setContentView(R.layout.activity_base_webview);
        AndroidExtKt.setLightStatusBar(this);
        ProgressWebView progressWebView = (ProgressWebView) findViewById(R.id.webViewBase);
        AppHelperKt.initConfigs(progressWebView);
        // Must be created before jsFun, which takes it as a constructor argument.
        this.jsCallBackFun = new JsCallBackInteration<>(this);
        this.jsFun = new JsFunctionsInteration<>(this, this.jsCallBackFun);
        bindBackClick();
        ProgressWebView progressWebView2 = (ProgressWebView) findViewById(R.id.webViewBase);
        // The name the page uses to reach jsFun comes from the JsFunctionsInteration companion, so
        // page scripts must use that same name.
        progressWebView2.addJavascriptInterface(this.jsFun, JsFunctionsInteration.Companion.getJS_STR_NAME());
        EventBus eventBus = AppHelperKt.getEventBus(this);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initViews call from failing.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void showLoading() {
        // A dialog cannot be shown on a finishing or destroyed activity; dismissing, by contrast,
        // is done unconditionally.
        if (isActivityAlive()) {
            LoadingDialog.show(this);
        }
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss();
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // Replaces the listener set by bindBackClick in initViews, because a view holds one click
        // listener; whichever is set last decides whether onBackClick is reached when history is
        // empty.
        ImageView imageView = (ImageView) findViewById(R.id.bar_left);
        if (imageView != null) {
            // Back arrow: navigate the web history first, otherwise close the page.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProgressWebView webView = (ProgressWebView) findViewById(R.id.webViewBase);
                    if (webView.canGoBack()) {
                        ((ProgressWebView) findViewById(R.id.webViewBase)).goBack();
                        return;
                    }
                    finish();
                }
            });
        }
    }

    public final void bindBackClick() {
        ImageView imageView = (ImageView) findViewById(R.id.bar_left);
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProgressWebView webView = (ProgressWebView) findViewById(R.id.webViewBase);
                    if (webView.canGoBack()) {
                        ((ProgressWebView) findViewById(R.id.webViewBase)).goBack();
                        return;
                    }
                    // Subclasses can override onBackClick to change what happens once web history
                    // is used up.
                    onBackClick();
                }
            });
        }
    }

    public void onBackClick() {
        finish();
    }

    public static String appandParams$default(DefaultBaseH5ViewActivity activity, String url, ArrayList paths, Map params, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: appandParams");
        }
        // Bits of mask mark omitted arguments: 2 defaults the path list to empty, 4 defaults the map
        // to an empty LinkedHashMap. A non-null marker always throws.
        if ((mask & 2) != 0) {
            paths = new ArrayList();
        }
        if ((mask & 4) != 0) {
            params = new LinkedHashMap();
        }
        return activity.appandParams(url, paths, params);
    }

    // Builds url/path...?userId=..&token=..&companyId=..&key=value
    public final String appandParams(String url, ArrayList<String> paths, Map<String, String> params) {
        // Example: url "page", paths ["b","c"], params {k=v} gives
        // "page/b/c?userId=U&token=T&companyId=C&k=v".
        StringBuffer stringBuffer = new StringBuffer(url);
        Iterator it = paths.iterator();
        while (it.hasNext()) {
            stringBuffer.append("/" + ((String) it.next()));
        }
        stringBuffer.append("?");
        stringBuffer.append("userId=" + AppConstants.preferences.getUserId() + "&");
        stringBuffer.append("token=" + AppConstants.preferences.getToken() + "&");
        stringBuffer.append("companyId=" + ApiConfig.INSTANCE.getCompanyId() + "&");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            StringBuilder sb = new StringBuilder();
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
            sb.append("&");
            stringBuffer.append(sb.toString());
        }
        // At least one '&' always exists, because the companyId part ends with one, so lastIndexOf
        // never returns -1; the trailing separator is removed whether or not params is empty.
        stringBuffer.deleteCharAt(stringBuffer.lastIndexOf("&"));
        String stringBuffer2 = stringBuffer.toString();
        return stringBuffer2;
    }

    public final void selectImg(int count) {
        // Mask 2 marks the argument after count as omitted, so the presenter's default for it
        // applies.
        BaseSelectImgPresenter.startSelectImage$default((DefaultH5BasePresenter) getPresenter(), count, null, 2, null);
    }

    public void loadMyUrl(String path) {
        // path is appended to the H5 base URL with no separator added, so it must carry its own
        // leading slash if one is needed.
        Logs.error(ApiConfig.INSTANCE.getBaseUrlH5() + path, "webViewBase");
        ((ProgressWebView) findViewById(R.id.webViewBase)).loadUrl(ApiConfig.INSTANCE.getBaseUrlH5() + path);
    }

    @Override
    public Activity getCameraActivity() {
        // Supplies this activity to the presenter as the host for camera or picker screens.
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The web history is consumed first, then onBackKeyDown() gets
        // a chance. Only if both decline does the default handling close the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (((ProgressWebView) findViewById(R.id.webViewBase)).canGoBack()) {
                ((ProgressWebView) findViewById(R.id.webViewBase)).goBack();
                return true;
            } else if (onBackKeyDown()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onUpLoadImageComplete(ArrayList<String> arrayList) {
        // Passes the uploaded image list to the page through the shared callback object.
        JsCallBackInteration jsCallBackInteration = this.jsCallBackFun;
        jsCallBackInteration.selectImageCallback(arrayList);
    }

    @Override
    public void onUpLoadImageError() {
        // Shows a toast asking the user to retry the failed image upload; the page gets no
        // callback.
        AppHelperKt.showToast(this, "上传图片失败，请重试");
    }

    public final void setTitleVisiable(boolean visible) {
        if (visible) {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.bar_rl);
            // GONE also frees the bar's layout space for the
            // page.
            relativeLayout.setVisibility(View.VISIBLE);
            return;
        }
        RelativeLayout relativeLayout2 = (RelativeLayout) findViewById(R.id.bar_rl);
        relativeLayout2.setVisibility(View.GONE);
    }

    /**
     * Bits of mask mark omitted arguments: 1 gives an empty title, 2 gives TOOL_WHITE_BG, 4 gives
     * icon_back, 8 gives main_blue and 16 shows the divider line.
     */
    public static void setToolbarBack$default(DefaultBaseH5ViewActivity activity, String title, int bgType, int resId, int colorRes, boolean showBottomLine, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setToolbarBack");
        }
        if ((mask & 1) != 0) {
            title = "";
        }
        if ((mask & 2) != 0) {
            bgType = activity.TOOL_WHITE_BG;
        }
        if ((mask & 4) != 0) {
            resId = R.drawable.icon_back;
        }
        if ((mask & 8) != 0) {
            colorRes = R.color.main_blue;
        }
        if ((mask & 16) != 0) {
            showBottomLine = true;
        }
        // Example: mask 31 applies every default, giving an empty title on a white bar with the
        // divider shown; the white branch then ignores the defaulted resId and colorRes.
        activity.setToolbarBack(title, bgType, resId, colorRes, showBottomLine);
    }

    public final void setToolbarBack(String title, int bgType, int resId, int colorRes, boolean showBottomLine) {
        // Each bar view is null-checked before use, so layouts that lack one still work.
        TextView textView = (TextView) findViewById(R.id.bar_center);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.bar_rl);
        ImageView imageView = (ImageView) findViewById(R.id.bar_left);
        View lineView = findViewById(R.id.lineView);
        // TOOL_WHITE_BG paints the bar white with a black back icon, dark text and a light status
        // bar. TOOL_BLUE_BG paints it main_blue with a white icon and white text.
        if (bgType == this.TOOL_WHITE_BG) {
            if (relativeLayout != null) {
                relativeLayout.setBackgroundColor(AndroidExtKt.getColorCompat(this, R.color.white));
            }
            if (imageView != null) {
                imageView.setImageResource(R.drawable.icon_back_black);
            }
            if (textView != null) {
                textView.setTextColor(AndroidExtKt.getColorCompat(this, R.color.color_333));
            }
            // Only the white style switches to a light status bar; the blue and custom styles
            // leave the status bar unchanged.
            AndroidExtKt.setLightStatusBar(this);
        } else if (bgType == this.TOOL_BLUE_BG) {
            if (relativeLayout != null) {
                relativeLayout.setBackgroundColor(AndroidExtKt.getColorCompat(this, R.color.main_blue));
            }
            if (imageView != null) {
                imageView.setImageResource(R.drawable.icon_back_white);
            }
            if (textView != null) {
                textView.setTextColor(AndroidExtKt.getColorCompat(this, R.color.white));
            }
        } else {
            // Custom style: background from colorRes and icon from resId, while the title colour
            // is left unchanged.
            if (relativeLayout != null) {
                relativeLayout.setBackgroundColor(AndroidExtKt.getColorCompat(this, colorRes));
            }
            if (imageView != null) {
                imageView.setImageResource(resId);
            }
        }
        if (showBottomLine) {
            if (lineView != null) {
                lineView.setVisibility(View.VISIBLE);
            }
        } else if (lineView != null) {
            lineView.setVisibility(View.GONE);
        }
        if (imageView != null) {
            // Replaces the listener set by bindBackClick or initDatas: the arrow now hides the
            // keyboard and closes at once, with no web-history step and no onBackClick call.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AndroidExtKt.hideKeyboard(DefaultBaseH5ViewActivity.this);
                    finish();
                }
            });
        }
        if (textView != null) {
            textView.setText(title);
        }
    }

    @Override
    public LivenessSuccess getLivenessResult() {
        return this.livenessResult;
    }

    @Override
    public void onUpLoadLivenessImgSuccess() {
        JsCallBackInteration jsCallBackInteration = this.jsCallBackFun;
        jsCallBackInteration.livenessCallBack(true);
    }

    @Override
    public void onUpLoadLivenessImgfail() {
        JsCallBackInteration jsCallBackInteration = this.jsCallBackFun;
        jsCallBackInteration.livenessCallBack(false);
    }

    /**
     * MAIN thread mode delivers these events on the UI thread, where calls into the WebView must
     * run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(OnLoginSuccessEvent onLoginSuccessEvent) {
        JsCallBackInteration jsCallBackInteration = this.jsCallBackFun;
        // A successful login makes the page receive the user info callback.
        jsCallBackInteration.getUserInfoCallBack();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(OnWxPayResultEvent onWxPayResultEvent) {
        JsCallBackInteration jsCallBackInteration = this.jsCallBackFun;
        // Hands the whole payment result event to the page callback.
        jsCallBackInteration.wxPayCallBack(onWxPayResultEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(LivenessSuccess livenessSuccess) {
        // Stored before the upload starts so that getLivenessResult returns this result while the
        // presenter uploads it; success or failure then reaches the page as a boolean.
        this.livenessResult = livenessSuccess;
        ((DefaultH5BasePresenter) getPresenter()).uploadLivenessResult();
    }

    @Override
    public void onUploadImageSuccess(int index, String key) {
        // Nothing to do by default.
    }

    public final void loadJsCallBack(String functionName, String... params) {
        ProgressWebView progressWebView = (ProgressWebView) findViewById(R.id.webViewBase);
        // Arrays.copyOf passes a fresh array of the same length, so the helper never shares the
        // caller's varargs array. The two methods differ only in which AppHelperKt helper builds
        // the call.
        AppHelperKt.loadJsFunction(progressWebView, functionName, (String[]) Arrays.copyOf(params, params.length));
    }

    public final void loadJsCallBackWithoutMarks(String functionName, String... params) {
        ProgressWebView progressWebView = (ProgressWebView) findViewById(R.id.webViewBase);
        AppHelperKt.loadJsFunctionWithoutMarks(progressWebView, functionName, (String[]) Arrays.copyOf(params, params.length));
    }

    /**
     * Returning true consumes the back key once web history is used up; the default false lets the
     * superclass handle it and close the page.
     */
    public boolean onBackKeyDown() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
