package com.client.defaults.viewInterface;

import com.client.lib.base.IBaseView;
import com.client.lib.event.OwnManagerListBean;
import com.client.lib.event.UserManagerInfoBean;

import java.util.ArrayList;

public interface IContactsView extends IBaseView {
    /**
     * The page number of the landlord's manager list.
     */
    int getManagerQuery();

    void showHouseKeepers(ArrayList<UserManagerInfoBean> list);

    /**
     * data is null when the server sent no page.
     */
    void showUserManagers(OwnManagerListBean data);

    void showContactsFailed();
}
