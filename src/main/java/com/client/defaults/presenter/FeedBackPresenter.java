package com.client.defaults.presenter;

import com.client.defaults.viewInterface.IFeedBackView;
import com.client.lib.api.APIService;
import com.client.lib.base.BaseSelectImgPresenter;
import com.client.lib.data.AppHelperKt;
import com.client.lib.data.RequestUtilsKt;
import com.client.lib.event.BaseStatusResBean;
import com.client.lib.event.ContractInfoResBean;
import com.zenrofen.several.model.SelectMode;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

/**
 * Presenter of the complaint screen: the user's contracts (the addresses to complain about), the
 * photos (picked and uploaded through the inherited image selection) and the submit.
 */
public class FeedBackPresenter extends BaseSelectImgPresenter<IFeedBackView> {

    /**
     * Picks up to count plain photos.
     */
    public final void startSelectImage(int count) {
        startSelectImage(count, SelectMode.MODE_NORMAL);
    }

    public final void loadContracts() {
        // Mask 1: the stored user id.
        RequestUtilsKt.goRequest(this, true,
                (APIService api) -> APIService.DefaultImpls.getContractList$default(api, null, 1, null),
                (ContractInfoResBean bean) -> {
                    if (bean.getStatus()) {
                        requireView().onGetContractSuccess(bean.getData() == null ? new ArrayList<>() : bean.getData());
                    } else {
                        requireView().onGetContractFail();
                    }
                    return Unit.INSTANCE;
                },
                (String error) -> {
                    requireView().onGetContractFail();
                    return Unit.INSTANCE;
                });
    }

    /**
     * Sends the text, the photo keys and the chosen contract.
     */
    public final void submitFeedBack() {
        IFeedBackView view = requireView();
        HashMap<String, Object> dto = new HashMap<>();
        dto.put("contractId", view.getFeedBackContract().getId());
        dto.put("content", view.getFeedBackText());
        dto.put("imgs", view.getFeedBackImg());
        // Mask 2: the stored user id.
        RequestUtilsKt.goRequest(this, true,
                (APIService api) -> APIService.DefaultImpls.uploadFeedBack$default(api, AppHelperKt.getRequestJson(dto), null, 2, null),
                (BaseStatusResBean bean) -> {
                    if (bean.getStatus()) {
                        requireView().onSubmitSuccess();
                    } else {
                        requireView().onSubmitFail();
                    }
                    return Unit.INSTANCE;
                },
                (String error) -> {
                    requireView().onSubmitFail();
                    return Unit.INSTANCE;
                });
    }
}
