/*
 * Detects the OS brand by calling getOsBrand on a vendor build class through reflection and
 * comparing the result, ignoring case, to a fixed string; any failure gives false.
 */
package cn.veldara.and.libapp.helper

/*
 * 系统判断
 */
object SystemHelper {

    /*
     * 是否 HarmonyOs
     */
    fun isHarmonyOs(): Boolean = try {
        val buildExClass = Class.forName("com.huawei.system.BuildEx")
        val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
        "Harmony".equals(osBrand.toString(),true)
    } catch (e: Throwable) {
        false
    }

}
