/*
 * Tests the mine tab of the main screen and the screens it opens. The file also holds static
 * helpers the other screen tests import: awaitScreen, post and clickText. Screens started by the
 * router are detected through the application's started-activity queue: peeked while waiting,
 * popped when checked. post seeds server data, and clickText finds a view by its text and clicks
 * it or the nearest clickable ancestor. Each test logs in or stays logged out, opens the tab
 * through mine() and checks visibility, texts, the next screen, dial intents, the head image
 * upload or the environment switch.
 */
package com.client.defaults.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.defaults.R;
import com.client.defaults.ui.activity.CheckInGuideActivity;
import com.client.defaults.ui.activity.MainActivity;
import com.client.defaults.ui.activity.OwnManagerActivity;
import com.client.lib.api.ApiConfig;
import com.client.lib.api.BuildChannel;
import com.client.lib.preferences.UserPreferences;
import com.client.lib.settings.AppConstants;
import com.ybejia.client.AppTestBase;
import com.ybejia.client.ClientApplication;
import com.zenrofen.several.ui.SeveralPickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The mine tab from the app's start: login state, badge, role switch, entries, service phone, head
 * image, and the screens it opens (housekeepers, check-in guide, environment switch).
 */
public class MineFragmentTest extends AppTestBase {

    /**
     * launch() opens the main screen; the tab click plus idle() lets the mine fragment show and
     * run its first loads.
     */
    private MainActivity mine() {
        MainActivity activity = launch();
        activity.findViewById(R.id.rbMainMine).performClick();
        idle();
        return activity;
    }

