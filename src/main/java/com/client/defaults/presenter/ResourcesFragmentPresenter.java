/*
 * Loads the filtered resource list and the tag list for a fragment. goGetResource gathers filters
 * from the view and stored preferences (quoted tag fields, coordinates and a price range) into
 * Ref.ObjectRef holders. It then hands goRequest a request function that reads those holders, plus
 * further view fields, when it builds the getSourceList$default call. List results and errors both
 * end in a view callback, and only the result path calls stopRefresh. getTags uses the shared
 * TagListRequestFunction instance.
 */
package com.client.defaults.presenter;

import com.client.lib.api.APIService;
import com.client.lib.base.BasePresenter;
import com.client.lib.data.RequestUtilsKt;
import com.client.lib.event.ResourceListResBean;
import com.client.lib.event.ResourceTag;
import com.client.lib.event.TagListResBean;
import com.client.lib.settings.AppConstants;
import com.client.lib.util.Logs;
import com.client.defaults.viewInterface.IResourceFragmentView;

import java.util.Iterator;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ResourcesFragmentPresenter extends BasePresenter<IResourceFragmentView> {
    /**
     * Same request as searchListWithOutLoading, except that the loading flag passed to goRequest
     * is true; the log line runs after the request has been handed off.
     */
    public final void searchList() {
        this.goGetResource(true);
        Logs.info$default("searchList showLoading!!!", null, 2, null);
    }

    public final void searchListWithOutLoading() {
        this.goGetResource(false);
    }

    private final void goGetResource(final boolean isShowLoading) {
        // These Ref.ObjectRef holders are shared with OnResourceListRequestFunction, which reads
        // them only when the request function is invoked.
        final Ref.ObjectRef tagsBuilder = new Ref.ObjectRef();
        tagsBuilder.element = new StringBuilder("");
        Iterator iterator = this.getView().getTagList().iterator();

        // Wraps each tag's field in double quotes with no separator, so fields a and b give
        // "a""b"; an empty tag list leaves the builder empty.
        while(iterator.hasNext()) {
            ResourceTag tag = (ResourceTag)iterator.next();
            ((StringBuilder)tagsBuilder.element).append(Intrinsics.stringPlus("\"", tag.getField())+ "\"");
        }

        // coordinates are only sent when the selected city is the located city
        Ref.ObjectRef lat = new Ref.ObjectRef();
        // The selected and located cities are compared by code; the same check is repeated for
        // longitude, so latitude and longitude follow the same rule.
        boolean sameCity = Intrinsics.areEqual(AppConstants.preferences.getSelectedCity().getCode(), AppConstants.preferences.getLocationCity().getCode());
        Double coordinate;
        if(sameCity) {
            coordinate = this.getView().getLocation().getLat();
        } else {
            coordinate = null;
        }

        lat.element = coordinate;
        Ref.ObjectRef lon = new Ref.ObjectRef();
        sameCity = Intrinsics.areEqual(AppConstants.preferences.getSelectedCity().getCode(), AppConstants.preferences.getLocationCity().getCode());
        if(sameCity) {
            coordinate = this.getView().getLocation().getLon();
        } else {
            coordinate = null;
        }

        lon.element = coordinate;
        // Both prices are boxed Integers, and null is a valid value for either.
        Ref.ObjectRef minPrice = new Ref.ObjectRef();
        minPrice.element = this.getView().getMinPrice();
        Ref.ObjectRef maxPrice = new Ref.ObjectRef();
        maxPrice.element = this.getView().getMaxPrice();
        // if only one of the two values is set, the other gets a default
        Integer value = (Integer)minPrice.element;
        // Worked cases: with both set, they are kept as is; with only min 1500, max becomes 20000;
        // with only max 3000, min becomes 0; with neither set, both stay null. In every case min
        // is reassigned from value after the branch.
        if(value != null) {
            int minPriceValue = value.intValue();
            value = (Integer)maxPrice.element;
            maxPrice.element = value != null?Integer.valueOf(value.intValue()):Integer.valueOf(20000);
            value = Integer.valueOf(minPriceValue);
        } else {
            value = (Integer)maxPrice.element;
            if(value != null) {
                value.intValue();
                value = Integer.valueOf(0);
            } else {
                value = null;
            }
        }

        minPrice.element = value;
        RequestUtilsKt.goRequest(this, isShowLoading, new OnResourceListRequestFunction(tagsBuilder, lat, lon, minPrice, maxPrice), new OnResourceListResultHandler(), new ResourcesFragmentPresenter.OnResourceListErrorHandler());
    }

    public final void getTags() {
        RequestUtilsKt.goRequest(this, true, TagListRequestFunction.INSTANCE, new OnTagListResultHandler(), new OnTagListErrorHandler());
    }

    /**
     * Built per search around the holders filled by goGetResource; the remaining filters (address,
     * page, rent type, town, distance, subway) are read from the view at invoke time, not when the
     * search started.
     */
    private final class OnResourceListRequestFunction extends Lambda implements Function1 {
        final Ref.ObjectRef tagsBuilder;
        final Ref.ObjectRef lat;
        final Ref.ObjectRef lon;
        final Ref.ObjectRef minPrice;
        final Ref.ObjectRef maxPrice;

        OnResourceListRequestFunction(Ref.ObjectRef tagsBuilder, Ref.ObjectRef lat, Ref.ObjectRef lon,
                                      Ref.ObjectRef minPrice, Ref.ObjectRef maxPrice) {
            super(1);
            this.tagsBuilder = tagsBuilder;
            this.lat = lat;
            this.lon = lon;
            this.minPrice = minPrice;
            this.maxPrice = maxPrice;
        }

        @Override
        public Object invoke(Object o) {
            return this.getResourceList((APIService) o);
        }

        /**
         * An empty tag string is sent as null rather than as an empty string; the province and
         * city codes come from the selected city in preferences, not the located one.
         */
        public final Observable<ResourceListResBean> getResourceList(APIService apiService) {
            return APIService.DefaultImpls.getSourceList$default(apiService,
                    ((StringBuilder) tagsBuilder.element).length() == 0 ? null
                    : ((StringBuilder) tagsBuilder.element).toString(), (Integer) maxPrice.element, (Integer) minPrice.element,
                    getView().getAddress(), getView().getPageNo(), getView().getRentType(),
                    AppConstants.preferences.getSelectedCity().getProvinceCode(), AppConstants.preferences.getSelectedCity().getCode(),
                    getView().getTownCode(), (Double) lat.element, (Double) lon.element, getView().getDistance(), getView().getSubway(),
                    0, 8192, null);
        }
    }

    private final class OnResourceListResultHandler extends Lambda implements Function1 {
        OnResourceListResultHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onResult((ResourceListResBean) o);
            return Unit.INSTANCE;
        }

        /**
         * stopRefresh runs for either status; a false status is reported through
         * onResourceListFailed without a message.
         */
        public final void onResult(ResourceListResBean t) {
            getView().stopRefresh();
            if (t.getStatus()) {
                getView().showResourceList(t);
            } else {
                getView().onResourceListFailed();
            }
        }
    }

    private final class OnResourceListErrorHandler extends Lambda implements Function1 {
        OnResourceListErrorHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onError((String) o);
            return Unit.INSTANCE;
        }

        /**
         * Reports the failure to the view and sends the error text only to the log.
         */
        public final void onError(String error) {
            getView().onResourceListFailed();
            Logs.info$default(error, null, 2, null);
        }
    }

    private final class OnTagListResultHandler extends Lambda implements Function1 {
        OnTagListResultHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onResult((TagListResBean) o);
            return Unit.INSTANCE;
        }

        /**
         * No status check is made: the response is passed to showTags whatever it contains.
         */
        public final void onResult(TagListResBean t) {
            getView().showTags(t);
        }
    }

    private final class OnTagListErrorHandler extends Lambda implements Function1 {
        OnTagListErrorHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onError((String) o);
            return Unit.INSTANCE;
        }

        /**
         * The error text is discarded; the view only learns that loading the tags failed.
         */
        public final void onError(String s) {
            getView().onTagsFailed();
        }
    }
}
