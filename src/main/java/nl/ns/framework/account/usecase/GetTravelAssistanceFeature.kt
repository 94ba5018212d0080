/*
 * Contract for synchronously reading the optional travel-assistance feature.
 */
package nl.ns.framework.account.usecase

import nl.ns.framework.account.model.feature.TravelAssistanceFeature

interface GetTravelAssistanceFeature {
    operator fun invoke(): TravelAssistanceFeature?
}
