/*
 * Contract for observing and storing whether the saved trip feature tip shows.
 */
package nl.ns.lib.registerjourney.domain.usecase

import kotlinx.coroutines.flow.Flow

interface ShowSavedTripFeatureTip {
    fun get(): Flow<Boolean>
    fun store(show: Boolean)
}
