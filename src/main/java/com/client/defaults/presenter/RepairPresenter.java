/*
 * Fetches one page of the user's repair orders and hands it to the view, or reports a fail.
 */
package com.client.defaults.presenter;

import kotlin.Unit;

import com.client.defaults.viewInterface.IRepairView;
import com.client.lib.api.APIService;
import com.client.lib.base.BasePresenter;
import com.client.lib.data.RequestUtilsKt;
import com.client.lib.event.RepairListResBean;

/**
 * The user's repair orders, one page at a time.
 */
public final class RepairPresenter extends BasePresenter<IRepairView> {
    /**
     * The page asked for is whatever getPageNum() returns at call time; this presenter keeps no
     * paging state.
     */
    public final void getRepairList() {
        // Mask 5 = 1 + 4: the stored user id and the default page size.
        RequestUtilsKt.goRequest(this, true,
                (APIService api) -> APIService.DefaultImpls.getRepairList$default(api, null, requireView().getPageNum(), 0, 5, null),
                (RepairListResBean bean) -> {
                    // A status of true with null data counts as a fail.
                    if (bean.getStatus() && bean.getData() != null) {
                        requireView().onGetListSuccess(bean.getData());
                    } else {
                        requireView().onGetListFail();
                    }
                    return Unit.INSTANCE;
                },
                (String error) -> {
                    requireView().onGetListFail();
                    return Unit.INSTANCE;
                });
    }
}
