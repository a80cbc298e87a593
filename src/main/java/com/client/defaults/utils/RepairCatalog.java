/*
 * Holds a fixed, built-in catalogue of repair categories and the repair items under each one,
 * keyed by string codes. getRepairTypes lists the seven categories, and getRepairItemsByType maps
 * one category code to its items and stamps that code on each of them. The other methods combine
 * these two: they attach items to their categories, flatten every item into one list, or look up a
 * single category. Every call builds new bean objects and new lists, so callers may change the
 * results without affecting later calls. The class holds no state.
 */
package com.client.defaults.utils;

import com.client.defaults.R;
import com.client.lib.event.RepairItemBean;
import com.client.lib.event.RepairTypeBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * 加载故常问题点
 */
public final class RepairCatalog {

    /**
     * The single shared instance; the class has no fields, so sharing it carries no state between
     * callers.
     */
    public static final RepairCatalog instance = new RepairCatalog();

    /**
     * Private so that only the instance field above creates an object.
     */
    private RepairCatalog() {
    }

    /**
     * 保修主目录
     */
    public final ArrayList<RepairTypeBean> getRepairTypes() {
        // A fresh list and fresh beans are built on every call. This list order (circuit,
        // appliances, wideband, door lock, furniture, plumbing, structure) sets the order used by
        // getRepairTypesWithItems and getAllRepairItems. Each code here must match a case label in
        // getRepairItemsByType, or that category gets no items.
        ArrayList<RepairTypeBean> _retypes = new ArrayList<>();

        _retypes.addAll(Arrays.asList(
                // 电路
                new RepairTypeBean("电路", "ELECTRICCIRCUIT"),
                // 家电
                new RepairTypeBean("家电", "ELECTRICALAPPLIANCES"),
                // 宽带
                new RepairTypeBean("宽带", "WIDEBAND"),
                // 门锁
                new RepairTypeBean("门锁", "DOORLOCK"),
                // 家具
                new RepairTypeBean("家具", "FURNITURE"),
                // 水暖
                new RepairTypeBean("水暖", "WATERHEAT"),
                // 房屋结构
                new RepairTypeBean("房屋结构", "BUILDFRAME")
        ));

        return _retypes;
    }

    /**
     * 获取故障一级点
     */
    public final ArrayList<RepairTypeBean> getRepairTypesWithItems() {
        // Safe to change in place, because getRepairTypes has just built these objects and no
        // other caller holds them.
        ArrayList<RepairTypeBean> _beans = getRepairTypes();
        for (RepairTypeBean repairTypeBean : _beans) {
            // Each child list comes back with its items' parentCode already set to this category's
            // code.
            repairTypeBean.setChildren(getRepairItemsByType(repairTypeBean.getCode()));
        }
        return _beans;
    }

    /**
     * 获取所有二级点
     */
    public final ArrayList<RepairItemBean> getAllRepairItems() {
        // Flattens the items in category order, not in switch-case order. With the current tables
        // it yields 7 + 8 + 6 + 2 + 6 + 6 + 10 = 45 items, starting with ELECTRIC_LINE and ending
        // with BUILDFRAME_CURTAINS.
        ArrayList<RepairItemBean> _beans = new ArrayList<>();
        for (RepairTypeBean repairType : getRepairTypes()) {
            _beans.addAll(getRepairItemsByType(repairType.getCode()));
        }
        return _beans;
    }

