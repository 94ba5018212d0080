/*
 * Returns the current travel request options synchronously.
 */
package nl.ns.lib.mivatec.domain.usecase

import nl.ns.lib.mivatec.domain.model.TravelRequestOptions

interface GetTravelRequestOptions {
    operator fun invoke(): TravelRequestOptions
}
