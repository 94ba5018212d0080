/*
 * Suspending use case that removes old trips and returns an Int.
 */
package nl.ns.lib.registerjourney.domain.usecase

interface RemoveOldTrips {
    suspend operator fun invoke(): Int
}
