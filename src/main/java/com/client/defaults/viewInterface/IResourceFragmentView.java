/*
 * View contract for the listing page. Its getters supply the filters, city, price range, area,
 * distance, subway and page for each list request, and its callbacks receive the listings and the
 * tags or their failures.
 */
package com.client.defaults.viewInterface;

import com.client.lib.base.IBaseView;
import com.client.lib.event.CityBean;
import com.client.lib.event.ResourceListResBean;
import com.client.lib.event.ResourceTag;
import com.client.lib.event.TagListResBean;

import java.util.List;

public interface IResourceFragmentView extends IBaseView {
    /**
     * The filters ResourcesFragmentPresenter sends with every list request; a null value is not sent.
     */
    List<ResourceTag> getTagList();

    CityBean getLocation();

    /**
     * Boxed so that a price bound can be left unset as null.
     */
    Integer getMinPrice();

    Integer getMaxPrice();

    String getAddress();

    int getPageNo();

    String getRentType();

    String getTownCode();

    double getDistance();

    String getSubway();

    void stopRefresh();

    void showResourceList(ResourceListResBean bean);

    void onResourceListFailed();

    void showTags(TagListResBean bean);

    void onTagsFailed();
}
