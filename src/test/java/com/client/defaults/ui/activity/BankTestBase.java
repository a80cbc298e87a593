/*
 * Helpers shared by the bank tests. They log in and walk from the mine tab to the card list, wait
 * for the list and lay it out so rows exist, and click dialog buttons by their text. They also
 * read SMS codes from the server and bind or count cards through the API.
 */
package com.client.defaults.ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.client.defaults.R;
import com.client.lib.application.BaseApplication;
import com.client.lib.data.AppHelperKt;
import com.client.lib.event.BankCardInfoBean;
import com.ybejia.client.AppTestBase;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.robolectric.shadows.ShadowDialog;

/**
 * What the bank tests share: the way to the card list, dialog clicks, SMS codes and cards bound through the server.
 */
abstract class BankTestBase extends AppTestBase {

    /** Mine tab → bank cards, logged in as phone; waits for the list. */
    BankCardActivity bankCards(String phone) throws Exception {
        // next() takes the BankCardActivity started by openBankCardsFromMine, and loaded waits
        // until its list has loaded.
        login(phone);
        openBankCardsFromMine();
        return loaded(next());
    }

    void openBankCardsFromMine() {
        MainActivity main = launch();
        main.findViewById(R.id.rbMainMine).performClick();
        // idle lets the mine tab appear before its bank-card row is clicked.
        idle();
        // There is no idle after this click. The started screen is taken by the caller, which for
        // a logged-out user is LoginActivity.
        main.findViewById(R.id.llMineBankCard).performClick();
    }

    static BankCardActivity loaded(BankCardActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.rvBankCard);
        // Waits until the list has rows or shows its empty view, so both outcomes end the wait.
        await(() -> rv.getAdapter().getItemCount() > 0 || activity.findViewById(R.id.tvBankCardEmpty).getVisibility() == View.VISIBLE);
        // Robolectric gives no real layout pass, so an exact 1080×1920 measure and layout is
        // forced; without it getChildAt(0) would have no rows to return.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return activity;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the button showing text in the latest dialog. */
    static void clickDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails the test if the latest dialog is not showing or has no view with the given text.
        assertTrue(dialog.isShowing());
        assertTrue(click(dialog.getWindow().getDecorView(), text));
        idle();
    }

    private static boolean click(View root, String text) {
        // Searches depth first and clicks the first TextView whose text matches, buttons included;
        // it returns performClick's result, which is true only when a click listener ran.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root.performClick();
        // Views that are not ViewGroups have no children, so the loop ends at once for them.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (click(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    static String smsCode(String phone) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/stub/sms?phone=" + phone).openStream()) {
            // Returns the digits after "code":" in the latest SMS record for the phone; an empty
            // body makes next() throw.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next().replaceAll(".*\"code\":\"(\\d+)\".*", "$1");
        }
    }

    /** Binds a card for the logged-in user through the server, as the add-card screen does. */
    static BankCardInfoBean bindCard(String phone, String cardNo) throws Exception {
        Map<String, String> card = new HashMap<>();
        card.put("bankCardNo", cardNo);
        card.put("mobile", phone);
        // Binding takes two calls. The first creates the card and returns its id, and the second
        // confirms it with the SMS code, fetched only after the first call returns.
        String id = BaseApplication.Companion.getApiService().bankBingding(AppHelperKt.getRequestJson(card), "").blockingFirst().getData().getId();
        Map<String, String> binding = new HashMap<>();
        binding.put("cardId", id);
        binding.put("code", smsCode(phone));
        return BaseApplication.Companion.getApiService().bankBingdingReserve(AppHelperKt.getRequestJson(binding), "").blockingFirst().getData();
    }

    static int serverCardCount() {
        // Counts the cards the server lists for the current session, with no filters.
        return BaseApplication.Companion.getApiService().getBankList("", null, null).blockingFirst().getData().size();
    }
}
