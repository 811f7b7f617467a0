package cn.veldara.and.libapp.common.layoutmanager

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import cn.veldara.and.BaseTestApp
import cn.veldara.and.libapp.common.layoutmanager.cardmanager.CardLayoutManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A horizontal gallery with a refresh header in front, snapped by CustomSnapHelper; diamond cards scrolled both ways. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApp::class)
class GalleryLayoutManagerTest {

    @Test
    fun snapCentresTheNearestItemButLeavesTheRefreshHeaderAtTheStart() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val rv = RecyclerView(activity)
        val lm = GalleryLayoutManager(RecyclerView.HORIZONTAL).apply { itemTransformer = ScaleTransformer() }
        rv.layoutManager = lm
        rv.adapter = squares(10, 300)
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

    @Test
    fun aCardScrollStepMovesTheCardsByTheDistanceItConsumes() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val rv = RecyclerView(activity)
        val lm = CardLayoutManager(false)
        rv.layoutManager = lm
        rv.adapter = squares(20, 200)
        // The upper row of a group of five is 600 wide, so 100 of it lies beyond the viewport.
        activity.setContentView(rv, ViewGroup.LayoutParams(500, 400))
        rv.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 500, 400)

        rv.scrollBy(60, 0)
        assertEquals(-60, lm.findViewByPosition(0)!!.left)
        rv.scrollBy(0, 50)
        assertEquals(-50, lm.findViewByPosition(0)!!.top)
        // Past the edge only the rest is consumed, and the last card ends at the viewport's edge.
        rv.scrollBy(200, 0)
        assertEquals(500, lm.findViewByPosition(2)!!.right)
    }

    private fun squares(count: Int, size: Int) = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(size, size) }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        override fun getItemCount() = count
    }
}
