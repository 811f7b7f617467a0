/*
 * Runs the lib layer's dialogs inside a Robolectric AppCompatActivity: the notice dialog built
 * through its Builder, with and without a countdown, the loading dialog from the activity
 * extension, and CustomDialog's auto close. Each test shows a dialog, drains the main looper so
 * the fragment transaction and view creation run, then reads views by id and asserts on text,
 * enabled state, showing state or what the fragment manager still holds. Fragment dialogs are
 * found by filtering supportFragmentManager.fragments by type, so each test expects exactly one
 * such dialog at a time.
 */
package cn.veldara.and.libapp.base

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.veldara.and.BaseTestApp
import cn.veldara.and.libapp.R
import cn.veldara.and.libapp.extensions.showActivityLoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The lib layer's dialogs as the screens show them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApp::class)
class LibDialogsTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own activity and no dialog
     * carries over.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Runs every task already queued on the main looper without moving the clock; show() commits
     * its fragment through a posted transaction, so the views exist only after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun noticeDialogShowsItsTextsAndReportsOkWithTheIgnoreBox() {
        // Each callback is stored as the button's name paired with the box state, so the single
        // expected entry also proves the cancel callback never fired.
        val clicks = mutableListOf<Pair<String, Boolean>>()
        DialogCommonNoticeFragment.Builder()
            .withTitle("提示")
            .withMessage("导入完成")
            .withOkBtnMsg("好的")
            .withIgnoreMsg("不再提示")
            .withCallBack(object : DialogCommonNoticeFragment.OnClickCallBack {
                override fun onOkClick(v: View?, isIgnore: Boolean) { clicks += "ok" to isIgnore }
                override fun onCancelClick(view: View?, checked: Boolean) { clicks += "cancel" to checked }
            })
            .show(activity.supportFragmentManager)
        idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogCommonNoticeFragment>().single()
        val root = dialog.requireView()

        assertEquals("提示", root.requireViewById<TextView>(R.id.dialog_common_title).text.toString())
        assertEquals("导入完成", root.requireViewById<TextView>(R.id.dialog_common_message).text.toString())
        assertEquals("好的", root.requireViewById<TextView>(R.id.dialog_common_btn_ok).text.toString())
        // Ticking the ignore box before the click is what makes the callback receive true: the
        // expected pair is ("ok", true).
        root.requireViewById<CheckBox>(R.id.dialog_cb_ignore).isChecked = true
        root.requireViewById<TextView>(R.id.dialog_common_btn_ok).performClick()
        idle()

        assertEquals(listOf("ok" to true), clicks)
        // The OK click also removes the dialog from the fragment manager.
        assertTrue(activity.supportFragmentManager.fragments.filterIsInstance<DialogCommonNoticeFragment>().isEmpty())
    }

    @Test
    fun noticeDialogCountdownKeepsOkDisabledUntilTheTimeIsUp() {
        // A 3000 ms show time keeps OK disabled; the test then runs the clock to 3500 ms, 500 ms
        // past the countdown.
        DialogCommonNoticeFragment.Builder().withMessage("m").withOkBtnMsg("确定").withShowTime(3000)
            .show(activity.supportFragmentManager)
        idle()
        val ok = (activity.supportFragmentManager.fragments.filterIsInstance<DialogCommonNoticeFragment>().single())
            .requireView().requireViewById<TextView>(R.id.dialog_common_btn_ok)
        assertFalse(ok.isEnabled)

        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS)

        assertTrue(ok.isEnabled)
        // Once the countdown ends the button is enabled and shows its given text again.
        assertEquals("确定", ok.text.toString())
    }

    @Test
    fun noticeDialogCountdownWithoutOkTextShowsAndStopsWhenClosedEarly() {
        // No OK text here: the countdown must still start with the dialog shown.
        DialogCommonNoticeFragment.Builder().withMessage("m").withShowTime(3000)
            .show(activity.supportFragmentManager)
        idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogCommonNoticeFragment>().single()
        assertTrue(dialog.requireDialog().isShowing)

        // Closing early and then running the clock past the 3000 ms mark must leave no dialog
        // behind.
        dialog.dismiss()
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS)

        assertTrue(activity.supportFragmentManager.fragments.filterIsInstance<DialogCommonNoticeFragment>().isEmpty())
    }

    @Test
    fun loadingDialogShowsAndIgnoresOutsideTouchAndBack() {
        val dialog = activity.showActivityLoadingDialog(activity)
        idle()

        assertNotNull(dialog)
        assertTrue(dialog!!.requireDialog().isShowing)
        // Not cancelable, so back and outside touches leave it open.
        assertFalse(dialog.isCancelable)
        assertNotNull(dialog.requireView().findViewById<View>(R.id.cp_loading))
    }

    @Test
    fun customDialogClosesItselfAfterTheAutoCloseDelay() {
        val content = TextView(activity).apply { id = R.id.tv_common_msg }
        // CustomDialog is a plain Dialog, shown directly rather than through the fragment manager.
        val dialog = CustomDialog.Builder(activity).setContentView(content).setAutoClose(true, CustomDialog.Builder.DEFAULT_AUTO_CLOSE_DELAY).create()
        dialog.show()
        dialog.setViewText<TextView>(R.id.tv_common_msg, "稍后关闭")
        assertEquals("稍后关闭", content.text.toString())
        assertTrue(dialog.isShowing)

        // Runs the clock 500 ms past the default delay so the posted close has surely run.
        ShadowLooper.idleMainLooper(CustomDialog.Builder.DEFAULT_AUTO_CLOSE_DELAY + 500, TimeUnit.MILLISECONDS)

        assertFalse(dialog.isShowing)
    }
}
