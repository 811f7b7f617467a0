/** Stand-in for Longan (com.dylanc.longan): the MD5 hex digest used for cache file names. */
package com.dylanc.longan

import java.security.MessageDigest

fun String.md5(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }
