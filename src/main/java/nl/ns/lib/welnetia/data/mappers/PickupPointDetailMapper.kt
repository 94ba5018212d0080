/*
 * Fills a pickup-point location with details from an autocomplete response. Callers wrap the
 * existing location and the response in Input and call map, which branches on the location's
 * subtype and returns a copy with address, opening hours and images taken from the payload.
 * OV-fiets points also get bike stock and info links; Q-Park points get free parking spaces and
 * pricing. Fields not set in the copy keep their initial values.
 */
package nl.ns.lib.welnetia.data.mappers

import nl.ns.lib.welnetia.domain.model.InfoImage
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.welnetia.domain.model.QParkPricingInfo
import nl.ns.lib.places.data.model.InfoImageResponse
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteDetailsResponse
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocationResponse
import nl.ns.lib.places.data.model.toInfoLink

class PickupPointDetailMapper {

    /**
     * Pairs the location being refined with its fetched details; map reads only the details
     * payload.
     */
    data class Input(
        val initialLocation: WelneTiaLocation.PickUpPointLocation,
        val details: AutoCompleteDetailsResponse,
    )

    private fun toInfoImages(responses: List<InfoImageResponse>): List<InfoImage> {
        return responses.map { InfoImage(title = it.title, body = it.body) }
    }

    /**
     * Returns null when all three rates are absent, so a point with no known rates gets no
     * pricing; if any one rate is present, for example only the train-passenger daily rate, the
     * info is built with the other two left null.
     */
    private fun toPricingInfo(response: AutoCompleteLocationResponse): QParkPricingInfo? {
        return if (response.hourlyRateRegular == null &&
            response.dailyRateRegular == null &&
            response.dailyRateTrainPassenger == null
        ) {
            null
        } else {
            QParkPricingInfo(
                hourlyRateRegular = response.hourlyRateRegular,
                dailyRateRegular = response.dailyRateRegular,
                dailyRateTrainPassenger = response.dailyRateTrainPassenger,
            )
        }
    }

    fun map(data: Input): WelneTiaLocation.PickUpPointLocation {
        val payload = data.details.payload
        val initialLocation = data.initialLocation

        // The when has no else branch, so it must cover every pickup-point subtype; a new subtype
        // will not compile until it gets a branch here.
        return when (initialLocation) {
            is WelneTiaLocation.PickUpPointLocation.OVFiets -> initialLocation.copy(
                numOfBikes = payload.bicycleStock,
                openingHours = payload.openingHours.map { it.toOpeningHours() },
                infoLinks = payload.infoLinks.map { it.toInfoLink() },
                infoImages = toInfoImages(payload.infoImages),
                street = payload.street,
                houseNumber = payload.houseNumber,
                city = payload.city,
            )

            is WelneTiaLocation.PickUpPointLocation.QPark -> initialLocation.copy(
                openingHours = payload.openingHours.map { it.toOpeningHours() },
                street = payload.street,
                houseNumber = payload.houseNumber,
                city = payload.city,
                numberOfFreePublicParkingSpaces = payload.numberOfFreePublicParkingSpaces,
                pricingInfo = toPricingInfo(payload),
                infoImages = toInfoImages(payload.infoImages),
            )
        }
    }
}
