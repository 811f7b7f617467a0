/*
 * Maps each member property name of the static type T to the receiver's value for it, read by
 * reflection.
 */
package cn.veldara.and.libapp.extensions

import kotlin.reflect.full.memberProperties

inline fun <reified T : Any> T.toMap(): Map<String, Any?> {
    val temp = T::class.memberProperties.associateBy { it.name }
    return temp.keys.associateWith { temp[it]?.get(this) }
}
