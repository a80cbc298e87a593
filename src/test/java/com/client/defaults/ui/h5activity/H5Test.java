/*
 * Drives the app's H5 screens end to end under Robolectric against a local StubServer. Each test
 * logs in, opens a page from the mine tab through openFromMine, calls the page's JS bridge methods
 * directly and reads what the page was told from the shadow WebView's last loaded URL, where the
 * callbacks checked here arrive as javascript: URLs. The get helper reads the server's state over
 * HTTP to confirm uploads and liveness results. darkPixels renders a view to decide whether the
 * contract image was drawn. The static server field, inherited from AppTestBase, is stopped and
 * restarted on the same port in the retry test, so get and the open pages keep using that port.
 */
package com.client.defaults.ui.h5activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.defaults.R;
import com.client.defaults.base.DefaultBaseH5ViewActivity;
import com.client.defaults.event.LivenessSuccess;
import com.client.defaults.interation.JsFunctionsInteration;
import com.client.defaults.ui.activity.ContractViewActivity;
import com.client.defaults.ui.widget.ProgressWebView;
import com.client.lib.application.BaseApplication;
import com.client.lib.data.CityData;
import com.client.lib.settings.AppConstants;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.ybejia.client.AppTestBase;
import com.ybejia.client.wxapi.WXPayEntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import server.StubServer;

/**
 * The H5 pages from the mine tab, their JS bridge as the page calls it (the object the page sees under
 * JS_STR_NAME), liveness, the WeChat pay result and the contract image.
 */
public class H5Test extends AppTestBase {

    /** Logs in, opens the mine tab and taps one of its entries; returns the H5 page that opens. */
    private <T extends DefaultBaseH5ViewActivity> T openFromMine(int entry) throws Exception {
        // The user logs in with the phone number that getPhoneNumber and the liveness record are
        // later expected to return.
        login("13800000000");
        // the login screen stores the user's info too (the liveness check takes the name and ID number from it)
        AppConstants.preferences.setUserInfoBean(BaseApplication.Companion.getApiService().getUserInfo("1001")
                .blockingFirst().getData().getUserInfo());
        Activity main = launch();
        main.findViewById(R.id.rbMainMine).performClick();
        idle();
        // entry is a view id on the mine tab, such as R.id.llBill or R.id.llContract in the tests
        // below.
        main.findViewById(entry).performClick();
        return next();
    }

    /**
     * ProgressWebView wraps the real WebView, and getView returns it. shadowOf gives the
     * Robolectric shadow, which records loaded URLs, history and registered JavaScript interfaces.
     */
    private static ShadowWebView web(Activity page) {
        return shadowOf((WebView) ((ProgressWebView) page.findViewById(R.id.webViewBase)).getView());
    }

    /**
     * Fetches the object the activity registered with addJavascriptInterface under JS_STR_NAME, so
     * tests call it the way page script would, without running any JavaScript.
     */
    private static JsFunctionsInteration<?> js(Activity page) {
        return (JsFunctionsInteration<?>) web(page).getJavascriptInterface(JsFunctionsInteration.Companion.getJS_STR_NAME());
    }

    /**
     * The app delivers both page loads and callbacks through loadUrl, so this is either the page
     * address or the latest javascript: callback.
     */
    private static String lastJs(Activity page) {
        return web(page).getLastLoadedUrl();
    }

