/*
 * Suspending use case that confirms a cart's email address and passengers; failures come back
 * inside Result.
 */
package nl.ns.lib.buytickets.domain.usecase

import nl.ns.lib.buytickets.domain.model.Passenger

interface ConfirmPersonalInfo {
    suspend operator fun invoke(
        cartId: String,
        emailAddress: String,
        passengers: List<Passenger>
    ): Result<ConfirmPersonalInfoResult>
}
