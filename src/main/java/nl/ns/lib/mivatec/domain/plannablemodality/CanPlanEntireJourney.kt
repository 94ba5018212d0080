/*
 * Reports whether an entire journey can be planned, either as a flow or as a single blocking
 * answer.
 */
package nl.ns.lib.mivatec.domain.plannablemodality

import kotlinx.coroutines.flow.Flow

interface CanPlanEntireJourney {

    operator fun invoke(): Flow<Boolean>

    fun invokeBlocking(): Boolean

}
