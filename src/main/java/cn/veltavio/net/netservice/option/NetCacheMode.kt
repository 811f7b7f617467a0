/*
 * Cache policy choices: no caching, or cached data served first.
 */
package cn.veltavio.net.netservice.option

enum class NetCacheMode {

    // 无缓存
    NO_CACHE,

    // 缓存优先
    CACHE_FIRST
}
