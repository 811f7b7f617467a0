/*
 * Saves image, video, audio and arbitrary files from app storage into the device's shared media
 * folders, and looks them up or deletes them again. Each public save entry checks the SDK level:
 * below Android Q it copies the file into a public Pictures, Movies, Music or Downloads subfolder
 * and broadcasts a media scan, while on Q and later it inserts a pending MediaStore row, streams
 * the bytes through copyFileToStream and then clears the pending flag. Destination names come from
 * generateFileName, which uses the caller's base name or a timestamp, plus the source file's
 * extension. Results are never returned: every path reports a saved path, null, or a Boolean
 * through the caller's callback, before the method returns and on the caller's thread. The helper
 * keeps no mutable state; it reads the application context from FApp.instance on each call.
 */
package cn.veldara.and.libapp.helper

import android.content.ContentValues
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import cn.veldara.and.base.base.FApp
import cn.veldara.and.libapp.extensions.logDebug
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Stateless singleton: all fields are compile-time constants, so concurrent calls share nothing
 * but the storage they write to.
 */
object FileHelper {

    /**
     * Subfolder created under each public directory before Q, and appended to RELATIVE_PATH on Q
     * and later, so both routes put files in the same place, such as Pictures/DemoApp.
     */
    const val appDirName = "DemoApp"
    /**
     * Name of the subfolder that getCacheFolder creates inside its chosen base directory.
     */
    const val cacheDirName = "cache"

    /**
     * Q+ image save from a File: it inserts a pending row, copies the bytes into it, then
     * publishes the row, or deletes it if the copy fails, so a half-written image is never left
     * visible.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun insertImageFileToMediaStore(
        srcFile: File,
        fileName: String?,
        onResult: (String?) -> Unit
    ) {
        try {
            // Extension includes the dot and is taken from the last one, so "clip.final.jpg" gives
            // ".jpg"; a name with no dot makes substring(-1) throw, which the catch below turns
            // into onResult(null).
            val suffixName = srcFile.name.substring(srcFile.name.lastIndexOf("."))
            // With a non-empty fileName only its base name is kept, so fileName "cover.png" with
            // source "a.jpg" yields "cover.jpg".
            val destFileName = generateFileName(FILE_NAME_TYPE_IMAGE, suffixName, fileName)
            val dateTaken = System.currentTimeMillis()
            val insertValues = ContentValues()
            insertValues.put(MediaStore.MediaColumns.TITLE, destFileName)
            insertValues.put(MediaStore.MediaColumns.DISPLAY_NAME, destFileName)
            insertValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*")
            insertValues.put(MediaStore.MediaColumns.DATE_TAKEN, dateTaken)
            // 最新的修改时间，单位 s
            insertValues.put(MediaStore.MediaColumns.DATE_MODIFIED, dateTaken / 1000)
            insertValues.put(MediaStore.MediaColumns.SIZE, srcFile.length())
            // The collection follows the current external storage state; when it is not mounted
            // the row goes to the internal volume.
            val imagesCollection = if (isExternalStorageMounted()) {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Images.Media.INTERNAL_CONTENT_URI
            }
            // Combined with DISPLAY_NAME this fixes where MediaStore places the file; clashes with
            // an existing name are left to MediaStore.
            insertValues.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + File.separator + appDirName
            )
            // 写入过程中加锁
            insertValues.put(MediaStore.Video.Media.IS_PENDING, 1)

            // If the context or resolver is missing, uri below is null and the caller gets null
            // with nothing written.
            val contentResolver = FApp.instance.applicationContext?.contentResolver
            val uri = contentResolver?.insert(imagesCollection, insertValues)
            if (uri == null) {
                onResult(null)
                return
            }
            // The resolver hands back a stream into the new row's file; copyFileToStream takes
            // ownership and closes it on every path.
            val outputStream = contentResolver.openOutputStream(uri)
            val copySuccess = copyFileToStream(srcFile, outputStream)
            if (copySuccess) {
                // 解锁
                insertValues.clear()
                // Clearing first means the update touches only the pending flag and does not
                // rewrite the title, size or dates set at insert time.
                insertValues.put(MediaStore.Video.Media.IS_PENDING, 0)
                contentResolver.update(uri, insertValues, null, null)
                // The callback wants a filesystem path, so the content Uri is mapped back to a
                // File; if that mapping yields null the caller gets null even though the image was
                // saved.
                val imageFile = UriUtils.uri2File(uri)
                onResult(imageFile?.absolutePath)
            } else {
                // Removing the pending row on a failed copy keeps an empty entry out of the
                // collection.
                contentResolver.delete(uri, null, null)
                onResult(null)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            onResult(null)
        }

    }

    /**
     * Copies srcFile into the given stream and reports true only when every byte was written; the
     * destination stream is closed on success and on failure, and a null stream is tolerated by
     * the closes.
     */
    private fun copyFileToStream(srcFile: File, destFileOutputStream: OutputStream?): Boolean {
        try {
            BufferedOutputStream(destFileOutputStream).use { bos ->
                BufferedInputStream(srcFile.inputStream()).use { bis ->
                    val buf = ByteArray(1024)
                    // Reads in 1024-byte chunks: a 2500-byte file is written as 1024, 1024 and 452
                    // bytes, after which read returns -1 and the loop ends.
                    var len = bis.read(buf)
                    while (len > 0) {
                        bos.write(buf, 0, len)
                        bos.flush()
                        len = bis.read(buf)
                    }
                    bos.flush()
                }
            }
        } catch (e: java.lang.Exception) {
            // Ordinary exceptions (missing source, write error) are swallowed here and reported as
            // false, after a best-effort close whose own failure is ignored.
            try {
                destFileOutputStream?.close()
            } catch (closeError: java.lang.Exception) {
            }
            return false
        } catch (e: Throwable) {
            try {
                destFileOutputStream?.close()
            } catch (closeError: java.lang.Exception) {
            }
            throw e
        }
        destFileOutputStream?.close()
        return true
    }


