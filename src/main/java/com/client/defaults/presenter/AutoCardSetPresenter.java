/*
 * Reads the automatic card payment setting, then turns it on or off for the card that the view's
 * getNewCardId() returns. Each call is one goRequest. A server status of false and a failed
 * request both end in the same fail callback, so the view cannot tell them apart. A successful
 * change reports the new state as a boolean.
 */
package com.client.defaults.presenter;

import kotlin.Unit;

import com.client.defaults.viewInterface.IAutoCardPay;
import com.client.lib.api.APIService;
import com.client.lib.base.BasePresenter;
import com.client.lib.data.AppHelperKt;
import com.client.lib.data.RequestUtilsKt;
import com.client.lib.event.ApiResponse;
import com.client.lib.event.BankAutoInfoBean;

import java.util.Collections;

/**
 * Reads, opens and closes the automatic card payment; the card is the view's getNewCardId().
 */
public class AutoCardSetPresenter extends BasePresenter<IAutoCardPay> {
    public final void getDataFromNet() {
        RequestUtilsKt.goRequest(this, true,
                (APIService api) -> APIService.DefaultImpls.getBankCardAuto$default(api, null, 1, null),
                (BankAutoInfoBean bean) -> {
                    // On success the whole bean goes to the view, not just its data.
                    if (bean.getStatus()) {
                        requireView().onGetDataFromNetSuccess(bean);
                    } else {
                        requireView().onGetDataFromNetFail();
                    }
                    return Unit.INSTANCE;
                },
                (String error) -> {
                    requireView().onGetDataFromNetFail();
                    return Unit.INSTANCE;
                });
    }

    public final void openAutoPayCard() {
        // The body is a one-entry JSON object of the form {"cardId": id}, with the id taken from
        // the view.
        RequestUtilsKt.goRequest(this, true,
                (APIService api) -> APIService.DefaultImpls.openBankCardAuto$default(api,
                        AppHelperKt.getRequestJson(Collections.singletonMap("cardId", requireView().getNewCardId())), null, 2, null),
                (BankAutoInfoBean bean) -> {
                    if (bean.getStatus()) {
                        // true tells the view that automatic payment is now on.
                        requireView().onChangeSuccess(true);
                    } else {
                        requireView().onChangeFail();
                    }
                    return Unit.INSTANCE;
                },
                (String error) -> {
                    requireView().onChangeFail();
                    return Unit.INSTANCE;
                });
    }

    public final void closeAutoPay() {
        // Uses the same one-entry cardId body as openAutoPayCard.
        RequestUtilsKt.goRequest(this, true,
                (APIService api) -> APIService.DefaultImpls.closeBankCardAuto$default(api,
                        AppHelperKt.getRequestJson(Collections.singletonMap("cardId", requireView().getNewCardId())), null, 2, null),
                (ApiResponse response) -> {
                    if (response.getStatus()) {
                        // false tells the view that automatic payment is now off.
                        requireView().onChangeSuccess(false);
                    } else {
                        requireView().onChangeFail();
                    }
                    return Unit.INSTANCE;
                },
                (String error) -> {
                    requireView().onChangeFail();
                    return Unit.INSTANCE;
                });
    }
}
