/*
 * Runs the import screen end to end in Robolectric, with a configured package filter and a set of
 * fake device apps. The first test answers the permission notice with OK and waits for the adapter
 * to fill. It then checks which apps survive filtering, searches, installs another app and pulls
 * to refresh, and taps a row. Finally it reads the result intent and the apps stored under the
 * returned key. The second test answers Cancel and checks that the refusal is stored, the empty
 * view shows, and a later screen neither asks again nor lists anything.
 */
package com.ralvarel.module.enginecore.ui

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.veldara.and.BaseTestApp
import com.blankj.utilcode.util.CacheMemoryUtils
import cn.veldara.and.libapp.base.DialogCommonNoticeFragment
import cn.veltavio.fmmkv.FDataStore
import com.ralvarel.module.enginecore.EngineTestKit
import com.ralvarel.module.enginecore.repository.entity.AppInfoWithHeader
import com.ralvarel.module.enginecore.ui.adapter.ImportInstalledAppAdapter
import com.ralvarel.module.enginecore.util.DataAppManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import jonathanfinerty.once.Once

/**
 * The import screen asks once for the app-list permission, then lists the device apps that
 * can be imported (no system apps, not this app, no short-video or blacklisted packages, arm64
 * only), found by name and read again on a pull; choosing one returns it to the engine list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApp::class)
class ActImportAppsTest {

    /**
     * Fakes a pull-to-refresh: a down at y 10, then moves to 60 and 900, then an up at 900, all
     * with one timestamp. That is a long downward drag inside the refresh layout.
     */
    private fun pull(view: ViewGroup) {
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 900f, MotionEvent.ACTION_UP to 900f)
            .forEach { (action, y) -> view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0)) }
        // Robolectric draws no frames: the spinner's animation ends as its last frame would end it.
        val spinner = (0 until view.childCount).map(view::getChildAt).single { it !is RecyclerView }
        // onAnimationEnd is looked up by name and invoked reflectively with access forced. This
        // lets the refresh listener fire even though no frames are drawn.
        spinner.javaClass.getMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    }

    @Test
    fun firstEntryAsksOnceThenListsImportableAppsAndReturnsTheChosenOne() {
        val app = RuntimeEnvironment.getApplication()
        // The extra config enables the OS filter and lists com.blocked.app, which is why Blocked
        // must never appear in the list.
        EngineTestKit.start(app, mapOf("os_filter_cfg" to """{"enable":1,"list":["com.blocked.app"]}"""))
        FDataStore.getInstance().putBoolean("cp_agreement_pass", true)
        EngineTestKit.installOnDevice(app, "com.notes.app", "Notes", null)
        EngineTestKit.installOnDevice(app, "com.maps.app", "Maps", null)
        // Of the six device apps only Notes and Maps should pass. The system app, the short-video
        // package, the listed package and the arm-only package are each expected to be dropped.
        EngineTestKit.installOnDevice(app, "com.system.ui", "System", null, system = true)
        EngineTestKit.installOnDevice(app, "com.ss.android.ugc.aweme", "Video", null)
        EngineTestKit.installOnDevice(app, "com.blocked.app", "Blocked", null)
        EngineTestKit.installOnDevice(app, "com.old32.app", "Old", null, abi = "arm")

        val controller = Robolectric.buildActivity(ActImportApps::class.java).setup()
        val activity = controller.get()
        // The notice appears asynchronously, so the looper is idled until a
        // DialogCommonNoticeFragment is attached.
        EngineTestKit.idleUntil("the permission notice") {
            activity.supportFragmentManager.fragments.any { it is DialogCommonNoticeFragment }
        }
        val notice = activity.supportFragmentManager.fragments.filterIsInstance<DialogCommonNoticeFragment>().single()
        notice.requireView().requireViewById<View>(cn.veldara.and.libapp.R.id.dialog_common_btn_ok).performClick()
        assertTrue(FDataStore.getInstance().getBooleanIn("engine_360_data_key", "Has_read_application_permission", false))

        val list = activity.requireViewById<RecyclerView>(com.ralvarel.module.enginecore.R.id.app_list)
        val adapter = list.adapter as ImportInstalledAppAdapter
        // Position 0 is the header row, so a size above one means the device apps have arrived.
        EngineTestKit.idleUntil("the device apps") { adapter.data.size > 1 }
        // The header has no appInfo and maps to null. It stays first while the rest are sorted,
        // because load order is not asserted. For example, [null, Notes, Maps] becomes [null,
        // Maps, Notes].
        assertEquals(listOf(null, "Maps", "Notes"), adapter.data.map { it.appInfo?.appName }.let { listOf(it[0]) + it.drop(1).sortedBy { n -> n } })
        assertTrue(adapter.data[0].isHeader)
        // The import guide shows once.
        assertTrue(Once.beenDone("okey_home_import_show"))
        // The latest dialog must carry the import-hint view, which ties the stored Once key to a
        // guide that was actually shown.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(com.ralvarel.module.enginecore.R.id.tv_dialog_hint) != null)

        // Search by name, any case; an empty search gives the list back.
        val search = activity.requireViewById<EditText>(com.ralvarel.module.enginecore.R.id.search_app)
        search.setText("MAP")
        // "MAP" matches Maps in any case, and the filtered result holds no header, only that one
        // app.
        assertEquals(listOf("Maps"), adapter.data.map { it.appInfo?.appName })
        search.setText("")
        // Three items again: the header, Maps and Notes.
        assertEquals(3, adapter.data.size)

        // The list is cached; a pull reads the device again and shows an app installed since.
        EngineTestKit.installOnDevice(app, "com.games.app", "Games", null)
        // Games was installed after the list was cached. Only the pull makes the screen read the
        // device again, so without it Games would never show.
        pull(activity.requireViewById(com.ralvarel.module.enginecore.R.id.app_refresh))
        EngineTestKit.idleUntil("the refreshed list") { adapter.data.any { it.appInfo?.appName == "Games" } }

        // Giving the list a size makes it bind rows, so findViewHolderForAdapterPosition can
        // return the Notes row to tap.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val notes = adapter.data.indexOfFirst { it.appInfo?.appName == "Notes" }
        list.findViewHolderForAdapterPosition(notes)!!.itemView.performClick()

        // The screen returns its choice by key. The result extra names "apps", and DataAppManager
        // holds exactly the tapped package under that key.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("apps", shadowOf(activity).resultIntent.getStringExtra("intent_key"))
        assertEquals(listOf("com.notes.app"), DataAppManager.getApps("apps")!!.map { it.packageName })
        assertTrue(activity.isFinishing)
        // The device list stays cached for the process: later tests must not find these apps.
        CacheMemoryUtils.getInstance().remove(DataAppManager.installedAppsKey)
    }

    @Test
    fun refusingTheAppListShowsTheEmptyViewAndIsNotAskedAgain() {
        val app = RuntimeEnvironment.getApplication()
        EngineTestKit.start(app)
        FDataStore.getInstance().putBoolean("cp_agreement_pass", true)
        EngineTestKit.installOnDevice(app, "com.notes.app", "Notes", null)

        val activity = Robolectric.buildActivity(ActImportApps::class.java).setup().get()
        EngineTestKit.idleUntil("the permission notice") {
            activity.supportFragmentManager.fragments.any { it is DialogCommonNoticeFragment }
        }
        activity.supportFragmentManager.fragments.filterIsInstance<DialogCommonNoticeFragment>().single()
            .requireView().requireViewById<View>(cn.veldara.and.libapp.R.id.dialog_common_btn_cancel).performClick()
        // Idling runs the callbacks queued by the Cancel click before the adapter is inspected.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val adapter = activity.requireViewById<RecyclerView>(com.ralvarel.module.enginecore.R.id.app_list).adapter as ImportInstalledAppAdapter
        assertTrue(adapter.hasEmptyView())
        assertTrue(adapter.data.isEmpty())
        // The default passed is true, so reading false proves the refusal was stored rather than
        // missing.
        assertEquals(false, FDataStore.getInstance().getBooleanIn("engine_360_data_key", "Has_read_application_permission", true))

        // The next entry asks no more and acts on the stored refusal.
        val again = Robolectric.buildActivity(ActImportApps::class.java).setup().get()
        // On the second entry the looper is idled before checking, so a notice that would be
        // queued has had its chance to appear.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(again.supportFragmentManager.fragments.none { it is DialogCommonNoticeFragment })
        // With the stored refusal, the new screen goes straight to the empty view.
        assertTrue((again.requireViewById<RecyclerView>(com.ralvarel.module.enginecore.R.id.app_list).adapter as ImportInstalledAppAdapter).hasEmptyView())
    }
}
