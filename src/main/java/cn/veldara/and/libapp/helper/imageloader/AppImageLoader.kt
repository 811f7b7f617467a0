/*
 * Loads images into views through Glide and saves a downloaded picture. Rounded loads decode a
 * bitmap, size it to 180 by 180 or to a given box, halve that, crop it to fill, then round the
 * corners. downloadImage loads a bitmap, asks for storage access, writes a JPEG to the cache
 * directory and passes it to FileHelper, reporting the result or null through the callback.
 */
package cn.veldara.and.libapp.helper.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import cn.veldara.and.base.permission.FPermission
import cn.veldara.and.libapp.helper.FileHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream

/**
 * 加载图片
 */
object AppImageLoader {
    /**
     * The two branches differ only in the placeholder, which is set just when defPlaceHolder is
     * given.
     */
    fun loadImage(context: Context, url: String?, imageView: ImageView, defPlaceHolder: Int? = null) {
        if (defPlaceHolder != null) {
            Glide.with(context).load(url)
                .placeholder(defPlaceHolder)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
        } else {
            Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
        }
    }
    fun loadRoundedUrl(context: Context, url: String, imageView: ImageView, roundRadius: Int) {
        // Glide scales the override size by the multiplier, so 180 by 180 becomes a 90 by 90
        // bitmap; cropping comes before rounding so the corners sit on the final shape.
        Glide.with(context).asBitmap().load(url).override(180, 180)
            .sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(roundRadius)).into(imageView)
    }
    /**
     * Same as loadRoundedUrl but with the caller's box; width 300 and height 200 decode at 150 by
     * 100.
     */
    fun loadRoundedUrlSized(context: Context, url: String?, imageView: ImageView, roundRadius: Int, width: Int, height: Int) {
        Glide.with(context).asBitmap().load(url).override(width, height)
            .sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(roundRadius)).into(imageView)
    }
    fun loadRoundedUri(context: Context, url: Uri, imageView: ImageView, roundRadius: Int) {
        Glide.with(context).asBitmap().load(url).override(180, 180)
            .sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(roundRadius)).into(imageView)
    }

    fun loadRoundedUriSized(context: Context, url: Uri?, imageView: ImageView, roundRadius: Int, width: Int, height: Int) {
        Glide.with(context).asBitmap().load(url).override(width, height)
            .sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(roundRadius)).into(imageView)
    }

    /**
     * The callback gets FileHelper's result on success, and null when loading fails, permission is
     * denied or writing throws.
     */
    fun downloadImage(context: FragmentActivity, imageUrl: String, fileName: String,  callback: ((String?) -> Unit)? = null) {
        Glide.with(context)
            .asBitmap()
            .load(imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    callback?.invoke(null)
                }
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Permission is asked for only after the bitmap has loaded, so a failed load
                    // never prompts.
                    val requestPermission = FPermission()
                    requestPermission.requestStorage(context, grated = {
                        try {
                            // Every call writes the same cache file, replacing the previous image
                            // before it is handed on.
                            val file = File(context.cacheDir, "downloaded_image.jpg")
                            // use closes the stream even if compress throws; quality 100 keeps the
                            // most detail JPEG allows.
                            FileOutputStream(file).use { outputStream ->
                                resource.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                                outputStream.flush()
                            }
                            FileHelper.saveImageFile(file, fileName) {
                                callback?.invoke(
                                    it
                                )
                            }
                        } catch (e: Exception) {
                            callback?.invoke(null)
                            e.printStackTrace()
                        }
                    }, denied = {
                        callback?.invoke(null)
                    })
                }
                override fun onLoadCleared(placeholder: Drawable?) {
                    // 可以在这里处理加载清除时的逻辑，比如释放资源等
                }
            })
    }
}
