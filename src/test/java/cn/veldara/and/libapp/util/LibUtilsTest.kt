package cn.veldara.and.libapp.util

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import cn.veldara.and.BaseTestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** A shared picture and the status bar's colour. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApp::class)
class LibUtilsTest {

    @Test
    fun aSharedPictureGoesAsAContentUriAndTheStatusBarTakesOpaqueWhite() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val picture = File(activity.cacheDir, "share.png").apply { writeBytes(ByteArray(1)) }

        @Suppress("DEPRECATION")
        val stream = SystemShareUtils.createImageIntent(picture.path).getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", stream.scheme)
        assertEquals(activity.packageName + ".utilcode.fileprovider", stream.authority)

        StatusBarCompatUtils.setStatusBarColor2(activity, Color.WHITE)
        assertEquals(Color.WHITE, activity.window.statusBarColor)
    }
}