    /** ARouter starts an activity after its interceptors ran on a worker thread: waits for the start. */
    public static void awaitScreen() {
        // Peeks rather than pops, so the intent stays queued for whoever reads it next.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    private static String nextScreen() {
        awaitScreen();
        // Pops the intent, so the next click in a loop is checked against its own screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Seeds server state; the test fails at once unless the server answers 200.
     */
    public static void post(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
    }

    /** Clicks the first view under root whose text is text, or the nearest clickable view holding it (a list row). */
    public static boolean clickText(View root, String text) {
        // Climbs from the matching view through its parents and stops at root. performClick
        // returns true only when a click listener ran, so a plain text inside a list row passes
        // the click to the row. Returns false when no view matches or nothing up to root handles
        // the click.
        for (View view = find(root, text); view != null; view = view == root ? null : (View) view.getParent()) {
            if (view.performClick()) return true;
        }
        return false;
    }

    private static View find(View root, String text) {
        // A depth-first, pre-order search: the first match in child order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The instanceof test is part of the loop condition, so a leaf view skips the loop.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void loggedOutShowsLoginWhichOpensLogin() {
        MainActivity activity = mine();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvLogin).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llLoginInfo).getVisibility());
        activity.findViewById(R.id.tvLogin).performClick();
        assertEquals("com.client.defaults.ui.activity.LoginActivity", nextScreen());
        // Entries that need a login send to login too
        activity.findViewById(R.id.llMineMessage).performClick();
        // The message entry needs a login, so it also goes to the login screen.
        assertEquals("com.client.defaults.ui.activity.LoginActivity", nextScreen());
    }

    @Test
    public void loggedInShowsMaskedPhoneAndCappedUnreadBadge() throws Exception {
        // A hundred unread messages, more than the badge can show.
        for (int i = 0; i < 100; i++) {
            post("/stub/message?phone=13800000002&type=BILL&title=t&content=c" + i);
        }
        login("13800000002");
        MainActivity activity = mine();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llLoginInfo).getVisibility());
        // The middle four digits of the phone are masked.
        assertEquals("138****0002", ((TextView) activity.findViewById(R.id.tvMinePhone)).getText().toString());
        TextView badge = activity.findViewById(R.id.tvMineMsgCount);
        await(() -> badge.getVisibility() == View.VISIBLE);
        // Counts above 99 are shown as "99+".
        assertEquals("99+", badge.getText().toString());
    }

    @Test
    public void roleSwitchAndEveryEntryOpensItsRoute() {
        login("13800000000");
        MainActivity activity = mine();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llUserTools).getVisibility());
        // ids and screens are matched by index. Each click must start the screen named at the same
        // index, prefixed with the ui package.
        int[] ids = {R.id.llReserve, R.id.llContract, R.id.llBill, R.id.llMineMessage, R.id.llMineBankCard,
                R.id.llMineInGuide, R.id.llMineSetting, R.id.llMineService, R.id.llMineManager, R.id.llCertified, R.id.tvMinePhone};
        String[] screens = {"h5activity.ReserveManagerActivity", "h5activity.MyContractActivity", "h5activity.MyBillActivity",
                "activity.MessageActivity", "activity.BankCardActivity", "activity.CheckInGuideActivity", "activity.SettingActivity",
                "h5activity.WebUrlActivity", "activity.OwnManagerActivity", "h5activity.WebUrlActivity", "h5activity.WebUrlActivity"};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            assertEquals("com.client.defaults.ui." + screens[i], nextScreen());
        }
        // Switching to landlord stores the role, changes the button text and hides the tenant-only
        // entries.
        activity.findViewById(R.id.llTranslationRole).performClick();
        assertEquals("TYPE_LANDLORD", UserPreferences.INSTANCE.getRoleType());
        assertEquals("我是租客", ((TextView) activity.findViewById(R.id.tvTranslation)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.llUserTools).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llMineInGuide).getVisibility());
        // Entries shown only to landlords open their own screens.
        activity.findViewById(R.id.llContractLandlord).performClick();
        assertEquals("com.client.defaults.ui.h5activity.MyContractActivity", nextScreen());
        activity.findViewById(R.id.llIncome).performClick();
        assertEquals("com.client.defaults.ui.h5activity.LandLordBillActivity", nextScreen());
    }

    @Test
    public void servicePhoneDialogDials() {
        // With CALL_PHONE granted, the dial goes ahead without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity activity = mine();
        activity.findViewById(R.id.llMineCustomerPhone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(clickText(dialog.getWindow().getDecorView(), "拨打"));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number comes from the app's configured service phone.
        assertEquals(Uri.parse("tel:" + ApiConfig.INSTANCE.getCompanyServicePhone()), call.getData());
    }

    @Test
    public void headImageIsPickedUploadedShownAndKept() throws Exception {
        login("13800000000");
        MainActivity activity = mine();
        activity.findViewById(R.id.ivMainHeadImg).performClick();
        SeveralPickerActivity picker = next();
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Answers the picker's own request with the file Uri, which starts the head image upload.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // The stored head image key is set only after the upload succeeds.
        await(() -> !AppConstants.preferences.getHeadImgUrl().isEmpty());
        String key = AppConstants.preferences.getHeadImgUrl();
        HttpURLConnection stored = (HttpURLConnection) new URL(ApiConfig.INSTANCE.getBaseImageUrl() + key).openConnection();
        // The key added to the image base URL must fetch the stored file.
        assertEquals(200, stored.getResponseCode());
    }

    @Test
    public void housekeepersOfTenantAndManagersOfLandlordDial() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        login("13800000000");
        // Tenant ...00 sees exactly one housekeeper, and tapping the phone icon dials that
        // housekeeper's number.
        mine().findViewById(R.id.llMineManager).performClick();
        awaitScreen();
        OwnManagerActivity keepers = next();
        RecyclerView list = keepers.findViewById(R.id.rvOwnManager);
        await(() -> list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("王管家", ((TextView) list.getChildAt(0).findViewById(R.id.tvItemName)).getText().toString());
        list.getChildAt(0).findViewById(R.id.ivItemPhone).performClick();
        await(() -> shadowOf(keepers).peekNextStartedActivity() != null);
        assertEquals(Uri.parse("tel:13900000001"), shadowOf(keepers).getNextStartedActivity().getData());

        login("13800000001");
        // The landlord role is set directly in the preferences instead of through the switch.
        UserPreferences.INSTANCE.setRoleType("TYPE_LANDLORD");
        mine().findViewById(R.id.llMineManager).performClick();
        awaitScreen();
        RecyclerView managers = ((Activity) next()).findViewById(R.id.rvOwnManager);
        await(() -> managers.getChildCount() > 0);
        // As a landlord, user ...01 sees three managers.
        assertEquals(3, managers.getAdapter().getItemCount());
    }

    @Test
    public void checkInGuideShowsTitleAndGoesBack() throws Exception {
        // The check-in guide opens without a login.
        mine().findViewById(R.id.llMineInGuide).performClick();
        awaitScreen();
        CheckInGuideActivity guide = next();
        assertEquals("入住指南", ((TextView) guide.findViewById(R.id.bar_center)).getText().toString());
        guide.findViewById(R.id.bar_left).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void switchingEnvironmentChangesBaseUrlLogsOutAndRestartsMain() throws Exception {
        // The test expects the UAT base URL to come from this system property. Here it points at
        // the local server's /uat/ path.
        String uat = "http://127.0.0.1:" + server.port() + "/uat/";
        System.setProperty("api.url.CHANNEL_UAT", uat);
        login("13800000000");
        MainActivity activity = mine();
        View button = activity.findViewById(R.id.btn_debug_change);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // the environment in use (a debug build starts in the test one): nothing happens
        String test = ApiConfig.INSTANCE.getBaseUrl();
        assertTrue(clickText(popup.getContentView(), "DEBUG"));
        assertEquals(test, ApiConfig.INSTANCE.getBaseUrl());
        assertTrue(AppConstants.preferences.isLogin());
        assertFalse(activity.isFinishing());

        // Choosing UAT switches the base URL, logs the user out, finishes this screen and starts a
        // new main screen.
        assertTrue(clickText(popup.getContentView(), "UAT"));
        assertEquals(uat, ApiConfig.INSTANCE.getBaseUrl());
        assertFalse(AppConstants.preferences.isLogin());
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), nextScreen());
        // the pick is kept: a new start of the app talks to UAT
        assertEquals(BuildChannel.CHANNEL_UAT, new ClientApplication().getChannel());
    }
}
