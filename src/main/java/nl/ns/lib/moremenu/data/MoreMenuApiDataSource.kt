/*
 * Wraps each menu API call in runCatching, so any thrown exception reaches callers as a failed
 * Result instead of propagating.
 */
package nl.ns.lib.moremenu.data

import nl.ns.lib.moremenu.data.network.response.MoreMenuResponse

internal class MoreMenuApiDataSource(private val api: LegacyCustomerApi) {

    suspend fun moreMenuBusiness(): Result<MoreMenuResponse> =
        runCatching { api.moreMenuBusiness() }

    suspend fun moreMenuConsumer(): Result<MoreMenuResponse> =
        runCatching { api.moreMenuConsumer() }
}
