/*
 * Receives WeChat SDK results. A pay result only sets the common service's auto-refresh flag, and
 * shows a toast on failure. Auth results go to login callbacks gathered from three login
 * components, keyed by strings. Only keys listed in the static pendingKeys are notified.
 */
package com.zalmevo.module.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.veldara.and.base.base.FApp;
import cn.veldara.and.base.common.toast.FToast;
import cn.veldara.and.libapp.base.OnWxResCallBack;

import com.veltavio.proxy.common.helper.CommonServiceHelper;
import com.zalmevo.module.login.helper.wx.WxAPI;
import com.zalmevo.module.login.impl.LoginServiceHelperImpl;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Receives WeChat SDK results and routes them by type: pay results and auth results. It closes
 * after each result.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Static and shared by every instance, so keys added before the WeChat request survive until
     * its result arrives in a new activity.
     */
    public static List<String> pendingKeys = new ArrayList<>();

    /**
     * Passing clear as true drops all earlier keys, leaving only this one pending. Adding the same
     * key twice stores it twice, but contains still matches it once.
     */
    public static void addPendingKey(String key, boolean clear) {
        if (pendingKeys == null) {
            pendingKeys = new ArrayList<>();
        }
        if (clear) {
            pendingKeys.clear();
        }
        pendingKeys.add(key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreates the shared API object each time the activity starts. onNewIntent relies on it
        // having been set here. Any exception from handling the first intent is swallowed.
        WxAPI.api = WXAPIFactory.createWXAPI(FApp.Companion.getContext(), "YOUR_WX_APP_ID", false);

        try {
            Intent intent = getIntent();
            WxAPI.api.handleIntent(intent, this);
        } catch (Exception e) {

        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates the stored intent so that later getIntent calls return the newest intent and not
        // the one that first started the activity.
        setIntent(intent);
        WxAPI.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * Filled lazily on the first response, in registration order, which the LinkedHashMap keeps as
     * the order in which callbacks run.
     */
    public LinkedHashMap<String, OnWxResCallBack> callbacks;


    public final boolean dispatchResponse(Activity activity, BaseResp resp) {

        if (callbacks == null) {
            callbacks = new LinkedHashMap<>();
            ActLogin.Companion.injectWxEntry(callbacks);
            ActLoginV2.Companion.registerWxEntry(callbacks);
            LoginServiceHelperImpl.registerWxCallback(callbacks);
        }
        boolean isHandled = false;
        // A pay result never reaches the callbacks and always returns false. Only a failing error
        // code shows the retry toast.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                CommonServiceHelper.getCommonService().setAutoRefresh(false);
                FToast.Companion.show("支付失败，请重试！");
            } else {
                CommonServiceHelper.getCommonService().setAutoRefresh(true);
            }
        } else {
            // Only auth results reach a callback, and only for pending keys. Any other result type
            // runs no callback and returns false.
            for (String key : callbacks.keySet()) {
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH
                        && pendingKeys.contains(key)) {
                    OnWxResCallBack callBack = callbacks.get(key);
                    // Marked as handled even when the registered callback is null.
                    isHandled = true;
                    if (callBack != null) {
                        callBack.onWxResp(activity, resp);
                    }
                }
            }
        }
        return isHandled;
    }

    @Override
    public void onResp(BaseResp resp) {
        dispatchResponse(this, resp);
        finish();
    }
}
