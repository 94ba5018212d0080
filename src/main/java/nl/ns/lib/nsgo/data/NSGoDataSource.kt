/*
 * Fetches available actions and registers push IDs by engraved ID, wrapping each outcome in a
 * NetworkResult.
 */
package nl.ns.lib.nsgo.data

import nl.ns.lib.data_common.NetworkResult
import nl.ns.lib.nsgo.data.network.response.ActionListResponse

internal interface NSGoDataSource {
    suspend fun getAvailableActions(engravedId: String): NetworkResult<ActionListResponse>

    suspend fun registerPushId(pushId: String, engravedId: String): NetworkResult<Unit>
}
