package com.sollaro.tools.mhome.helper

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.widget.ImageView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *视频封面截取 仅支持imageview
 */
object VideoFrameTool {

    @JvmStatic
    fun loadFirstFrame(path: String?, cover: ImageView) {
        //Coroutines 后台获取 获取第一帧图
        GlobalScope.launch(Dispatchers.IO) {
            /**
             * 获取第一帧图
             */
            val media = MediaMetadataRetriever()
            var bitmap: Bitmap? = null
            try {
                //根据文件路径获取
                media.setDataSource(path, HashMap())
                // The frame is read off the main thread because decoding can block; runtime
                // exceptions from the retriever are caught here.
                bitmap = media.getFrameAtTime()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            } finally {
                // The retriever is released whether or not a frame was read.
                media.release()
            }
            // A null frame leaves the cover unchanged, and the view is only touched on the main
            // thread.
            if (bitmap != null) {
                withContext(Dispatchers.Main) {
                    cover.setImageBitmap(bitmap)
                }
            }
        }
    }


}
