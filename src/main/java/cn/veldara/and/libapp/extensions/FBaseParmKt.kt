/*
 * Builds request-parameter maps for view models.
 */
package cn.veldara.and.libapp.extensions

import cn.veltavio.net.base.repository.FBaseViewModel
import java.util.HashMap

fun FBaseViewModel.buildParams(): HashMap<String, Any> {
    // Each call returns a new map holding one fixed app entry, so callers may add to it.
    return hashMapOf<String, Any>().apply {
        put("app", "jhgf")
    }
}
