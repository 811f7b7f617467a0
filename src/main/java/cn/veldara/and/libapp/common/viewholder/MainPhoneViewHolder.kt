/*
 * Open RecyclerView holder that adds slots for a ViewPager2 page callback and two CountDownTimer
 * instances, so each item can keep its own.
 */
package cn.veldara.and.libapp.common.viewholder

import android.os.CountDownTimer
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class MainPhoneViewHolder(view: View) : BaseViewHolder(view) {


    var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    var countDownTimer: CountDownTimer? = null

    var autoPlayTimer: CountDownTimer? = null


}
