package cn.veltavio.net.netservice.option

/**
 * @description 请求参数包装类
 */
open class RequestOptions {

    // 请求打印日志
    var verbose = false

    // 业务网络相关属性
    var connectTimeout: Long = 0

    // Post Body数据
    var body: String? = null;

    // 网络重试
    var retryCount = 0

    // 上传文件
    var uploadInfo: UploadFileInfo? = null;

    // 是否异步请求
    var isAsync = false

    // 自定义请求参数
    var queryParams: MutableMap<String, String> = LinkedHashMap();

    // 请求header设置
    var headers: MutableMap<String, String> = LinkedHashMap()

    // 请求方法
    var method = RequestMethod.GET;

    // 网络请求体类型
    var contentType: String = "application/x-www-form-urlencoded";

    // 请求超时时间
    var timeout: Long = 0

    // 缓存方式，默认不使用缓存
    var cacheMode = NetCacheMode.NO_CACHE;

}
