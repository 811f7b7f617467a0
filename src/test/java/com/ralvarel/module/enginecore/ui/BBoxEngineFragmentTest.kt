/*
 * Runs the engine fragment from EngineService360Helper inside a bare AppCompatActivity and drives
 * its list, import, search and long-press menu in Robolectric. Each import follows a fixed loop.
 * clickAdd taps the add-button row. returnChosenApp checks that the import screen was started for
 * a result, stores the chosen AppInfo under "apps", and feeds back a RESULT_OK intent naming that
 * key. The fragment then installs the app through the engine. The tests confirm each step through
 * the adapter data, the rows from DBManagerHelper, HackApi package info and the latest toast,
 * idling until background work lands.
 */
package com.ralvarel.module.enginecore.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cn.veldara.and.BaseTestApp
import cn.veltavio.fmmkv.FDataStore
import cn.veltavio.proxy.common.entity.AddAppButton
import cn.veltavio.proxy.common.entity.AppBase
import com.hack.opensdk.HackApi
import com.ralvarel.module.enginecore.EngineTestKit
import com.ralvarel.module.enginecore.R
import com.ralvarel.module.enginecore.repo.RepoImportApps
import com.ralvarel.module.enginecore.repository.db.DBManagerHelper
import com.ralvarel.module.enginecore.ui.adapter.EngineAppAdapter
import com.ralvarel.module.enginecore.util.DataAppManager
import com.veltavio.proxy.common.entity.AppInfo
import com.veltavio.proxy.common.entity.HomeHotApp
import com.veltavio.proxy.common.entity.QhApp
import com.veltavio.proxy.common.helper.EngineService360Helper
import com.sollaro.tools.mhome.ui.ActUserSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import jonathanfinerty.once.Once

