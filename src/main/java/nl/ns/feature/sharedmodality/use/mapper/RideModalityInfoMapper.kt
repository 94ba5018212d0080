/*
 * Builds a RideModalityInfo from shared modality details plus a position supplied by the caller,
 * and yields null unless the booking info carries a booking context, a provider and a modality ID.
 */
package nl.ns.feature.sharedmodality.use.mapper

import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.sharedmodality.domain.find.SharedModalityDetails
import nl.ns.lib.sharedmodality.domain.use.model.RideModalityInfo

internal class RideModalityInfoMapper {

    fun map(
        data: SharedModalityDetails,
        latitude: Double,
        longitude: Double,
    ): RideModalityInfo? {
        with(data.bookingInfo) {
            val bookingContext = this?.bookingContext
            val provider = this?.provider
            val modalityId = this?.modalityId
            // All three must be non-null. A missing bookingInfo makes each of them null, so the
            // result is null too.
            return if (bookingContext != null && provider != null && modalityId != null) {
                return RideModalityInfo(
                    bookingContext = bookingContext,
                    provider = provider,
                    modalityId = modalityId,
                    currentLocation = LatLng(latitude = latitude, longitude = longitude)
                )
            } else {
                null
            }
        }
    }

}
