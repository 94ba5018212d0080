/*
 * Suspending use case that loads the trip order configuration screen for a given ctxRecon string.
 */
package nl.ns.lib.buytickets.domain.usecase

import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureTripOrderScreen

interface GetConfigureTripOrderScreen {

    suspend operator fun invoke(ctxRecon: String): Result<ConfigureTripOrderScreen>

}
