/*
 * Suspending contract that registers a push ID and lists actions for an engraved ID.
 */
package nl.ns.lib.nsgo.domain

import nl.ns.lib.nsgo.domain.model.Action

interface NSGoRepository {
    suspend fun registerPushId(pushId: String, engravedId:String): Result<Unit>
    suspend fun getAvailableActions(engravedId: String): Result<List<Action>>
}
