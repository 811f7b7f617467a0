/*
 * Shows first-run guide overlays and a one-time import dialog on a screen whose targets are
 * RecyclerView children. Each guide is built with EasyGuide.Builder from highlighted children plus
 * inflated hint views placed at computed pixel positions, then handed to setCurrentGuide so that
 * only one overlay is open at a time. Whether a guide appears depends on three things: the
 * in-memory shown flags on the shared instance, the persistent "needed" switches in FDataStore
 * (which default to true), and the Once tags. guideSuppressed blocks the hot and app guides but
 * not the import dialog.
 */
package com.ralvarel.module.enginecore.guide

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.veltavio.fmmkv.FDataStore
import cn.veldara.and.base.base.FApp
import cn.veldara.and.libapp.base.CustomDialog
import cn.veldara.and.libapp.extensions.logWarn
import com.ralvarel.module.enginecore.R
import com.nams.lib.guide.guide.DimenUtil
import com.nams.lib.guide.guide.easyguide.EasyGuide
import com.nams.lib.guide.guide.easyguide.support.OnStateChangedListener
import jonathanfinerty.once.Once

class AppGuideHelper {

    /**
     * Holds the guide that setCurrentGuide will dismiss before a new one replaces it.
     */
    private var currentGuide: EasyGuide? = null
    /**
     * Each shown flag stops the same overlay from opening twice per instance. Only hotGuideShown
     * is reset, when its guide is dismissed.
     */
    private var hotGuideShown: Boolean = false
    private var importShown: Boolean = false
    private var appGuideShown: Boolean = false
    private var guideSuppressed: Boolean = false

    fun setCurrentGuide(easyGuide: EasyGuide?) {
        // Any error while dismissing the old guide is swallowed, so the new guide is still stored.
        try {
            val current = currentGuide
            if (current != null && current.isShowing())
                current.dismiss()
        } catch (e: Exception) {
            // ignore
        }
        currentGuide = easyGuide
    }

