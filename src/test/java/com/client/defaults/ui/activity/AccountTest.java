/*
 * Robolectric tests that drive the account screens by typing into and clicking real activities.
 * They check toasts, stored preferences and what the local server's /stub endpoints report. Each
 * test starts on MainActivity's mine tab, some after a login through AppTestBase. Each new screen
 * is taken with next(), and asynchronous network outcomes are waited for with await. Helper
 * methods at the end wrap view lookups, clicks that drain the main looper, SMS code lookup and raw
 * HTTP calls to the stub paths.
 */
package com.client.defaults.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.client.defaults.R;
import com.client.lib.api.APIService;
import com.client.lib.application.BaseApplication;
import com.client.lib.settings.AppConstants;
import com.ybejia.client.AppTestBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs from the app's start: mine tab -> login, SMS login, register, forgot and change password,
 * settings, session expiry.
 */
public class AccountTest extends AppTestBase {
    /**
     * Kept so backToMine can pause and resume the same MainActivity; it is set by mineTab, so
     * backToMine needs mineTab (or openLogin) first.
     */
    private ActivityController<MainActivity> main;

    private MainActivity mineTab() {
        // setup() takes the activity through create, start and resume before the mine tab's radio
        // button is clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.rbMainMine);
        return main.get();
    }

    /** Back on the main screen: it resumes and the mine tab re-reads the login state. */
    private TextView backToMine() {
        // Pausing and resuming runs the resume path that refreshes the mine tab; idle lets the
        // queued work finish before the phone label is read.
        main.pause().resume();
        idle();
        return main.get().findViewById(R.id.tvMinePhone);
    }

    private LoginActivity openLogin() throws Exception {
        mineTab();
        // The login link is what the logged-out mine tab shows; clicking it starts LoginActivity,
        // which next() returns.
        click(main.get(), R.id.tvLogin);
        return next();
    }

