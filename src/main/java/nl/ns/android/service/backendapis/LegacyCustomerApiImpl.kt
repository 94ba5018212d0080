/*
 * Backs the more menu with two suspending calls, one per customer type, each delegating to its own
 * authenticated service and returning only the payload of that service's more-menu response.
 */
package nl.ns.android.service.backendapis

import nl.ns.feature.mijnns.legacy.customerapi.CustomerConsumerAuthApiService
import nl.ns.framework.authentication.network.CustomerBusinessAuthApiService
import nl.ns.lib.moremenu.data.LegacyCustomerApi

/**
 * Implementation of API for Legacy Customer API domain.
 */
internal class LegacyCustomerApiImpl(
    private val businessService: CustomerBusinessAuthApiService,
    private val consumerService: CustomerConsumerAuthApiService,
) : LegacyCustomerApi {

    override suspend fun moreMenuBusiness() = businessService.getMoreMenu().payload

    override suspend fun moreMenuConsumer() = consumerService.getMoreMenu().payload
}
