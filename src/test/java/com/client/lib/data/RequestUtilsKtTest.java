/*
 * Exercises RequestUtilsKt.goRequest and getRequestErrorMsg against a local StubServer, started
 * fresh on a free port for each test and stopped afterwards. setUp wires BaseApplication's
 * statics: the contexts, a login route, a toast sink that records text, and an IApi pointing every
 * base URL at that server, which changeBaseUrl then applies. HostActivity is a bare BaseActivity
 * whose presenter gives goRequest a host. request sends one call through that presenter and polls
 * until a success or error callback adds to results or errors, so their indices follow call order.
 */
package com.client.lib.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.lib.api.APIService;
import com.client.lib.api.BuildChannel;
import com.client.lib.api.IApi;
import com.client.lib.application.BaseApplication;
import com.client.lib.base.BaseActivity;
import com.client.lib.base.BasePresenter;
import com.client.lib.base.IBaseView;
import com.client.lib.event.QiNiuBean;
import com.client.lib.event.UserInfoBean;
import com.client.lib.settings.AppConstants;
import com.client.lib.util.SharedPreferencesUtils;
import com.client.lib.util.UserStateManager;
import com.client.lib.view.IToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestUtilsKtTest {
    private StubServer server;
    /**
     * Every text shown through BaseApplication.mToast, in order, from either show or showSuccess.
     */
    private final List<String> toasts = new ArrayList<>();
    /**
     * Success data and error messages from goRequest. request counts both lists together to tell
     * when a new answer has arrived.
     */
    private final List<Object> results = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    /**
     * All hooks are empty and the presenter is an anonymous BasePresenter, so only BaseActivity's
     * own setup runs.
     */
    public static class HostActivity extends BaseActivity<IBaseView, BasePresenter<IBaseView>> {
        @Override
        protected BasePresenter<IBaseView> createPresenter() {
            return new BasePresenter<IBaseView>() {
            };
        }

        @Override
        protected void initDatas() {
        }

        @Override
        protected void initViews(Bundle savedInstanceState) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }
    }

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the OS choose a free port, and base is built from the port actually bound.
        server = StubServer.start(0);
        final String base = "http://127.0.0.1:" + server.port() + "/";
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.mContext = app;
        BaseApplication.appContext = app;
        BaseApplication.routerPath = () -> "/defaults/activity/LoginActivity";
        // Both methods record only the text, so the title passed to showSuccess is dropped.
        BaseApplication.mToast = new IToast() {
            @Override
            public void show(String text) {
                toasts.add(text);
            }

            @Override
            public void showSuccess(String title, String text) {
                toasts.add(text);
            }
        };
        // Every channel maps to the same server, with H5 pages under h5/ and images under files/.
        BaseApplication.mApiUrl = new IApi() {
            @Override
            public String getBaseUrl(BuildChannel channel) {
                return base;
            }

            @Override
            public String getBaseUrlH5(BuildChannel channel) {
                return base + "h5/";
            }

            @Override
            public String getBaseImageUrl(BuildChannel channel) {
                return base + "files/";
            }
        };
        // mApiUrl is set first so that changeBaseUrl picks up these URLs for CHANNEL_TEST.
        BaseApplication.Companion.changeBaseUrl(BuildChannel.CHANNEL_TEST);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void errorMessageIsTheErrorBodysMsgOrNetworkError() throws IOException {
        // The message comes from err.msg in a JSON error body. An empty body, HTML, or an err
        // object without msg each fall back to 网络错误!.
        assertEquals("密码错误", RequestUtilsKt.getRequestErrorMsg(httpError("{\"err\":{\"msg\":\"密码错误\"}}")));
        assertEquals("网络错误!", RequestUtilsKt.getRequestErrorMsg(httpError("")));
        assertEquals("网络错误!", RequestUtilsKt.getRequestErrorMsg(httpError("<html></html>")));
        assertEquals("网络错误!", RequestUtilsKt.getRequestErrorMsg(httpError("{\"err\":{}}")));
    }

    @Test
    public void theStoredTokenIsSentWithEachRequest() {
        BasePresenter<IBaseView> presenter = hostPresenter();
        // appLogin$default is Kotlin's default-argument bridge. 124 = 0b1111100 marks parameters 2
        // to 6, the five nulls, as defaulted, and the final null is the unused marker argument.
        request(presenter, api -> APIService.DefaultImpls.appLogin$default(api, "13800000000", "123456",
                null, null, null, null, null, 124, null));
        // The access token from the login answer is stored, so the next request must carry it.
        AppConstants.preferences.setUserToken(((UserInfoBean) results.get(0)).getAccess_token());

        // Status is true here, while the next test shows that a revoked token makes the same call
        // fail. An empty errors list confirms that neither call failed.
        request(presenter, APIService::getQiNiuToken);
        assertTrue(((QiNiuBean) results.get(1)).getStatus());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void anExpiredSessionIsToldOnceAndResetByTheNextLogin() {
        // ARouter is initialised and IS_LOGIN is set, so the request runs as a logged-in user
        // whose token the server rejects.
        ARouter.init(RuntimeEnvironment.getApplication());
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), "IS_LOGIN", true);
        AppConstants.preferences.setUserToken("revoked");

        request(hostPresenter(), APIService::getQiNiuToken);
        // The caller's error callback and the toast use different wording, and isLoginExpired
        // stays set until onLogin clears it.
        assertEquals("登录已过期，请重新登录", errors.get(0));
        assertEquals("登录过期，请重新登录", toasts.get(0));
        assertTrue(AppConstants.preferences.isLoginExpired());

        UserStateManager.INSTANCE.onLogin();
        assertFalse(AppConstants.preferences.isLoginExpired());
    }

    private BasePresenter<IBaseView> hostPresenter() {
        // Builds and sets up a fresh HostActivity on each call; its presenter is what goRequest
        // receives.
        return Robolectric.buildActivity(HostActivity.class).setup().get().getPresenter();
    }

    @SuppressWarnings("unchecked")
    private void request(BasePresenter<IBaseView> presenter, Function1<APIService, ? extends io.reactivex.Observable<?>> body) {
        // Replies counted so far. The wait ends once this call adds its own reply, whichever list
        // it lands in.
        final int answers = results.size() + errors.size();
        RequestUtilsKt.goRequest(presenter, false, (Function1) body,
                (Function1<Object, Unit>) data -> {
                    results.add(data);
                    return Unit.INSTANCE;
                },
                (Function1<String, Unit>) message -> {
                    errors.add(message);
                    return Unit.INSTANCE;
                });
        await(() -> results.size() + errors.size() > answers);
    }

    /**
     * Polls for up to 10 seconds, idling the main looper between 10 ms sleeps so that posted
     * callbacks run. It does not fail on timeout, which leaves that to the assertions. It idles
     * once more so that work queued after the last check also runs.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A 400 response carrying the given JSON body, the shape from which getRequestErrorMsg reads
     * the message.
     */
    private static HttpException httpError(String body) {
        return new HttpException(Response.error(400, ResponseBody.create(MediaType.parse("application/json"), body)));
    }
}
