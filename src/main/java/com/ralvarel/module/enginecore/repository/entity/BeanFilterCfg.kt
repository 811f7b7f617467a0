package com.ralvarel.module.enginecore.repository.entity

import androidx.annotation.Keep

/**
 * App config "os_filter_cfg": the packages kept out of the import list, applied while the switch
 * is on (1).
 */
@Keep
class BeanFilterCfg {
    var enable: Int = 0
    var status: Int = 0
    var list: List<String>? = null
}
