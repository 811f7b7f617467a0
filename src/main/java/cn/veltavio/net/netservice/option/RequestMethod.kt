/*
 * Request methods, with UPLOAD listed apart from GET and POST.
 */
package cn.veltavio.net.netservice.option

enum class RequestMethod {
    GET,
    POST,

    UPLOAD
}
