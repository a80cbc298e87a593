/*
 * Drives the add-card flow with three requests: reading the card number from an uploaded photo,
 * sending a code to the reserved phone, and binding the card with that code. Each request goes
 * through RequestUtilsKt.goRequest with an API lambda, a success lambda and an error lambda.
 * bindCard needs the card id that sendCode's success gave the view, so the two must run in that
 * order.
 */
package com.client.defaults.presenter;

import kotlin.Unit;

import com.client.defaults.viewInterface.IAddBankCardView;
import com.client.lib.api.APIService;
import com.client.lib.base.BaseSelectImgPresenter;
import com.client.lib.data.AppHelperKt;
import com.client.lib.data.RequestUtilsKt;
import com.client.lib.event.AddBankCardResBean;
import com.client.lib.event.BankCardBindingResBean;
import com.client.lib.event.BankCardOcrResBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Card photo (card camera, uploaded by the base class) -> OCR; reserve phone code -> bind.
 */
public class AddBankCardPresenter extends BaseSelectImgPresenter<IAddBankCardView> {
    /** Reads the card number from the uploaded photo (its upload key). */
    public final void bankOcr(String key) {
        // Success needs both status true and non-null data; any other reply shows a fixed message
        // asking the user to photograph the card again.
        RequestUtilsKt.goRequest(this, true,
                (APIService api) -> api.bankOcr(key),
                (BankCardOcrResBean bean) -> {
                    if (bean.getStatus() && bean.getData() != null) {
                        requireView().onOcrSuccess(bean.getData());
                    } else {
                        requireView().showError("未识别到银行卡号，请重新拍摄");
                    }
                    // The lambdas stand in for Kotlin functions that return Unit, so each one ends
                    // by returning Unit.INSTANCE.
                    return Unit.INSTANCE;
                },
                (String error) -> {
                    // For a failed request, the error text is shown as it comes.
                    requireView().showError(error);
                    return Unit.INSTANCE;
                });
    }

    /** Step 1: sends the card; the server sends a code to the reserve phone. */
    public final void sendCode(String bankCardNo, String name, String mobile) {
        // The body holds the keys bankCardNo, name and mobile, with the values exactly as the
        // caller passes them.
        Map<String, String> cardDTO = new HashMap<>();
        cardDTO.put("bankCardNo", bankCardNo);
        cardDTO.put("name", name);
        cardDTO.put("mobile", mobile);
        RequestUtilsKt.goRequest(this, true,
                (APIService api) -> APIService.DefaultImpls.bankBingding$default(api, AppHelperKt.getRequestJson(cardDTO), null, 2, null),
                (AddBankCardResBean bean) -> {
                    // The returned card record carries the id that the view keeps and later passes
                    // to bindCard.
                    if (bean.getStatus() && bean.getData() != null) {
                        requireView().onSendCodeSuccess(bean.getData());
                    } else {
                        requireView().showError("验证码发送失败");
                    }
                    return Unit.INSTANCE;
                },
                (String error) -> {
                    requireView().showError(error);
                    return Unit.INSTANCE;
                });
    }

    /** Step 2: binds the card sent in step 1 with the code. */
    public final void bindCard(String cardId, String code) {
        // cardId is the id from sendCode's result, and code is what the user typed.
        Map<String, String> cardDTO = new HashMap<>();
        cardDTO.put("cardId", cardId);
        cardDTO.put("code", code);
        RequestUtilsKt.goRequest(this, true,
                (APIService api) -> APIService.DefaultImpls.bankBingdingReserve$default(api, AppHelperKt.getRequestJson(cardDTO), null, 2, null),
                (BankCardBindingResBean bean) -> {
                    // Only the status is checked; any data in the reply is ignored.
                    if (bean.getStatus()) {
                        requireView().onBindSuccess();
                    } else {
                        requireView().showError("绑定失败");
                    }
                    return Unit.INSTANCE;
                },
                (String error) -> {
                    requireView().showError(error);
                    return Unit.INSTANCE;
                });
    }
}
