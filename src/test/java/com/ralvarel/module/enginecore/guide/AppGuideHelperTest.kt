/*
 * Checks in Robolectric that AppGuideHelper's two one-time guides depend on stored Once keys. A
 * RecyclerView with two add-button rows is laid out inside a bare activity, and a fresh helper
 * runs both guide calls. The test then counts the hint text in the window and the shown dialogs
 * that carry the import-hint view. Once is initialised again from the application to mimic a new
 * launch, and a second helper repeats the calls. Both counts must stay at one, so the second
 * helper has to read back the keys stored on the first run.
 */
package com.ralvarel.module.enginecore.guide

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.veldara.and.BaseTestApp
import cn.veltavio.proxy.common.entity.AddAppButton
import com.ralvarel.module.enginecore.EngineTestKit
import com.ralvarel.module.enginecore.R
import com.ralvarel.module.enginecore.ui.adapter.EngineAppAdapter
import jonathanfinerty.once.Once
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The app guide over the engine list and the import guide show on the first launch only; the
 * next launch (a new helper, the same stored Once keys) shows neither.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApp::class)
class AppGuideHelperTest {

    /**
     * Counts recursively: each TextView whose text equals the target adds one, a group adds up its
     * children, and any other view adds zero. A hint drawn twice would therefore give 2, where a
     * plain found/not-found check would hide it.
     */
    private fun count(view: View, text: String): Int = when (view) {
        is TextView -> if (view.text.toString() == text) 1 else 0
        is ViewGroup -> (0 until view.childCount).sumOf { count(view.getChildAt(it), text) }
        else -> 0
    }

    /**
     * Looks at every dialog Robolectric recorded as shown, not only the ones still open, and
     * counts those that hold the import-hint view. A second import guide would raise this to 2
     * even if the first had been dismissed.
     */
    private fun importGuides() = ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.tv_dialog_hint) != null }

    @Test
    fun eachGuideShowsOnTheFirstLaunchOnly() {
        val app = RuntimeEnvironment.getApplication()
        EngineTestKit.start(app)
        // setup() drives the bare activity through create, start and resume, so it has a window
        // the guides can attach to.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = EngineAppAdapter().apply { setList(listOf(AddAppButton("a"), AddAppButton("b"))) }
        }
        activity.setContentView(list)
        // Robolectric does not lay out views by itself. A fixed 1080×1920 layout gives the rows
        // positions the guide can highlight.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val launchHint = "点击应用，启动分身"

        AppGuideHelper().run {
            showAppGuide(activity, list)
            showImportDialogOnce(activity)
        }
        assertEquals(1, count(activity.window.decorView, launchHint))
        assertEquals(1, importGuides())

        // The next launch: Once reads its keys back from storage.
        Once.initialise(app)
        AppGuideHelper().run {
            showAppGuide(activity, list)
            showImportDialogOnce(activity)
        }
        // The count is still one, so the second helper added no hint: the key stored on the first
        // launch held.
        assertEquals(1, count(activity.window.decorView, launchHint))
        assertEquals(1, importGuides())
    }
}
