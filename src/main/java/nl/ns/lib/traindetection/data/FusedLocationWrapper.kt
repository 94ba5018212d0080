/*
 * Declares starting and stopping fused location updates for a LocationCallback, so callers depend
 * on this interface instead of the client.
 */
package nl.ns.lib.traindetection.data

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest

interface FusedLocationWrapper {
    fun removeLocationUpdates(locationCallBack: LocationCallback)
    fun requestLocationUpdates(locationRequest: LocationRequest, locationCallBack: LocationCallback)
}
