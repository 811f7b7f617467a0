package cn.veltavio.proxy.common.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The virtual location saved for one clone (JSON in QhApp.address and in LocContentProvider under
 * "<pkg>_<userId>").
 */
@Keep
class BeanLocInfo {
    @SerializedName("icon")
    var icon: String? = null
}