/**
 * On the engine tab: the default apps offer while nothing is imported, the add button
 * opens the import screen, a chosen app is installed through the engine into the first free user
 * id (several clones of one app), listed newest first and found by title; the long-press menu
 * clears cache and data and uninstalls (engine and Room row); the user icon opens the user
 * settings. The home guide shows once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApp::class)
class BBoxEngineFragmentTest {
    /**
     * A getter, so each access reads the application Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val pkg = "com.veldara.sample.chat"

    /**
     * Returns the adapter's live data list, so repeated calls see the fragment's latest updates.
     */
    private fun items(list: RecyclerView) = (list.adapter as EngineAppAdapter).data

    /**
     * nextStartedActivityForResult consumes the recorded start, so each call must follow exactly
     * one clickAdd. Clearing DataAppManager first leaves only this app under the key the result
     * names.
     */
    private fun returnChosenApp(activity: AppCompatActivity, info: AppInfo) {
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ActImportApps::class.java.name, started.intent.component!!.className)
        DataAppManager.clearAll()
        DataAppManager.putApps("apps", arrayListOf(info))
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("intent_key", "apps"))
    }

    /**
     * Lays the list out before looking up the holder, because rows exist only after layout. The
     * add button is found by type, not by position.
     */
    private fun clickAdd(list: RecyclerView) {
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(items(list).indexOfFirst { it is AddAppButton })!!.itemView.performClick()
    }

    /**
     * True as soon as any TextView in the tree has exactly this text; other views count as no
     * match.
     */
    private fun hasText(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { hasText(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun offersDefaultAppsThenInstallsChosenAppsAsClonesAndTheMenuClearsAndUninstalls() {
        EngineTestKit.start(app)
        FDataStore.getInstance().putBoolean("cp_agreement_pass", true)
        // This device app is the one the default-apps offer finds, so it must show as the
        // HomeHotApp in the second row.
        EngineTestKit.installOnDevice(app, "com.tencent.mm", "微信", null)
        // Only Chat is given an APK file in the cache directory, and it is the package imported
        // below.
        EngineTestKit.installOnDevice(app, pkg, "Chat", File(app.cacheDir, "chat.apk"))

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, EngineService360Helper.getEngineFragment()).commitNow()
        val list = activity.requireViewById<RecyclerView>(R.id.engine_app_list)

        // Nothing imported: the add button and the default apps found on the device.
        EngineTestKit.idleUntil("the default apps") { items(list).size == 2 }
        assertEquals("微信", (items(list)[1] as HomeHotApp).title)
        // A second later the one-time guide highlights the apps with its hints.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertTrue(Once.beenDone("okey_home_app_show"))
        assertTrue(hasText(activity.window.decorView, "点击应用，启动分身"))
        // The user icon opens the user settings.
        activity.requireViewById<View>(R.id.iv_user).performClick()
        EngineTestKit.idleUntil("the user settings") {
            shadowOf(app).nextStartedActivity?.component?.className == ActUserSettings::class.java.name
        }

        // Add → import screen → the chosen app comes back and is installed for user 0, then user 1.
        val info = RepoImportApps().toAppInfo(app.packageManager.getPackageInfo(pkg, 0))!!
        clickAdd(list)
        returnChosenApp(activity, info)
        EngineTestKit.idleUntil("the first clone") { items(list).any { it is QhApp } }
        // A short pause so the two imports do not fall in the same millisecond.
        Thread.sleep(5)
        clickAdd(list)
        returnChosenApp(activity, RepoImportApps().toAppInfo(app.packageManager.getPackageInfo(pkg, 0))!!)
        EngineTestKit.idleUntil("the second clone") { items(list).count { it is QhApp } == 2 }

        val clones = items(list).filterIsInstance<QhApp>()
        // The first clone took user 0 and the second took user 1. Newest first therefore lists
        // user 1 before user 0.
        assertEquals(listOf(1, 0), clones.map { it.userId })
        assertTrue(items(list)[0] is AddAppButton)
        // Room holds one row per clone, one for each user id.
        assertEquals(setOf(0, 1), DBManagerHelper.getAllApps()!!.map { it.userId }.toSet())
        assertNotNull(HackApi.getPackageInfo(0, pkg))
        assertNotNull(HackApi.getPackageInfo(1, pkg))

        // Search by title, any case; an empty search gives the whole list back.
        val search = activity.requireViewById<EditText>(R.id.search_app)
        // "CHA" matches the title Chat in any case. The result is the two clones without the add
        // button.
        search.setText("CHA")
        EngineTestKit.idleUntil("the search result") { items(list).size == 2 }
        assertTrue(items(list).all { it is QhApp })
        search.setText("")
        // Three items: the add button and both clones.
        EngineTestKit.idleUntil("the whole list") { items(list).size == 3 }

        // Long-press user 0's clone: clear cache, clear data, uninstall.
        val data = File(app.filesDir, "hack_space/0/$pkg/data/settings").apply { writeText("x") }
        val cache = File(app.filesDir, "hack_space/0/$pkg/cache/tmp").apply { writeText("x") }
        // Lays the list out again on each call because the rows change after every action. It then
        // long-presses user 0's row and clicks the item in the latest popup window.
        fun menu(id: Int) {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            val row = items(list).indexOfFirst { it is QhApp && it.userId == 0 }
            list.findViewHolderForAdapterPosition(row)!!.itemView.performLongClick()
            shadowOf(app).latestPopupWindow.contentView.requireViewById<View>(id).performClick()
        }
        menu(R.id.menu_app_cache)
        EngineTestKit.idleUntil("the cache cleared") { ShadowToast.getTextOfLatestToast() == "清理缓存成功~" }
        // Only the cache went; the data file must survive a cache clear.
        assertFalse(cache.exists())
        assertTrue(data.exists())
        menu(R.id.menu_app_clear)
        EngineTestKit.idleUntil("the data cleared") { ShadowToast.getTextOfLatestToast() == "清除数据成功~" }
        assertFalse(data.exists())
        menu(R.id.menu_app_uninstall)
        EngineTestKit.idleUntil("the clone removed") { items(list).count { it is QhApp } == 1 }
        assertEquals("Chat1已卸载！", ShadowToast.getTextOfLatestToast())
        // After uninstall the engine no longer knows the package for user 0.
        assertNull(HackApi.getPackageInfo(0, pkg))
        // Only user 1's row remains in Room.
        assertEquals(listOf(1), DBManagerHelper.getAllApps()!!.map { it.userId })

        // The freed user id 0 is taken first by the next clone.
        clickAdd(list)
        returnChosenApp(activity, RepoImportApps().toAppInfo(app.packageManager.getPackageInfo(pkg, 0))!!)
        EngineTestKit.idleUntil("the clone in the free id") { items(list).count { it is QhApp } == 2 }
        // The freed id 0 is reused before a new id 2 would be. As the newest clone it is listed
        // first, giving [0, 1].
        assertEquals(listOf(0, 1), items(list).filterIsInstance<QhApp>().map { it.userId })
    }

    @Test
    fun anAppTheEngineCannotInstallIsReportedAndNotListed() {
        EngineTestKit.start(app)
        FDataStore.getInstance().putBoolean("cp_agreement_pass", true)
        val broken = "com.veldara.sample.gone"
        EngineTestKit.installOnDevice(app, broken, "Gone", File(app.cacheDir, "gone.apk"))

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, EngineService360Helper.getEngineFragment()).commitNow()
        val list = activity.requireViewById<RecyclerView>(R.id.engine_app_list)
        EngineTestKit.idleUntil("the list") { items(list).isNotEmpty() }

        clickAdd(list)
        // The APK went away between listing and installing: the engine cannot read it.
        val info = RepoImportApps().toAppInfo(app.packageManager.getPackageInfo(broken, 0))!!
        info.apkPath = File(app.cacheDir, "removed.apk").path
        returnChosenApp(activity, info)
        EngineTestKit.idleUntil("the failure") { ShadowToast.getTextOfLatestToast() == "安装失败！" }
        // No list entry, no Room row and no engine package for the failed app.
        assertTrue(items(list).none { it is QhApp })
        assertTrue(DBManagerHelper.getAllApps()!!.isEmpty())
        assertNull(HackApi.getPackageInfo(0, broken))
    }
}
