/*
 * Maps the group name haoyuan to the class that fills that group's routes. The class object is
 * stored, not an instance.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$App_HaoYuan implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("haoyuan", ARouter$$Group$$haoyuan.class);
  }
}
