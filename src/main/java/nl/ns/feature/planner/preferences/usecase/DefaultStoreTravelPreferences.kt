/*
 * Saves the options of a travel request as stored preferences for later use. It writes them to
 * four stores: two flags, a train-type property, the transfer duration and the chosen public
 * transport modalities. Nothing is read back or returned, and each call overwrites the earlier
 * values.
 */
package nl.ns.feature.planner.preferences.usecase

import nl.ns.feature.planner.preferences.TransferDurationService
import nl.ns.framework.storage.NsPreferences
import nl.ns.framework.storage.PropertyService
import nl.ns.lib.mivatec.domain.TravelPlannerOptionsRepository
import nl.ns.lib.mivatec.domain.model.PublicTransportationModality
import nl.ns.lib.mivatec.domain.model.TravelRequest

class DefaultStoreTravelPreferences(
    private val transferDurationService: TransferDurationService,
    private val propertyService: PropertyService,
    private val travelPlannerOptionsRepository: TravelPlannerOptionsRepository,
    private val preferences: NsPreferences
) : StoreTravelPreferences {

    override fun invoke(
        travelRequest: TravelRequest,
        selectedPublicTransportModalities: List<PublicTransportationModality>?
    ) {
        preferences.tripOptionRegionalTrainsOnly = travelRequest.localTrainsOnly
        preferences.tripOptionToegankelijkeReizen = travelRequest.searchForAccessibleTrip

        val trainType = if (travelRequest.excludeHighSpeedTrains) "GEEN_HSL" else "HSL"
        propertyService.createOrUpdateProperty("TREINSOORT", trainType)

        // A null extra transfer time leaves the stored duration as it was; otherwise the value is
        // converted with toInt before storing.
        travelRequest.addChangeTransferTime?.let { transferDurationService.transferDuration = it.toInt() }

        // A null list keeps the modalities stored earlier, while an empty list is passed on and
        // stored.
        selectedPublicTransportModalities?.let {
            travelPlannerOptionsRepository.storeSelectedPublicTransportModalities(it)
        }
    }
}
