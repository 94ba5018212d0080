/*
 * A validation contract, invoked like a function on a travel request, that returns its errors as a
 * list.
 */
package nl.ns.lib.mivatec.domain.validation

import nl.ns.lib.mivatec.domain.model.TravelRequest

/**
 * Checks a travel request before it is planned; an empty list means it may be planned.
 */
interface TravelRequestValidator {
    operator fun invoke(travelRequest: TravelRequest): List<TravelRequestValidationError>
}
