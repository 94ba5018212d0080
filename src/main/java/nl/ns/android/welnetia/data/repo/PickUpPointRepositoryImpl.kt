/*
 * Fetches a pick-up point's place details from the places API and has the detail mapper merge them
 * with the location passed in, returning the mapped location.
 */
package nl.ns.android.welnetia.data.repo

import nl.ns.lib.welnetia.data.mappers.PickupPointDetailMapper
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.welnetia.domain.repository.PickUpPointRepository
import nl.ns.lib.places.data.api.PlacesApiSuspend

class PickUpPointRepositoryImpl(
    private val placesApi: PlacesApiSuspend,
    private val pickupPointDetailMapper: PickupPointDetailMapper
) : PickUpPointRepository {

    override suspend fun getPickUpPoint(
        pickUpPointLocation: WelneTiaLocation.PickUpPointLocation
    ): WelneTiaLocation.PickUpPointLocation {
        val code = pickUpPointLocation.id
        // The location's id serves as the place code under the fixed "stationfacility" type;
        // exceptions from the API call are not caught here and reach the caller.
        val result = placesApi.getPlace("stationfacility", code)
        return pickupPointDetailMapper.map(
            PickupPointDetailMapper.Input(
                pickUpPointLocation,
                result
            )
        )
    }
}
