/*
 * Reports connectivity as true only when an active network exists and its capabilities can be
 * read; any exception counts as offline.
 */
package nl.ns.lib.sharedmodality.data.usecase

import android.net.ConnectivityManager
import nl.ns.lib.sharedmodality.domain.use.usecase.HasInternetConnectivity

internal class HasInternetConnectivityImpl(
    private val connectivityManager: ConnectivityManager
) : HasInternetConnectivity {

    override fun invoke(): Boolean {
        return try {
            val activeNetwork = connectivityManager.activeNetwork
            activeNetwork?.let {
                val nwCapabilities = connectivityManager.getNetworkCapabilities(it)
                // Any non-null capabilities object counts as connected; no capability flag such as
                // internet is checked.
                nwCapabilities != null
            } ?: false
        } catch (e: Exception) {
            false
        }
    }
}
