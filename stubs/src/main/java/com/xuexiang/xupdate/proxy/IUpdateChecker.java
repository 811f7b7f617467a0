/** Stand-in for XUpdate's IUpdateChecker (com.xuexiang.xupdate, not served): the members the app's update wrapper implements. */
package com.xuexiang.xupdate.proxy;

import java.util.Map;

/** The check part of the update flow: asks the server, then hands the answer to the proxy. */
public interface IUpdateChecker {

    void onBeforeCheck();

    void checkVersion(boolean isGet, String url, Map<String, Object> params, IUpdateProxy updateProxy);

    void onAfterCheck();

    void processCheckResult(String result, IUpdateProxy updateProxy);

    void noNewVersion(Throwable throwable);
}
