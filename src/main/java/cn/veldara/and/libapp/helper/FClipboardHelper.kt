/*
 * Wraps the system clipboard, which it reaches through the app-wide context. It reads the primary
 * clip and that clip's first item as text, replaces the clip, and adds or removes change
 * listeners. Each access fetches the clipboard service again through clipboardManager. The text
 * readers try plain text first, then HTML text, then the clip's own string form.
 */
package cn.veldara.and.libapp.helper

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import cn.veldara.and.base.base.FApp

object FClipboardHelper {

    /*
     * 获取剪贴板管理器
     */
    val clipboardManager: ClipboardManager
        get() = FApp.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager


    fun getPrimaryClip2(): ClipData? {
        return if (clipboardManager.hasPrimaryClip())
            clipboardManager.primaryClip
        else
            null
    }
    /**
     * 获取剪贴板里面的内容
     */
    val clipboardText: String?
        get() {
            // Starts as empty, so an exception thrown on the path below (for example, a null clip
            // hitting !!) leaves "" as the result instead of null.
            var clipText: String? = ""
            try {
                val manager = clipboardManager
                if (!manager.hasPrimaryClip()) {
                    return ""
                }
                val clip = manager.primaryClip
                val item = clip!!.getItemAt(0)
                clipText = getItemText(item)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            return clipText
        }

    /**
     * 设置复制到剪贴板
     *
     * @param mClipData 要复制的内容
     */
    fun setClip(mClipData: ClipData) {
        clipboardManager.setPrimaryClip(mClipData)
    }

    /**
     * 添加剪切板监听
     */
    fun addClipListener(listener: ClipboardManager.OnPrimaryClipChangedListener?) {
        clipboardManager.addPrimaryClipChangedListener(listener)
    }

    /**
     * 删除剪切板监听
     */
    fun removeClipListener(listener: ClipboardManager.OnPrimaryClipChangedListener?) {

        clipboardManager.removePrimaryClipChangedListener(listener)
    }

    fun getClipDataText(clipData: ClipData): String? {
        return try {
            val item = clipData.getItemAt(0)
            getItemText(item)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 获取剪贴板上的文本内容
     *
     * @param item 剪切板
     * @return 返回剪切板文本
     */
    fun getItemText(item: ClipData.Item): String? {
        return try {
            // Order: non-empty plain text first, then HTML text, then the string form of the whole
            // current primary clip (not of this item); any exception gives "".
            if (!item.text.isNullOrEmpty()) {
                item.text.toString()
            } else if (item.htmlText.isNotEmpty()) {
                item.htmlText
            } else clipboardManager.primaryClip?.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
