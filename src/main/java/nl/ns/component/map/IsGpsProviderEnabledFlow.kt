/*
 * Turns the system's provider-change broadcasts into a cold flow of the GPS provider state. Each
 * collector registers its own receiver, and awaitClose unregisters it when collection ends.
 */
package nl.ns.component.map

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Emits whether the GPS provider is enabled, first the current value and then each change the
 * system broadcasts.
 */
class IsGpsProviderEnabledFlow(private val context: Context) {

    /**
     * This is null when the service isn't a LocationManager; GPS then always reads as disabled.
     */
    private val locationManager: LocationManager? =
        context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    private fun isGpsProviderEnabled(): Boolean =
        locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true

    fun flow(): Flow<Boolean> = callbackFlow {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                trySend(isGpsProviderEnabled())
            }
        }
        // The current state is sent before registering, so collectors get a value without waiting
        // for a broadcast. distinctUntilChanged drops repeats, because the broadcast also fires
        // for changes to other providers.
        trySend(isGpsProviderEnabled())
        context.registerReceiver(receiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
        awaitClose { context.unregisterReceiver(receiver) }
    }.distinctUntilChanged()
}
