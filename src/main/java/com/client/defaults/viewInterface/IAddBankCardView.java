package com.client.defaults.viewInterface;

import com.client.lib.event.BankCardInfoBean;
import com.client.lib.view.IUpLoadImageView;

/**
 * Adding a bank card: the card photo is read by OCR, then the card is bound with the code sent to the reserve phone.
 */
public interface IAddBankCardView extends IUpLoadImageView {
    void onOcrSuccess(BankCardInfoBean card);

    /** Step 1 done: the card is stored unbound and a code went to the reserve phone. */
    void onSendCodeSuccess(BankCardInfoBean card);

    void onBindSuccess();

    void showError(String msg);
}
