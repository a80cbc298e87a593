package com.client.defaults.viewInterface;

import com.client.lib.base.IBaseView;
import com.client.lib.event.BankCardInfoBean;
import com.client.lib.event.BankInfoListBean;

public interface IBankListView extends IBaseView {
    /**
     * Despite the name, this returns the whole card bean, not an id.
     */
    BankCardInfoBean getDeleteBankCardId();

    void onDeleteCardFail();

    void onDeleteCardSuccess();

    void onGetBankListFail();

    void onGetBankListSuccess(BankInfoListBean data);
}
