/*
 * Reveals a vehicle for a booking context and provider through the consumer or business flow,
 * reporting the outcome as a Result.
 */
package nl.ns.lib.sharedmodality.data.reveal

import nl.ns.lib.userlocation.domain.UserLocation

interface RevealModalityRemoteDataSource {
    suspend fun revealModality(
        isConsumer: Boolean,
        bookingContext: String,
        provider: String,
        location: UserLocation?
    ): Result<Unit>
}
