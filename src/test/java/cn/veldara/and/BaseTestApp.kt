package cn.veldara.and

import android.content.Context
import cn.veldara.and.libapp.base.LibApp
import cn.veltavio.fmmkv.FDataStore

/** The lib layer's Application with the data store set up before onCreate, as the app's App does. */
class BaseTestApp : LibApp() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        FDataStore.getInstance().init(this)
    }
}
