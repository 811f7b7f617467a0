/*
 * Inflates DialogCommonNoticeBinding from the application's resources and checks that each bound
 * field is the view carrying the matching R.id, and that the layout's resource entry name is
 * dialog_common_notice. A field bound to a wrong id would fail here rather than when a dialog
 * shows.
 */
package cn.veldara.and.libapp.databinding

import android.app.Application
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import cn.veldara.and.libapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The kept binding inflates its layout from the built resources and finds every view by its kept id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogCommonNoticeBindingTest {

    @Test
    fun inflatesTheLayoutAndBindsEachViewByItsKeptId() {
        val context = RuntimeEnvironment.getApplication()
        // Inflated without a parent; only the ids are read, so layout params don't matter.
        val binding = DialogCommonNoticeBinding.inflate(LayoutInflater.from(context))

        assertEquals(R.id.action_add_close, binding.actionAddClose.id)
        assertEquals(R.id.dialog_ad_container, binding.dialogAdContainer.id)
        assertEquals(R.id.dialog_cb_ignore, binding.dialogCbIgnore.id)
        assertEquals(R.id.dialog_common_btn_cancel, binding.dialogCommonBtnCancel.id)
        assertEquals(R.id.dialog_common_btn_ok, binding.dialogCommonBtnOk.id)
        assertEquals(R.id.dialog_common_message, binding.dialogCommonMessage.id)
        assertEquals(R.id.dialog_common_title, binding.dialogCommonTitle.id)
        // Resolves the layout id back to its name, tying R.layout.dialog_common_notice to that
        // resource.
        assertEquals("dialog_common_notice", context.resources.getResourceEntryName(R.layout.dialog_common_notice))
    }
}
