/*
 * Builds a RevealRequest from the caller's values, wrapping any UserLocation in a LocationRequest,
 * and sends it through one of two injected services chosen by isConsumer.
 */
package nl.ns.lib.sharedmodality.data.reveal

import nl.ns.lib.sharedmodality.data.use.network.request.LocationRequest
import nl.ns.lib.userlocation.domain.UserLocation

class RevealModalityRemoteDataSourceImpl(
    revealModalityApiServiceConsumer: RevealModalityApiService,
    revealModalityApiServiceBusiness: RevealModalityApiService
) : RevealModalityRemoteDataSource {

    private val consumerApiService = revealModalityApiServiceConsumer
    private val businessApiService = revealModalityApiServiceBusiness

    override suspend fun revealModality(
        isConsumer: Boolean,
        bookingContext: String,
        provider: String,
        location: UserLocation?
    ): Result<Unit> {
        // runCatching turns any exception from building the request or from the network call into
        // a failed Result instead of throwing.
        return runCatching {
            val request = RevealRequest(
                bookingContext = bookingContext,
                provider = provider,
                location = location?.let { LocationRequest(it) }
            )

            // The same request goes to either service; only the isConsumer flag picks the target.
            if (isConsumer) consumerApiService.revealVehicle(request)
            else businessApiService.revealVehicle(request)
        }
    }
}