    /**
     * The \A delimiter makes Scanner return everything up to end of input as one token. An empty
     * body would make next() throw NoSuchElementException.
     */
    private static String get(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + path).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void pagesLoadWithTheSessionAndTheirExtrasAndWalkTheirHistoryOnBack() throws Exception {
        // The bill page's URL carries userId, the stored token and companyId as query parameters,
        // for example .../h5/bill?userId=1001&token=<token>&companyId=1.
        MyBillActivity page = openFromMine(R.id.llBill);
        assertEquals("我的账单", ((TextView) page.findViewById(R.id.bar_center)).getText().toString());
        assertEquals("http://127.0.0.1:" + server.port() + "/h5/bill?userId=1001&token="
                + AppConstants.preferences.getToken() + "&companyId=1", lastJs(page));

        // the page follows a link, then back walks the web history before the arrow closes the page
        web(page).pushEntryToHistory("bill");
        // With two pushed entries the shadow has a page to go back to, so the back key is handled
        // by the WebView rather than by the activity.
        web(page).pushEntryToHistory("bill/detail");
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Exactly one goBack call, with the activity still open, shows that web history consumed
        // the key.
        assertEquals(1, web(page).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // bar_left is the toolbar arrow, and it finishes the page directly.
        page.findViewById(R.id.bar_left).performClick();
        assertTrue(page.isFinishing());

        // a house of the listings tab (city: Beijing) opens its detail page with the house's extras
        AppConstants.preferences.setCurrentCity(CityData.getCity(BaseApplication.Companion, "北京"));
        Activity main = launch();
        main.findViewById(R.id.rbMainResources).performClick();
        RecyclerView list = main.findViewById(R.id.rvResource);
        // The list fills from the server asynchronously. findViewHolderForAdapterPosition(0) would
        // return null before the adapter has data, so the test waits first.
        await(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ResourceDetailActivity detail = next();
        assertEquals("房源详情", ((TextView) detail.findViewById(R.id.bar_center)).getText().toString());
        // The idType (HOUSE or ROOM) and the house id depend on which listing comes first, so only
        // their shape is checked. The first argument puts the actual URL into the failure message.
        assertTrue(lastJs(detail), lastJs(detail).matches(".*/h5/houseDetail\\?userId=1001&token=.+&companyId=1&idType=(HOUSE|ROOM)&houseId=h\\d+"));
    }

    @Test
    public void pageCallsAreAnsweredThroughTheirCallbacks() throws Exception {
        MyContractActivity page = openFromMine(R.id.llContract);
        js(page).getUserInfo();
        // The user id and the stored token, including its Bearer prefix, come back as two quoted
        // string arguments.
        assertEquals("javascript:getUserInfo('1001','" + AppConstants.preferences.getToken() + "')", lastJs(page));
        js(page).getPhoneNumber();
        assertEquals("javascript:getPhoneNumberCallBack('13800000000')", lastJs(page));

        // pick one image in the system picker; it is uploaded and the page gets its key
        js(page).selectImage(1);
        // selectImage opens an in-app picker activity, which in turn starts another activity for a
        // result. The test answers that request on the picker's shadow.
        Activity picker = next();
        // A real 8x8 JPEG is written so that the returned Uri points at a decodable image file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // receiveResult delivers RESULT_OK and the file Uri as the answer to the exact intent the
        // picker started, as onActivityResult would receive it.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // The upload runs off the main thread, so the test waits until the selectImageCallback
        // call appears.
        await(() -> lastJs(page).startsWith("javascript:selectImageCallback"));
        // The callback has the form javascript:selectImageCallback(['<key>']), and the regex keeps
        // only <key>. If the form differs, replaceAll returns the string unchanged and the next
        // assert fails because the string still starts with javascript.
        String key = lastJs(page).replaceAll("javascript:selectImageCallback\\(\\['(.*)'\\]\\)", "$1");
        assertFalse(key.startsWith("javascript"));
        // A 404 would make openStream throw, so a non-empty body under /files/<key> proves the
        // photo arrived under that key.
        assertTrue(get("/files/" + key).length() > 0);

        js(page).showContract("c1");
        ContractViewActivity contract = next();
        assertEquals("c1", contract.getContractCode());
    }

    @Test
    public void livenessCheckUploadsThePhotoAndPassesTheContract() throws Exception {
        MyContractActivity page = openFromMine(R.id.llContract);
        js(page).startLiveness("c1");
        // Success and failure both call a function whose name starts with liveness, so the test
        // waits for either before checking which one it was.
        await(() -> lastJs(page).startsWith("javascript:liveness"));
        assertEquals("javascript:livenessSuccess()", lastJs(page));
        // The server's record for the user must now hold contractId c1, living true and a
        // non-empty livingImg. (?s) lets .* cross line breaks in the JSON.
        assertTrue(get("/stub/user?phone=13800000000").matches("(?s).*\"contractId\":\"c1\",\"living\":true,\"livingImg\":\"[^\"]+\".*"));
    }

    @Test
    public void failedLivenessCompareTellsThePage() throws Exception {
        MyContractActivity page = openFromMine(R.id.llContract);
        js(page).startLiveness("c3"); // another tenant's contract: the server refuses the compare
        await(() -> lastJs(page).startsWith("javascript:liveness"));
        assertEquals("javascript:livenessFail()", lastJs(page));
    }

    @Test
    public void livenessWithNoSavedUserOrAPhotoThatCannotBeUploadedTellsThePage() throws Exception {
        MyContractActivity page = openFromMine(R.id.llContract);
        // no user info saved (as before a login fetched it): the check goes with no name or ID number, which Face++ refuses
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", 0).edit().remove("USER_INFO").commit();
        js(page).startLiveness("c1");
        await(() -> lastJs(page).startsWith("javascript:liveness"));
        assertEquals("javascript:livenessFail()", lastJs(page));

        ((WebView) ((ProgressWebView) page.findViewById(R.id.webViewBase)).getView()).loadUrl("about:blank");
        page.onEvent(new LivenessSuccess("", "c1")); // Face++ passed with an empty photo: the upload host refuses it
        await(() -> lastJs(page).startsWith("javascript:liveness"));
        assertEquals("javascript:livenessFail()", lastJs(page));
    }

    @Test
    public void leavingThePageWhileTheLivenessPhotoUploadsIsSafe() throws Throwable {
        login("13800000000");
        Activity main = launch();
        main.findViewById(R.id.rbMainMine).performClick();
        idle();
        main.findViewById(R.id.llContract).performClick();
        idle();
        // getNextStartedActivity takes the intent that the contract entry click started. Building
        // the activity from it through an ActivityController lets closeWhileUploading drive its
        // lifecycle while keeping the real extras.
        ActivityController<MyContractActivity> page = Robolectric.buildActivity(MyContractActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        idle();
        // Face++ passed; two steps: the loading box, then the upload token (the photo goes up)
        closeWhileUploading(page, 2, () -> page.get().onEvent(new LivenessSuccess(Base64.getEncoder().encodeToString("photo".getBytes()), "c1")));
    }

    @Test
    public void weChatPayResultReachesTheBillPage() throws Exception {
        MyBillActivity page = openFromMine(R.id.llBill);
        // The order JSON has the fields a WeChat pay request uses. The failure answer is set
        // synchronously, so no wait is needed before the assert.
        js(page).wxPay("{\"appid\":\"wx0\",\"partnerid\":\"1\",\"prepayid\":\"wx1\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}");
        assertEquals("javascript:payFailure()", lastJs(page)); // no WeChat app here

        // In the WeChat SDK, 0 is the success code and -2 is the user-cancel code. Each result
        // must reach the bill page that is still open behind the entry activity.
        for (int code : new int[]{0, -2}) {
            // what WeChat sends back to <applicationId>.wxapi.WXPayEntryActivity after paying / cancelling
            PayResp resp = new PayResp();
            resp.errCode = code;
            Bundle bundle = new Bundle();
            // The response is written in the SDK's own bundle format, with the message token, so
            // the app's entry activity parses it through its real handler.
            resp.toBundle(bundle);
            bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
            // MMessageActV2.send starts the named activity in this package with these args, as
            // WeChat would. targetClassName must be the app's wxapi entry class.
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
            args.targetClassName = WXPayEntryActivity.class.getName();
            args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
            args.content = "weixin://sendresp?appid=wx0";
            args.bundle = bundle;
            assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
            WXPayEntryActivity entry = next();
            // The entry activity finishes after passing the result on, and the page gets
            // wxPaySuccess for 0 and wxPayFail for -2.
            assertTrue(entry.isFinishing());
            assertEquals(code == 0 ? "javascript:wxPaySuccess()" : "javascript:wxPayFail()", lastJs(page));
        }
    }

    /**
     * Native graphics mode makes Robolectric actually draw into bitmaps, which darkPixels needs in
     * order to see the contract text.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void contractImageIsShownAndAFailedDownloadOffersRetry() throws Exception {
        MyContractActivity page = openFromMine(R.id.llContract);
        js(page).showContract("c1");
        ContractViewActivity contract = next();
        View image = contract.findViewById(R.id.ivContract);
        await(() -> darkPixels(image) > 0); // the contract's text, drawn from the downloaded image
        assertEquals(View.GONE, contract.findViewById(R.id.llTryAgainContainer).getVisibility());

        // c9 yields no image from the server, so the retry panel shows and nothing dark is drawn.
        js(page).showContract("c9");
        ContractViewActivity missing = next();
        await(() -> missing.findViewById(R.id.llTryAgainContainer).getVisibility() == View.VISIBLE);
        assertEquals(0, darkPixels(missing.findViewById(R.id.ivContract)));

        js(page).showContract("");
        next();
        assertEquals("读取合同错误！", ShadowToast.getTextOfLatestToast());

        // the server takes the download and drops it, first with no answer, then after half of the image: the retry
        // panel shows with no throw on the download thread, and 重新加载 once the server answers shows the contract
        int port = server.port();
        for (boolean half : new boolean[]{false, true}) {
            server.stop();
            List<Throwable> thrown = new CopyOnWriteArrayList<>();
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            // An exception escaping any thread is recorded instead of ending the run. The previous
            // handler is restored in finally so that later tests are unaffected.
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
            ContractViewActivity offline;
            try (ServerSocket silent = new ServerSocket()) {
                // SO_REUSEADDR lets the bind succeed while the stopped server's socket may still
                // be in TIME_WAIT.
                silent.setReuseAddress(true);
                silent.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
                js(page).showContract("c1");
                offline = next();
                Socket download = silent.accept();
                // The listener is closed after the first accept, so any further connection is
                // refused until the real server is back.
                silent.close();
                if (half) {
                    // With half set, the headers promise 2000 bytes but only 1000 zero bytes
                    // follow before the close, so the client sees a truncated body rather than a
                    // dropped connection.
                    download.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2000\r\n\r\n".getBytes());
                    download.getOutputStream().write(new byte[1000]);
                    download.getOutputStream().flush();
                }
                download.close();
                // The wait ends on either an uncaught exception or the retry panel, so a crash
                // fails at the assertion below instead of waiting out the timeout.
                await(() -> !thrown.isEmpty() || offline.findViewById(R.id.llTryAgainContainer).getVisibility() == View.VISIBLE);
            } finally {
                Thread.setDefaultUncaughtExceptionHandler(handler);
            }
            assertTrue(thrown.toString(), thrown.isEmpty());
            assertEquals(View.VISIBLE, offline.findViewById(R.id.llTryAgainContainer).getVisibility());
            // start(port) rebinds the same port and replaces the shared field, so get and the
            // later stop in the next round use the new instance.
            server = StubServer.start(port);
            offline.findViewById(R.id.btnTryAgain).performClick();
            await(() -> darkPixels(offline.findViewById(R.id.ivContract)) > 0);
            assertEquals(View.GONE, offline.findViewById(R.id.llTryAgainContainer).getVisibility());
        }
    }

    /**
     * Draws the view into a bitmap of its own size and samples every second row and column, so a
     * 100x100 view checks 50x50 = 2500 pixels. A view with zero width or height makes createBitmap
     * throw, so it must already be laid out.
     */
    private static int darkPixels(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int dark = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                int p = bitmap.getPixel(x, y);
                // Alpha above 200 skips transparent background, and red below 100 keeps dark ink,
                // so white (red 255) is never counted.
                if (Color.alpha(p) > 200 && Color.red(p) < 100) dark++;
            }
        }
        return dark;
    }
}
