package cn.veldara.and.libapp.helper

import android.webkit.MimeTypeMap

object FileOpenHelper {

    /**
     * 根据文件名获取 MIME 类型; unknown extensions give the wildcard type.
     */
    @JvmStatic
    fun getfileType(fileName: String): String {
        val extension = fileName.substringAfterLast('.', "").lowercase()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
    }
}
