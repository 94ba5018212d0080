/*
 * Turns the fused location client into callbacks: one read of the last known location, or
 * continuous updates until stop gets the same callback. Each scan keeps its own LocationCallback
 * in a map, keyed by the caller's function, for stop to find.
 */
package nl.ns.lib.userlocation.data

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import java.time.Duration
import nl.ns.lib.userlocation.domain.UserLocation

/**
 * [LocationProvider] on the fused location provider. Location permission must be granted before use.
 */
internal class LocationProviderImpl(context: Context) : LocationProvider {

    /**
     * Lazy, so the Play services client is created only on first use.
     */
    private val client: FusedLocationProviderClient by lazy { LocationServices.getFusedLocationProviderClient(context) }
    private val callbacks = mutableMapOf<(UserLocation) -> Unit, LocationCallback>()

    @SuppressLint("MissingPermission")
    override fun getLastLocation(callback: (UserLocation?) -> Unit) {
        // A missing cached location and a failed task both give null, so callers cannot tell them
        // apart.
        client.lastLocation
            .addOnSuccessListener { location -> callback(location?.toUserLocation()) }
            .addOnFailureListener { callback(null) }
    }

    @SuppressLint("MissingPermission")
    override fun scanCurrentLocation(
        interval: Duration,
        fastestInterval: Duration,
        highAccuracy: Boolean,
        callback: (location: UserLocation) -> Unit
    ): (UserLocation) -> Unit {
        val priority = if (highAccuracy) Priority.PRIORITY_HIGH_ACCURACY else Priority.PRIORITY_BALANCED_POWER_ACCURACY
        val request = LocationRequest.Builder(priority, interval.toMillis())
            .setMinUpdateIntervalMillis(fastestInterval.toMillis())
            .build()
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // Results without a last location are dropped rather than forwarded.
                result.lastLocation?.let { callback(it.toUserLocation()) }
            }
        }
        // Keys compare by function identity, so stop only finds the entry when given the exact
        // instance returned here.
        synchronized(callbacks) { callbacks[callback] = locationCallback }
        // Updates arrive on the main looper, so the callback runs on the main thread.
        client.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
        return callback
    }

    override fun stop(callback: (UserLocation) -> Unit) {
        // An unknown or already stopped callback returns early without calling the client.
        val locationCallback = synchronized(callbacks) { callbacks.remove(callback) } ?: return
        client.removeLocationUpdates(locationCallback)
    }
}