    /**
     * Q+ video save: same pending-insert, copy and publish sequence as for images, plus width,
     * height, resolution and duration read from the file itself.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun insertVideoToMediaStore(srcFilePath: String, onResult: (String?) -> Unit) {
        // The retriever holds native resources, so it is released in the finally block whether the
        // save succeeds, fails or returns early.
        val retriever = MediaMetadataRetriever()
        try {
            val srcFile = File(srcFilePath)
            retriever.setDataSource(srcFile.absolutePath)
            // Metadata arrives as strings; a missing key gives null, and a non-numeric value makes
            // toInt throw, which aborts the save through the catch.
            val width =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    ?.toInt()
            val height =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    ?.toInt()
            val duration =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toInt()
            val suffixName = srcFile.name.substring(srcFile.name.lastIndexOf("."))
            val destFileName = generateFileName(FILE_NAME_TYPE_VIDEO, suffixName)
            val dateTaken = System.currentTimeMillis()
            val insertValues = ContentValues()
            insertValues.put(MediaStore.MediaColumns.TITLE, destFileName)
            insertValues.put(MediaStore.MediaColumns.DISPLAY_NAME, destFileName)
            insertValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/*")
            insertValues.put(MediaStore.MediaColumns.DATE_TAKEN, dateTaken)
            // 最新的修改时间，单位 s
            insertValues.put(MediaStore.MediaColumns.DATE_MODIFIED, dateTaken / 1000)
            insertValues.put(MediaStore.MediaColumns.SIZE, srcFile.length())
            // Only positive values are stored, so a zero or unreadable dimension leaves the column
            // unset rather than writing 0.
            if (width != null && width > 0) {
                insertValues.put(MediaStore.Video.Media.WIDTH, width)
            }
            if (height != null && height > 0) {
                insertValues.put(MediaStore.Video.Media.HEIGHT, height)
            }
            // Resolution is written only when both sides are known, e.g. width 1920 and height
            // 1080 give "1920x1080".
            if (width != null && width > 0 && height != null && height > 0) {
                insertValues.put(MediaStore.Video.Media.RESOLUTION, "${width}x${height}")
            }
            if (duration != null && duration > 0) {
                insertValues.put(MediaStore.Video.Media.DURATION, duration)
            }
            val videosCollection = if (isExternalStorageMounted()) {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Video.Media.INTERNAL_CONTENT_URI
            }
            insertValues.put(
                MediaStore.Video.Media.RELATIVE_PATH,
                Environment.DIRECTORY_MOVIES + File.separator + appDirName
            )
            // 写入过程中加锁
            insertValues.put(MediaStore.Video.Media.IS_PENDING, 1)

            val contentResolver = FApp.instance.applicationContext?.contentResolver
            val uri = contentResolver?.insert(videosCollection, insertValues)
            if (uri == null) {
                onResult(null)
                return
            }
            val outputStream = contentResolver.openOutputStream(uri)
            val copySuccess = copyFileToStream(srcFile, outputStream)
            if (copySuccess) {
                // 解锁
                insertValues.clear()
                insertValues.put(MediaStore.Video.Media.IS_PENDING, 0)
                contentResolver.update(uri, insertValues, null, null)
                val videoFile = UriUtils.uri2File(uri)
                onResult(videoFile?.absolutePath)
            } else {
                contentResolver.delete(uri, null, null)
                onResult(null)
            }
        } catch (e: java.lang.Exception) {
            onResult(null)
        } finally {
            retriever.release()
        }
    }

    /**
     * Returns the public Movies/DemoApp folder, creating both levels as needed, or null when
     * external storage is not mounted or either folder cannot be created.
     */
    private fun getMoviesDir(): File? {
        return if (isExternalStorageMounted()) {
            // 指定输出文件夹
            var moviesDirFile = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES
            )
            if (!FileUtils.createOrExistsDir(moviesDirFile)) {
                return null
            }
            moviesDirFile = File(moviesDirFile, appDirName)
            if (FileUtils.createOrExistsDir(moviesDirFile)) moviesDirFile else null
        } else {
            null
        }
    }

    /**
     * Pre-Q video save: copies the file into Movies/DemoApp under a timestamped VID_ name, then
     * asks the media scanner to index it.
     */
    private fun copyPathToMovies(srcFilePath: String, onResult: (String?) -> Unit) {
        try {
            val moviesDirFile = getMoviesDir()
            if (moviesDirFile == null) {
                onResult(null)
                return
            }
            val srcFile = File(srcFilePath)
            val suffixName = srcFile.name.substring(srcFile.name.lastIndexOf("."))
            val destFileName = generateFileName(FILE_NAME_TYPE_VIDEO, suffixName)
            val destFile = File(moviesDirFile, destFileName)
            // The null listener means FileUtils.copy makes no overwrite query; the Boolean result
            // alone decides which path the callback reports.
            val copySuccess = FileUtils.copy(srcFile, destFile, null)
            if (copySuccess) {
                // Before Q a plain copy is not indexed automatically, so the scan broadcast makes
                // the file show up in gallery and media apps.
                scanMediaFile(destFile)
                onResult(destFile.absolutePath)
            } else {
                onResult(null)
            }
        } catch (e: Exception) {
            onResult(null)
        }
    }

    /**
     * Q+ audio save into Music/DemoApp, storing the duration when the retriever can read a
     * positive value; otherwise the same pending-insert, copy and publish sequence as for images.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun insertAudioToMediaStore(
        srcFilePath: String,
        fileName: String?,
        onResult: (String?) -> Unit
    ) {
        val retriever = MediaMetadataRetriever()
        try {
            val srcFile = File(srcFilePath)
            retriever.setDataSource(srcFile.absolutePath)
            val duration =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toInt()
            val suffixName = srcFile.name.substring(srcFile.name.lastIndexOf("."))
            val destFileName = generateFileName(FILE_NAME_TYPE_AUDIO, suffixName, fileName)
            val dateTaken = System.currentTimeMillis()
            val insertValues = ContentValues()
            insertValues.put(MediaStore.MediaColumns.TITLE, destFileName)
            insertValues.put(MediaStore.MediaColumns.DISPLAY_NAME, destFileName)
            insertValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*")
            insertValues.put(MediaStore.MediaColumns.DATE_TAKEN, dateTaken)
            // 最新的修改时间，单位 s
            insertValues.put(MediaStore.MediaColumns.DATE_MODIFIED, dateTaken / 1000)
            insertValues.put(MediaStore.MediaColumns.SIZE, srcFile.length())
            if (duration != null && duration > 0) {
                insertValues.put(MediaStore.Audio.Media.DURATION, duration)
            }

            val audiosCollection = if (isExternalStorageMounted()) {
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Audio.Media.INTERNAL_CONTENT_URI
            }
            insertValues.put(
                MediaStore.Audio.Media.RELATIVE_PATH,
                Environment.DIRECTORY_MUSIC + File.separator + appDirName
            )
            // 写入过程中加锁
            insertValues.put(MediaStore.Audio.Media.IS_PENDING, 1)

            val contentResolver = FApp.instance.applicationContext?.contentResolver
            val uri = contentResolver?.insert(audiosCollection, insertValues)
            if (uri == null) {
                onResult(null)
                return
            }
            val outputStream = contentResolver.openOutputStream(uri)
            val copySuccess = copyFileToStream(srcFile, outputStream)
            if (copySuccess) {
                // 解锁
                insertValues.clear()
                insertValues.put(MediaStore.Video.Media.IS_PENDING, 0)
                contentResolver.update(uri, insertValues, null, null)
                val audioFile = UriUtils.uri2File(uri)
                onResult(audioFile?.absolutePath)
            } else {
                contentResolver.delete(uri, null, null)
                onResult(null)
            }
        } catch (e: Exception) {
            onResult(null)
        } finally {
            retriever.release()
        }
    }

    /**
     * Same create-or-null rules as getMoviesDir, for the public Music/DemoApp folder.
     */
    private fun getMusicDir(): File? {
        return if (isExternalStorageMounted()) {
            // 指定输出文件夹
            var musicDirFile = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MUSIC
            )
            if (!FileUtils.createOrExistsDir(musicDirFile)) {
                return null
            }
            musicDirFile = File(musicDirFile, appDirName)
            if (FileUtils.createOrExistsDir(musicDirFile)) musicDirFile else null
        } else {
            null
        }
    }

    /**
     * Pre-Q audio save: copies into Music/DemoApp, keeping the caller's base name when given, and
     * triggers a media scan.
     */
    private fun copyPathToMusic(srcFilePath: String, fileName: String?, onResult: (String?) -> Unit) {
        try {
            val musicDirFile = getMusicDir()
            if (musicDirFile == null) {
                onResult(null)
                return
            }
            val srcFile = File(srcFilePath)
            val suffixName = srcFile.name.substring(srcFile.name.lastIndexOf("."))
            val destFileName = generateFileName(FILE_NAME_TYPE_AUDIO, suffixName, fileName)
            val destFile = File(musicDirFile, destFileName)
            val copySuccess = FileUtils.copy(srcFile, destFile, null)
            if (copySuccess) {
                scanMediaFile(destFile)
                onResult(destFile.absolutePath)
            } else {
                onResult(null)
            }
        } catch (e: Exception) {
            onResult(null)
        }
    }

    /**
     * Builds the destination name: a non-empty fileName supplies the base name, otherwise a type
     * prefix plus the current time to the millisecond; either way the source extension is
     * appended.
     */
    private fun generateFileName(fileNameType: Int, suffixName: String, fileName: String? = ""): String {
        val date = Date(System.currentTimeMillis())
        // The pattern yields the prefix, date digits, an underscore and time digits down to
        // milliseconds, e.g. a name of the form IMG_ followed by eight date digits, "_", nine time
        // digits and ".jpg".
        val dateFormat = when (fileNameType) {
            FILE_NAME_TYPE_IMAGE -> {
                SimpleDateFormat("'IMG_'yyyyMMdd_HHmmssSSS", Locale.getDefault())
            }
            FILE_NAME_TYPE_VIDEO -> {
                SimpleDateFormat("'VID_'yyyyMMdd_HHmmssSSS", Locale.getDefault())
            }
            FILE_NAME_TYPE_AUDIO -> {
                SimpleDateFormat("'AUDIO_'yyyyMMdd_HHmmssSSS", Locale.getDefault())
            }
            // Download names get no timestamp format, so on this path the name is expected to come
            // from fileName.
            FILE_NAME_TYPE_DOWNLOAD -> null
            else -> null
        }
        return if (fileName.isNullOrEmpty()) {
            "${dateFormat?.format(date)}$suffixName"
        } else {
            // Everything before the last dot is kept, so "report.v2.pdf" with suffix ".docx"
            // becomes "report.v2.docx"; a fileName with no dot makes substring(0, -1) throw, and
            // the caller's catch reports null.
            val fileNamePrefix = fileName.substring(0, fileName.lastIndexOf("."))
            "$fileNamePrefix$suffixName"
        }
    }

    /**
     * 保存图片到系统相册的文件。
     *
     * @param imageFile 图片文件对象
     */
    @JvmStatic
    fun saveImageFile(imageFile: File, fileName: String?, onResult: (String?) -> Unit) {
        try {
            // Pre-Q devices use a direct copy into Pictures; Q and later go through MediaStore,
            // where scoped storage applies.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                copyFileToPictures(imageFile, fileName, onResult)
            } else {
                insertImageFileToMediaStore(imageFile, fileName, onResult = onResult)
            }
        } catch (e: Exception) {
            onResult(null)
            e.printStackTrace()
        }
    }

    /**
     * Returns a "cache" folder under the app's external files directory when storage is mounted,
     * or under the internal cache directory otherwise; null if either level cannot be created.
     */
    @JvmStatic
    fun getCacheFolder(): File? {
        val baseDir = if (isExternalStorageMounted()) {
            FApp.instance.applicationContext?.getExternalFilesDir(null)
        } else {
            FApp.instance.applicationContext?.cacheDir
        }
        // A null base directory also fails this check, so a missing context gives null instead of
        // a relative "cache" path.
        if (!FileUtils.createOrExistsDir(baseDir)) {
            return null
        }
        val cacheDir = File(baseDir, cacheDirName)
        return if (FileUtils.createOrExistsDir(cacheDir)) cacheDir else null
    }

    /**
     * 保存音频到系统音乐目录。
     *
     * @param srcFilePath 音频文件路径
     */
    @JvmStatic
    fun saveAudioFile(srcFilePath: String?, fileName: String?, onResult: (String?) -> Unit) {
        try {
            // Checked before dispatch so a null or missing path reports null and the !! below
            // cannot meet null.
            if (!FileUtils.isFileExists(srcFilePath)) {
                onResult(null)
                return
            }
            // Chooses the copy-and-scan path before Q and the MediaStore insert from Q on,
            // matching the image and video entries.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                copyPathToMusic(srcFilePath!!, fileName, onResult)
            } else {
                insertAudioToMediaStore(srcFilePath!!, fileName, onResult)
            }
        } catch (e: Exception) {
            onResult(null)
        }
    }

    /**
     * 保存视频到系统相册。
     *
     * @param srcFilePath 视频文件路径
     * @param onResult 保存状态回调，返回系统相册视频路径
     */
    @JvmStatic
    fun saveVideoFile(srcFilePath: String?, onResult: (String?) -> Unit) {
        try {
            // Same existence guard as saveAudioFile; the callback receives the saved video's path
            // or null.
            if (!FileUtils.isFileExists(srcFilePath)) {
                onResult(null)
                return
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                copyPathToMovies(srcFilePath!!, onResult)
            } else {
                insertVideoToMediaStore(srcFilePath!!, onResult)
            }
        } catch (e: Exception) {
            onResult(null)
        }
    }

    /**
     * Saves any file into Downloads/DemoApp; there is no existence check here, so a null path
     * throws at !! and is reported through the catch as null.
     */
    @JvmStatic
    fun saveFileToMediaStore(
        srcFilePath: String?,
        fileName: String,
        onResult: (String?) -> Unit
    ) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                logDebug("------------saveFileToMediaStore1:${srcFilePath}---fileName${fileName}")
                copyPathToDownloads(srcFilePath!!, fileName, onResult)
            } else {
                logDebug("------------saveFileToMediaStore2:${srcFilePath}---fileName:${fileName}")
                insertDownloadToMediaStore(srcFilePath!!, fileName, onResult)
            }
        } catch (e: Exception) {
            onResult(null)
        }
    }

    /**
     * Path-based image save: same SDK split as saveImageFile, but the source is given as a path; a
     * null path throws at !! and ends in onResult(null).
     */
    @JvmStatic
    fun saveImageFromPath(
        srcFilePath: String?,
        fileName: String?,
        onResult: (String?) -> Unit
    ) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                copyPathToPictures(srcFilePath!!, fileName, onResult)
            } else {
                insertImagePathToMediaStore(srcFilePath!!, fileName, onResult)
            }
        } catch (e: Exception) {
            onResult(null)
            e.printStackTrace()
        }
    }

    /**
     * Q+ image save from a path; besides the image columns it also tries to read a duration
     * through MediaMetadataRetriever.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun insertImagePathToMediaStore(srcFilePath: String, fileName: String?, onResult: (String?) -> Unit) {
        val retriever = MediaMetadataRetriever()
        try {
            val srcFile = File(srcFilePath)
            // Setting the data source often fails for still images; the failure is ignored so the
            // save continues without a duration.
            try {
                retriever.setDataSource(srcFile.absolutePath)
            } catch (e: Exception) {
            }
            val duration =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toInt()
            val suffixName = srcFile.name.substring(srcFile.name.lastIndexOf("."))
            val destFileName = generateFileName(FILE_NAME_TYPE_IMAGE, suffixName, fileName)
            val dateTaken = System.currentTimeMillis()
            val insertValues = ContentValues()
            insertValues.put(MediaStore.MediaColumns.TITLE, destFileName)
            insertValues.put(MediaStore.MediaColumns.DISPLAY_NAME, destFileName)
            insertValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*")
            insertValues.put(MediaStore.MediaColumns.DATE_TAKEN, dateTaken)
            // 最新的修改时间，单位 s
            insertValues.put(MediaStore.MediaColumns.DATE_MODIFIED, dateTaken / 1000)
            insertValues.put(MediaStore.MediaColumns.SIZE, srcFile.length())
            if (duration != null && duration > 0) {
                insertValues.put(MediaStore.Video.Media.DURATION, duration)
            }
            val imagesCollection = if (isExternalStorageMounted()) {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Images.Media.INTERNAL_CONTENT_URI
            }
            insertValues.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + File.separator + appDirName
            )
            // 写入过程中加锁
            insertValues.put(MediaStore.Video.Media.IS_PENDING, 1)

            val contentResolver = FApp.instance.applicationContext?.contentResolver
            val uri = contentResolver?.insert(imagesCollection, insertValues)
            if (uri == null) {
                onResult(null)
                return
            }
            val outputStream = contentResolver.openOutputStream(uri)
            val copySuccess = copyFileToStream(srcFile, outputStream)
            if (copySuccess) {
                // 解锁
                insertValues.clear()
                insertValues.put(MediaStore.Video.Media.IS_PENDING, 0)
                contentResolver.update(uri, insertValues, null, null)
                val imageFile = UriUtils.uri2File(uri)
                onResult(imageFile?.absolutePath)
            } else {
                contentResolver.delete(uri, null, null)
                onResult(null)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            onResult(null)
        } finally {
            retriever.release()
        }

    }

    /**
     * Public Pictures/DemoApp folder, created on demand; null when storage is not mounted or
     * creation fails.
     */
    fun getPicturesDir(): File? {
        return if (isExternalStorageMounted()) {
            // 指定输出文件夹
            var picturesDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            if (!FileUtils.createOrExistsDir(picturesDir)) {
                return null
            }
            picturesDir = File(picturesDir, appDirName)
            if (FileUtils.createOrExistsDir(picturesDir)) picturesDir else null
        } else {
            null
        }
    }

    /**
     * Asks the system media scanner to index one file so pre-Q copies appear in media apps; a
     * missing file is skipped and any error sending the broadcast is ignored.
     */
    fun scanMediaFile(file: File?) {
        if (!FileUtils.isFileExists(file)) {
            return
        }
        try {
            val intent =
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.parse("file://" + file!!.absolutePath)
            FApp.instance.applicationContext?.sendBroadcast(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Q+ save into the Downloads collection under Downloads/DemoApp; the MIME type comes from the
     * caller's fileName rather than from a fixed media type.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun insertDownloadToMediaStore(
        srcFilePath: String,
        fileName: String,
        onResult: (String?) -> Unit
    ) {
        try {
            val srcFile = File(srcFilePath)
            val suffixName = srcFile.name.substring(srcFile.name.lastIndexOf("."))
            val destFileName = generateFileName(FILE_NAME_TYPE_DOWNLOAD, suffixName, fileName)
            logDebug("------------destFileName:${destFileName}")
            val dateTaken = System.currentTimeMillis()
            val insertValues = ContentValues()
            insertValues.put(MediaStore.MediaColumns.TITLE, destFileName)
            insertValues.put(MediaStore.MediaColumns.DISPLAY_NAME, destFileName)
            // The type is derived through FileOpenHelper.getfileType from fileName, so the name
            // the caller passes decides how other apps see the file.
            insertValues.put(
                MediaStore.MediaColumns.MIME_TYPE,
                FileOpenHelper.getfileType(fileName)
            )
            insertValues.put(MediaStore.MediaColumns.DATE_TAKEN, dateTaken)
            // 最新的修改时间，单位 s
            insertValues.put(MediaStore.MediaColumns.DATE_MODIFIED, dateTaken / 1000)
            insertValues.put(MediaStore.MediaColumns.SIZE, srcFile.length())
            val downloadsCollection = if (isExternalStorageMounted()) {
                MediaStore.Downloads.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Downloads.INTERNAL_CONTENT_URI
            }
            insertValues.put(
                MediaStore.Downloads.RELATIVE_PATH,
                Environment.DIRECTORY_DOWNLOADS + File.separator + appDirName
            )
            // 写入过程中加锁
            insertValues.put(MediaStore.Downloads.IS_PENDING, 1)

            val contentResolver = FApp.instance.applicationContext?.contentResolver
            val uri = contentResolver?.insert(downloadsCollection, insertValues)
            if (uri == null) {
                onResult(null)
                return
            }
            val outputStream = contentResolver.openOutputStream(uri)
            val copySuccess = copyFileToStream(srcFile, outputStream)
            if (copySuccess) {
                // 解锁
                insertValues.clear()
                insertValues.put(MediaStore.Downloads.IS_PENDING, 0)
                contentResolver.update(uri, insertValues, null, null)
                val imageFile = UriUtils.uri2File(uri)
                onResult(imageFile?.absolutePath)
            } else {
                contentResolver.delete(uri, null, null)
                onResult(null)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            onResult(null)
        }

    }

    /**
     * Public Downloads/DemoApp folder, created on demand, or null when storage is unavailable.
     */
    fun getDownloadsDir(): File? {
        return if (isExternalStorageMounted()) {
            // 指定输出文件夹
            var downloadsDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            if (!FileUtils.createOrExistsDir(downloadsDir)) {
                return null
            }
            downloadsDir = File(downloadsDir, appDirName)
            if (FileUtils.createOrExistsDir(downloadsDir)) downloadsDir else null
        } else {
            null
        }
    }

    /**
     * Pre-Q generic file save: copies into Downloads/DemoApp under the caller's base name and
     * source extension, then triggers a scan.
     */
    private fun copyPathToDownloads(srcFilePath: String, fileName: String, onResult: (String?) -> Unit) {
        try {
            val downloadsFile = getDownloadsDir()
            if (downloadsFile == null) {
                onResult(null)
                return
            }
            val srcFile = File(srcFilePath)
            logDebug("------------srcFile.name:${srcFile.name}")
            val suffixName = srcFile.name.substring(srcFile.name.lastIndexOf("."))
            val destFileName = generateFileName(FILE_NAME_TYPE_DOWNLOAD, suffixName, fileName)
            logDebug("------------destFileName:${destFileName}")
            val destFile = File(downloadsFile, destFileName)
            val copySuccess = FileUtils.copy(srcFile, destFile, null)
            if (copySuccess) {
                scanMediaFile(destFile)
                onResult(destFile.absolutePath)
            } else {
                onResult(null)
            }
        } catch (e: Exception) {
            onResult(null)
        }
    }




    private fun copyFileToPictures(srcFile: File, fileName: String?, onResult: (String?) -> Unit) {
        try {
            // The run block reports null and leaves the whole function when no Pictures folder is
            // available.
            val picturesDirFile = getPicturesDir() ?: run {
                onResult(null)
                return
            }
            val suffixName = srcFile.name.substring(srcFile.name.lastIndexOf("."))
            val destFileName = generateFileName(FILE_NAME_TYPE_IMAGE, suffixName, fileName)
            val destFile = File(picturesDirFile, destFileName)
            val copySuccess = FileUtils.copy(srcFile, destFile, null)
            if (copySuccess) {
                scanMediaFile(destFile)
                onResult(destFile.absolutePath)
            } else {
                onResult(null)
            }
        } catch (e: Exception) {
            onResult(null)
        }
    }

    /**
     * Same as copyFileToPictures, but the source arrives as a path string.
     */
    private fun copyPathToPictures(srcFilePath: String, fileName: String?, onResult: (String?) -> Unit) {
        try {
            val picturesDirFile = getPicturesDir() ?: run {
                onResult(null)
                return
            }
            val srcFile = File(srcFilePath)
            val suffixName = srcFile.name.substring(srcFile.name.lastIndexOf("."))
            val destFileName = generateFileName(FILE_NAME_TYPE_IMAGE, suffixName, fileName)
            val destFile = File(picturesDirFile, destFileName)
            val copySuccess = FileUtils.copy(srcFile, destFile, null)
            if (copySuccess) {
                scanMediaFile(destFile)
                onResult(destFile.absolutePath)
            } else {
                onResult(null)
            }
        } catch (e: Exception) {
            onResult(null)
        }
    }

    /**
     * Maps a download URL to a file in the external cache "Support" folder, creating the folder if
     * needed; nothing is downloaded here.
     */
    fun getSupportFile(downloadUrl: String): File {
        val downloadUri = Uri.parse(downloadUrl)
        val saveFileDir = File(FApp.instance.externalCacheDir, "Support")
        if (!saveFileDir.exists()) {
            saveFileDir.mkdirs()
        }
        // The last URL path segment becomes the file name, so a URL ending in "/tool.apk" maps to
        // Support/tool.apk; a URL with no path segment falls back to "auxApp.apk".
        val fileName = downloadUri.lastPathSegment ?: "auxApp.apk"
        return File(saveFileDir, fileName)
    }

    /**
     * The file a component download is saved to: the same one DialogCommonDownload writes.
     */
    fun getDownloadFile(downloadUrl: String): File = getSupportFile(downloadUrl)



    /**
     * True only when shared external storage is mounted read-write; read-only media counts as not
     * mounted.
     */
    fun isExternalStorageMounted(): Boolean {
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    /**
     * Removes an image by its stored path: first through the MediaStore row whose DATA column
     * matches, then by deleting the file directly if no row was removed.
     */
    fun deleteImage(localPath: String?, onResult: (Boolean) -> Unit) {
        if (localPath.isNullOrEmpty()) {
            onResult(false)
            return
        }
        val imagesCollection = if (isExternalStorageMounted()) {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Images.Media.INTERNAL_CONTENT_URI
        }
        // Matching on the DATA column removes the row together with its file when MediaStore knows
        // the path.
        val count = FApp.instance.applicationContext?.contentResolver?.delete(imagesCollection, MediaStore.Images.Media.DATA + "=?", arrayOf(localPath))
        // Only a known count of zero triggers the direct file delete; a positive count, or a null
        // count when no resolver is reachable, reports true.
        if (count != null && count == 0) {
            val oldFile = File(localPath)
            if (oldFile.exists()) {
                val result = oldFile.delete()
                onResult(result)
            } else {
                // A file that is already gone counts as successfully deleted.
                onResult(true)
            }
        } else {
            onResult(true)
        }
    }
    
    /**
     * Same two-step removal as deleteImage, against the audio collection.
     */
    fun deleteAudio(localPath: String?, onResult: (Boolean) -> Unit) {
        if (localPath.isNullOrEmpty()) {
            onResult(false)
            return
        }
        val audioCollection = if (isExternalStorageMounted()) {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Audio.Media.INTERNAL_CONTENT_URI
        }
        val count = FApp.instance.applicationContext?.contentResolver?.delete(audioCollection, MediaStore.Audio.Media.DATA + "=?", arrayOf(localPath))
        if (count != null && count == 0) {
            val oldFile = File(localPath)
            if (oldFile.exists()) {
                val result = oldFile.delete()
                onResult(result)
            } else {
                onResult(true)
            }
        } else {
            onResult(true)
        }
    }
    
    /**
     * Same two-step removal as deleteImage, against the video collection.
     */
    fun deleteVideo(localPath: String?, onResult: (Boolean) -> Unit) {
        if (localPath.isNullOrEmpty()) {
            onResult(false)
            return
        }
        val videoCollection = if (isExternalStorageMounted()) {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Video.Media.INTERNAL_CONTENT_URI
        }
        val count = FApp.instance.applicationContext?.contentResolver?.delete(videoCollection, MediaStore.Video.Media.DATA + "=?", arrayOf(localPath))
        if (count != null && count == 0) {
            val oldFile = File(localPath)
            if (oldFile.exists()) {
                val result = oldFile.delete()
                onResult(result)
            } else {
                onResult(true)
            }
        } else {
            onResult(true)
        }
    }

    /**
     * Removes a downloaded file; the Downloads collection exists only from Q on, so earlier
     * versions delete the file directly.
     */
    fun deleteDownload(localPath: String?, onResult: (Boolean) -> Unit) {
        if (localPath.isNullOrEmpty()) {
            onResult(false)
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val downloadCollection = if (isExternalStorageMounted()) {
                MediaStore.Downloads.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Downloads.INTERNAL_CONTENT_URI
            }
            val count = FApp.instance.applicationContext?.contentResolver?.delete(downloadCollection, MediaStore.Downloads.DATA + "=?", arrayOf(localPath))
            if (count != null && count == 0) {
                val oldFile = File(localPath)
                if (oldFile.exists()) {
                    val result = oldFile.delete()
                    onResult(result)
                } else {
                    onResult(true)
                }
            } else {
                onResult(true)
            }
        } else {
            // Pre-Q: no MediaStore step, so the result is File.delete's outcome, or true when the
            // file does not exist.
            val oldFile = File(localPath)
            if (oldFile.exists()) {
                val result = oldFile.delete()
                onResult(result)
            } else {
                onResult(true)
            }
        }

    }
    
    /**
     * Name-type codes read by generateFileName; image, video and audio choose the prefix, and
     * download selects no timestamp format.
     */
    private const val FILE_NAME_TYPE_IMAGE = 1
    private const val FILE_NAME_TYPE_VIDEO = 2
    private const val FILE_NAME_TYPE_AUDIO = 3
    private const val FILE_NAME_TYPE_DOWNLOAD = 4
}
