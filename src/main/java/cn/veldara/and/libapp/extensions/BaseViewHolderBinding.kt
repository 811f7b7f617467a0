package cn.veldara.and.libapp.extensions

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.WeakHashMap

/** Bindings kept per item view, dropped with the view. */
val holderBindings = WeakHashMap<View, ViewBinding>()

/**
 * 为 ViewHolder 绑定 ViewBinding, made from the item view by block.
 */
fun BaseViewHolder.attachBinding(block: (View) -> ViewBinding): BaseViewHolder = apply {
    holderBindings[itemView] = block(itemView)
}

@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> BaseViewHolder.getBinding(): VB = holderBindings[itemView] as VB
