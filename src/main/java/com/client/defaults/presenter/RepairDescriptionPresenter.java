/*
 * Loads the user's contracts for the address choice and builds the repair order from the view's
 * fields. The order body is a map of strings read from the view at submit time. The map also gets
 * a repairType, found by looking up the chosen sub-type code in the local RepairCatalog. Both
 * requests report only success or fail to the view.
 */
package com.client.defaults.presenter;

import kotlin.Unit;

import com.client.defaults.utils.RepairCatalog;
import com.client.defaults.viewInterface.RepairDescriptionView;
import com.client.lib.api.APIService;
import com.client.lib.base.BasePresenter;
import com.client.lib.data.AppHelperKt;
import com.client.lib.data.RequestUtilsKt;
import com.client.lib.event.BaseStatusResBean;
import com.client.lib.event.ContractInfoResBean;
import com.client.lib.event.RepairItemBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the user's contracts (the addresses a repair can be sent to) and creates a repair order.
 */
public final class RepairDescriptionPresenter extends BasePresenter<RepairDescriptionView> {

    public final void getContracts() {
        // Mask 1: the stored user id.
        RequestUtilsKt.goRequest(this, true,
                (APIService api) -> APIService.DefaultImpls.getContractList$default(api, null, 1, null),
                (ContractInfoResBean bean) -> {
                    if (bean.getStatus()) {
                        // A null data list becomes an empty list, so on status true the view
                        // always receives a list.
                        requireView().onGetContractListSuccess(bean.getData() == null ? new ArrayList<>() : bean.getData());
                    } else {
                        requireView().onGetContractListFail();
                    }
                    return Unit.INSTANCE;
                },
                (String error) -> {
                    requireView().onGetContractListFail();
                    return Unit.INSTANCE;
                });
    }

    public final void sendCreateRepair() {
        // The view is read once and every form value is copied into the map before the request
        // starts.
        RepairDescriptionView view = requireView();
        HashMap<String, String> dto = new HashMap<>();
        dto.put("contractId", view.getSelectContract().getId());
        dto.put("name", view.getRepairName());
        dto.put("mobile", view.getRepairPhone());
        dto.put("orderDate", view.getRepairDateValue());
        dto.put("orderTime", view.getRepairTimeValue());
        dto.put("faultArea", view.getRepairArea());
        dto.put("content", view.getRepairMark());
        dto.put("repairSubType", view.getRepairCode());
        // The type is the catalogue parent of the chosen item.
        for (RepairItemBean item : RepairCatalog.instance.getAllRepairItems()) {
            // Every catalogue item is checked, so when several items match, the last match sets
            // repairType. When none match, the body has no repairType key. For example, if the
            // chosen code matches an item whose parent code is P, repairType is P.
            if (item.getCode().equals(view.getRepairCode())) {
                dto.put("repairType", item.getParentCode());
            }
        }
        // Mask 2: the stored user id.
        RequestUtilsKt.goRequest(this, true,
                (APIService api) -> APIService.DefaultImpls.createRepair$default(api, AppHelperKt.getRequestJson(dto), null, 2, null),
                (BaseStatusResBean bean) -> {
                    // Only the status decides between success and fail.
                    if (bean.getStatus()) {
                        requireView().onCreateSuccess();
                    } else {
                        requireView().onCreateFail();
                    }
                    return Unit.INSTANCE;
                },
                (String error) -> {
                    requireView().onCreateFail();
                    return Unit.INSTANCE;
                });
    }
}
