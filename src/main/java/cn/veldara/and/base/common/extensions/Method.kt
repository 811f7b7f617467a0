/*
 * Declares two constants, BIND and INFLATE, with no attached behavior.
 */
package cn.veldara.and.base.common.extensions

enum class Method {
    BIND, INFLATE
}
