package cn.veltavio.net.netservice

import cn.veltavio.net.netservice.callback.NetCallback
import cn.veltavio.net.netservice.i.INetRequest
import cn.veltavio.net.netservice.option.NetOptions
import cn.veltavio.net.netservice.option.RequestOptions

object FNetServer {

    /**
     * Only init assigns this, so calling request or createService before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _engine: INetRequest;
    lateinit var config: NetOptions;

    /**
     * 初始化配置
     */
    fun init(engine: INetRequest, netOption: NetOptions) {
        _engine = engine;
        config = netOption;
        // Runs after config is assigned, so options already returns these options while the
        // engine sets up.
        _engine.init(netOption)
    }

    /**
     * 获取配置
     */
    val options: NetOptions
        get() = config

    /**
     * 执行请求
     */
    fun request(option: RequestOptions, callback: NetCallback?) {
        _engine.execute(option, callback)
    }

    /**
     * 创建请求Service
     */
    fun <API> createService(clazz: Class<API>): API {
        return _engine.createService(clazz)
    }
}
