/*
 * Runs a paged resource search for the attached ISearchView. It takes the query text and page
 * number from the view and the city from the stored preferences, sends them through
 * RequestUtilsKt.goRequest, and reports the outcome back to the same view. A response whose status
 * is false and a request error both end in onGetResourceListFail, so the view has a single failure
 * callback.
 */
package com.client.defaults.presenter;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.client.lib.api.APIService;
import com.client.lib.base.BasePresenter;
import com.client.lib.data.RequestUtilsKt;
import com.client.lib.event.ResourceListResBean;
import com.client.lib.settings.AppConstants;
import com.client.lib.util.Logs;
import com.client.defaults.viewInterface.ISearchView;

public final class SearchPresenter extends BasePresenter<ISearchView> {
    public final void searchResources() {
        // Coordinates are only sent when the selected city is the city the user is located in
        final Double lat = Intrinsics.areEqual(AppConstants.preferences.getCurrentCity().getCode(), AppConstants.preferences.getLocatedCity().getCode())
                ? Double.valueOf(AppConstants.preferences.getCurrentCity().getLat()) : null;
        // This repeats the same city check as lat, so latitude and longitude are either both sent
        // or both null.
        final Double lon = Intrinsics.areEqual(AppConstants.preferences.getCurrentCity().getCode(), AppConstants.preferences.getLocatedCity().getCode())
                ? Double.valueOf(AppConstants.preferences.getCurrentCity().getLon()) : null;
        // The search text and page number are read from the view when the request is built, so the
        // view must hold the values for the page it wants.
        RequestUtilsKt.goRequest(this, true,
                (APIService api) -> APIService.DefaultImpls.getSourceList$default(api, null, null, null,
                        requireView().getSearchString(), requireView().getPageNo(), "",
                        AppConstants.preferences.getCurrentCity().getProvinceCode(),
                        AppConstants.preferences.getCurrentCity().getCode(), null,
                        lat, lon, 0.0, null, 0, 14336, null),
                (ResourceListResBean bean) -> {
                    Logs.debug(String.valueOf(bean.getStatus()), null, 2, null);
                    // The status is logged first, so false responses are still traced before the
                    // failure callback.
                    if (bean.getStatus()) {
                        requireView().onGetResourceListSuccess(bean);
                    } else {
                        requireView().onGetResourceListFail();
                    }
                    return Unit.INSTANCE;
                },
                (String error) -> {
                    // The view is told about the failure before the error text is logged.
                    requireView().onGetResourceListFail();
                    Logs.error(error, null, 2, null);
                    return Unit.INSTANCE;
                });
    }
}