    /**
     * 根据一级点获取二级点
     */
    public final ArrayList<RepairItemBean> getRepairItemsByType(String typeCode) {
        ArrayList<RepairItemBean> _beans = new ArrayList<>();
        // A switch on a null String throws NullPointerException. A code that matches no case falls
        // through and produces an empty list.
        switch (typeCode) {
            case "ELECTRICCIRCUIT":
                // 电路
                _beans.addAll(Arrays.asList(
                        // 线路
                        new RepairItemBean("线路", "ELECTRIC_LINE", R.drawable.icon_repair_electric_line),
                        // 开关
                        new RepairItemBean("开关", "ELECTRIC_SWITCH", R.drawable.icon_repair_electric_switch),
                        // 插座
                        new RepairItemBean("插座", "ELECTRIC_SOCKET", R.drawable.icon_repair_electric_socket),
                        // 电表
                        new RepairItemBean("电表", "ELECTRIC_INSTRUMENT", R.drawable.icon_repair_electric_instrument),
                        // 排气扇
                        new RepairItemBean("排气扇", "ELECTRIC_EXHAUSTFAN", R.drawable.icon_repair_electric_exhaustfan),
                        // 防水盒
                        new RepairItemBean("防水盒", "ELECTRIC_WATERBOX", R.drawable.icon_repair_electric_waterbox),
                        // 灯具
                        new RepairItemBean("灯具", "ELECTRIC_LAMPS", R.drawable.icon_repair_electric_lamps)
                ));
                break;
            case "ELECTRICALAPPLIANCES":
                // 家电
                _beans.addAll(Arrays.asList(
                        // 空调
                        new RepairItemBean("空调", "ELECTRICAPPS_AIRCONDITIONER", R.drawable.icon_repair_electricapps_airconditioner),
                        // 冰箱
                        new RepairItemBean("冰箱", "ELECTRICAPPS_REFRIGERATOR", R.drawable.icon_repair_electricapps_refrigerator),
                        // 洗衣机
                        new RepairItemBean("洗衣机", "ELECTRICAPPS_WASHMACHINE", R.drawable.icon_repair_electricapps_washmachine),
                        // 电热水器
                        new RepairItemBean("电热水器", "ELECTRICAPPS_HEATER", R.drawable.icon_repair_electricapps_heater),
                        // 燃气油烟机
                        new RepairItemBean("燃气油烟机", "ELECTRICAPPS_LAMPBLACK", R.drawable.icon_repair_electricapps_lampblack),
                        // 灶台
                        new RepairItemBean("灶台", "ELECTRICAPPS_COOKBENCH", R.drawable.icon_repair_electricapps_cookbench),
                        // 微波炉
                        new RepairItemBean("微波炉", "ELECTRICAPPS_MICROWAVE", R.drawable.icon_repair_electricapps_microwave),
                        // 壁挂炉
                        new RepairItemBean("壁挂炉", "ELECTRICAPPS_WALLHANGE", R.drawable.icon_repair_electricapps_wallhange)
                ));
                break;
            case "DOORLOCK":
                // 门锁
                _beans.addAll(Arrays.asList(
                        // 机械锁
                        new RepairItemBean("机械锁", "DOORLOCK_MECHANICS", R.drawable.icon_repair_doorlock_mechanics),
                        // 电子锁
                        new RepairItemBean("电子锁", "DOORLOCK_ELECTRONIC", R.drawable.icon_repair_doorlock_electronic)
                ));
                break;
            case "FURNITURE":
                // 家具
                _beans.addAll(Arrays.asList(
                        // 床
                        new RepairItemBean("床", "FURNITURE_BED", R.drawable.icon_repair_furniture_bed),
                        // 柜子
                        new RepairItemBean("柜子", "FURNITURE_CABINET", R.drawable.icon_repair_furniture_cabinet),
                        // 桌子
                        new RepairItemBean("桌子", "FURNITURE_TABLE", R.drawable.icon_repair_furniture_table),
                        // 床垫
                        new RepairItemBean("床垫", "FURNITURE_MATTRESS", R.drawable.icon_repair_furniture_mattress),
                        // 橱柜
                        new RepairItemBean("橱柜", "FURNITURE_CUPBOARD", R.drawable.icon_repair_furniture_cupboard),
                        // 椅子
                        new RepairItemBean("椅子", "FURNITURE_CHAIR", R.drawable.icon_repair_furniture_chair)
                ));
                break;
            case "WATERHEAT":
                // 水暖
                _beans.addAll(Arrays.asList(
                        // 马桶
                        new RepairItemBean("马桶", "WATERHEAT_STOOL", R.drawable.icon_repair_waterheat_stool),
                        // 卫浴五金
                        new RepairItemBean("卫浴五金", "WATERHEAT_BATHROOMHARDWARE", R.drawable.icon_repair_waterheat_bathroomhardware),
                        // 地漏
                        new RepairItemBean("地漏", "WATERHEAT_FLOORDRAIN", R.drawable.icon_repair_waterheat_floordrain),
                        // 洗手池
                        new RepairItemBean("洗手池", "WATERHEAT_HANDSINK", R.drawable.icon_repair_waterheat_handsink),
                        // 水表
                        new RepairItemBean("水表", "WATERHEAT_WATERMETER", R.drawable.icon_repair_waterheat_watermeter),
                        // 暖气
                        new RepairItemBean("暖气", "WATERHEAT_HEATING", R.drawable.icon_repair_waterheat_heating)
                ));
                break;
            case "BUILDFRAME":
                // 房屋结构
                _beans.addAll(Arrays.asList(
                        // 防盗门
                        new RepairItemBean("防盗门", "BUILDFRAME_THEFTDOOR", R.drawable.icon_repair_buildframe_theftdoor),
                        // 内门
                        new RepairItemBean("内门", "BUILDFRAME_INNERDOOR", R.drawable.icon_repair_buildframe_innerdoor),
                        // 窗户
                        new RepairItemBean("窗户", "BUILDFRAME_WINDOW", R.drawable.icon_repair_buildframe_window),
                        // 纱窗
                        new RepairItemBean("纱窗", "BUILDFRAME_SCREENWINDOW", R.drawable.icon_repair_buildframe_screenwindow),
                        // 地面
                        new RepairItemBean("地面", "BUILDFRAME_GROUND", R.drawable.icon_repair_buildframe_ground),
                        // 墙面
                        new RepairItemBean("墙面", "BUILDFRAME_METOPE", R.drawable.icon_repair_buildframe_metope),
                        // 地面防水
                        new RepairItemBean("地面防水", "BUILDFRAME_GROUNDWATERPROOFING", R.drawable.icon_repair_buildframe_groundwaterproofing),
                        // 吊顶
                        new RepairItemBean("吊顶", "BUILDFRAME_SUSPENDED", R.drawable.icon_repair_buildframe_suspended),
                        // 晾衣杆
                        new RepairItemBean("晾衣杆", "BUILDFRAME_CLOTHESHANGER", R.drawable.icon_repair_buildframe_clotheshanger),
                        // 门帘/窗帘
                        new RepairItemBean("门帘/窗帘", "BUILDFRAME_CURTAINS", R.drawable.icon_repair_buildframe_curtains)
                ));
                break;
            case "WIDEBAND":
                // 宽带
                _beans.addAll(Arrays.asList(
                        // 网速
                        new RepairItemBean("网速", "WIDEBAND_NETSPEED", R.drawable.icon_repair_wideband_netspeed),
                        // 断网
                        new RepairItemBean("断网", "WIDEBAND_BROKENNET", R.drawable.icon_repair_wideband_brokennet),
                        // 有信号无网络
                        new RepairItemBean("有信号无网络", "WIDEBAND_NONETWORD", R.drawable.icon_repair_wideband_nonetword),
                        // 路由器故障
                        new RepairItemBean("路由器故障", "WIDEBAND_ROUTERBROKEN", R.drawable.icon_repair_wideband_routerbroken),
                        // wifi信号不好
                        new RepairItemBean("wifi信号不好", "WIDEBAND_WIFI", R.drawable.icon_repair_wideband_wifi),
                        // 其他网络问题
                        new RepairItemBean("其他网络问题", "WIDEBAND_OTHER", R.drawable.icon_repair_wideband_other)
                ));
                break;
        }
        // The parent code is stamped after the switch, so every item carries exactly the code it
        // was looked up under. For an unknown code the list is empty and this loop does nothing.
        for (RepairItemBean bean : _beans) {
            bean.setParentCode(typeCode);
        }
        return _beans;
    }

    /**
     * Returns the first category whose code equals _code. If nothing matches, get(0) on the empty
     * collected list throws IndexOutOfBoundsException. A null _code throws NullPointerException as
     * soon as the filter runs, because the category list is never empty.
     */
    public final RepairTypeBean getRepairTypeByCode(String _code) {
        return getRepairTypes().stream()
                .filter(_type -> _code.equals(_type.getCode()))
                .collect(Collectors.toList())
                .get(0);
    }

}
