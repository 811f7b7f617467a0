/*
 * Subclasses ConnectivityManager.NetworkCallback and overrides every event, with most overrides
 * only deferring to the base class. The one with logic, onCapabilitiesChanged, sorts a network
 * into validated Wi-Fi, validated cellular, validated other, or not validated. It reads the
 * capabilities passed with the event rather than querying the system.
 */
package cn.veldara.and.libapp.common.netstatus

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities

class NetworkStatusCallBack constructor(context: Context) : ConnectivityManager.NetworkCallback() {
    /**
     * Lazy, so the system service is looked up on first access, using the context given to the
     * constructor.
     */
    private val netManager by lazy { context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    override fun onAvailable(network: Network) {
        super.onAvailable(network)

    }

    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        super.onBlockedStatusChanged(network, blocked)
    }

    override fun onCapabilitiesChanged(
        network: Network, networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // VALIDATED means the system has confirmed working internet access, not merely a
        // connection, so an unvalidated network lands in the no-network branch.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            // Wi-Fi is tested before cellular, so a network with both transports is treated as
            // Wi-Fi.
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                //wifi模式

            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                //移动 数据

            } else {
                //其他
            }
        } else {
            //没网
        }
    }

    override fun onLinkPropertiesChanged(
        network: Network, linkProperties: LinkProperties
    ) {
        super.onLinkPropertiesChanged(network, linkProperties)
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        super.onLosing(network, maxMsToLive)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
    }

    override fun onUnavailable() {
        super.onUnavailable()
    }

}
