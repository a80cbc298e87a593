/*
 * Paged repair list view: supplies the page number and receives the list, or a failure.
 */
package com.client.defaults.viewInterface;

import com.client.lib.base.IBaseView;
import com.client.lib.event.RepairListBean;

public interface IRepairView extends IBaseView {
    int getPageNum();

    void onGetListFail();

    void onGetListSuccess(RepairListBean data);
}
