/*
 * Exposes the current login state as a StateFlow, plus a suspending way to recompute it.
 */
package nl.ns.framework.authentication

import kotlinx.coroutines.flow.StateFlow

interface LoginStateRepository {
    val loginState: StateFlow<LoginState>
    suspend fun refresh(): Unit
}
