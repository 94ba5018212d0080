/*
 * Reports connectivity as true only when an active network exists and its capabilities can be
 * read.
 */
package nl.ns.android.network

import android.net.ConnectivityManager
import nl.ns.lib.domain_common.usecase.HasInternetConnectivity

class HasInternetConnectivityImpl(private val connectivityManager: ConnectivityManager) : HasInternetConnectivity {
    override operator fun invoke(): Boolean =
        try {
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            connectivityManager.getNetworkCapabilities(activeNetwork) != null
        } catch (e: Exception) {
            false
        }
}
