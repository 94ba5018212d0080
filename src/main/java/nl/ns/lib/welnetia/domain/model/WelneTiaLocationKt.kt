package nl.ns.lib.welnetia.domain.model

/**
 * Sample station for previews: Utrecht Centraal by its station code, without a distance.
 */
val TEST_STATION = WelneTiaLocation.NavigatableLocation.Station(
    id = "UT",
    idType = "stationCode",
    lat = 52.0894,
    lng = 5.1100,
    distance = null,
    category = WelneTiaLocationCategory.STATION,
    description = WelneTiaDescription(title = "Utrecht Centraal", subTitle = null),
    stopCode = "UT",
    providerMarkerInfo = WelneTiaModalityProviderMarkerInfo("https://markers.example"),
)
