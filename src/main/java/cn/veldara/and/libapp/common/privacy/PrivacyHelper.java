/*
 * Gates reads of device identifiers, installed-app lists and process lists behind the
 * privacy-agreement check in AgreementStateHelper, as static replacements for the platform calls
 * named in each method's log text. The ANDROID_ID, IMEI and device-id readers follow one path.
 * Before agreement they return an empty result; otherwise they return a non-empty value cached in
 * the shared FDataStore under a fixed key, or query the system service, store the answer and
 * return it. The Wi-Fi reader uses the same store for a timestamp that throttles calls, and the
 * package-list methods always return empty lists.
 */
package cn.veldara.and.libapp.common.privacy;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ModuleInfo;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.LogPrinter;
import android.util.Printer;

import cn.veltavio.fmmkv.FDataStore;
import cn.veldara.and.base.base.FApp;
import cn.veldara.and.libapp.extensions.FLogsKt;
import cn.veldara.and.libapp.helper.AgreementStateHelper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PrivacyHelper {
    public static Printer logPrinter = new LogPrinter(Log.ERROR, "---PrivacyHelper:");
    /**
     * 打印日志
     */
    public static void logMessage(final String msg) {
        // Every message carries the "---PrivacyHelper:" tag, so filtering on that tag shows all
        // intercepted calls.
        FLogsKt.logDebug(msg, "---PrivacyHelper:");
    }
    /**
     * Builds one message from every frame of the current thread's stack, one per line, in the
     * order getStackTrace returns them (innermost first). The frames of this helper come first and
     * the real caller appears a few lines below them.
     */
    public static void logCallStack() {
        StackTraceElement[] s = Thread.currentThread().getStackTrace();

        StringBuilder buffer = new StringBuilder();
        buffer.append("调用堆栈:\n");

        for(int i = 0, j = s.length; i < j; i++) {
            buffer.append(s[i].toString() + "\n");
        }
        logMessage(buffer.toString());
    }

    /**
     * 代替 Settings.Secure.getString，android_id 只在用户同意隐私协议后读取，并缓存到本地
     *
     * @param resolver 调用方传入的值，未使用，改用应用自身的 ContentResolver
     * @param name    要读取的设置项名称
     */
    public static String getString(ContentResolver resolver, String name) {
        // Only Settings.Secure.ANDROID_ID is gated and cached; an empty or null name skips the
        // gate and falls through to the plain lookup at the end.
        if (!TextUtils.isEmpty(name) && name.equals(Settings.Secure.ANDROID_ID)) {
            try {
                // Before the user agrees, "" is returned and nothing is read or stored, so callers
                // must treat "" as "not available yet".
                if(!AgreementStateHelper.isAgreementPassed()){
                    logMessage("android.provider.Settings$Secure.getString(android.content.ContentResolver,java.lang.String):" + name+" 用户未点击同意隐私协议被拦截");
                    logCallStack();
                    return "";
                }

                // The ID is kept under "app_androidId"; an empty stored value counts as absent, so
                // the system is asked again on the next call.
                FDataStore playGlobalDataStore = FDataStore.getInstance();
                String saveAndroidId = playGlobalDataStore.getString("app_androidId", "");

                if (TextUtils.isEmpty(saveAndroidId)) {

                    logMessage("android.provider.Settings$Secure.getString(android.content.ContentResolver,java.lang.String):" + name+" 被调用");
                    logCallStack();

                    // The read uses the application's ContentResolver, and the result is stored
                    // before returning so later calls take the cached branch.
                    String androidid = Settings.Secure.getString(FApp.Companion.getApplication().getContentResolver(), name);
                    playGlobalDataStore.putString("app_androidId", androidid);

                    logMessage("android.provider.Settings$Secure.getString(android.content.ContentResolver,java.lang.String):" + name+" 值："+androidid);

                    return androidid;
                } else {

                    logMessage("android.provider.Settings$Secure.getString(android.content.ContentResolver,java.lang.String):" + name+" 使用本地缓存："+saveAndroidId);

                    return saveAndroidId;
                }

            } catch (Exception e) {
                // A failure in the agreement check, the store or the lookup is logged and reduced
                // to "", the same result as a refused call.
                e.printStackTrace();
                logMessage("android.provider.Settings$Secure.getString(android.content.ContentResolver,java.lang.String)" + name + "被拦截异常：" + e.toString());
                logCallStack();

                return "";
            }
        } else {
            // Every other setting is read directly, with no agreement check, logging or caching.
            return Settings.Secure.getString(FApp.Companion.getApplication().getContentResolver(), name);
        }
    }

    /**
     * 代替 TelephonyManager.getImei()，用户同意隐私协议后才读取，并缓存到本地
     */
    @SuppressLint({"MissingPermission", "NewApi"})
    public static String getImei() {
        String imeino = "";

        try {
            // Same gate as getString: without agreement the result is "" and the telephony service
            // is never touched.
            if(!AgreementStateHelper.isAgreementPassed()){
                logMessage("android.telephony.TelephonyManager.getImei() 用户未点击同意隐私协议被拦截");
                logCallStack();
                return "";
            }

            // The IMEI lives under "app_imei"; a non-empty cached value short-circuits the system
            // call and its permission check.
            FDataStore GlobalDataStore   = FDataStore.getInstance();
            String imeistring = GlobalDataStore.getString("app_imei","");
            if(!TextUtils.isEmpty(imeistring)){

                logMessage("android.telephony.TelephonyManager.getImei() 使用本地缓存"+ imeistring);
                return imeistring;
            }

            logMessage("android.telephony.TelephonyManager.getImei() 被调用");
            logCallStack();

            // A missing telephony service leaves imeino as "" and stores nothing.
            TelephonyManager telephonyManager = (TelephonyManager) FApp.Companion.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // Whatever the platform returns is stored. Because the cache test uses
                // TextUtils.isEmpty, an empty result does not stop a later call from querying
                // again.
                imeino = telephonyManager.getImei();
                GlobalDataStore.putString("app_imei",imeino);
                logMessage("android.telephony.TelephonyManager.getImei() 值：" + imeino + " (手机是android10及以上为null正常，否则异常)");
            }

            return imeino;

        } catch (Throwable e) {
            // Catching Throwable also turns Errors, not just Exceptions, into "" instead of
            // letting them reach the caller.
            e.printStackTrace();
            logMessage("android.telephony.TelephonyManager.getImei() 被拦截异常：" + e.toString());
            logCallStack();

            return "";
        }

    }

    /**
     * 代替 TelephonyManager.getImei(int)，用户同意隐私协议后才读取，并缓存到本地
     */
    @SuppressLint({"MissingPermission", "NewApi"})
    public static String getImei(int slotId) {
        String imeino = "";

        try {
            if(!AgreementStateHelper.isAgreementPassed()){
                logMessage("android.telephony.TelephonyManager.getImei() 用户未点击同意隐私协议被拦截");
                logCallStack();
                return "";
            }

            FDataStore GlobalDataStore = FDataStore.getInstance();
            // Shares the "app_imei" key with getImei(), so once any IMEI is cached it is returned
            // for every slotId. The first slot queried decides what both methods return
            // afterwards.
            String imeidstring = GlobalDataStore.getString("app_imei", "");
            if (!TextUtils.isEmpty(imeidstring)) {
                logMessage("android.telephony.TelephonyManager.getImei() 使用本地缓存" + imeidstring);
                return imeidstring;
            }

            logMessage("android.telephony.TelephonyManager.getImei() 被调用");
            logCallStack();

            TelephonyManager telephonyManager = (TelephonyManager) FApp.Companion.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // slotId is passed straight to the platform; its valid range is whatever
                // TelephonyManager accepts.
                imeino = telephonyManager.getImei(slotId);
                GlobalDataStore.putString("app_imei",imeino);
                logMessage("android.telephony.TelephonyManager.getImei() 值：" + imeino + " (手机是android10及以上为null正常，否则异常)");
            }

            return imeino;

        } catch (Throwable e) {
            e.printStackTrace();
            logMessage("android.telephony.TelephonyManager.getImei() 被拦截异常：" + e.toString());
            logCallStack();

            return "";
        }

    }

    /**
     * DeviceId的获取(android 10 开始获取失败)
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId(){
        String deviceidno = "";

        try {

            // Same agreement gate as the IMEI readers; device IDs are cached under
            // "app_device_id".
            if(!AgreementStateHelper.isAgreementPassed()){
                logMessage("android.telephony.TelephonyManager.getDeviceId() 用户未点击同意隐私协议被拦截");
                logCallStack();
                return "";
            }

            FDataStore GlobalDataStore   = FDataStore.getInstance();
            String deviceidstring = GlobalDataStore.getString("app_device_id","");
            if(!TextUtils.isEmpty(deviceidstring)){
                logMessage("android.telephony.TelephonyManager.getDeviceId() 使用本地缓存："+ deviceidstring);
                return deviceidstring;
            }

            logMessage("android.telephony.TelephonyManager.getDeviceId() 被调用");
            logCallStack();

            TelephonyManager telephonyManager = (TelephonyManager) FApp.Companion.getApplication().getSystemService(Context.TELEPHONY_SERVICE);

            if (telephonyManager != null) {
                // The stored result is reused by both getDeviceId overloads, since they share the
                // key.
                deviceidno = telephonyManager.getDeviceId();
                GlobalDataStore.putString("app_device_id",deviceidno);
                logMessage("android.telephony.TelephonyManager.getDeviceId() 值："+ deviceidno + " (手机是android10及以上为null正常，否则异常)");
            }

            return deviceidno;

        } catch (Exception e) {
            // Only Exception is caught here, unlike the IMEI readers, so an Error thrown by the
            // telephony call propagates to the caller.
            e.printStackTrace();
            logMessage("android.telephony.TelephonyManager.getDeviceId() 被拦截异常："+ e.toString());
            logCallStack();

            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds", "NewApi"})
    public static String getDeviceId(int slotId){
        String deviceidno = "";

        try {
            if(!AgreementStateHelper.isAgreementPassed()){
                logMessage("android.telephony.TelephonyManager.getDeviceId(int) 用户未点击同意隐私协议被拦截");
                logCallStack();
                return "";
            }

            FDataStore GlobalDataStore   = FDataStore.getInstance();
            String deviceidstring = GlobalDataStore.getString("app_device_id","");
            if(!TextUtils.isEmpty(deviceidstring)){
                // The cache-hit message matches the one in getDeviceId(), so logs on this path do
                // not tell the two overloads apart.
                logMessage("android.telephony.TelephonyManager.getDeviceId() 使用本地缓存："+ deviceidstring);
                return deviceidstring;
            }

            logMessage("android.telephony.TelephonyManager.getDeviceId(int) 被调用");
            logCallStack();

            TelephonyManager telephonyManager = (TelephonyManager) FApp.Companion.getApplication().getSystemService(Context.TELEPHONY_SERVICE);

            if (telephonyManager != null) {
                // Whichever slot is queried first decides the cached value that both overloads
                // return afterwards.
                deviceidno = telephonyManager.getDeviceId(slotId);
                GlobalDataStore.putString("app_device_id",deviceidno);
                logMessage("android.telephony.TelephonyManager.getDeviceId(int) 值："+ deviceidno);
            }

            return deviceidno;

        } catch (Exception e) {
            e.printStackTrace();
            logMessage("android.telephony.TelephonyManager.getDeviceId(int) 被拦截异常："+ e.toString());
            logCallStack();

            return "";
        }
    }

    /**
     * 代替 android.net.wifi.WifiManager.getConnectionInfo()，获取当前连接的wifi信息，
     * 距上次记录的时间不足3秒时拦截
     */
    public static WifiInfo getWifiConnectionInfo() {
        try {

            // Refusals in this method return null rather than "", so callers must null-check the
            // WifiInfo.
            if (!AgreementStateHelper.isAgreementPassed()) {
                logMessage("android.net.wifi.WifiManager.getConnectionInfo() 用户未点击同意隐私协议被拦截");
                logCallStack();

                return null;
            }

            FDataStore playGlobalDataStore = FDataStore.getInstance();
            // A stored time of 0 means there was no earlier allowed call, which lets the first
            // call through.
            long lastwifi = playGlobalDataStore.getLong("app_last_wifi_time", 0L);

            // Calls within 3000 ms of the last allowed one are refused. If the last call was at
            // 10,000 ms, a call at 12,500 ms gives 2,500 ≤ 3000 and returns null, while one at
            // 13,001 ms gives 3,001 and proceeds. Exactly 3,000 ms later is still refused.
            if (lastwifi != 0 && System.currentTimeMillis() - lastwifi <= 3000) {
                logMessage("android.net.wifi.WifiManager.getConnectionInfo() 不满足3秒以上 超频被拦截");
                logCallStack();

                return null;
            }

            logMessage("android.net.wifi.WifiManager.getConnectionInfo() 被调用");
            logCallStack();

            WifiManager wifiManager = (WifiManager) FApp.Companion.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            FDataStore GlobalDataStore = FDataStore.getInstance();
            // The timestamp is written before getConnectionInfo runs, so a call that then fails
            // still starts a new 3-second window.
            GlobalDataStore.putLong("app_last_wifi_time", System.currentTimeMillis());

            // A null WifiManager makes this line throw, and the catch below turns that into null.
            return wifiManager.getConnectionInfo();
        } catch (Exception e) {
            // No stack trace is printed here; only the log message records the failure.
            logMessage("android.net.wifi.WifiManager.getConnectionInfo() 被拦截异常：" + e.toString());
            logCallStack();

            return null;
        }
    }

    /**
     * 代替获取mac地址，始终返回空字符串
     */
    public static String getMacAddress() {
        // Returns "" with no agreement check or platform call, so callers never receive a MAC
        // address from this method.
        logMessage("hook getMacAddress 被调用");
        logCallStack();

        return "";
    }

    /**
     * 此方法为hook android.content.pm.PackageManager的getInstalledApplications方法，拦截后返回空列表
     *
     * @param flags
     */
    public static List<ApplicationInfo> getInstalledApplications(int flags) {

        logMessage("android.content.pm.PackageManager.getInstalledApplications(int) 被拦截");
        logCallStack();

        // A new mutable list is made for each call, so callers may add to it without affecting one
        // another; flags is ignored.
        List<ApplicationInfo> list  = new ArrayList<>();

        return list;
    }
    /**
     * 此方法为hook android.content.pm.PackageManager的getInstalledApplicationsAsUser方法，
     * 拦截后返回空列表
     *
     * @param slotId
     * @param flags
     */
    public static List<ApplicationInfo> getInstalledApplicationsAsUser(int slotId, int flags) {

        logMessage("android.content.pm.PackageManager.getInstalledApplicationsAsUser(int,int) 被拦截");
        logCallStack();

        // Both arguments are ignored; the result is always a fresh empty list.
        List<ApplicationInfo> list = new ArrayList<>();

        return list;
    }

    /**
     * hook PackageManager
     * 此方法为hook android.content.pm.PackageManager的getInstalledPackages方法，拦截后返回空列表
     *
     * @param flags
     */
    public static List<PackageInfo> getInstalledPackages(int flags) {

        logMessage("android.content.pm.PackageManager.getInstalledPackages(int) 被拦截");
        logCallStack();

        List<PackageInfo> list  = new ArrayList<>();

        return list;
    }

    /**
     * 此方法为hook android.content.pm.PackageManager的getInstalledPackagesAsUser方法，拦截后返回空列表
     *
     * @param flags
     */
    public static List<PackageInfo> getInstalledPackagesAsUser(int flags, int userId) {

        logMessage("android.content.pm.PackageManager.getInstalledPackagesAsUser(int,int) 被拦截");
        logCallStack();

        // flags and userId are ignored, as in the other package-list methods.
        List<PackageInfo> list = new ArrayList<>();

        return list;
    }

    /**
     * 此方法为hook android.content.pm.PackageManager的getInstalledModules方法，拦截后返回空列表
     *
     * @param flags
     */
    public static List<ModuleInfo> getInstalledModules(int flags) {

        logMessage("android.content.pm.PackageManager.getInstalledModules(int) 被拦截");
        logCallStack();
        // Returns empty no matter what the agreement state is.
        List<ModuleInfo> list = new ArrayList<>();

        return list;
    }

    /**
     * 代替 ActivityManager.getRunningAppProcesses()，只返回当前进程的信息
     */
    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(){
        // The returned list normally holds exactly one entry describing this process; it stays
        // empty only if the logging itself throws.
        List<ActivityManager.RunningAppProcessInfo> list  = new ArrayList<>();
        try {

            logMessage("android.app.ActivityManager.getRunningAppProcesses() 被拦截");
            logCallStack();
            // getProcessName catches its own errors and can return null, so processName may be
            // null even on this path.
            try {
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                int pid = android.os.Process.myPid();
                runningAppProcessInfo.pid = pid;
                runningAppProcessInfo.processName = getProcessName(pid);
                list.add(runningAppProcessInfo);
            } catch (Exception e) {
                e.printStackTrace();
                // If building the real entry fails, a placeholder with pid 0 and an empty name is
                // added instead, so callers still see one element.
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                runningAppProcessInfo.pid = 0;
                runningAppProcessInfo.processName = "";
                list.add(runningAppProcessInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            logMessage("android.app.ActivityManager.getRunningAppProcesses() 被拦截异常:" + e.toString());
            logCallStack();
        }

        return list;
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline and returns it trimmed, or null when the file is
     * empty or cannot be read. cmdline separates arguments with NUL characters and has no newline,
     * so readLine returns all of it. trim strips the trailing NULs because they sort below the
     * space character, but NULs between arguments remain.
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/" + "cmdline"));
            String mProcessName = reader.readLine();
            if (!TextUtils.isEmpty(mProcessName)) {
                mProcessName = mProcessName.trim();
            }
            return mProcessName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    // Closing in finally releases the file on both success and failure; a close
                    // error is only printed.
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }
}
