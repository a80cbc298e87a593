/*
 * Exercises repair orders from the home screen's repair icon through the list, the two-pane type
 * picker, the commit form and the detail screen. Each test checks both the views and the orders
 * the server stores. Orders are created and read directly through the API service with blocking
 * calls. openList, openTypes and openCommit chain the navigation, and awaitRequest waits for each
 * loading dialog to close. settle advances the main looper 500 ms so layout, scrolling and wheel
 * animations finish before anything is asserted.
 */
package com.client.defaults.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.client.defaults.R;
import com.client.defaults.ui.widget.wheel_view.WheelPicker;
import com.client.lib.application.BaseApplication;
import com.client.lib.data.AppHelperKt;
import com.client.lib.event.RepairInfoBean;
import com.client.lib.settings.AppConstants;
import com.ybejia.client.AppTestBase;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Repair jobs from the home screen's repair icon: list (paged), type select, commit, detail.
 * Seed users: ...00 has contracts c1/c2, ...01 has none, ...02 has c3.
 */
public class RepairTest extends AppTestBase {

    @Test
    public void listShowsTheUsersOrdersPageByPage() throws Exception {
        login("13800000002");
        for (int i = 0; i < 16; i++) {
            // i % 9 + 1 keeps the day in 1..9, so i = 0..8 gives 01..09 and i = 9 starts again at
            // 01. The sixteen orders, together with any the user already had, fill more than one
            // page.
            createOnServer("c3", "WIDEBAND_WIFI", "2030-01-0" + (i % 9 + 1));
        }
        // Counted before the screen opens, to compare with the list after paging.
        int total = serverOrders().size();
        RepairActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.rvRepairList);
        // Only the first page of 15 is loaded at first.
        assertEquals(15, rv.getAdapter().getItemCount());
        View first = rv.getChildAt(0);
        // The newest order is on top; its item name and contract c3's address are shown.
        assertEquals("wifi信号不好", text(first, R.id.tvItemRepairName));
        assertEquals("上海市浦东新区陆家嘴环路1000号", text(first, R.id.tvItemRepairAddress));
        // 15 a page: reaching the end of the first page loads the rest
        rv.scrollToPosition(14);
        settle();
        awaitRequest();
        // After the second page loads, the list holds every order the server has.
        assertEquals(total, rv.getAdapter().getItemCount());
    }

    @Test
    public void typeSelectKeepsBothListsInStepAndOpensCommit() throws Exception {
        login("13800000000");
        RepairTypeSelectActivity types = openTypes(openList());
        RecyclerView left = types.findViewById(R.id.rvRepairTypes);
        RecyclerView right = types.findViewById(R.id.rvRepairTypeItems);
        TextView header = types.findViewById(R.id.tvRepairType);
        // The first category is selected when the screen opens.
        assertEquals("电路", header.getText().toString());
        // a category tapped on the left scrolls the right list to it
        left.getChildAt(3).performClick();
        settle();
        assertEquals("门锁", header.getText().toString());
        // Category positions match section positions one to one: left row 3 scrolls section 3 to
        // the top.
        assertEquals(3, ((LinearLayoutManager) right.getLayoutManager()).findFirstVisibleItemPosition());
        // scrolling the right list selects the category at its top
        ((LinearLayoutManager) right.getLayoutManager()).scrollToPositionWithOffset(5, 0);
        settle();
        // The header follows whichever section is at the top of the right list.
        assertEquals("水暖", header.getText().toString());
        // an item opens the commit screen with its codes and names
        RecyclerView grid = ((LinearLayoutManager) right.getLayoutManager()).findViewByPosition(5).findViewById(R.id.rvRepairGridItems);
        grid.getChildAt(3).performClick();
        RepairCommitActivity commit = next();
        assertEquals("洗手池", ((TextView) commit.findViewById(R.id.tvDescribeTitle)).getText().toString());
        // Both the category code and the item code travel as intent extras.
        assertEquals("WATERHEAT", commit.getIntent().getExtras().getString("typeCode"));
        assertEquals("WATERHEAT_HANDSINK", commit.getIntent().getExtras().getString("itemCode"));
    }

    @Test
    public void commitCreatesTheRepairAndTheListShowsIt() throws Exception {
        login("13800000000");
        RepairActivity list = openList();
        RepairTypeSelectActivity types = openTypes(list);
        RepairCommitActivity commit = openCommit(types);
        // the first contract is preselected with its contact
        assertEquals("北京市朝阳区团结湖北路3号院2号楼", value(commit, R.id.tv_et_address));
        assertEquals("张三", value(commit, R.id.tv_et_name));
        // the second address from the address popup
        commit.findViewById(R.id.tv_et_address).performClick();
        RecyclerView addresses = latestPopup().getContentView().findViewById(R.id.rvAddressPop);
        settle();
        // The second row selects contract c2, which the stored order must carry.
        addresses.getChildAt(1).performClick();
        assertEquals("北京市朝阳区望京西园四区411号楼", value(commit, R.id.tv_et_address));
        // private area
        commit.findViewById(R.id.tv_et_area).performClick();
        // The private-area choice is stored as PRIVATE.
        latestPopup().getContentView().findViewById(R.id.tvPopPerson).performClick();
        assertEquals("私人区域", ((TextView) commit.findViewById(R.id.tv_et_area)).getText().toString());
        // the third day on the date wheel; a later day offers every slot
        commit.findViewById(R.id.tv_et_time).performClick();
        PopupWindow timePop = latestPopup();
        WheelPicker dates = timePop.getContentView().findViewById(R.id.mWheelDate);
        WheelPicker times = timePop.getContentView().findViewById(R.id.mWheelTime);
        drag(dates, 2);
        assertEquals(2, dates.getCurrentItemPosition());
        // Four time slots are offered for the third day.
        assertEquals(4, times.getData().size());
        drag(times, 1);
        // pop_right confirms the date and slot chosen on the wheels.
        timePop.getContentView().findViewById(R.id.pop_right).performClick();
        String day = (String) dates.getData().get(2);
        // The field shows the chosen day followed by the second slot.
        assertEquals(day + " 11:00-15:00", value(commit, R.id.tv_et_time));
        ((EditText) commit.findViewById(R.id.tv_et_describe)).setText("水龙头漏水");
        commit.findViewById(R.id.btnRepair).performClick();
        await(commit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit also closes the type picker behind the form.
        assertTrue(types.isFinishing());
        // the list reloads with the new order on top
        awaitRequest();
        View row = ((RecyclerView) list.findViewById(R.id.rvRepairList)).getChildAt(0);
        assertEquals("北京市朝阳区望京西园四区411号楼", text(row, R.id.tvItemRepairAddress));
        assertEquals(day + " 11:00-15:00", text(row, R.id.tvItemRepairTime));
        // get(0) is the order just created, because serverOrders lists newest first.
        RepairInfoBean created = serverOrders().get(0);
        assertEquals("PRIVATE", created.getFaultArea());
        assertEquals("c2", created.getContractId());
        // The order keeps the category of the item openCommit taps, not the one picked in other
        // tests.
        assertEquals("ELECTRICCIRCUIT", created.getRepairType());
        assertEquals("水龙头漏水", created.getContent());
    }

    @Test
    public void detailShowsTheOrderTapped() throws Exception {
        login("13800000002");
        // The date carries a time part. The detail is expected to show only the day plus the fixed
        // 09:00-11:00 slot.
        createOnServer("c3", "DOORLOCK_ELECTRONIC", "2030-02-03T00:00:00");
        RepairActivity list = openList();
        ((RecyclerView) list.findViewById(R.id.rvRepairList)).getChildAt(0).performClick();
        RepairResultActivity detail = next();
        assertEquals("申请中", text(detail.getWindow().getDecorView(), R.id.tvRepairInfoStatus));
        // createOnServer sends no area, and the detail shows the public-area label.
        assertEquals("公共区域", text(detail.getWindow().getDecorView(), R.id.tvRepairInfoArea));
        assertEquals("电子锁", text(detail.getWindow().getDecorView(), R.id.tvRepairInfoName));
        assertEquals("上海市浦东新区陆家嘴环路1000号", text(detail.getWindow().getDecorView(), R.id.tv_repair_address));
        assertEquals("2030-02-03 09:00-11:00", text(detail.getWindow().getDecorView(), R.id.tv_repair_time));
        assertEquals("门锁坏了", text(detail.getWindow().getDecorView(), R.id.tv_repair_describe));
    }

    @Test
    public void formRefusesABadPhoneAndAUserWithoutContracts() throws Exception {
        login("13800000000");
        int before = serverOrders().size();
        RepairCommitActivity commit = openCommit(openTypes(openList()));
        ((EditText) commit.findViewById(R.id.tv_et_phone)).setText("12345");
        commit.findViewById(R.id.btnRepair).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(commit.getResources().getColor(R.color.red), ((TextView) commit.findViewById(R.id.tv_hint_phone)).getCurrentTextColor());
        assertEquals(commit.getResources().getColor(R.color.text_black66), ((TextView) commit.findViewById(R.id.tv_hint_name)).getCurrentTextColor());
        assertFalse(commit.isFinishing());
        // A refused form creates no order.
        assertEquals(before, serverOrders().size());

        login("13800000001");
        commit = openCommit(openTypes(openList()));
        // A user without contracts is warned as the form opens.
        assertEquals("您还没有订单，不能申请维修", ShadowToast.getTextOfLatestToast());
        commit.findViewById(R.id.btnRepair).performClick();
        // Submitting is then refused for the missing address, and the address hint turns red.
        assertEquals("请选择维修地址", ShadowToast.getTextOfLatestToast());
        assertEquals(commit.getResources().getColor(R.color.red), ((TextView) commit.findViewById(R.id.tv_hint_address)).getCurrentTextColor());
        assertTrue(serverOrders().isEmpty());
    }

    private RepairActivity openList() throws Exception {
        // Tapping the home screen's repair icon opens the list; awaitRequest waits for its first
        // page.
        launch().findViewById(R.id.ivMainFix).performClick();
        RepairActivity list = next();
        awaitRequest();
        return list;
    }

    private RepairTypeSelectActivity openTypes(RepairActivity list) throws Exception {
        // The right bar button opens the type picker; settle lets both lists lay out before any
        // row is touched.
        list.findViewById(R.id.bar_tv_right).performClick();
        RepairTypeSelectActivity types = next();
        settle();
        return types;
    }

    /** 电路 → 线路 */
    private RepairCommitActivity openCommit(RepairTypeSelectActivity types) throws Exception {
        RecyclerView right = types.findViewById(R.id.rvRepairTypeItems);
        ((RecyclerView) right.getChildAt(0).findViewById(R.id.rvRepairGridItems)).getChildAt(0).performClick();
        RepairCommitActivity commit = next();
        awaitRequest();
        return commit;
    }

    /** The logged-in user's orders on the server, newest first. */
    private static List<RepairInfoBean> serverOrders() {
        // Page 0 with size 100 covers every order these tests create; beyond 100 the list would be
        // cut off.
        return BaseApplication.Companion.getApiService().getRepairList(AppConstants.preferences.getUserId(), 0, 100)
                .blockingFirst().getData().getContent();
    }

    /**
     * Creates an order for the logged-in user through the API, without the UI. The contact, slot
     * and text are fixed, so the list and detail tests can expect them.
     */
    private static void createOnServer(String contractId, String item, String date) {
        HashMap<String, String> dto = new HashMap<>();
        dto.put("contractId", contractId);
        dto.put("name", "王五");
        dto.put("mobile", "13800000002");
        dto.put("orderDate", date);
        dto.put("orderTime", "09:00-11:00");
        dto.put("content", "门锁坏了");
        dto.put("repairSubType", item);
        // getRequestJson turns the map into the request body; blockingFirst waits for the server's
        // reply.
        BaseApplication.Companion.getApiService().createRepair(AppHelperKt.getRequestJson(dto), AppConstants.preferences.getUserId()).blockingFirst();
    }

    /** Until the loading dialog of the last request is gone. */
    private static void awaitRequest() {
        idle();
        await(() -> {
            // The latest dialog is null when none has been shown yet, which also counts as done.
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog == null || !dialog.isShowing();
        });
        // Lets the list lay out the rows that just arrived.
        settle();
    }

    /** Lets layout passes and short animations run. */
    private static void settle() {
        // Runs everything due on the main looper within the next 500 ms of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Drags the wheel up by the given number of items and lets it settle. */
    private static void drag(WheelPicker wheel, int items) {
        // Assumes 40 dp per wheel item. At density 1.0, a two-item drag moves from y = 300 to y =
        // 220.
        float itemHeight = 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // The three events are spaced a second apart, so the release carries little speed.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, 300 - items * itemHeight, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 50, 300 - items * itemHeight, 0));
        settle();
    }

    /**
     * Reads a field's text from a whole screen.
     */
    private static String value(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads a text from a row or a window's decor view.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
