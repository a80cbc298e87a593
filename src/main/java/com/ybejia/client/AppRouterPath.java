/*
 * Maps each screen the shared modules ask for to a fixed route string; each getter returns a
 * constant, and nothing is looked up at runtime.
 */
package com.ybejia.client;

import com.client.defaults.viewInterface.RouterDefaultPath;

/**
 * 路由路径：路由表（ARouter$$Group$$defaults）中的key
 */
final class AppRouterPath implements RouterDefaultPath {

    @Override
    public String getLogin() {
        // The one route that RouterPath itself declares.
        return "/defaults/activity/LoginActivity";
    }

    @Override
    public String getMainPath() {
        // ARouter takes the first path segment, defaults, as the group, so every route here must
        // start with it to be found in that group's table.
        return "/defaults/activity/MainActivity";
    }

    @Override
    public String getCitySelectPath() {
        return "/defaults/activity/SelectCityActivity";
    }

    @Override
    public String getSearchPath() {
        return "/defaults/activity/SearchActivity";
    }

    @Override
    public String getHouseDetailPath() {
        // The second segment splits the routes into activity and h5activity groups of pages; a
        // route must match the path its target page is registered under, or navigation finds
        // nothing.
        return "/defaults/h5activity/ResourceDetailActivity";
    }

    @Override
    public String getDelegatePath() {
        return "/defaults/h5activity/DelegateActivity";
    }

    @Override
    public String getRepairPath() {
        return "/defaults/activity/RepairActivity";
    }

    @Override
    public String getRepairCreatePath() {
        return "/defaults/activity/RepairCommitActivity";
    }

    @Override
    public String getManagerPath() {
        return "/defaults/activity/OwnManagerActivity";
    }

    @Override
    public String getReservePath() {
        return "/defaults/h5activity/ReserveManagerActivity";
    }

    @Override
    public String getContractPath() {
        return "/defaults/h5activity/MyContractActivity";
    }

    @Override
    public String getBillPath() {
        return "/defaults/h5activity/MyBillActivity";
    }

    @Override
    public String getIncomePath() {
        // Income leads to the landlord bill page, a separate route from getBillPath's, so the two
        // can be changed independently.
        return "/defaults/h5activity/LandLordBillActivity";
    }

    @Override
    public String getMessagePath() {
        return "/defaults/activity/MessageActivity";
    }

    @Override
    public String getMessageListPath() {
        return "/defaults/activity/MessageListActivity";
    }

    @Override
    public String getBankCardPath() {
        return "/defaults/activity/BankCardActivity";
    }

    @Override
    public String getInGuidePath() {
        return "/defaults/activity/CheckInGuideActivity";
    }

    @Override
    public String getSettingPath() {
        return "/defaults/activity/SettingActivity";
    }

    /** 路由表中没有单独的页面，用网页页 */
    @Override
    public String getServicePath() {
        // getServicePath and getUserInfoPath return the same route, so the page opened cannot tell
        // them apart by path alone.
        return "/defaults/h5activity/WebUrlActivity";
    }

    /** 路由表中没有单独的页面，用网页页 */
    @Override
    public String getUserInfoPath() {
        return "/defaults/h5activity/WebUrlActivity";
    }
}
