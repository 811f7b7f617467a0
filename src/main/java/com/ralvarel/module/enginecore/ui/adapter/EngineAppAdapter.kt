/*
 * Binds a mixed list of AppBase items to three row layouts: installed QhApp entries, an
 * AddAppButton and HomeHotApp entries. The delegate set in init maps each item's runtime class to
 * a view type number. convert switches on the holder's view type and re-checks the item's class
 * before binding. Taps are forwarded to lateinit callbacks that the host assigns, and every click
 * path checks isInitialized first, so an unassigned callback is skipped instead of throwing.
 */
package com.ralvarel.module.enginecore.ui.adapter

import android.view.View
import cn.veltavio.proxy.common.entity.AddAppButton
import cn.veltavio.proxy.common.entity.AppBase
import cn.veldara.and.libapp.widget.LabelImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralvarel.module.enginecore.R
import com.ralvarel.module.enginecore.util.GlideRoundTransform
import com.veltavio.proxy.common.entity.HomeHotApp
import com.veltavio.proxy.common.entity.QhApp

class EngineAppAdapter : BaseDelegateMultiAdapter<AppBase, BaseViewHolder>() {
    /**
     * These four callbacks are only read behind a ::name.isInitialized check, so the host may
     * leave any of them unset.
     */
    lateinit var onHotClick: (HomeHotApp) -> Unit
    lateinit var onAddClick: (AppBase) -> Unit
    lateinit var onAppClick: (QhApp) -> Unit
    lateinit var onAppLongClick: (QhApp, Int, View) -> Unit

    init {
        // Item types: 1 = installed app, 2 = add button, 3 = hot app
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<AppBase>() {
            override fun getItemType(data: List<AppBase>, position: Int): Int {
                // The type numbers returned here must match the ones given to addItemType below.
                // Any other AppBase subclass gets 0, for which no layout is added.
                return when (data[position]) {
                    is QhApp -> {
                        1
                    }

                    is AddAppButton -> {
                        2
                    }

                    is HomeHotApp -> {
                        3
                    }

                    else -> {
                        0
                    }
                }
            }
        })
        // This has to run after setMultiTypeDelegate, because the layouts are attached to the
        // delegate installed just above.
        getMultiTypeDelegate()
            ?.addItemType(1, R.layout.item_qhengine_app)
            ?.addItemType(2, R.layout.item_qhengine_add)
            ?.addItemType(3, R.layout.item_qhengine_hot)
    }

    override fun convert(holder: BaseViewHolder, item: AppBase) {
        // The view type picks the branch, and the inner is-check smart-casts the item so its
        // subtype fields can be read.
        when (holder.itemViewType) {
            1 -> {
                if (item is QhApp) {
                    holder.getView<LabelImageView>(R.id.item_engine_app_icon)
                        .apply {
                            // The icon is decoded from in-memory bytes with corners rounded at 7.
                            // When appIsUpdate is true the memory cache is skipped, so a changed
                            // icon is not served from an earlier cached bitmap.
                            Glide.with(context)
                                .load(item.iconBytes)
                                .transform(
                                    CenterInside(),
                                    GlideRoundTransform(7.0f)
                                )
                                .skipMemoryCache(item.appIsUpdate)
                                .into(this)
                        }

                    // fakeName wins whenever it has text. A null or "" fakeName falls back to
                    // name.
                    if (item.fakeName.isNullOrEmpty()) {
                        holder.setText(R.id.item_engine_app_title, item.name)
                    } else {
                        holder.setText(R.id.item_engine_app_title, item.fakeName)
                    }
                    holder.itemView.let { itemView ->
                        itemView.setOnClickListener {
                            // Both click and long click are disabled for 1000 ms, so a second tap
                            // within one second does not call onAppClick again.
                            itemView.isClickable = false
                            itemView.isLongClickable = false
                            if (::onAppClick.isInitialized) {
                                onAppClick(item)
                            }
                            itemView.postDelayed({
                                itemView.isClickable = true
                                itemView.isLongClickable = true
                            }, 1000)
                        }
                        itemView.setOnLongClickListener {
                            if (::onAppLongClick.isInitialized) {
                                // adapterPosition is read when the press happens, not at bind
                                // time, so it follows later inserts and removals.
                                onAppLongClick(
                                    item,
                                    holder.adapterPosition,
                                    holder.getView(R.id.item_engine_app_icon)
                                )
                            }
                            // Returning true consumes the long press, so the ordinary click does
                            // not also fire.
                            true
                        }
                    }
                }
            }

            2 -> {
                if (item is AddAppButton) {
                    holder.itemView.let { itemView ->
                        itemView.setOnClickListener {
                            // This row sets no long-click listener, so only the click flag is
                            // toggled for the same one-second lockout.
                            itemView.isClickable = false
                            if (::onAddClick.isInitialized) {
                                onAddClick(item)
                            }
                            itemView.postDelayed({
                                itemView.isClickable = true
                            }, 1000)
                        }
                    }
                }
            }

            3 -> {
                if (item is HomeHotApp) {
                    holder.getView<LabelImageView>(R.id.item_engine_app_icon)
                        .apply {
                            // The hot icon comes from appInfo, which may be null. Unlike installed
                            // apps, the memory cache is not skipped here.
                            Glide.with(context)
                                .load(item.appInfo?.appIcon)
                                .transform(
                                    CenterInside(),
                                    GlideRoundTransform(7.0f)
                                )
                                .into(this)
                        }
                    holder.setText(R.id.item_engine_app_title, item.title)

                    holder.itemView.let { itemView ->
                        itemView.setOnClickListener {
                            itemView.isClickable = false
                            if (::onHotClick.isInitialized) {
                                onHotClick(item)
                            }
                            // The same one-second lockout as the other rows stops repeated
                            // onHotClick calls.
                            itemView.postDelayed({ itemView.isClickable = true }, 1000)
                        }
                    }
                }
            }
        }
    }
}
