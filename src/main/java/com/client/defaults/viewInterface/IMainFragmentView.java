/*
 * Home page view, which receives the recommended listings or the failure of their request.
 */
package com.client.defaults.viewInterface;

import com.client.lib.base.IBaseView;
import com.client.lib.event.MainResourceResBean;

/**
 * 首页
 */
public interface IMainFragmentView extends IBaseView {

    /** 推荐的整租、合租房源 */
    void onGetMainResourcesSuccess(MainResourceResBean data);

    void onGetMainResourcesFail();
}
