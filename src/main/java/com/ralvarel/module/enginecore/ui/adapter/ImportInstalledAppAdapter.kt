/*
 * Shows installed apps grouped under section headers. Header rows show a title and an optional hot
 * marker. Item rows show the app name, an icon and a greyed-out look when the app cannot be
 * installed. Icons come from embedded bytes when present, otherwise Glide loads them without
 * caching. Taps go to onAppClick, which the host sets after construction.
 */
package com.ralvarel.module.enginecore.ui.adapter

import android.graphics.BitmapFactory
import android.graphics.Color
import cn.veldara.and.libapp.widget.LabelImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.longan.doOnClick
import com.ralvarel.module.enginecore.R
import com.ralvarel.module.enginecore.repository.entity.AppInfoWithHeader
import com.ralvarel.module.enginecore.util.GlideRoundTransform
import com.veltavio.proxy.common.entity.AppInfo

/**
 * 已安装app列表
 */
class ImportInstalledAppAdapter(headerResId: Int, layoutResId: Int, data: MutableList<AppInfoWithHeader>?)
    : BaseSectionQuickAdapter<AppInfoWithHeader, BaseViewHolder>(headerResId, layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: AppInfoWithHeader) {
        holder.setText(R.id.item_import_app_title, item.appInfo?.appName)
        val iconBytes = item.appInfo?.appIconArray
        // The cover is hidden when enableInstall is true or appInfo is null, but the text is black
        // only when enableInstall is true. So a null appInfo gives a hidden cover with translucent
        // text.
        holder.setGone(R.id.view_unenable_cover, item.appInfo?.enableInstall ?: true)
        holder.setTextColor(
            R.id.item_import_app_title,
            if (item.appInfo?.enableInstall == true) Color.parseColor("#000000") else Color.parseColor("#60000000"),
        )

        // A non-empty byte array is decoded directly. A null or empty array falls through to
        // Glide.
        if (iconBytes != null && iconBytes.isNotEmpty()) {
            holder.getView<LabelImageView>(R.id.item_import_app_icon).setImageBitmap(
                BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.size),
            )
        } else {
            // An empty iconNetPath counts as absent and appIcon is used instead. Memory and disk
            // caching are both off, so every bind reloads the icon.
            Glide.with(context).load(item.appInfo?.iconNetPath?.takeIf { it.isNotEmpty() }
                ?: item.appInfo?.appIcon)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(
                    CenterCrop(),
                    GlideRoundTransform(7.0f)
                )
                .placeholder(cn.veldara.and.libapp.R.mipmap.ic_launcher)
                .into(holder.getView<LabelImageView>(R.id.item_import_app_icon))
        }
        holder.itemView.doOnClick(600) {
            // The callback receives appInfo as it is, which may be null.
            if (::onAppClick.isInitialized) {
                onAppClick(item.appInfo)
            }
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: AppInfoWithHeader) {
        helper.setText(R.id.item_section_title, item.header?.showTitle)
        // A null header or a null isHot is treated as not hot.
        helper.setVisible(R.id.item_section_hot, item.header?.isHot ?: false)
    }

    /**
     * Set by the host and only called after an isInitialized check in convert.
     */
    lateinit var onAppClick: (AppInfo?) -> Unit
}
