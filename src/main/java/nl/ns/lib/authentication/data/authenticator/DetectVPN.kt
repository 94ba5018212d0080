/*
 * Reports whether the device's active network routes through a VPN by reading that network's
 * transport capabilities from the system connectivity service. Any exception is logged and
 * returned as ERROR instead of being thrown.
 */
package nl.ns.lib.authentication.data.authenticator

import android.annotation.SuppressLint
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import timber.log.Timber

class DetectVPN(private val application: Application) {
    @SuppressLint("MissingPermission")
    fun usesVPN(): VPNState {
        return try {
            val cm = application.getSystemService(ConnectivityManager::class.java)
            // A null active network means there is no connection, giving NO_NETWORK. A network
            // whose capabilities are null counts as NO_VPN.
            cm.activeNetwork?.let {
                val capabilities = cm.getNetworkCapabilities(it)
                if(capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    VPNState.VPN
                } else {
                    VPNState.NO_VPN
                }
            } ?: VPNState.NO_NETWORK
        } catch(exception: Exception) {
            Timber.d(exception)
            VPNState.ERROR
        }
    }

    enum class VPNState {
        VPN,
        NO_VPN,
        NO_NETWORK,
        ERROR,
    }
}
