/*
 * Drives the feedback screen end to end against the local test server. Each test logs in a seeded
 * user and opens the screen through its router path, then works the views. It then reads the
 * user's stored record back over HTTP to check what was saved or refused. openScreen does the
 * login, the router jump and the activity build. pickPhoto answers the photo picker, and
 * feedbackOf cuts the feedback part out of the user's JSON.
 */
package com.client.defaults.ui.activity;

import static com.client.defaults.ui.fragment.MineFragmentTest.awaitScreen;
import static com.client.defaults.ui.fragment.MineFragmentTest.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.client.defaults.R;
import com.client.lib.data.AppHelperKt;
import com.ybejia.client.AppTestBase;
import com.zenrofen.several.ui.SeveralPickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import kotlin.Unit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The complaint screen, opened through its route: contract choice, text counter, a photo, submit;
 * the refusals the screen checks for.
 */
public class FeedBackActivityTest extends AppTestBase {

    /**
     * The router starts the screen asynchronously, so awaitScreen first waits for the start
     * intent. That intent is then popped off the application's started-activity queue and used to
     * build the activity, so the screen gets whatever extras the router added. setup() takes it
     * through create, start and resume, and idle() lets the loads it posted run. The controller is
     * returned so a test can also drive the screen's lifecycle.
     */
    private ActivityController<FeedBackActivity> openScreen(String phone) {
        login(phone);
        launch();
        // No extras are added; the Kotlin callback must return Unit.INSTANCE.
        AppHelperKt.routerJump("/defaults/activity/FeedBackActivity", bundle -> Unit.INSTANCE);
        awaitScreen();
        ActivityController<FeedBackActivity> screen = Robolectric.buildActivity(FeedBackActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        idle();
        return screen;
    }

    private FeedBackActivity open(String phone) {
        return openScreen(phone).get();
    }

    /**
     * Returns the substring from the "feedback" key up to the "repairs" key. The result therefore
     * holds the key, the array and the trailing comma, for example "\"feedback\":[]," for a user
     * with nothing stored. If "repairs" came before "feedback" in the response, substring would
     * throw.
     */
    private static String feedbackOf(String phone) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/stub/user?phone=" + phone).openStream()) {
            // The "\\A" delimiter makes Scanner return the whole response as one token.
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            return json.substring(json.indexOf("\"feedback\""), json.indexOf("\"repairs\""));
        }
    }

    /** Taps "add photo" and answers the gallery with a new photo file. */
    private void pickPhoto(FeedBackActivity activity) throws Exception {
        activity.findViewById(R.id.llAddImg).performClick();
        // The click on the add-photo view is expected to start the picker screen.
        SeveralPickerActivity picker = next();
        // A three-byte file in app storage gives the returned Uri a real file to read.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "lock.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{4, 5, 6});
        }
        // Answers the request the picker itself started for a result, as RESULT_OK with the file
        // Uri, so the picker's result handling runs.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void complaintWithContractTextAndPhotoIsStored() throws Exception {
        FeedBackActivity activity = open("13800000000");
        TextView address = activity.findViewById(R.id.tvFeedBackAddress);
        // The address field fills only after the user's contracts load.
        await(() -> address.getText().length() > 0);
        assertEquals("北京市朝阳区团结湖北路3号院2号楼", address.getText().toString());
        // The address tap opens a popup of the user's contracts. Picking the second one selects
        // contract c2, which the stored record is checked for at the end.
        address.performClick();
        idle();
        RecyclerView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rvAddressPop);
        assertTrue(clickText(choices, "北京市朝阳区望京西园四区411号楼"));
        assertEquals("北京市朝阳区望京西园四区411号楼", address.getText().toString());

        ((EditText) activity.findViewById(R.id.etFeedBack)).setText("门锁坏了");
        // The counter shows the characters left: four typed characters leave 96, so the limit is
        // 100.
        assertEquals("96", ((TextView) activity.findViewById(R.id.tvFreeNum)).getText().toString());

        pickPhoto(activity);
        RecyclerView photos = activity.findViewById(R.id.rvFeedBack);
        // A thumbnail is added only after the photo upload succeeds, so an item count of 1 means
        // the photo went up.
        await(() -> photos.getAdapter().getItemCount() == 1);

        activity.findViewById(R.id.btnFeedBack).performClick();
        // Submitting is asynchronous; the screen finishes only on success.
        await(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String stored = feedbackOf("13800000000");
        // The stored record must carry contract c2, the typed text and an imgs array whose first
        // entry is a string.
        assertTrue(stored, stored.contains("\"contractId\":\"c2\"") && stored.contains("门锁坏了") && stored.contains("\"imgs\":[\""));
    }

    @Test
    public void emptyTextAndMissingContractAreRefused() throws Exception {
        // User ...02 has a contract, so the address fills. With no text typed, the text check
        // refuses the submit first and the screen stays open.
        FeedBackActivity activity = open("13800000002");
        TextView address = activity.findViewById(R.id.tvFeedBackAddress);
        await(() -> address.getText().length() > 0);
        activity.findViewById(R.id.btnFeedBack).performClick();
        assertEquals("请输入提交内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // User ...01 has no contract, so the screen warns as soon as it loads. With text typed,
        // the submit is refused for the missing address instead.
        FeedBackActivity noContract = open("13800000001");
        await(() -> "您还没有合同，不能提交信息".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) noContract.findViewById(R.id.etFeedBack)).setText("有问题");
        noContract.findViewById(R.id.btnFeedBack).performClick();
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        assertFalse(noContract.isFinishing());
        // Neither refused submit reached the server.
        assertEquals("\"feedback\":[],", feedbackOf("13800000002"));
        assertEquals("\"feedback\":[],", feedbackOf("13800000001"));
    }

    @Test
    public void aFailedUploadIsToldToTheUser() throws Exception {
        FeedBackActivity activity = open("13800000002");
        TextView address = activity.findViewById(R.id.tvFeedBackAddress);
        await(() -> address.getText().length() > 0);
        // The server's expire endpoint invalidates this user's session, so the next authorised
        // request, the photo upload, fails.
        HttpURLConnection expire = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/stub/expire?phone=13800000002").openConnection();
        expire.setRequestMethod("POST");
        assertEquals(200, expire.getResponseCode());

        pickPhoto(activity);
        await(() -> ShadowToast.showedToast("上传图片失败，请重试")); // the 401 then toasts the login expiry too
        // The await already passed on this toast; asserting it again gives a clear failure
        // message.
        assertTrue(ShadowToast.showedToast("上传图片失败，请重试"));
        // The failed upload adds no thumbnail and stores nothing.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rvFeedBack)).getAdapter().getItemCount());
        assertEquals("\"feedback\":[],", feedbackOf("13800000002"));
    }

    @Test
    public void leavingTheScreenWhileThePhotoUploadsIsSafe() throws Throwable {
        // The controller rather than the activity is handed on, so the helper can drive the
        // screen's lifecycle while pickPhoto starts the upload.
        ActivityController<FeedBackActivity> screen = openScreen("13800000000");
        // one step: the upload token (the photo goes up)
        closeWhileUploading(screen, 1, () -> pickPhoto(screen.get()));
    }
}
