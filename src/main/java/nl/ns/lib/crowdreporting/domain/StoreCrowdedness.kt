/*
 * A single suspend method, so it must be called from a coroutine.
 */
package nl.ns.lib.crowdreporting.domain

/**
 * Sends a crowdedness report; true when it was stored.
 */
interface StoreCrowdedness {
    suspend fun execute(info: Info): Boolean
}
