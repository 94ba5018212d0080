/*
 * Converts a domain pick-up point into the UI model for the pick-up point sheet. map dispatches on
 * the sealed subtype to one private converter per kind. Each converter picks its own description,
 * availability text and icon. Both share the blank-dropping address join and format only the first
 * opening-hours entry.
 */
package nl.ns.feature.welnetia.bottomsheet.content.pickuppoint

import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.locations.Stop
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation

class PickupPointUiModelMapper {

    /**
     * Drops blank parts before joining, so a missing street or city leaves no stray comma; e.g.
     * ["Knooppassage", ""] becomes "Knooppassage", and an all-blank list becomes an empty string.
     */
    private fun List<String>.joinNonBlank(): String = filter { it.isNotBlank() }.joinToString(", ")

    private fun ovFietsToUiModel(ovFietsPickUpPoint: WelneTiaLocation.PickUpPointLocation.OVFiets): PickupPointUIModel =
        with(ovFietsPickUpPoint) {
            PickupPointUIModel(
                name = description.title,
                btmType = ResString.ResId(R.string.welnetia_detail_ovfiets_description),
                numAvailableText = numOfBikes?.let {
                    // Zero bikes gets a separate no-bikes string instead of a plural with count 0;
                    // a null count leaves the text null.
                    if (it == 0) {
                        ResString.ResId(R.string.bicycles_no_available_bicycles)
                    } else {
                        ResString.PluralIdWithParams(
                            R.plurals.bicycles_available_bicycles,
                            it
                        )
                    }
                },
                address = listOf(street.trim(), city.trim())
                    .joinNonBlank(),
                openingHours = if (openingHours.isNotEmpty()) "${openingHours.first().startTime} - ${openingHours.first().endTime}" else null,
                iconResource = nl.ns.feature.welnetia.R.drawable.ic_icon_bike,
                location = Stop(name = description.title, latitude = lat, longitude = lng),
                infoLinks = infoLinks,
                infoImages = infoImages,
            )
        }

    /**
     * Unlike the OV-fiets path, infoLinks are not passed, so the model keeps its empty default,
     * and a count of 0 still uses the available-places string.
     */
    private fun qParkToUiModel(parkAndRide: WelneTiaLocation.PickUpPointLocation.QPark): PickupPointUIModel =
        with(parkAndRide) {
            // Street and house number are joined by a space before the blank check, so that part
            // is dropped only when both are blank.
            PickupPointUIModel(
                name = description.title,
                btmType = ResString.ResId(R.string.welnetia_detail_parkandride_description),
                numAvailableText = numberOfFreePublicParkingSpaces?.let {
                    ResString.ResIdWithParams(
                        R.string.welnetia_detail_parking_places_available,
                        listOf(it),
                    )
                },
                address = listOf("$street $houseNumber", city)
                    .joinNonBlank(),
                openingHours = if (openingHours.isNotEmpty()) "${openingHours.first().startTime} - ${openingHours.first().endTime}" else null,
                iconResource = nl.ns.feature.welnetia.R.drawable.ic_icon_car,
                location = Stop(name = description.title, latitude = lat, longitude = lng),
                parkingPriceInfo = pricingInfo,
                infoImages = infoImages,
            )
        }

    fun map(pickUpLocation: WelneTiaLocation.PickUpPointLocation): PickupPointUIModel =
        when (pickUpLocation) {
            is WelneTiaLocation.PickUpPointLocation.OVFiets -> ovFietsToUiModel(pickUpLocation)
            is WelneTiaLocation.PickUpPointLocation.QPark -> qParkToUiModel(pickUpLocation)
        }
}
