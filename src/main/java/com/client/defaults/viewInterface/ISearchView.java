/*
 * Supplies the query text and page number that SearchPresenter reads, and receives its result bean
 * or a failure signal.
 */
package com.client.defaults.viewInterface;

import com.client.lib.base.IBaseView;
import com.client.lib.event.ResourceListResBean;

public interface ISearchView extends IBaseView {
    int getPageNo();

    String getSearchString();

    void onGetResourceListFail();

    void onGetResourceListSuccess(ResourceListResBean bean);
}
