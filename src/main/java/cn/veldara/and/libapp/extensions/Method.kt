/*
 * Enum with two constants, BIND and INFLATE, and no other members.
 */
package cn.veldara.and.libapp.extensions

enum class Method {
    BIND,INFLATE
}
