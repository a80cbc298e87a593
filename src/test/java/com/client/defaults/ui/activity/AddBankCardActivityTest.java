/*
 * Robolectric test of the add-card screen. It takes the card photo's path from the preview intent
 * and appends the card number's ASCII digits to that file. It confirms the photo, waits for the
 * number and bank to be filled, binds the card with the SMS code read from the server, then hands
 * the add screen's result to the list and checks it.
 */
package com.client.defaults.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.client.defaults.R;
import com.zenrofen.several.model.MediaEntity;
import com.zenrofen.several.ui.SeveralPreviewActivity;
import com.zenrofen.several.utils.Jumper;

import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding a card from the list: missing fields refused, card photo → OCR fills the number, reserve-phone code → bound and listed.
 */
public class AddBankCardActivityTest extends BankTestBase {

    @Test
    public void cardPhotoOcrThenCodeBindsAndListsTheCard() throws Exception {
        // Granting camera and storage permissions up front keeps runtime permission checks from
        // blocking the camera flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BankCardActivity list = bankCards("13800000002");
        list.findViewById(R.id.btnBankCardAdd).performClick();
        AddBankCardActivity add = next();
        View screen = add.getWindow().getDecorView();

        add.findViewById(R.id.tvAddCardSendCode).performClick();
        // With no card number, both send-code and bind are refused before any request, each with
        // its own toast.
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.btnAddCardBind).performClick();
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

        // the card camera takes the photo; the picture holds the card's number as a card photo would
        add.findViewById(R.id.ivAddCardCamera).performClick();
        Activity camera = next();
        camera.findViewById(R.id.btnCardCamera).performClick();
        SeveralPreviewActivity preview = next();
        @SuppressWarnings("unchecked")
        String path = ((ArrayList<MediaEntity>) preview.getIntent().getSerializableExtra(Jumper.EXTRA_ALL)).get(0).getLocalPath();
        // Append mode keeps the photo's bytes and adds the number after them; the spaces separate
        // the 19 digits from the image data.
        try (FileOutputStream out = new FileOutputStream(path, true)) {
            out.write(" 6222020200998877665 ".getBytes("US-ASCII"));
        }
        // Confirming passes the path to SeveralImagePicker and closes the camera. The add screen
        // fills the number and bank asynchronously, hence the wait on the bank label.
        preview.findViewById(R.id.btnPreviewConfirm).performClick();
        await(() -> text(screen, R.id.tvAddCardBank).length() > 0);
        assertEquals("6222020200998877665", text(screen, R.id.etAddCardNumber));
        assertEquals("工商银行", text(screen, R.id.tvAddCardBank));

        add.findViewById(R.id.tvAddCardSendCode).performClick();
        // Now that the number is filled, the next missing field the send check reports is the
        // holder's name.
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.etAddCardName)).setText("王五");
        ((EditText) add.findViewById(R.id.etAddCardPhone)).setText("13800000002");
        add.findViewById(R.id.tvAddCardSendCode).performClick();
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) add.findViewById(R.id.etAddCardCode)).setText(smsCode("13800000002"));
        add.findViewById(R.id.btnAddCardBind).performClick();
        await(add::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // A successful bind finishes the add screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Robolectric does not deliver results by itself; receiveResult hands the list the add
        // screen's result, matched by the intent it was started with.
        shadowOf(list).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        RecyclerView rv = list.findViewById(R.id.rvBankCard);
        await(() -> rv.getAdapter().getItemCount() == 1);
        // loaded lays the RecyclerView out so its first row exists as a child view.
        loaded(list);
        // The row masks 6222020200998877665 to its first four and last three digits: 6222  ****
        // ****  ****  665.
        assertEquals("6222  ****  ****  ****  665", text(rv.getChildAt(0), R.id.tvItemCardNumber));
        assertEquals(1, serverCardCount());
    }
}
