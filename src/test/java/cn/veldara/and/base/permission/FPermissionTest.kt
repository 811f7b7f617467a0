/*
 * Drives FPermission's camera and storage requests on a Robolectric activity, where the Once marks
 * decide the path. A permission already held calls granted straight away. An unmarked permission
 * sets its mark and sends the system request, whose answer reaches the caller. A marked one shows
 * the common dialog, whose agree button opens a settings screen and whose disagree button finishes
 * the activity. The last test checks that image saving and the local APK picker go on without a
 * request or a toast once storage is held.
 */
package cn.veldara.and.base.permission

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.veldara.and.BaseTestApp
import cn.veldara.and.base.base.CommonDialogFragment
import cn.veldara.and.libapp.R
import cn.veldara.and.libapp.helper.imageloader.AppImageLoader
import com.alibaba.android.arouter.core.ARouterProcess
import com.sollaro.tools.mhome.ui.HomeTestSupport.idleUntil
import com.veltavio.proxy.common.helper.FilePickerServiceHelper
import jonathanfinerty.once.Once
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A permission already granted goes straight on; the first ask of the day goes through PermissionX; later asks offer the settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApp::class)
class FPermissionTest {

    private lateinit var activity: AppCompatActivity
    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty list.
     */
    private val calls = mutableListOf<String>()

    @Before
    fun setUp() {
        // Once must be initialised before clearAll, and clearing removes marks left by earlier
        // tests in the same JVM.
        Once.initialise(RuntimeEnvironment.getApplication())
        Once.clearAll()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun requestCamera() {
        FPermission().requestCameraPermission(activity, grated = { calls += "granted" }, denied = { calls += "denied" })
        // Runs the work posted to the main looper before the caller checks calls.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns null when no settings dialog is shown.
     */
    private fun settingsDialog() =
        activity.supportFragmentManager.findFragmentByTag("commonDialog") as CommonDialogFragment?

    @Test
    fun grantedPermissionCallsBackAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

        requestCamera()

        assertEquals(listOf("granted"), calls)
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertNull(settingsDialog())
    }

    @Test
    fun firstAskOfTheDayRequestsThePermissionThroughPermissionXAndReportsTheAnswer() {
        requestCamera()

        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked?.requestedPermissions?.toList())
        // The request itself sets the mark, so the next ask goes to the settings dialog.
        assertTrue(Once.beenDone("Permission_Camera"))
        assertNull(settingsDialog())
        // Nothing is reported until the system answers.
        assertTrue(calls.isEmpty())

        // The user allows it: the answer reaches the caller.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // The request code and permissions taken from the recorded request route the answer back
        // to the requester.
        activity.onRequestPermissionsResult(asked!!.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("granted"), calls)
    }

    @Test
    fun laterAskTheSameDayOffersTheSettingsScreen() {
        Once.markDone("Permission_Camera")

        requestCamera()

        val root = settingsDialog()!!.requireView()
        assertEquals("权限申请", root.requireViewById<TextView>(R.id.tv_common_title).text.toString())
        // With the mark set, no system request goes out.
        assertNull(shadowOf(activity).lastRequestedPermission)

        root.requireViewById<TextView>(R.id.tv_common_agree_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.action)
        // The settings screen is opened for this app's own package.
        assertEquals("package:" + activity.packageName, opened.dataString)
        // Opening settings reports neither granted nor denied.
        assertTrue(calls.isEmpty())

        // Storage is the one that the all-files access screen grants.
        Once.markDone("Permission_Storage")
        // requestStorage takes only a granted callback.
        FPermission().requestStorage(activity, grated = { calls += "granted" })
        shadowOf(Looper.getMainLooper()).idle()
        settingsDialog()!!.requireView().requireViewById<TextView>(R.id.tv_common_agree_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val storage = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, storage.action)
        assertEquals("package:" + activity.packageName, storage.dataString)
    }

    @Test
    fun decliningTheSettingsDialogClosesTheScreen() {
        Once.markDone("Permission_Camera")
        requestCamera()

        settingsDialog()!!.requireView().requireViewById<TextView>(R.id.tv_common_disagree_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Declining finishes the activity that asked.
        assertTrue(activity.isFinishing)
    }

    /** Saving a picture and picking local APKs ask for storage, so once it is held both go on without asking. */
    @Test
    fun storageCallersGoOnOnceStorageIsHeld() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val picture = File(activity.cacheDir, "picture.png")
        // A small real PNG gives the image loader a file to load through a file URI.
        picture.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        // The loaded picture goes on to the gallery, which answers the callback.
        var answered = false
        AppImageLoader.downloadImage(activity, picture.toURI().toString(), "picture.jpg") { answered = true }
        // The load may not finish in a single idle, so the test waits on the answered flag.
        idleUntil { answered }

        ARouterProcess.fresh(RuntimeEnvironment.getApplication())
        FilePickerServiceHelper.route2LocalApks(activity)
        shadowOf(Looper.getMainLooper()).idle()

        // With storage held, neither caller requested a permission or showed a toast.
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
