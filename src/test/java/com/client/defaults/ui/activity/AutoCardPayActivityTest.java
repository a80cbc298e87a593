/*
 * Robolectric test of the auto-pay screen. Auto-pay is first switched on at the server, and the
 * screen is opened from the card list. After each switch the test reads the server's state
 * directly through serverState. The card is chosen in the card list opened for selection, and its
 * result is handed back to the auto-pay screen by hand.
 */
package com.client.defaults.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.client.defaults.R;
import com.client.lib.application.BaseApplication;
import com.client.lib.data.AppHelperKt;
import com.client.lib.event.BankAutoInfoBean;

import java.util.Collections;

import org.junit.Test;

/**
 * Auto-pay from the card list: the state from the server, switch off after confirming, switch on by choosing a card.
 */
public class AutoCardPayActivityTest extends BankTestBase {

    private static BankAutoInfoBean.Data serverState() {
        // Fetches the auto-pay state straight from the API and blocks until the first response
        // arrives.
        return BaseApplication.Companion.getApiService().getBankCardAuto("").blockingFirst().getData();
    }

    @Test
    public void stateFromServerCloseAfterConfirmOpenWithChosenCard() throws Exception {
        login("13800000000");
        // Auto-pay is enabled with card1 before the screen opens, so the screen must show that
        // state as soon as it loads.
        BaseApplication.Companion.getApiService().openBankCardAuto(AppHelperKt.getRequestJson(Collections.singletonMap("cardId", "card1")), "").blockingFirst();
        BankCardActivity cards = bankCards("13800000000");
        cards.findViewById(R.id.tvBankCardAutoPay).performClick();
        AutoCardPayActivity auto = next();
        View screen = auto.getWindow().getDecorView();
        await(() -> text(screen, R.id.tvAutoPayCardNumber).length() > 0);
        // card1's number ends in 445, and its masked form keeps the first four and last three
        // digits.
        assertEquals("6222  ****  ****  ****  445", text(screen, R.id.tvAutoPayCardNumber));
        assertEquals("工商银行", text(screen, R.id.tvAutoPayBankName));
        assertEquals(View.VISIBLE, auto.findViewById(R.id.rlAutoPayCardInfo).getVisibility());

        auto.findViewById(R.id.ivAutoPaySwitch).performClick();
        // Switching off asks for confirmation; after "确定" the server reports auto-pay disabled and
        // the card block is hidden.
        clickDialog("确定");
        await(() -> !serverState().getEnable());
        assertFalse(serverState().getEnable());
        assertEquals(View.GONE, auto.findViewById(R.id.rlAutoPayCardInfo).getVisibility());

        auto.findViewById(R.id.ivAutoPaySwitch).performClick();
        // Switching on while no card is set makes no server call; it only offers the choose-card
        // label.
        assertEquals("选择银行卡", text(screen, R.id.tvAutoPayChangeCard));
        auto.findViewById(R.id.tvAutoPayChangeCard).performClick();
        BankCardActivity select = loaded(next());
        // Opened for selection, the card list hides its own auto-pay entry.
        assertEquals(View.GONE, select.findViewById(R.id.tvBankCardAutoPay).getVisibility());
        ((RecyclerView) select.findViewById(R.id.rvBankCard)).getChildAt(0).performClick();
        assertTrue(select.isFinishing());
        // Tapping a row finishes the list with the card's id in the SELECTED_ID extra.
        assertEquals("card1", shadowOf(select).getResultIntent().getStringExtra("SELECTED_ID"));

        // The chosen id is delivered by hand. The screen then enables auto-pay with that card and
        // relabels the button "更换银行卡".
        shadowOf(auto).receiveResult(select.getIntent(), Activity.RESULT_OK, shadowOf(select).getResultIntent());
        await(() -> auto.findViewById(R.id.rlAutoPayCardInfo).getVisibility() == View.VISIBLE);
        assertEquals("更换银行卡", text(screen, R.id.tvAutoPayChangeCard));
        assertTrue(serverState().getEnable());
        assertEquals("card1", serverState().getCard().getId());
    }
}
