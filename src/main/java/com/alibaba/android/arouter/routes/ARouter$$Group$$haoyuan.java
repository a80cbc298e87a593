/*
 * Registers one route in the group named haoyuan. It maps WXPayEntryActivity under a mixed-case
 * key, with a lower-case path, group haoyuan, no parameter types, priority -1 and
 * Integer.MIN_VALUE as extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ybejia.client.wxapi.WXPayEntryActivity;

import java.util.Map;

public class ARouter$$Group$$haoyuan implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/haoyuan/activity/WXPayEntryActivity", RouteMeta.build(RouteType.ACTIVITY, WXPayEntryActivity.class, "/haoyuan/activity/wxpayentryactivity", "haoyuan", null, -1, Integer.MIN_VALUE));
  }
}
