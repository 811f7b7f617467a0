/*
 * Room entity for jf_local_works that is also Parcelable through a hand-written Parceler, which
 * fixes the exact field order on the wire. Equality and hashing use only workId and filePath, so
 * copies of a saved work compare equal even after other fields change. The checked flag is not
 * stored in the database but is carried through parcels. getTypeName turns the numeric workType
 * into a Chinese label.
 */
package cn.veldara.and.libapp.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "jf_local_works")
class LocalWork() : Parcelable {
    /**
     * Left at 0 on insert, Room assigns the next id; afterwards it identifies the row.
     */
    @PrimaryKey(autoGenerate = true)
    var workId: Int = 0
    var title: String? = null
    var coverPath: String? = null
    var filePath: String? = null
    var workType: Int = 0
    var mimeType: String? = null
    /**
     * A nullable Long is boxed, so it is parceled with writeValue and readValue, which keep null
     * intact.
     */
    var fileSize: Long? = 0
    var time: String? = null
    var originPath: String? = null
    var duration: Long? = 0
    /**
     * Set when the object is constructed; Room or create() then overwrites it with the stored
     * value.
     */
    var timeMillis: Long = System.currentTimeMillis()
    var customData: String? = null
    
    /**
     * Not a column, so a row loaded from the database always starts unchecked, while parceling
     * preserves it.
     */
    @Ignore
    var checked: Boolean = false

    /**
     * Two unsaved works (workId 0) with the same filePath count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other is LocalWork) {
            return other.workId == workId && other.filePath == filePath
        }
        return false
    }

    override fun hashCode(): Int {
        // Matches equals; for example workId 2 with a null filePath gives 31*2+0 = 62.
        return 31 * workId + (filePath?.hashCode() ?: 0)
    }

    companion object : Parceler<LocalWork> {
        /**
         * The write order must match the read order in create field for field; adding a field
         * means changing both.
         */
        override fun LocalWork.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(workId)
            parcel.writeString(title)
            parcel.writeString(coverPath)
            parcel.writeString(filePath)
            parcel.writeInt(workType)
            parcel.writeString(mimeType)
            // writeValue writes a type tag first, so a null fileSize reads back as null rather
            // than 0.
            parcel.writeValue(fileSize)
            parcel.writeString(time)
            parcel.writeString(originPath)
            parcel.writeValue(duration)
            parcel.writeLong(timeMillis)
            parcel.writeString(customData)
            // Stored as byte 1 or 0, and read back as true for any non-zero byte.
            parcel.writeByte(if (checked) 1 else 0)
        }

        override fun create(parcel: Parcel): LocalWork {
            return LocalWork().apply {
                workId = parcel.readInt()
                title = parcel.readString()
                coverPath = parcel.readString()
                filePath = parcel.readString()
                workType = parcel.readInt()
                mimeType = parcel.readString()
                fileSize = parcel.readValue(Long::class.java.classLoader) as Long?
                time = parcel.readString()
                originPath = parcel.readString()
                duration = parcel.readValue(Long::class.java.classLoader) as Long?
                timeMillis = parcel.readLong()
                customData = parcel.readString()
                checked = parcel.readByte() != 0.toByte()
            }
        }
    }

    /**
     * Leaves out coverPath, duration and checked.
     */
    override fun toString(): String {
        return "[----mimeType:${mimeType} --customData:${customData} -mId:${workId} --title:${title} --type:${workType} --time:${time} --timeMillis:${timeMillis} --filePath:${filePath} --originPath:${originPath} --fileSize:${fileSize} -]"
    }

    fun getTypeName(): String {
        // Any code not listed, for example 10, yields "其他".
        return when (workType) {
            7 -> "视频压缩"
            8 -> "音频压缩"
            9 -> "图片压缩"
            4 -> "带壳截图"
            3 -> "九宫格切图"
            1 -> "视频倒放"
            2 -> "视频倍速"
            5 -> "节日头像"
            6 -> "音频提取"
            100 -> "文件压缩"
            101 -> "文件解压缩"
            else -> "其他"
        }
    }
}
