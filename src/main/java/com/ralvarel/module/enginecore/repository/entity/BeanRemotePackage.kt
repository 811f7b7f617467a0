package com.ralvarel.module.enginecore.repository.entity

import androidx.annotation.Keep

/**
 * A hot app offered on the engine home (FDataStore "key_engine_360_remote_pkgs" or the defaults),
 * with its download for devices that install it from a file.
 */
@Keep
class BeanRemotePackage {
    var is_hot: Int = 0
    var title: String? = null
    var package_name: String = ""
    var url: String? = null
    var version: String? = null
    var icon: String? = null
    var localInstallFirst: Int = 0
}
