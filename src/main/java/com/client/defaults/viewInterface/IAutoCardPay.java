/*
 * View for changing the automatic payment card: it supplies the new card id and receives the fetch
 * and change results.
 */
package com.client.defaults.viewInterface;

import com.client.lib.base.IBaseView;
import com.client.lib.event.BankAutoInfoBean;

public interface IAutoCardPay extends IBaseView {
    String getNewCardId();

    void onChangeFail();

    void onChangeSuccess(boolean currentSet);

    void onGetDataFromNetFail();

    void onGetDataFromNetSuccess(BankAutoInfoBean data);
}
