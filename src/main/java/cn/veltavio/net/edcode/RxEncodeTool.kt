package cn.veltavio.net.edcode

import android.text.Html
import android.util.Base64
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder

object RxEncodeTool {

    /**
     * 将指定 HTML 字符串转换成实体字符串
     *
     * @return String
     */
    @JvmStatic
    fun escapeHtml(input: String): String {
        return Html.escapeHtml(input)
    }

    /**
     * 将指定字符使用指定字符编码转换为 application/x-www-form-urlencoded MIME
     *
     * @param input The input
     * @param charset The Charset @default UTF-8
     * @return String
     */
    @JvmOverloads
    @JvmStatic
    fun urlEncodeWithCharset(
        input: String,
        charset: String? = "UTF-8"
    ): String {
        return input.let {
            try {
                // On an unknown charset the input comes back unencoded. Example: "a b&c" becomes
                // "a+b%26c" in UTF-8.
                return@let URLEncoder.encode(it, charset)
            } catch (e: UnsupportedEncodingException) {
                return@let it
            }
        }
    }

    /**
     * 将 application/x-www-form-urlencoded 格式的字符使用指定字符编码解码
     *
     * @param input The input
     * @param charset The Charset @default UTF-8
     * @return String
     */
    @JvmOverloads
    @JvmStatic
    fun urlDecodeWithCharset(
        input: String,
        charset: String? = "UTF-8"
    ): String {
        return input.let {
            try {
                // An unknown charset returns the input as is; a malformed % escape is not caught
                // and throws IllegalArgumentException.
                return@let URLDecoder.decode(it, charset)
            } catch (e: UnsupportedEncodingException) {
                return@let it
            }
        }
    }

    /**
     * 根据 Base64 编码规则，将指定数据编码成 Base64 字节数组
     *
     * @param input The Data @example input.toByteArray()
     * @return ByteArray
     */
    @JvmStatic
    fun encodeBase64(input: String): ByteArray {
        // toByteArray uses UTF-8, so non-ASCII text encodes as multi-byte sequences.
        return encodeBase64(input.toByteArray())
    }

    /**
     * 解码指定的Base64编码字符串
     *
     * @param input The Base 64 input
     * @return ByteArray
     */
    @JvmStatic
    fun decodeBase64(input: String?): ByteArray {
        // Throws IllegalArgumentException when the input has bad padding or characters.
        return Base64.decode(input, Base64.NO_WRAP)
    }

    /**
     * 解码指定的 Base64 字节数组
     *
     * @param input The Base 64 input
     * @return ByteArray
     */
    @JvmStatic
    fun decodeBase64(input: ByteArray?): ByteArray {
        return Base64.decode(input, Base64.NO_WRAP)
    }

    /**
     * 将字节数组编码成 Base64 字符串
     *
     * @param input The input
     * @return String 返回创建后的 Base64 字符串
     */
    @JvmStatic
    fun encodeBase64String(input: ByteArray?): String {
        // NO_WRAP gives one line with no trailing newline: the bytes of "hi" become "aGk=".
        return Base64.encodeToString(input, Base64.NO_WRAP)
    }

    /**
     * 将指定数据编码成 Base64 字节数组
     *
     * @param input The input
     * @return ByteArray
     */
    @JvmStatic
    fun encodeBase64(input: ByteArray?): ByteArray {
        return Base64.encode(input, Base64.NO_WRAP)
    }

    // 默认使用 UTF-8

    /**
     * 将指定字符使用指定字符编码转换为 application/x-www-form-urlencoded MIME
     *
     * @return String
     */
    @JvmOverloads
    @JvmStatic
    fun urlEncode(input: String): String {
        return urlEncodeWithCharset(input)
    }

    /**
     * 将 application/x-www-form-urlencoded 格式的字符解码
     *
     * @return String
     */
    @JvmOverloads
    @JvmStatic
    fun urlDecode(input: String): String {
        return urlDecodeWithCharset(input)
    }

    /**
     * 将 HTML 中的标签去除
     *
     * @return String
     */
    @JvmStatic
    fun stripHtml(input: String?): String {
        // Tags are dropped and entities decoded, e.g. "<b>a&amp;b</b>" gives "a&b".
        return Html.fromHtml(input).toString()
    }

    /**
     * 使用 URL 安全的 Base64 编码规则，编码成 Base64 字节数组
     *
     * @param input 输入字符串
     * @return ByteArray
     */
    @JvmStatic
    fun encodeBase64UrlSafe(input: String): ByteArray {
        // Like the other encoders here, NO_WRAP is set, so output is one line with no trailing
        // newline; padding is kept.
        return Base64.encode(input.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
    }

}
