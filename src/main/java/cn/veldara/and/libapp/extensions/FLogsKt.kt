/*
 * Thin wrappers over Logger at each level, all silent unless Flog.isLog() returns true; JvmName
 * keeps the Java class name FLogsKt.
 */
@file:JvmName("FLogsKt")

package cn.veldara.and.libapp.extensions

import com.orhanobut.logger.Logger

/**
 * Every message except JSON is written as "$tag $msg". A null tag or message prints as "null".
 */
const val DEFAULT_TAG = "--->日志:"

fun logDebug(msg: String, tag: String? = DEFAULT_TAG) {
    // The message string is only built inside the check, so disabled logging does no formatting.
    if (Flog.isLog()) {
        Logger.d("$tag $msg")
    }
}

fun logInfo(msg: String?, tag: String? = DEFAULT_TAG) {
    if (Flog.isLog()) {
        Logger.i("$tag $msg")
    }
}

fun logError(msg: String, tag: String? = DEFAULT_TAG) {
    if (Flog.isLog()) {
        Logger.e("$tag $msg")
    }

}

fun logWarn(msg: String, tag: String? = DEFAULT_TAG) {
    if (Flog.isLog()) Logger.w("$tag $msg")
}

fun logVerbose(msg: String, tag: String? = DEFAULT_TAG) {
    if (Flog.isLog()) Logger.v("$tag $msg")
}

fun logWtf(msg: String?, tag: String? = DEFAULT_TAG) {
    if (Flog.isLog()) Logger.wtf("$tag $msg")
}

fun logJson(msg: String?, tag: String? = DEFAULT_TAG) {
    // Logger.t sets a one-time tag for this call only, and json pretty-prints msg; the tag is not
    // prefixed into the message.
    if (Flog.isLog()) Logger.t(tag).json(msg)
}
