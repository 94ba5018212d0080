/*
 * Loads full details for a pick-up point. It fetches the place from the places API under the
 * "stationfacility" type using the point's id, then pairs that response with the original location
 * and hands both to the detail mapper, whose result is returned.
 */
package nl.ns.lib.welnetia.data.repository

import nl.ns.lib.welnetia.data.mappers.PickupPointDetailMapper
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.welnetia.domain.repository.PickUpPointRepository
import nl.ns.lib.places.data.api.PlacesApi

internal class PickUpPointRepositoryImpl(
    private val placesApi: PlacesApi,
    private val pickupPointDetailMapper: PickupPointDetailMapper,
) : PickUpPointRepository {
    override suspend fun getPickUpPoint(
        pickUpPointLocation: WelneTiaLocation.PickUpPointLocation,
    ): WelneTiaLocation.PickUpPointLocation = PickupPointDetailMapper.Input(
        pickUpPointLocation,
        placesApi.getPlace(
            "stationfacility",
            pickUpPointLocation.id,
        ),
    ).let { pickupPointDetailMapper.map(it) }
}
