package cn.veldara.and.libapp.util

object StringHelper {

    /**
     * 手机号脱敏: an 11-digit number keeps its first 3 and last 4 digits (138****5678); any other
     * text is returned as it is, null as "".
     */
    @JvmStatic
    fun maskPhoneNumber(phone: String?): String {
        if (phone == null) return ""
        return if (phone.length == 11 && phone.all { it.isDigit() }) {
            phone.substring(0, 3) + "****" + phone.substring(7)
        } else {
            phone
        }
    }
}