    @Test
    public void passwordLoginStoresTheSessionAndTheMineTabShowsTheUser() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.etLoginPhone, "13800000000");
        type(login, R.id.etLoginPwd, "654321");
        click(login, R.id.btnLogin);
        // Login is asynchronous, so the test waits for a toast before checking that the wrong
        // password left the user logged out.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AppConstants.preferences.isLogin());

        type(login, R.id.etLoginPwd, "123456");
        click(login, R.id.btnLogin);
        // A successful login finishes the login screen; the stored user id, name and Bearer token
        // are then checked.
        await(login::isFinishing);
        assertTrue(AppConstants.preferences.isLogin());
        assertEquals("1001", AppConstants.preferences.getUserId());
        assertEquals("张三", AppConstants.preferences.getUserInfoBean().getRealName());
        assertTrue(AppConstants.preferences.getUserToken().startsWith("Bearer "));
        // The device record reaches the server after login, so the test waits until the server's
        // user record mentions ANDROID before asserting the exact JSON fragment.
        await(() -> stub("GET", "/stub/user?phone=13800000000").contains("ANDROID"));
        assertTrue(stub("GET", "/stub/user?phone=13800000000").contains("\"deviceType\":\"ANDROID\",\"userId\":\"1001\""));
        // A password login must leave no PASS_WORD key in the USER_INFO preferences.
        assertFalse(storesThePassword());
        // The mine tab masks the phone, keeping the first three and last four digits: 13800000000
        // becomes 138****0000.
        assertEquals("138****0000", backToMine().getText().toString());
    }

    @Test
    public void smsLoginChecksPhoneAndCodeAndKeepsTheCooldown() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tvLoginSms);
        IndentifyActivity sms = next();
        type(sms, R.id.etIndentifyPhone, "1380000");
        click(sms, R.id.tvSendCode);
        // A 7-digit number is rejected before any request, so this toast can be checked right away
        // without await.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(sms, R.id.etIndentifyPhone, "13800000001");
        String code = sendCode(sms);
        click(sms, R.id.tvSendCode);
        // A second send during the cooldown only toasts the remaining seconds, and the send button
        // stays disabled.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("秒后可重新发送"));
        assertFalse(sms.findViewById(R.id.tvSendCode).isEnabled());

        click(sms, R.id.btnIndentify);
        // An empty code is refused locally; a wrong code further on passes this check and fails at
        // the server, hence the await.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(sms, R.id.etIndentifyCode, wrong(code));
        click(sms, R.id.btnIndentify);
        await(() -> "登录失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppConstants.preferences.isLogin());

        type(sms, R.id.etIndentifyCode, code);
        click(sms, R.id.btnIndentify);
        await(sms::isFinishing);
        // A successful SMS login finishes both the SMS screen and the login screen under it.
        assertTrue(login.isFinishing());
        // The server's data gives 13800000001 the user id 1002, distinct from the password-login
        // user 1001.
        assertEquals("1002", AppConstants.preferences.getUserId());
        assertEquals("138****0001", backToMine().getText().toString());
    }

    @Test
    public void registerSetsAPasswordAndLogsInAutomatically() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tvLoginRegister);
        IndentifyActivity register = next();
        type(register, R.id.etIndentifyPhone, "13900000099");
        // sendCode runs before type, so the code is sent and read back from the server before it
        // is entered.
        type(register, R.id.etIndentifyCode, sendCode(register));
        click(register, R.id.btnIndentify);
        await(register::isFinishing);

        SetPasswordActivity setPwd = next();
        type(setPwd, R.id.etSetPwd, "abcd1234");
        type(setPwd, R.id.etSetPwdAgain, "abcd1234");
        click(setPwd, R.id.btnSetPwd);
        await(setPwd::isFinishing);
        // Registering finishes the login screen too and leaves the user logged in without storing
        // the password.
        assertTrue(login.isFinishing());
        assertTrue(AppConstants.preferences.isLogin());
        assertFalse(storesThePassword());
        assertEquals("139****0099", backToMine().getText().toString());
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tvLoginForget);
        IndentifyActivity forget = next();
        type(forget, R.id.etIndentifyPhone, "13800000002");
        type(forget, R.id.etIndentifyCode, sendCode(forget));
        click(forget, R.id.btnIndentify);
        await(forget::isFinishing);

        SetPasswordActivity setPwd = next();
        type(setPwd, R.id.etSetPwd, "newpass88");
        type(setPwd, R.id.etSetPwdAgain, "newpass89");
        click(setPwd, R.id.btnSetPwd);
        // Two different new passwords are refused locally with a toast, before any request.
        assertEquals("两次输入的密码不同！", ShadowToast.getTextOfLatestToast());
        type(setPwd, R.id.etSetPwdAgain, "newpass88");
        click(setPwd, R.id.btnSetPwd);
        await(setPwd::isFinishing);
        // The forgot-password flow does not log in; the login screen is still open, so the new
        // password is tried there.
        assertFalse(AppConstants.preferences.isLogin());

        type(login, R.id.etLoginPhone, "13800000002");
        type(login, R.id.etLoginPwd, "newpass88");
        click(login, R.id.btnLogin);
        await(login::isFinishing);
        assertEquals("1003", AppConstants.preferences.getUserId());
    }

    @Test
    public void changePasswordFollowsTheScreensRulesAndTheNewOneWorks() throws Exception {
        // Logs in through AppTestBase instead of the login screens, so this test starts at the
        // settings.
        login("13800000001");
        mineTab();
        click(main.get(), R.id.llMineSetting);
        SettingActivity setting = next();
        click(setting, R.id.llSettingPwd);
        ResetPwdActivity reset = next();
        type(reset, R.id.etOldPwd, "123456");
        type(reset, R.id.etNewPwd, "changed1");
        // The submit button stays disabled until all three password fields are filled.
        assertFalse(reset.findViewById(R.id.btnPwdSet).isEnabled());
        type(reset, R.id.etNewPwdAgain, "changed2");
        click(reset, R.id.btnPwdSet);
        assertEquals("两次输入的密码不同！", ShadowToast.getTextOfLatestToast());

        type(reset, R.id.etOldPwd, "1234567");
        type(reset, R.id.etNewPwdAgain, "changed1");
        click(reset, R.id.btnPwdSet);
        // Matching new passwords with a wrong old one reach the server, which refuses; the screen
        // stays open.
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());

        type(reset, R.id.etOldPwd, "123456");
        click(reset, R.id.btnPwdSet);
        await(reset::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The new password is proved by logging in through the API directly; blockingFirst waits
        // for the first response.
        assertEquals("1002", api().appLogin("13800000001", "changed1", "password", "app-secret", null, null, "app-client")
                .blockingFirst().getUserId());
    }

    @Test
    public void settingsClearTheCacheAndLogOut() throws Exception {
        login("13800000000");
        // A 2048-byte file in the cache directory makes the cache size label show a KB value.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        mineTab();
        click(main.get(), R.id.llMineSetting);
        SettingActivity setting = next();
        assertTrue(((TextView) setting.findViewById(R.id.tvSettingCache)).getText().toString().endsWith("KB"));
        click(setting, R.id.llSettingCache);
        // Clearing the cache deletes the file and resets the label to 0K.
        assertEquals("0K", ((TextView) setting.findViewById(R.id.tvSettingCache)).getText().toString());
        assertFalse(cached.exists());

        click(setting, R.id.btnLogout);
        assertTrue(setting.isFinishing());
        assertFalse(AppConstants.preferences.isLogin());
        // Logging out finishes the settings screen and leaves an empty token.
        assertEquals("", AppConstants.preferences.getUserToken());
        backToMine();
        // After the resume, the mine tab shows the login link again.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.tvLogin).getVisibility());
    }

    @Test
    public void anExpiredSessionToastsAndOpensTheLoginScreenOnce() throws Exception {
        login("13800000000");
        // This stub call expires the session for this phone; per the next line's note, the mine
        // tab's two requests then both answer 401.
        stub("POST", "/stub/expire?phone=13800000000");
        mineTab(); // the mine tab asks for the user info and the unread count: two 401s
        // Each 401 shows its own toast, so the count reaches 2.
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("登录过期，请重新登录", ShadowToast.getTextOfLatestToast());
        Activity login = next();
        assertTrue(login instanceof LoginActivity);
        // After next() took the login screen, nothing else was started: the two 401s opened the
        // login screen once between them.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // an SMS-code login resets the expiry, so the next expiry opens the login screen again
        click(login, R.id.tvLoginSms);
        IndentifyActivity sms = next();
        type(sms, R.id.etIndentifyPhone, "13800000000");
        type(sms, R.id.etIndentifyCode, sendCode(sms));
        click(sms, R.id.btnIndentify);
        await(sms::isFinishing);
        // Expires the new session. backToMine makes the mine tab ask again, and a second
        // LoginActivity shows that the once-only guard was reset by the SMS login.
        stub("POST", "/stub/expire?phone=13800000000");
        backToMine();
        await(() -> "登录过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(next() instanceof LoginActivity);
    }

    // ---------------------------------------------------------------- small steps

    /** Sends a code from the screen and reads it from the stand-in SMS gateway. */
    private String sendCode(IndentifyActivity screen) throws Exception {
        // The send is asynchronous, so the code is read only after the sent toast appears.
        click(screen, R.id.tvSendCode);
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String phone = ((EditText) screen.findViewById(R.id.etIndentifyPhone)).getText().toString();
        // The regex swaps the whole body for the digits after "code":"; for example
        // {"phone":"13800000001","code":"482913"} gives 482913. A body without a code comes back
        // unchanged.
        return stub("GET", "/stub/sms?phone=" + phone).replaceAll(".*\"code\":\"(\\d+)\".*", "$1");
    }

    private static String wrong(String code) {
        // Always returns a code other than the given one: 000000 for any code, or 111111 when the
        // code itself is 000000.
        return code.equals("000000") ? "111111" : "000000";
    }

    private static APIService api() {
        // This is the application's own API service, so the test's direct calls reach the same
        // server as the screens.
        return BaseApplication.Companion.getApiService();
    }

    /**
     * Sets the text directly rather than typing it, so each field's text watchers still see the
     * change.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // idle runs the main-looper work the click posted before the caller makes its assertions.
        activity.findViewById(id).performClick();
        idle();
    }

    private static boolean storesThePassword() {
        // Mode 0 opens the app's private USER_INFO preferences; the test checks whether a
        // PASS_WORD key is present.
        return RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", 0).contains("PASS_WORD");
    }

    private static String stub(String method, String path) {
        try {
            // Connects over loopback to the test server's port, with the stub path appended as
            // given.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
            c.setRequestMethod(method);
            // The \A delimiter makes next() return the whole body, and an empty body yields "".
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return s.hasNext() ? s.next() : "";
            }
        } catch (Exception e) {
            // Any I/O or HTTP failure becomes an AssertionError, so the test fails without the
            // helper declaring checked exceptions.
            throw new AssertionError(e);
        }
    }
}
