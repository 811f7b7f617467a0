/*
 * Declares a generic factory that returns an instance of the API type for a given Class.
 */
package cn.veltavio.net.base.repository

interface IBaseRepository {

    fun <API> createService(clazz: Class<API>): API

}
