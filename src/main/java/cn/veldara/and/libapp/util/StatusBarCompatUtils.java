/*
 * Controls the status bar: makes it transparent, reads the status and navigation bar heights from
 * framework dimens, switches the bar's icons between dark and light, and sets its colour. Dark or
 * light switching tries MIUI extra window flags by reflection, then the Meizu layout-param field
 * by reflection, then the standard SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. setDarkStatusBarAndGetType and
 * resetStatusBarDarkMode report which path worked as 1, 2 or 3 (0 if none), and
 * setStatusBarDarkMode and setStatusBarLightMode take that code to reuse the path without probing
 * again. The class holds no state; everything lives on the Window and its decor view.
 */
package cn.veldara.and.libapp.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarCompatUtils {

    public static final int BLACK_COLOR = 0xFF000000;
    /**
     * Sentinel meaning "leave the colour unchanged". 1 is a fully transparent colour that no caller
     * sets, so every visible colour, opaque white too, is applied through setStatusBarColor2.
     */
    public static final int NO_COLOR = 1;


    /**
     * The translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added because the
     * window paints its own status bar colour only with the latter set and the former clear;
     * otherwise the transparent colour below would not show.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void makeStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();

        // Clear translucent status flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // This assigns rather than ORs, so any light-status-bar flag set earlier is dropped; call
        // this before the dark-mode methods. The layout flags let content draw under the bar with
        // stable insets.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Looks up the framework dimen by name; getIdentifier gives 0 when no such resource exists,
     * and then 0 is returned. The value is the configured size, whether or not a bar is showing.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Same lookup as getNavigationBarHeight, for the status bar dimen, giving 0 when it is absent.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Tries MIUI, then Meizu, then the standard flag, stopping at the first that works, and
     * returns 1, 2 or 3 for that path, or 0 if the decor view is null. The same codes select the
     * path in setStatusBarDarkMode and setStatusBarLightMode.
     */
    public static int setDarkStatusBarAndGetType(Activity activity) {
        int result = 0;
        if (setMiuiStatusBarDarkMode(activity,true)) {
            result=1;
        } else if (setMeizuDarkModeWindow(activity.getWindow(), true)) {
            result=2;
        }else {
            View decor = activity.getWindow().getDecorView();
            if (decor!=null) {
                // OR keeps the flags already on the decor view and adds only dark icons.
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                result=3;
            }
        }
        return result;
    }
    // 设置状态栏黑色字体图标，
    @SuppressLint("InlinedApi")
    public static void setStatusBarDarkMode(Activity activity, int type) {
        // type comes from setDarkStatusBarAndGetType or resetStatusBarDarkMode; 0 or any other
        // value does nothing.
        if (type==1) {
            setMiuiStatusBarDarkMode(activity, true);
        } else if (type==2) {
            setMeizuDarkModeWindow(activity.getWindow(), true);
        } else if (type==3) {
            View decor = activity.getWindow().getDecorView();
            // This keeps the existing visibility flags, and LAYOUT_FULLSCREEN is added to keep
            // content under the bar.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
    // 设置状态栏白色字体图标
    public static void setStatusBarLightMode(Activity activity, int type) {
        // Mirrors setStatusBarDarkMode with dark turned off; for type 3 it only clears the bit.
        if (type==1) {
            setMiuiStatusBarDarkMode(activity, false);
        } else if (type==2) {
            setMeizuDarkModeWindow(activity.getWindow(), false);
        } else if (type==3) {

            View decor = activity.getWindow().getDecorView();
            // Only the light-status-bar flag is cleared; the layout flags set by
            // makeStatusBarTransparent stay.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        }
    }

    /**
     * 修改miui状态栏字体 适配miui
     *
     * @param activity 当前要改变状态栏的 activity
     * @param dark     是否黑色 true 是黑色字体
     * @return 是否设置成功
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean dark) {

        // The boolean reports only the MIUI reflection step. It is false if the window is null or
        // the MIUI class, field or method is missing, and true once setExtraFlags runs, whatever
        // the second step does.
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is not used.
                darkModeFlag = field.getInt(layoutParams);
                Method setExtraFlagsMethod = clazz.getMethod("setExtraFlags", int.class, int.class);
                // setExtraFlags takes a value and a mask; with the mask fixed to the dark-mode
                // bit, a value of darkModeFlag sets it and 0 clears it, leaving other extra flags
                // alone.
                if (dark) {
                    setExtraFlagsMethod.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
                } else {
                    setExtraFlagsMethod.invoke(window, 0, darkModeFlag);//清除黑色字体
                }

            } catch (Exception e) {
                return false;
            }

            try {
                // Also sets or clears the standard light-status-bar flag on the decor view; any
                // error here is ignored and does not change the result.
                View decor = activity.getWindow().getDecorView();
                if (decor != null) {
                    int oldViewSystem = decor.getSystemUiVisibility();
                    int newViewSystem;
                    if (dark) {
                        newViewSystem = oldViewSystem | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    } else {
                        newViewSystem = oldViewSystem & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                    decor.setSystemUiVisibility(newViewSystem);
                }

            } catch (Exception e) {

            }
            return true;


        }
        return false;

    }

    // 同时设置魅族和MIUI状态栏字体颜色
    public static void setMeizuAndMiuiDarkMode(Activity activity, boolean dark) {
        // Calls both vendor paths and ignores their results; on a device with neither, both fail
        // quietly and nothing changes.
        setMeizuStatusBarDarkMode(activity, dark);
        setMiuiDarkModeFlag(activity, dark);
    }

    /**
     * Same MIUI extra-flag toggle as setMiuiStatusBarDarkMode, but it leaves the decor view's
     * flags alone; returns false when the MIUI class, field or method is missing.
     */
    public static boolean setMiuiDarkModeFlag(Activity activity, boolean darkmode) {
        Class clazz = activity.getWindow().getClass();
        try {
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlagsMethod = clazz.getMethod("setExtraFlags", int.class, int.class);
            //只需要去改变这个标志位，第二个参数是掩码
            setExtraFlagsMethod.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the bit from a static field and the current flags from the meizuFlags instance field
     * of the window's layout params, both by reflection; where they do not exist, getDeclaredField
     * throws and false is returned.
     */
    public static boolean setMeizuDarkModeWindow(Window window, boolean isDarkStatusBar) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (isDarkStatusBar) {
                    // E.g. flags 0b0100 and bit 0b0001 give 0b0101; clearing returns 0b0100, and
                    // other bits are untouched.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Changing lp alone does not reach the window; setAttributes applies the updated
                // params.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    //设置魅族状态栏
    public static boolean setMeizuStatusBarDarkMode(Activity activity, boolean isDarkStatusBar) {
        boolean result = false;
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (isDarkStatusBar) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    //还原黑色字体
    public static int resetStatusBarDarkMode(Activity activity) {
        int result = 0;

            if (setMiuiStatusBarDarkMode(activity,false)) {
                result = 1;
            } else if (setMeizuDarkModeWindow(activity.getWindow(), false)) {
                result = 2;
            } else {


                View decor = activity.getWindow().getDecorView();
                if (decor != null) {
                    int oldViewSystem = decor.getSystemUiVisibility();
                    int newViewSystem = oldViewSystem & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                    decor.setSystemUiVisibility(newViewSystem);
                    result = 3;
                }
            }

        return result;
    }


    /**
     * Passes the NO_COLOR sentinel, which setStatusBarColor2 treats as leaving the colour
     * unchanged.
     */
    public static void clearStatusBarColor(Activity activity) {
        setStatusBarColor2(activity, NO_COLOR);
    }

    @android.annotation.TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor2(Activity activity, int color) {
        // E.g. color 1 returns here, while 0xFF000000 or 0 (transparent) go on to the window.
        if (color == NO_COLOR) {
            return;
        }
        activity.getWindow().setStatusBarColor(color);
    }

}
