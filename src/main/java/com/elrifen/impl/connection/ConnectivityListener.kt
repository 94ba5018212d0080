/*
 * Turns system connectivity broadcasts into online or offline notices for the client. Building the
 * listener registers it, and each matching broadcast runs onReceive, which waits for isOnline and
 * hands the Boolean to onConnectivityChanged. isOnline reads the capabilities of the active
 * network, counts the device as online when any checked flag is set, and tries at most twice, with
 * a half-second pause between tries.
 */
package com.elrifen.impl.connection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.elrifen.impl.ElriFenClientImpl
import com.elrifen.impl.configuration.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ConnectivityListener(context: Context, private val elriFenClient: ElriFenClientImpl) : BroadcastReceiver() {
    private val logger = Logger.getInstance("BC_CONNECTIVITYLISTENER")
    private val connectivityAction = ConnectivityManager.CONNECTIVITY_ACTION

    init {
        // Registration happens during construction, so an instance gets broadcasts as soon as it
        // exists.
        context.registerReceiver(this, IntentFilter(connectivityAction))
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // Broadcasts with any other action are ignored and cause no callback.
        if (connectivityAction == action) {
            // runBlocking keeps onReceive synchronous, so it returns only after isOnline finishes,
            // including any 500 ms retry pause.
            val online = runBlocking {
                ConnectivityListener.isOnline(context)
            }
            logger.info("Connectivity: $online")
            elriFenClient.onConnectivityChanged(online)
        }
    }

    companion object {
        private val classLogger = Logger.getInstance("BC_CONNECTIVITYLISTENER")

        suspend fun isOnline(context: Context?): Boolean {
            // A null context gives offline at once, with no retry.
            if (context == null) return false

            val maxRetries = 2
            var retryCount = 0

            // With maxRetries at 2 the loop runs at most twice: a miss on the first try sets
            // retryCount to 1 and waits 500 ms, and a second miss sets it to 2, which ends the
            // loop with false and no more waiting.
            while (retryCount < maxRetries) {
                try {
                    val connectivityManager =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    // Null capabilities fall through to the retry path, the same as a failed
                    // check.
                    if (capabilities != null) {
                        // The checks are ORed, so the first flag found returns true and the
                        // transport checks matter only when the internet capability is absent.
                        if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return true
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return true
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return true
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return true
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) return true
                    }
                } catch (e: Exception) {
                    classLogger.error("Error checking network connectivity", e)
                }

                retryCount++
                if (retryCount < maxRetries) {
                    classLogger.info("Network connectivity not available, retrying...")
                    withContext(Dispatchers.IO) {
                        delay(500L)
                    }
                }
            }

            return false
        }
    }
}
