/*
 * Covers the message centre reached from the mine tab: per-type unread counts and latest text, and
 * mark-all-read. It also covers the paged list for one type with delete-one and delete-all, and a
 * received push refreshing the counts. Messages are seeded through the server's message endpoint
 * before the screen opens. count() asks the API service directly with a blocking call, so the
 * tests compare what the UI shows with what the server holds.
 */
package com.client.defaults.ui.activity;

import static com.client.defaults.ui.fragment.MineFragmentTest.awaitScreen;
import static com.client.defaults.ui.fragment.MineFragmentTest.clickText;
import static com.client.defaults.ui.fragment.MineFragmentTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.client.defaults.R;
import com.client.lib.application.BaseApplication;
import com.client.lib.event.MsgNoReadCountBean;
import com.client.lib.settings.AppConstants;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.ybejia.client.AppTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Message centre, message list and a received push, from the mine tab.
 */
public class MessageActivityTest extends AppTestBase {

    /**
     * The message entry goes through the router, so awaitScreen waits for the start before next()
     * takes up the message centre.
     */
    private MessageActivity centre(String phone) throws Exception {
        login(phone);
        MainActivity main = launch();
        main.findViewById(R.id.rbMainMine).performClick();
        main.findViewById(R.id.llMineMessage).performClick();
        awaitScreen();
        return next();
    }

    /**
     * A view that is not VISIBLE reads as "", so a hidden unread badge and an empty text compare
     * the same way.
     */
    private static String row(RecyclerView list, int position, int id) {
        View view = list.getChildAt(position).findViewById(id);
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
    }

    /** The unread count the server holds for the logged-in user. */
    private static int count(String type) {
        // blockingFirst runs the request synchronously on the test thread.
        MsgNoReadCountBean data = BaseApplication.Companion.getApiService()
                .getMsgNoCount(AppConstants.preferences.getUserId(), "1", "1").blockingFirst().getData();
        // Any type other than TOTAL or CONTRACT falls through to the SYSTEM count.
        return "TOTAL".equals(type) ? data.getTOTAL() : "CONTRACT".equals(type) ? data.getCONTRACT() : data.getSYSTEM();
    }

    @Test
    public void centreShowsCountsAndLatestTextAndReadsAll() throws Exception {
        MessageActivity activity = centre("13800000000");
        RecyclerView list = activity.findViewById(R.id.mMsgRecycler);
        // Row 0 shows the empty-state text until the latest messages arrive.
        await(() -> !row(list, 0, R.id.tvItemMsgTypeContent).equals("暂无消息"));
        // Row 0 has one unread message, row 2 has two and row 3 has none, so row 3's badge is
        // hidden.
        assertEquals("1", row(list, 0, R.id.tvItemMsgTypeCount));
        assertEquals("系统将于本周六凌晨2点进行维护。", row(list, 0, R.id.tvItemMsgTypeContent));
        assertEquals("2", row(list, 2, R.id.tvItemMsgTypeCount));
        assertEquals("", row(list, 3, R.id.tvItemMsgTypeCount));

        // The right bar button asks for confirmation in a dialog. The test then waits on row 2,
        // the row that had the most unread.
        activity.findViewById(R.id.bar_tv_right).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        await(() -> row(list, 2, R.id.tvItemMsgTypeCount).isEmpty());
        for (int i = 0; i < 4; i++) {
            assertEquals("", row(list, i, R.id.tvItemMsgTypeCount));
        }
        // The server's total must also drop to zero, not just the badges.
        assertEquals(0, count("TOTAL"));
    }

    @Test
    public void listIsPagedMarkedReadAndDeletesOneAndAll() throws Exception {
        // Seventeen contract messages, more than one 15-row page.
        for (int i = 0; i < 17; i++) {
            post("/stub/message?phone=13800000001&type=CONTRACT&title=t" + i + "&content=c" + i);
        }
        MessageActivity centre = centre("13800000001");
        RecyclerView types = centre.findViewById(R.id.mMsgRecycler);
        // Row 1 is the contract type.
        types.getChildAt(1).performClick();
        awaitScreen();
        MessageListActivity activity = next();
        assertEquals("合同消息", ((TextView) activity.findViewById(R.id.bar_center)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rvMessageList);
        // The first page holds 15 rows. Opening the list marks every contract message read on the
        // server, including those on later pages.
        await(() -> list.getAdapter().getItemCount() == 15);
        assertEquals(0, count("CONTRACT"));

        // one deleted from the first page: the list reloads, and scrolling on still shows every remaining message
        String deleted = row(list, 0, R.id.tvItemMsgTitle);
        // A long press shows a popup whose content view is itself the delete action.
        list.getChildAt(0).findViewById(R.id.llMsgItemContainer).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        // The reload is done once the page is back to 15 rows and row 0 holds a different title.
        await(() -> list.getAdapter().getItemCount() == 15 && !row(list, 0, R.id.tvItemMsgTitle).equals(deleted));
        // Scrolling to the end loads the next page: 17 − 1 deleted = 16 rows.
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == 16);
        assertEquals(16, list.getAdapter().getItemCount());
        // A 100-row request shows the server holds exactly the 16 remaining messages.
        assertEquals(16, BaseApplication.Companion.getApiService().getMessageList(AppConstants.preferences.getUserId(), "1", "1",
                "CONTRACT", 0, 100).blockingFirst().getData().getContent().size());

        activity.findViewById(R.id.bar_tv_right).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Confirming delete-all empties both the list and the server.
        await(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(BaseApplication.Companion.getApiService().getMessageList(AppConstants.preferences.getUserId(), "1", "1",
                "CONTRACT", 0, 100).blockingFirst().getData().getContent().isEmpty());
    }

    @Test
    public void receivedPushReloadsTheCounts() throws Exception {
        MessageActivity activity = centre("13800000002");
        RecyclerView list = activity.findViewById(R.id.mMsgRecycler);
        // Waits for all four type rows to be laid out.
        await(() -> list.getChildCount() == 4);
        assertEquals("", row(list, 0, R.id.tvItemMsgTypeCount));
        // The message is stored on the server before the push arrives, so the reload the push
        // causes finds it.
        post("/stub/message?phone=13800000002&type=SYSTEM&title=push&content=pushed");

        // Hands a notification-type push straight to the app's registered message handler, as if
        // it had been received.
        UMessage message = new UMessage(new JSONObject("{\"msg_id\":\"m1\",\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"push\",\"text\":\"pushed\",\"ticker\":\"push\",\"after_open\":\"go_app\"}}"));
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).getMessageHandler()
                .handleMessage(RuntimeEnvironment.getApplication(), message);
        await(() -> row(list, 0, R.id.tvItemMsgTypeCount).equals("1"));
        assertEquals("pushed", row(list, 0, R.id.tvItemMsgTypeContent));
    }
}
