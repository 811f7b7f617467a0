/** Stand-in for XUpdate's IUpdateProxy (com.xuexiang.xupdate, not served): the members the app's update checker calls. */
package com.xuexiang.xupdate.proxy;

import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateEntity;

/** One update run, as the checker sees it. */
public interface IUpdateProxy {

    Context getContext();

    void onAfterCheck();

    IUpdateHttpService getIUpdateHttpService();

    UpdateEntity parseJson(String json) throws Exception;

    void findNewVersion(UpdateEntity updateEntity, IUpdateProxy updateProxy);
}
