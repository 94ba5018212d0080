/*
 * Copies the option fields of a travel request into stored preferences, the property store and the
 * options repository. The two boolean trip options and the train-type property are written on
 * every call, while the transfer time and the modalities are written only when present.
 */
package nl.ns.lib.mivatec.data.usecase

import nl.ns.framework.storage.PropertyService
import nl.ns.lib.mivatec.domain.PlannerPreferences
import nl.ns.lib.mivatec.domain.TravelPlannerOptionsRepository
import nl.ns.lib.mivatec.domain.model.PublicTransportationModality
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.usecase.StoreTravelPreferences
import nl.ns.lib.mivatec.domain.usecase.TransferDurationProperty

class StoreTravelPreferencesImpl(
    private val transferDurationProperty: TransferDurationProperty,
    private val propertyService: PropertyService,
    private val travelPlannerOptionsRepository: TravelPlannerOptionsRepository,
    private val preferences: PlannerPreferences,
) : StoreTravelPreferences {
    override fun invoke(
        travelRequest: TravelRequest,
        selectedPublicTransportModalities: List<PublicTransportationModality>?,
    ) {
        travelRequest.localTrainsOnly.let {
            preferences.tripOptionRegionalTrainsOnly = it
        }
        travelRequest.searchForAccessibleTrip.let {
            preferences.tripOptionAccessibleJourney = it
        }
        // One of two fixed strings is stored, chosen by excludeHighSpeedTrains.
        propertyService.createOrUpdateProperty(
            key = "TREINSOORT",
            value = if (travelRequest.excludeHighSpeedTrains) "GEEN_HSL" else "HSL",
        )
        // A null transfer time leaves the stored duration as it was rather than resetting it.
        travelRequest.addChangeTransferTime?.let {
            transferDurationProperty.transferDuration = it.toInt()
        }
        // A null list leaves the stored modalities untouched; an empty list is still stored.
        selectedPublicTransportModalities?.let {
            travelPlannerOptionsRepository.storeSelectedPublicTransportModalities(it)
        }
    }
}
