package cn.veldara.and.libapp.common.layoutmanager

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import cn.veldara.and.BaseTestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A horizontal gallery with a refresh header in front, snapped by CustomSnapHelper. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApp::class)
class GalleryLayoutManagerTest {

    @Test
    fun snapCentresTheNearestItemButLeavesTheRefreshHeaderAtTheStart() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val rv = RecyclerView(activity)
        val lm = GalleryLayoutManager(RecyclerView.HORIZONTAL).apply { itemTransformer = ScaleTransformer() }
        rv.layoutManager = lm
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(300, 300) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 10
        }
        CustomSnapHelper(OrientationHelper.createHorizontalHelper(lm), true).attachToRecyclerView(rv)
        activity.setContentView(rv, ViewGroup.LayoutParams(800, 300))
        fun scrollAndSettle(dx: Int) {
            rv.smoothScrollBy(dx, 0)
            repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        }
        fun item(position: Int) = lm.findViewByPosition(position)!!

        // Item 1 lies nearest the centre (400) and is centred, full size; item 2, one item on, shrinks.
        scrollAndSettle(150)
        assertEquals(250, item(1).left)
        assertEquals(1f, item(1).scaleX)
        assertEquals(0.9f, item(2).scaleX, 0.001f)
        assertEquals(0.7f, item(2).scaleY, 0.001f)

        // Back at the start the header is fully shown: it stays at the start, item 1 is not centred.
        scrollAndSettle(-2000)
        assertEquals(0, item(0).left)
        assertEquals(0, lm.findFirstVisibleItemPosition())
    }
}
