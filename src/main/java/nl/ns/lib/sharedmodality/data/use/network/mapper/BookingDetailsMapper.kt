/*
 * Turns a GetBookingResponse into the domain BookingDetails. It throws when the response has no
 * usage start time, or a status other than usage active or ended. The start time is parsed as an
 * ISO offset timestamp and moved to the Amsterdam zone. Provider, type and subtype are combined
 * into one service type, and any other combination fails. Info links with an unrecognised type are
 * kept as UNKNOWN instead of failing, and each link's analytics value is read from its key/value
 * list.
 */
package nl.ns.lib.sharedmodality.data.use.network.mapper

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.sharedmodality.data.use.network.response.GetBookingResponse
import nl.ns.lib.sharedmodality.data.use.network.response.KeyValue
import nl.ns.lib.sharedmodality.data.use.network.response.SharedModalityInfoLink
import nl.ns.lib.sharedmodality.data.use.network.response.Status
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityServiceType
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType
import nl.ns.lib.sharedmodality.domain.onboarding.model.SubType
import nl.ns.lib.sharedmodality.domain.onboarding.model.Type
import nl.ns.lib.sharedmodality.domain.use.model.BookingDetails
import nl.ns.lib.sharedmodality.domain.use.model.BookingState
import nl.ns.lib.sharedmodality.domain.use.model.BottomSheetExtraInfo
import nl.ns.lib.sharedmodality.domain.use.model.InfoLink
import nl.ns.lib.sharedmodality.domain.use.model.Link
import nl.ns.lib.sharedmodality.domain.use.model.ModalityDetails
import nl.ns.lib.sharedmodality.domain.use.model.UrlType
import timber.log.Timber

class BookingDetailsMapper {

    fun map(data: GetBookingResponse): BookingDetails {
        val modalityType = mapModalityType(data)
        // Coordinates are set only when both lat and lng are present; if either is missing, the
        // booking has no location.
        val coordinates = if (data.lat != null && data.lng != null) {
            LatLng(latitude = data.lat, longitude = data.lng)
        } else {
            null
        }
        val bookingId = data.bookingId
        // The same instant is re-expressed in Amsterdam time, so a value at offset +00:00 comes
        // out at +01:00 or +02:00 depending on daylight saving. A missing value throws
        // IllegalStateException, and a string without an offset makes parse throw.
        val startTime = data.usageStartTime?.let {
            ZonedDateTime.parse(
                it, DateTimeFormatter.ISO_OFFSET_DATE_TIME
            ).withZoneSameInstant(amsterdamZone)
        } ?: throw IllegalStateException(
            "Booking with bookingId=${data.bookingId} and usageStartTime=${data.usageStartTime} " +
                "is not allowed here."
        )
        // Only bookings in use or finished can be mapped; every other status throws.
        val state = when (data.status) {
            Status.USAGE_ACTIVE -> BookingState.USAGE_ACTIVE
            Status.USAGE_ENDED -> BookingState.USAGE_ENDED
            else -> throw IllegalStateException(
                "Booking with bookingId=${data.bookingId} and status=${data.status}" +
                    " is not allowed here."
            )
        }
        val provider = data.provider
        val modalityDetails = ModalityDetails(
            title = data.modalityDetails.title,
            subTitle = data.modalityDetails.subTitle,
            extraInfo = data.modalityDetails.extraInfo,
            imageUrl = data.modalityDetails.imageUrl
        )
        val useInfoLinks = mapInfoLinks(data.infoLinks)
        return BookingDetails(
            bookingId = bookingId,
            bookingTime = startTime,
            bookingState = state,
            provider = provider,
            modalityDetails = modalityDetails,
            sharedModalityType = modalityType,
            modalityLocation = coordinates,
            infoLinks = useInfoLinks,
            bottomSheetExtraInfo = data.bottomSheetExtraInfo?.let(::mapBottomSheetExtraInfo)
        )
    }

    /**
     * The branches are checked top to bottom and the first match wins. For example, OV_FIETS with
     * subtype OV_FIETS_ELECTRICAL yields OV_FIETS_ELECTRIC. SHARED_CAR_PARK matches whatever the
     * provider and subtype are.
     */
    private fun mapModalityType(response: GetBookingResponse): SharedModalityType {
        val provider = SharedModalityProvider.getValue(response.provider)
        val modalityType = Type.getValue(response.type)
        // When the response has no subtype this is null, so an OV_FIETS booking without a subtype
        // matches no branch and throws.
        val subType = response.subType?.let { SubType.getValue(response.subType) }
        return when {
            modalityType == Type.OV_FIETS && subType == SubType.OV_FIETS_REGULAR ->
                SharedModalityType(
                    provider = provider,
                    serviceType = SharedModalityServiceType.OV_FIETS_REGULAR
                )
            modalityType == Type.OV_FIETS && subType == SubType.OV_FIETS_ELECTRICAL ->
                SharedModalityType(
                    provider = provider,
                    serviceType = SharedModalityServiceType.OV_FIETS_ELECTRIC
                )
            modalityType == Type.SHARED_CAR_PARK -> SharedModalityType(
                provider = provider,
                serviceType = SharedModalityServiceType.PAID_STREET_PARKING
            )
            // An electrical bike only maps when the provider is DOTT_BIKE; other providers of this
            // type fall through to the exception.
            modalityType == Type.SHARED_ELECTRICAL_BIKE && provider == SharedModalityProvider.DOTT_BIKE -> SharedModalityType(
                provider = provider,
                serviceType = SharedModalityServiceType.DOTT_ELECTRIC_BIKE
            )
            else -> throw IllegalArgumentException(
                "unknown combination: ${response.provider} ${response.type} ${response.subType}"
            )
        }
    }

    /**
     * A null list yields an empty list, and the order of the links is kept.
     */
    private fun mapInfoLinks(links: List<SharedModalityInfoLink>?): List<InfoLink> {
        return links?.map {
            // Unknown link types fall back to UNKNOWN instead of failing the mapping
            val infoLinkEnum = try {
                // valueOf needs an exact, case-sensitive match on the enum constant name.
                UrlType.valueOf(it.type)
            } catch (e: Throwable) {
                Timber.w("Unknown InfoLinkEnum: ${it.type}")
                UrlType.UNKNOWN
            }
            InfoLink(
                icon = it.icon,
                title = it.title,
                url = Link(it.url),
                type = infoLinkEnum,
                analyticsValue = findUniqueName(it.analyticsValues)
            )
        }.orEmpty()
    }

    /**
     * Returns the value of the first entry keyed avo_unique_name, so later duplicates are ignored.
     * Returns an empty string when there is no such entry.
     */
    private fun findUniqueName(analyticsValues: List<KeyValue>): String =
        analyticsValues.firstOrNull { it.key == UNIQUE_NAME }?.value.orEmpty()

    private fun mapBottomSheetExtraInfo(
        extraInfo: nl.ns.lib.sharedmodality.data.use.network.response.BottomSheetExtraInfo
    ) = BottomSheetExtraInfo(
        header = extraInfo.header,
        content = extraInfo.content
    )

    private companion object {
        const val UNIQUE_NAME = "avo_unique_name"
        // A fixed zone, so start times do not depend on the device's time zone.
        val amsterdamZone = ZoneId.of("Europe/Amsterdam")
    }
}
