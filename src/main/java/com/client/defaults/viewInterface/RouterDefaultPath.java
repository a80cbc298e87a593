package com.client.defaults.viewInterface;

import com.client.lib.view.RouterPath;

/**
 * 应用提供的各页面路由路径
 */
public interface RouterDefaultPath extends RouterPath {

    /** 首页 */
    String getMainPath();

    /** 城市选择 */
    String getCitySelectPath();

    /** 搜索 */
    String getSearchPath();

    /** 房源详情 */
    String getHouseDetailPath();

    /** 委托 */
    String getDelegatePath();

    /** 报修列表 */
    String getRepairPath();

    /** 提交报修 */
    String getRepairCreatePath();

    /** 管家 / 从业设置 */
    String getManagerPath();

    /** 我的预约 */
    String getReservePath();

    /** 合同管理 */
    String getContractPath();

    /** 我的账单 */
    String getBillPath();

    /** 我的收入 */
    String getIncomePath();

    /** 消息中心 */
    String getMessagePath();

    /** 消息列表 */
    String getMessageListPath();

    /** 银行卡 */
    String getBankCardPath();

    /** 遇到困难 */
    String getInGuidePath();

    /** 功能设置 */
    String getSettingPath();

    /** 客服登录 */
    String getServicePath();

    /** 个人信息 */
    String getUserInfoPath();
}
