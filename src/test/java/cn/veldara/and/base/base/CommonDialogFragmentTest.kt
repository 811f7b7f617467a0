/*
 * Shows CommonDialogFragment through its Builder on a Robolectric activity. It checks the shown
 * texts, the default button and which views stay hidden. It also checks that agreeing runs the
 * callback and closes the dialog, and how the back key behaves with interceptBackEvent on or off.
 */
package cn.veldara.and.base.base

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.veldara.and.BaseTestApp
import cn.veldara.and.libapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import android.view.KeyEvent

/** The common two-button dialog, shown through its Builder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApp::class)
class CommonDialogFragmentTest {

    private fun show(builder: CommonDialogFragment.Builder): Pair<AppCompatActivity, View> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        builder.show(activity.supportFragmentManager)
        // Idling the main looper runs the fragment transaction and shows the dialog before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle()
        // The Builder shows the dialog under the tag "commonDialog".
        val dialog = activity.supportFragmentManager.findFragmentByTag("commonDialog") as CommonDialogFragment
        // The dialog window's decor view holds all of its child views, so the tests look them up
        // there.
        return activity to dialog.requireDialog().window!!.decorView
    }

    @Test
    fun showsTextsAndAgreeRunsTheCallbackThenCloses() {
        val clicks = mutableListOf<String>()
        val (activity, root) = show(CommonDialogFragment.Builder().apply {
            title = "权限申请"
            msg = "需要相机权限"
            positiveBtn = "去授予"
            negativeBtn = "取消"
            callBack = object : CommonDialogFragment.CPCallback<View> {
                override fun onAgree(t: View) { clicks += "agree" }
                override fun onDisagree(t: View) { clicks += "disagree" }
            }
        })

        assertEquals("权限申请", root.requireViewById<TextView>(R.id.tv_common_title).text.toString())
        assertEquals("需要相机权限", root.requireViewById<TextView>(R.id.tv_common_msg).text.toString())
        assertEquals(View.VISIBLE, root.requireViewById<TextView>(R.id.tv_common_disagree_view).visibility)
        // INVISIBLE hides the close icon but keeps its space in the layout.
        assertEquals(View.INVISIBLE, root.requireViewById<View>(R.id.iv_common_close).visibility)

        root.requireViewById<TextView>(R.id.tv_common_agree_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("agree"), clicks)
        // After the agree click the fragment is removed, so the tag finds nothing.
        assertNull(activity.supportFragmentManager.findFragmentByTag("commonDialog"))
    }

    @Test
    fun withoutTitleOrNegativeTheyStayHiddenAndTheDefaultButtonShows() {
        val (_, root) = show(CommonDialogFragment.Builder().apply { msg = "只有消息" })

        // A missing title is INVISIBLE, whereas a missing negative button is GONE.
        assertEquals(View.INVISIBLE, root.requireViewById<View>(R.id.tv_common_title).visibility)
        assertEquals(View.GONE, root.requireViewById<View>(R.id.tv_common_disagree_view).visibility)
        // With no positiveBtn set, the agree button shows 知道了.
        assertEquals("知道了", root.requireViewById<TextView>(R.id.tv_common_agree_view).text.toString())
    }

    @Test
    fun backKeyClosesUnlessTheBuilderInterceptsIt() {
        for (intercept in listOf(true, false)) {
            // A fresh activity in each round keeps the first dialog out of the second.
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            CommonDialogFragment.Builder().apply { msg = "m"; interceptBackEvent = intercept }.show(activity.supportFragmentManager)
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = (activity.supportFragmentManager.findFragmentByTag("commonDialog") as CommonDialogFragment).requireDialog()

            // A full back press needs both the down and the up event.
            dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            shadowOf(Looper.getMainLooper()).idle()

            // With intercept true the dialog stays showing; with false, back closes it.
            assertEquals(intercept, dialog.isShowing)
        }
    }
}
