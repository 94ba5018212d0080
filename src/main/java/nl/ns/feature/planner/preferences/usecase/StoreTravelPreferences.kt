/*
 * Saves a travel request's options; in the shown implementation, omitting the modalities leaves
 * their stored selection untouched.
 */
package nl.ns.feature.planner.preferences.usecase

import nl.ns.lib.mivatec.domain.model.PublicTransportationModality
import nl.ns.lib.mivatec.domain.model.TravelRequest

interface StoreTravelPreferences {
    operator fun invoke(
        travelRequest: TravelRequest,
        selectedPublicTransportModalities: List<PublicTransportationModality>? = null
    )
}
