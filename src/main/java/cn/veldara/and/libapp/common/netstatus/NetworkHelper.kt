/*
 * Records the current network type in FDataStore under NET_TYPE_KEY. It registers a
 * ConnectivityManager callback that re-reads the system's active network whenever a network
 * becomes available, changes capabilities or is lost. The stored value is TRANSPORT_WIFI,
 * TRANSPORT_CELLULAR or -1 when there is none. Registration does nothing until
 * AgreementStateHelper reports the agreement as passed. Unregistering only acts if a callback was
 * actually created. The ConnectivityManager is fetched lazily from the application context, so it
 * is not tied to any Activity.
 */
package cn.veldara.and.libapp.common.netstatus

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import cn.veltavio.fmmkv.FDataStore
import cn.veldara.and.base.base.FApp
import cn.veldara.and.libapp.helper.AgreementStateHelper

object NetworkHelper {

    const val NET_TYPE_KEY = "app_net_type"

    /**
     * 注册网络状态
     */
    fun registerNetworkStatusListener() {

        // Returns before building anything, so networkCallback stays uninitialised until the
        // agreement is passed.
        if (!AgreementStateHelper.isAgreementPassed()) {
            return
        }

        // Transport types are alternatives here, so the callback fires for internet-capable
        // networks that are either Wi-Fi or cellular.
        val networkRequest = NetworkRequest.Builder().addCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET
        ).addTransportType(
            NetworkCapabilities.TRANSPORT_WIFI
        ).addTransportType(
            NetworkCapabilities.TRANSPORT_CELLULAR
        ).build()

        // Each handler ignores its network argument and queries activeNetwork instead. The stored
        // value therefore follows the default network, even when an event concerns some other
        // network.
        networkCallback = object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                saveActiveNetworkType()
            }

            override fun onCapabilitiesChanged(
                network: Network, networkCapabilities: NetworkCapabilities
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                saveActiveNetworkType()
            }

            override fun onLost(network: Network) {
                saveActiveNetworkType()
            }
        }.apply {
            getConnectivityManager().registerNetworkCallback(networkRequest, this)
        }
    }

    /**
     * Wi-Fi is checked first, so a network that reports both transports is stored as Wi-Fi. Null
     * capabilities, for example for a network already gone, fall through to -1.
     */
    fun saveNetworkType(network: Network) {
        val capabilities = getConnectivityManager().getNetworkCapabilities(network)
        if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
            FDataStore.getInstance().putInt(NET_TYPE_KEY, NetworkCapabilities.TRANSPORT_WIFI)
        } else if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true) {
            FDataStore.getInstance().putInt(NET_TYPE_KEY, NetworkCapabilities.TRANSPORT_CELLULAR)
        } else {
            FDataStore.getInstance().putInt(NET_TYPE_KEY, -1)
        }
    }

    private fun saveActiveNetworkType() {
        val active = getConnectivityManager().activeNetwork
        if (active != null) {
            saveNetworkType(active)
        } else {
            FDataStore.getInstance().putInt(NET_TYPE_KEY, -1)
        }
    }

    /**
     * 解除注册网络状态
     */
    fun unregisterNetworkStatusListener() {
        // Reading a lateinit property before it is assigned throws, and assignment happens only
        // when registration got past the agreement check.
        if (::networkCallback.isInitialized) {
            getConnectivityManager().unregisterNetworkCallback(networkCallback)
        }
    }


    private lateinit var networkCallback: ConnectivityManager.NetworkCallback
    private val netManager by lazy {
        FApp.getInstanceDelegate().applicationContext.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
    }
    fun getConnectivityManager(): ConnectivityManager = netManager
}
