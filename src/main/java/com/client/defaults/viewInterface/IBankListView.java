package com.client.defaults.viewInterface;

import com.client.lib.base.IBaseView;
import com.client.lib.event.BankCardInfoBean;
import com.client.lib.event.BankInfoListBean;

public interface IBankListView extends IBaseView {
    /**
     * The card the user picked (to delete it), the whole bean.
     */
    BankCardInfoBean getSelectedCard();

    void onDeleteFailed();

    void onDeleteSuccess();

    void showBankListFailed();

    void showBankList(BankInfoListBean data);
}
