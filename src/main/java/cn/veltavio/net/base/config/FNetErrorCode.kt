/*
 * Declares one top-level Int constant, netErrorCode, with the value 1001.
 */
package cn.veltavio.net.base.config

const val netErrorCode: Int = 1001
