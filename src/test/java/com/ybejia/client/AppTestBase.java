package com.ybejia.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.defaults.ui.activity.MainActivity;
import com.client.lib.api.ApiConfig;
import com.client.lib.api.BuildChannel;
import com.client.lib.application.BaseApplication;
import com.client.lib.event.UserInfoBean;
import com.client.lib.settings.AppConstants;
import com.client.lib.util.SharedPreferencesUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

/**
 * Shared base of the app tests: one stub server per test class, the app pointed at it through the
 * api.url.&lt;channel&gt; settings, the launcher screen, started screens and a login through the server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        for (BuildChannel channel : BuildChannel.values()) {
            System.setProperty("api.url." + channel.name(), "http://127.0.0.1:" + server.port() + "/");
        }
    }

    @AfterClass
    public static void stopServer() {
        for (BuildChannel channel : BuildChannel.values()) {
            System.clearProperty("api.url." + channel.name());
        }
        server.stop();
    }

    /**
     * A new Application per test, one JVM: ARouter would keep the first test's context, so it starts afresh.
     * The user has granted the location permission that the launcher asks for.
     */
    @Before
    public void freshRouter() {
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Opens MainActivity the way the launcher does. */
    protected MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity the app asked for last (an ARouter jump or an intent). */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next() throws ClassNotFoundException {
        idle(); // ARouter may post the start to the main looper
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity was started");
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        T activity = (T) Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests run on Rx io threads), 10 s at most. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /**
     * Starts an upload with every request answered in step (io on the calling thread), lets the main thread take
     * {@code steps} tasks up to the upload, closes the screen while the upload's answer still waits, then runs that
     * answer: nothing may fail on the closed screen.
     */
    protected static void closeWhileUploading(ActivityController<?> screen, int steps, ThrowingRunnable start) throws Throwable {
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        try {
            start.run();
            for (int i = 0; i < steps; i++) shadowOf(Looper.getMainLooper()).runOneTask();
            assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
            screen.pause().stop().destroy();
            idle();
        } finally {
            RxJavaPlugins.reset();
        }
        assertTrue(errors.toString(), errors.isEmpty());
    }

    /** Logs a seed user in through the server (password 123456) and stores the session as a login does. */
    protected static void login(String phone) {
        UserInfoBean user = BaseApplication.Companion.getApiService().appLogin(phone, "123456", ApiConfig.INSTANCE.getGrantType(),
                ApiConfig.INSTANCE.getClientSecret(), ApiConfig.INSTANCE.getCompanyId(), ApiConfig.INSTANCE.getScope(),
                ApiConfig.INSTANCE.getClientId()).blockingFirst();
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), "USER_NAME", phone);
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), "USER_ID", user.getUserId());
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), "IS_LOGIN", true);
        AppConstants.preferences.setAccessToken(user.getAccess_token());
    }
}
