/*
 * Takes a TravelRequest plus an optional modality list and returns nothing; a lambda can implement
 * it.
 */
package nl.ns.lib.mivatec.domain.usecase

import nl.ns.lib.mivatec.domain.model.PublicTransportationModality
import nl.ns.lib.mivatec.domain.model.TravelRequest

fun interface StoreTravelPreferences {
    operator fun invoke(travelRequest: TravelRequest, selectedPublicTransportModalities: List<PublicTransportationModality>?)
}
