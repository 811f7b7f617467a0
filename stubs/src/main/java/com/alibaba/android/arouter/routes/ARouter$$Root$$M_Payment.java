package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/** Stand-in route root of the payment module (not in this program): its group "payment". */
public class ARouter$$Root$$M_Payment implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("payment", ARouter$$Group$$payment.class);
  }
}
