/*
 * Forwards both interface calls to a FusedLocationProviderClient from LocationServices. The client
 * is built from the Application on the first call to either method, so constructing this class
 * does no location work.
 */
package nl.ns.lib.traindetection.data

import android.annotation.SuppressLint
import android.app.Application
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

class FusedLocationWrapperImpl(application: Application) : FusedLocationWrapper {

    /**
     * Created at most once and then reused, so both methods share the same client instance.
     */
    private val fusedClientLazy = lazy { createFusedClient(application) }

    private fun createFusedClient(application: Application): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(application)
    }

    private val fusedClient: FusedLocationProviderClient by fusedClientLazy

    override fun removeLocationUpdates(locationCallBack: LocationCallback) {
        // Stops updates only for the same callback instance that was passed to
        // requestLocationUpdates.
        fusedClient.removeLocationUpdates(locationCallBack)
    }

    /**
     * The lint check is suppressed, so callers must hold location permission before calling.
     * Passing the main looper makes the callback run on the main thread.
     */
    @SuppressLint("MissingPermission")
    override fun requestLocationUpdates(locationRequest: LocationRequest, locationCallBack: LocationCallback) {
        fusedClient.requestLocationUpdates(
            locationRequest,
            locationCallBack, Looper.getMainLooper()
        )
    }
}
