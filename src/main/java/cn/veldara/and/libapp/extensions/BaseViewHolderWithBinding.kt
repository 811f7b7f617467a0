/*
 * A BaseViewHolder that keeps the ViewBinding whose root view it holds.
 */
package cn.veldara.and.libapp.extensions

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BaseViewHolderWithBinding<VB : ViewBinding>(
    val binding: VB,
) : BaseViewHolder(binding.root)
