/*
 * Suspending fetches for the business and consumer variants of the more-menu response.
 */
package nl.ns.lib.moremenu.data

import nl.ns.lib.moremenu.data.network.response.MoreMenuResponse

internal interface LegacyCustomerApi {
    suspend fun moreMenuBusiness(): MoreMenuResponse
    suspend fun moreMenuConsumer(): MoreMenuResponse
}
