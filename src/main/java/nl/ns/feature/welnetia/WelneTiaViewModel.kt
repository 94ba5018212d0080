package nl.ns.feature.welnetia

import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation.NavigatableLocation.SharedModality
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.BasicAutoCompleteLocation

/**
 * Builds a location that carries only a name and coordinates; every other field is blank, empty,
 * null or false.
 */
private fun createAutoCompleteLocation(
    name: String,
    lat: Double,
    lng: Double
): AutoCompleteLocation {
    // The name is also used as the search short name, so this location can still be matched and
    // shown in search.
    return BasicAutoCompleteLocation(
        name = name,
        lat = lat,
        lng = lng,
        placeId = "",
        secondaryText = "",
        primaryText = null,
        keywords = emptyList(),
        types = emptyList(),
        countries = emptyList(),
        subLocations = emptyList(),
        placeType = PlaceType.UNKNOWN,
        socialHolidaySoonStatus = mapOf(),
        originalName = "",
        shortNameLocation = "",
        shortNamePlaces = "",
        code = "",
        distance = null,
        shortCodeGoogle = "",
        shortCodeSecundair = "",
        logo = null,
        country = null,
        goLiveStatus = null,
        openStatus = null,
        lines = null,
        facilities = null,
        isOpsAvailable = false,
        isNsGo = false,
        lastCheckedInDate = null,
        shortNameLocationSearch = name,
        matchedSubLocationCode = null
    )
}

/**
 * Reports one analytics screen view for the selected shared modality.
 */
private fun trackModalityScreen(
    analyticsTracker: AnalyticsTracker,
    modality: SharedModality
) {
    // The when has no else branch, so a new SharedModality subtype fails compilation here until it
    // is given a screen name.
    val screenName = when (modality) {
        is SharedModality.SharedBike -> Avo.ScreenName.WELNETIA_SHAREDBIKE
        is SharedModality.SharedElectricalBike -> Avo.ScreenName.WELNETIA_DOTTELECTRICALBIKE
        is SharedModality.SharedCar -> Avo.ScreenName.WELNETIA_GREENWHEELSCAR
        is SharedModality.SharedCarPark.SharedStreetParking -> Avo.ScreenName.WELNETIA_STREETPARKING
        is SharedModality.SharedCarPark.SharedGarageParking -> Avo.ScreenName.WELNETIA_SHAREDCARPARK
        is SharedModality.SharedScooter -> Avo.ScreenName.WELNETIA_CHECKSCOOTER
    }

    analyticsTracker.trackScreen(
        name = screenName
    )
}
