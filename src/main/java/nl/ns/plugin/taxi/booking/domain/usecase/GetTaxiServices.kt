package nl.ns.plugin.taxi.booking.domain.usecase

import nl.ns.plugin.taxi.booking.domain.model.ServicesOverviewScreen

/**
 * Use case for retrieving the available taxi services.
 */
interface GetTaxiServices {

    /**
     * Takes no input; failures arrive as a failed Result, never thrown.
     */
    suspend operator fun invoke(): Result<ServicesOverviewScreen>
}
