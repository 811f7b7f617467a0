/*
 * Marks a property with a url string; allowed on properties only.
 */
package cn.veltavio.net.net

@Target(AnnotationTarget.PROPERTY)
annotation class POST(val url: String)
