/*
 * Enriches an already known pick-up point with fields from an autocomplete details response,
 * keeping the location's subtype. Address and opening hours are copied for both subtypes; OVFiets
 * also gains a bike count and info links, while QPark gains rate and parking figures. Values in
 * the untyped extra map are cast to String, and numeric ones are then parsed to Int.
 */
package nl.ns.android.welnetia.data.repo

import nl.ns.lib.places.data.model.InfoLinkData
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteDetailsResponse
import nl.ns.welnetia.domain.model.InfoLink
import nl.ns.welnetia.domain.model.WelneTiaLocation
import nl.ns.welnetia.domain.model.QParkInfo
import nl.ns.welnetia.domain.model.UrlType
import timber.log.Timber

class PickupPointDetailMapper {

    data class Input(
        val initialLocation: WelneTiaLocation.PickUpPointLocation,
        val details: AutoCompleteDetailsResponse,
    )

    fun map(data: Input): WelneTiaLocation.PickUpPointLocation {
        val payload = data.details.payload
        return when (val location = data.initialLocation) {
            is WelneTiaLocation.PickUpPointLocation.OVFiets -> {
                // A missing key gives null, but a non-string value or non-numeric text throws; for
                // example "12" becomes 12.
                val rentalBikes = (payload.extra["rentalBikes"] as String?)?.toInt()
                // copy keeps every field of the initial location not named here.
                location.copy(
                    rentalBikes = rentalBikes,
                    openingHours = payload.openingstijden,
                    infoLinks = payload.infoLinks?.map() ?: emptyList(),
                    street = payload.street,
                    houseNumber = payload.houseNumber,
                    city = payload.city,
                )
            }
            is WelneTiaLocation.PickUpPointLocation.QPark -> location.copy(
                openingHours = payload.openingstijden,
                street = payload.street,
                houseNumber = payload.houseNumber,
                city = payload.city,
                qParkInfo = QParkInfo(
                    hourlyRateRegular = payload.extra["hourlyRateRegular"] as String?,
                    dailyRateRegular = payload.extra["dailyRateRegular"] as String?,
                    dailyRateTrainPassenger = payload.extra["dailyRateTrainPassenger"] as String?,
                    numberOfFreePublicParkingSpaces = (payload.extra["numberOfFreePublicParkingSpaces"] as String?)?.toInt(),
                )
            )
        }
    }

    fun List<InfoLinkData>.map(): List<InfoLink> = map {
        InfoLink(
            icon = it.icon,
            title = it.title,
            url = it.url,
            type = try {
                // A type name that matches no UrlType constant is logged and mapped to UNKNOWN
                // instead of failing the whole list.
                UrlType.valueOf(it.type)
            } catch (t: Throwable) {
                Timber.w("Unknown InfoLinkEnum: ${it.type}")
                UrlType.UNKNOWN
            },
            analyticsValues = it.analyticsValues.associate { Pair(it.key, it.value) },
        )
    }
}
