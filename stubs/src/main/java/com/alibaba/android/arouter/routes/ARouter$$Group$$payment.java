package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.veltavio.payment.ActVipStore;

import java.util.Map;

/** Stand-in route group of the payment module (not in this program): the VIP store page. */
public class ARouter$$Group$$payment implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/payment/act/ActVipStore", RouteMeta.build(RouteType.ACTIVITY, ActVipStore.class, "/payment/act/ActVipStore", "payment", null, -1, -2147483648));
  }
}
