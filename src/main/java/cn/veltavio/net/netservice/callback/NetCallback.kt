package cn.veltavio.net.netservice.callback

import cn.veltavio.net.netservice.option.RequestOptions
import java.nio.charset.Charset

/**
 * @description Network callback, used for callback after network request is completed
 */
abstract class NetCallback {

    /**
     * Response header data
     */
    var responseHeaders: Map<String, List<String>>? = null;

    /**
     * Request configuration
     */
    var requestOptions: RequestOptions? = null;

    /**
     * Request status code
     */
    var statusCode: Int = 0;

    /**
     * Response body size
     */
    var contentLength: Long = 0;

    /**
     * Response character set
     */
    var charset: Charset? = null;

    /**
     * Response body type
     */
    var contentType: String? = null

    /**
     * Preprocessing before the request is sent
     */
    open fun prepare(options: RequestOptions): Boolean {
        // Stored before interceptRequest so subclasses can read requestOptions there; the Boolean from
        // interceptRequest is returned unchanged.
        requestOptions = options;
        return interceptRequest(options)
    }

    /**
     * Handles the response
     * @param code
     */
    open fun onResponse(
        dataStr: String?,
        code: Int,
        header: Map<String, List<String>>?,
        contentLength: Long,
        contentType: String?
    ) {
        // These fields are set before onSuccess so it can read the status code, headers and
        // length.
        responseHeaders = header;
        statusCode = code;
        this.contentLength = contentLength;
        this.contentType = contentType;
        // Any exception from onSuccess, including parse failures, goes to onError, so both may run
        // for one response.
        try {
            onSuccess(dataStr);
        } catch (e: Throwable) {
            onError(e)
        }
    }

    /**
     * Request failed
     */
    abstract fun onError(throwable: Throwable)

    /**
     * Successful request
     */
    abstract fun onSuccess(dataStr: String?)

    /**
     * Preprocessing of requests
     */
    abstract fun interceptRequest(options: RequestOptions): Boolean

}
