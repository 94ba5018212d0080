/*
 * Turns a picked favorite destination into a trip request with an origin. If location permission
 * and Play Services are available, it reads the user's position once. It then looks up the nearest
 * station and reverse-geocodes an address in parallel, and passes the destination with the chosen
 * origin to the callback. A station is preferred over an address; with neither, or without
 * permission, the origin is null.
 */
package nl.ns.android.domein.home.widgets

import android.content.Context
import android.location.Location
import java.io.IOException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.serialization.SerializationException
import nl.ns.android.ui.home.widget.favoritelocations.FavoriteLocationsCallback
import nl.ns.component.permissions.PermissionHelper
import nl.ns.lib.data_common.NetworkResult
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.stations.GetStations
import nl.ns.lib.places.data.api.PlacesApiSuspend
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteResponse
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.toPlannerLocation
import nl.ns.lib.userlocation.data.toLocation
import nl.ns.lib.userlocation.domain.GetUserLocation
import retrofit2.HttpException
import timber.log.Timber

class OnFavoriteLocationSelectedHandler internal constructor(
    private val getUserLocation: GetUserLocation,
    private val getStations: GetStations,
    private val placesApi: PlacesApiSuspend,
) {
    /**
     * Holds both lookup outcomes; either can be null when nothing was found or the call failed.
     */
    private data class CurrentLocation(
        val nearestStation: Station?,
        val nearestAddress: AutoCompleteResponse?
    )

    private suspend fun combineNearestStationAndReverseGeocode(location: Location) =
        coroutineScope {
            /**
             * Both lookups start at once inside coroutineScope, so the total wait is roughly the
             * slower one; an exception not caught below cancels the sibling and propagates to the
             * caller.
             */
            val nearestStation = async { getNearestStation(location) }

            val nearestAddress = async {
                // Only network, HTTP and JSON errors are turned into failures here; anything else
                // escapes the async block.
                val result: NetworkResult<AutoCompleteResponse?> = try {
                    NetworkResult.Success(
                        placesApi.reverseGeocode(
                            location.latitude, location.longitude, PlaceType.ADDRESS.code
                        )
                    )
                } catch (e: IOException) {
                    NetworkResult.Failure.NetworkError(e)
                } catch (e: HttpException) {
                    NetworkResult.Failure.HttpError(e)
                } catch (e: SerializationException) {
                    NetworkResult.Failure.JsonError(e)
                }
                // A failure is only logged, and the value becomes null so station or no-origin
                // planning still goes ahead.
                if (result is NetworkResult.Failure) {
                    Timber.w(result.error, "Failed to reverse geocode current location")
                }
                (result as? NetworkResult.Success)?.data as AutoCompleteResponse?
            }

            CurrentLocation(
                nearestStation = nearestStation.await(),
                nearestAddress = nearestAddress.await(),
            )
        }

    // Nearest station, but only when the location lies within half of that station's radius
    internal suspend fun getNearestStation(location: Location): Station? = getStations()
        .minByOrNull { location.distanceTo(it) }
        ?.takeIf { location.distanceTo(it) < (it.radius / 2) }

    /**
     * Picks the origin in a fixed priority: nearby station first, then the first reverse-geocoded
     * address, else none.
     */
    private fun planToAddressOrStationIfPresent(
        toLocation: nl.ns.lib.locations.Location, currentLocation: CurrentLocation,
        callback: FavoriteLocationsCallback
    ) {
        when {
            currentLocation.nearestStation != null -> callback.onFavoriteTripClicked(
                toLocation, currentLocation.nearestStation
            )
            // An address response with no first location counts as no address and falls through to
            // the null origin.
            currentLocation.nearestAddress?.firstLocation != null -> callback.onFavoriteTripClicked(
                toLocation,
                currentLocation.nearestAddress.requireFirstLocation().toAutoCompleteLocation()
                    .toPlannerLocation(),
            )
            else -> callback.onFavoriteTripClicked(toLocation, null)
        }
    }

    private suspend fun resolveAndPlanToCurrentLocationOrStation(
        toLocation: nl.ns.lib.locations.Location,
        callback: FavoriteLocationsCallback
    ) {
        // first() suspends until the location flow emits once, then uses only that single fix.
        val coordinates = getUserLocation().first().toLocation()
        val currentLocation = combineNearestStationAndReverseGeocode(coordinates)
        planToAddressOrStationIfPresent(toLocation, currentLocation, callback)
    }

    suspend fun handleDirectNaarLocationClicked(
        location: AutoCompleteLocation, context: Context,
        callback: FavoriteLocationsCallback
    ) {
        val toLocation = location.toPlannerLocation()
        // Without permission or current Play Services, the position lookup is skipped entirely.
        if (PermissionHelper.hasLocationPermissionAndPlayServicesUpToDate(context)) {
            resolveAndPlanToCurrentLocationOrStation(toLocation, callback)
        } else {
            callback.onFavoriteTripClicked(toLocation, null)
        }
    }
}

/**
 * Straight-line distance in meters; getNearestStation compares it with half a station's radius, so
 * a station with radius 400 matches only under 200.
 */
private fun Location.distanceTo(location: nl.ns.lib.locations.Location): Float {
    // distanceBetween writes the distance into index 0, so one slot is enough.
    val distance = FloatArray(1)
    Location.distanceBetween(
        this.latitude, this.longitude, location.latitude, location.longitude, distance
    )
    return distance[0]
}
