/*
 * Robolectric tests of the card list, reached from the mine tab. Each test checks the screen
 * against the server's card count through serverCardCount. The failure case deletes the card
 * through the API first, so the screen's own delete is refused.
 */
package com.client.defaults.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.client.defaults.R;
import com.client.lib.application.BaseApplication;
import com.client.lib.event.BankCardInfoBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The card list from the app's start: login required, logo and masked number, delete after confirming, a failed delete shown.
 */
public class BankCardActivityTest extends BankTestBase {

    @Test
    public void listShowsCardsAndDeletesAfterConfirm() throws Exception {
        openBankCardsFromMine();
        // Before any login in this test, the bank-card entry starts LoginActivity instead of the
        // list.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        BankCardActivity activity = bankCards("13800000000");
        RecyclerView rv = activity.findViewById(R.id.rvBankCard);
        View row = rv.getChildAt(0);
        // In the server's data, 13800000000 has exactly one card, so the list has one row.
        assertEquals(1, rv.getChildCount());
        assertEquals("工商银行", text(row, R.id.tvItemBankName));
        assertEquals("6222  ****  ****  ****  445", text(row, R.id.tvItemCardNumber));
        // The logo is checked by the drawable resource id it was created from.
        assertEquals(R.drawable.bank_icbc, shadowOf(((ImageView) row.findViewById(R.id.ivItemBankIcon)).getDrawable()).getCreatedFromResId());

        row.findViewById(R.id.tvItemBankDelete).performClick();
        // Cancelling the dialog leaves the card on the server.
        clickDialog("取消");
        assertEquals(1, serverCardCount());

        row.findViewById(R.id.tvItemBankDelete).performClick();
        clickDialog("确定");
        // After a confirmed delete the list empties asynchronously, and the empty view shows once
        // the adapter holds no rows.
        await(() -> activity.findViewById(R.id.tvBankCardEmpty).getVisibility() == View.VISIBLE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(0, serverCardCount());
    }

    @Test
    public void failedDeleteIsShown() throws Exception {
        login("13800000001");
        // Binding through the API makes this card the only row the list shows.
        BankCardInfoBean card = bindCard("13800000001", "6228480012345678901");
        BankCardActivity activity = bankCards("13800000001");
        // the card is removed elsewhere before the user deletes it here
        BaseApplication.Companion.getApiService().deleteCardBinding(card.getId(), "").blockingFirst();
        activity.findViewById(R.id.tvItemBankDelete).performClick();
        clickDialog("确定");
        await(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rvBankCard)).getAdapter().getItemCount());
    }
}
