/*
 * Declares a one-method callback that returns a nullable generic result.
 */
package cn.veldara.and.libapp.base

interface KCallBack<Any> {
  fun onResult(any: Any?)
}