    fun showHotGuide(activity: Activity, hightView: RecyclerView, itemCount: Int) {
        // With zero or one item there is nothing to walk through.
        if (itemCount <= 1) return
        try {
            if (!isHotGuideNeeded()) {
                return
            }
            if (hotGuideShown || guideSuppressed) {
                return
            }
            hotGuideShown = true
            val builder = EasyGuide.Builder(activity)
            var firstView: View? = null
            // getChildAt returns null for positions without an attached view, so off-screen items
            // are skipped. firstView stays null if child 0 is missing.
            for (i in 0 until itemCount) {
                val child = hightView.getChildAt(i) ?: continue
                if (i == 0) {
                    firstView = child
                }
                builder.addHighlight(child, 1)
            }
            run {
                val guideView = inflateQuietAddGuide(activity)
                guideView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                // The hint is centred on the list's width, relative to the list rather than the
                // screen. For example, a width of 1080 and a measured hint of 400 give a left of
                // 540 - 200 = 340.
                val left: Int = hightView.width / 2 - guideView.measuredWidth / 2
                val location = intArrayOf(0, 0)
                hightView.getLocationOnScreen(location)
                // The hint is placed 20dp below the first child, measured from the list's
                // on-screen top. If there is no first child, 0 stands in for its height.
                builder.addView(guideView, left, location[1] + (firstView?.height
                        ?: 0) + DimenUtil.dp2px(FApp.getInstance(), 20f))
            }
            builder.setDismissAnywhere(true).setPerformViewClick(true)
            val guide = builder.build()
            setCurrentGuide(guide)
            guide.setOnStateChangedListener(object : OnStateChangedListener {
                override fun onHighlightClick(view: View?) {
                }

                override fun onShown() {
                }

                // Clearing the flag lets the hot guide show again on a later call. No Once tag
                // guards this guide, only isHotGuideNeeded.
                override fun onDismiss() {
                    hotGuideShown = false
                }
            })
            guide.show()
            logWarn("------------okey_home_hot_show---")
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    private fun getBottomInWindow(addButton: View, itemCount: Int): Int {
        val location = intArrayOf(0, 0)
        addButton.getLocationInWindow(location)
        return location[1] + addButton.height
    }

    fun showImportDialogOnce(activity: Activity) {
        try {
            // The persistent Once tag covers later launches, and importShown covers repeated calls
            // in this session.
            if (Once.beenDone("okey_home_import_show")) {
                return
            }
            if (importShown) {
                return
            }
            importShown = true
            CustomDialog.Builder(activity)
                    .setContentLayout(R.layout.guide_app_import)
                    .setTheme(R.style.GuideDialogTheme)
                    .setAutoClose(true, CustomDialog.Builder.DEFAULT_AUTO_CLOSE_DELAY)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .create()
                    .show()
            // The tag is marked only after show() returns. If building or showing throws, the tag
            // stays unmarked, but importShown is already true, so this instance will not retry.
            Once.markDone("okey_home_import_show");
        } catch (t: Throwable) {
            // ignore
        }
    }

    fun showAppGuide(activity: Activity, hightView: RecyclerView) {
        try {
            if (!isAppGuideNeeded()) {
                return
            }
            if (appGuideShown || guideSuppressed || Once.beenDone("okey_home_app_show")) {
                return
            }
            // The flag is set before the child lookup, so if index 1 has no view the guide is
            // skipped for the rest of this instance's life.
            appGuideShown = true
            val child = hightView.getChildAt(1) ?: return
            val location = intArrayOf(0, 0)
            child.getLocationInWindow(location)
            val builder = EasyGuide.Builder(activity)
            builder.addHighlight(child, 1)
            run {
                val guideView = inflateAppMenu(activity)
                val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                guideView.measure(widthSpec, heightSpec)
                // The menu hint sits 15dp to the right of the child. For example, x = 300 and
                // width = 200 give 500 plus 15dp.
                val left: Int = child.x.toInt() + child.width + DimenUtil.dp2px(FApp.getInstance(), 15f)
                // The menu hint starts half its own measured height below the child's top in the
                // window.
                val top: Int = location[1] + guideView.measuredHeight / 2
                builder.addView(guideView, left, top)
            }
            run {
                val guideView = inflateLaunchGuide(activity)
                val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                guideView.measure(widthSpec, heightSpec)
                // The launch hint is centred horizontally under the child and placed 5dp below its
                // bottom edge.
                val left: Int = child.x.toInt() + child.width / 2 - guideView.measuredWidth / 2
                val top: Int = location[1] + child.height + DimenUtil.dp2px(FApp.getInstance(), 5f)
                builder.addView(guideView, left, top)
            }
            builder.setDismissAnywhere(true).setPerformViewClick(true)
            val guide = builder.build()
            setCurrentGuide(guide)
            guide.show()
            // Like the import dialog, the tag is marked only after show() succeeds.
            Once.markDone("okey_home_app_show")
        } catch (t: Throwable) {
            // ignore
        }
    }

    private fun inflateQuietAddGuide(activity: Activity): View {
        return LayoutInflater.from(activity).inflate(R.layout.guide_quiet_add, null)
    }

    private fun inflateAddButton(activity: Activity, itemCount: Int): View {
        return LayoutInflater.from(activity).inflate(R.layout.guide_add_btn, null)
    }

    private fun inflateAppMenu(activity: Activity): View {
        return LayoutInflater.from(activity).inflate(R.layout.guide_app_menu, null)
    }

    private fun inflateLaunchGuide(activity: Activity): View {
        return LayoutInflater.from(activity).inflate(R.layout.guide_app_launch, null)
    }

    fun isGuideSuppressed(): Boolean {
        return guideSuppressed
    }

    fun setGuideSuppressed(tag: Boolean) {
        guideSuppressed = tag
    }

    /**
     * The needed switches persist in FDataStore under their own keys, default to true, and are
     * separate from the Once tags. Each show method reads them on every call.
     */
    companion object {

        fun getInstance(): AppGuideHelper {
            return instanceLazy.value
        }

        fun isAppGuideNeeded(): Boolean {
            return FDataStore.instance.getBoolean("key_home_vapp_guide_need_show", true)
        }

        fun isHotGuideNeeded(): Boolean {
            return FDataStore.instance.getBoolean("key_home_hot_guide_need_show", true)
        }

        fun setHotGuideNeeded(needed: Boolean) {
            FDataStore.instance.putBoolean("key_home_hot_guide_need_show", needed)
        }

        fun setAppGuideNeeded(needed: Boolean) {
            FDataStore.instance.putBoolean("key_home_vapp_guide_need_show", needed)
        }

        /**
         * A synchronized lazy value creates the shared instance once across threads. Because the
         * constructor is public, other instances can still exist, each with its own flags and
         * current guide.
         */
        private val instanceLazy: Lazy<AppGuideHelper> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppGuideHelper() }
    }

}
