/*
 * Four fixed item-type ids, 202401 to 202404, kept private and exposed only through getters, so
 * callers get plain Int values, not compile-time constants.
 */
package com.veltavio.proxy.common.helper

object MainPhoneItemType {
    private const val TYPE_FIRST = 202401
    private const val TYPE_SECOND = 202402
    private const val TYPE_THIRD = 202403
    private const val TYPE_FOURTH = 202404

    fun getFirstType(): Int = TYPE_FIRST
    fun getSecondType(): Int = TYPE_SECOND
    fun getThirdType(): Int = TYPE_THIRD
    fun getFourthType(): Int = TYPE_FOURTH

}
