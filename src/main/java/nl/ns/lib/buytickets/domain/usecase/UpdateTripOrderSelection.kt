/*
 * Suspending contract that takes a trip order selection and returns the configure-trip screen, or
 * a failure, as a Result.
 */
package nl.ns.lib.buytickets.domain.usecase

import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureTripOrderScreen
import nl.ns.lib.buytickets.domain.model.configureorder.TripOrderSelection

internal interface UpdateTripOrderSelection {
    suspend operator fun invoke(tripOrderSelection: TripOrderSelection): Result<ConfigureTripOrderScreen>
}
