/*
 * Suspending use case that confirms a trip order selection; success yields the next step and
 * errors come as a failed Result.
 */
package nl.ns.lib.buytickets.domain.usecase

import nl.ns.lib.buytickets.domain.model.configureorder.TripOrderSelection

interface ConfirmTripOrderSelection {

    suspend operator fun invoke(tripOrderSelection: TripOrderSelection): Result<ConfirmTripOrderSelectionResult>
}
