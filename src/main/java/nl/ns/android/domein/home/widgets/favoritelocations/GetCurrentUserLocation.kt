/*
 * Turns the fused location provider's last known location into a Location carrying latitude and
 * longitude. Without location permission it fails at once with NoLocationPermission. A null last
 * location yields UnknownLocationException, and provider failures are passed on as errors.
 */
package nl.ns.android.domein.home.widgets.favoritelocations

import android.annotation.SuppressLint
import android.content.Context

import com.google.android.gms.location.LocationServices

import nl.ns.android.service.backendapis.reisinfo.domain.Location

import rx.Single

@SuppressLint("MissingPermission")
class GetCurrentUserLocation(private val context: Context, private val hasLocationPermission: HasLocationPermission) {

  @SuppressLint("MissingPermission")
  operator fun invoke(): Single<Location> {
    if (!hasLocationPermission()) {
      return Single.error(NoLocationPermission())
    }

    // Single.create defers this body, so the provider is queried only when the Single is
    // subscribed.
    return Single.create { emitter ->
      val locationClient = LocationServices.getFusedLocationProviderClient(context)

      locationClient.lastLocation.addOnSuccessListener { currentLocation ->
        currentLocation?.let {
          val location = Location().apply {
            lat = it.latitude
            lng = it.longitude
          }

          emitter.onSuccess(location)
        }
            ?: emitter.onError(UnknownLocationException())
      }.addOnFailureListener(emitter::onError)
    }
  }

  class NoLocationPermission: Exception()
  class UnknownLocationException: Exception()

}
