package nl.ns.lib.homepage.domain.model

/**
 * Data class holding the search parameters of a list of trips.
 */
data class TripsListData(
    // Station information
    val origin: LocationData,
    val destination: LocationData,
    val via: LocationData? = null,

    // Time settings
    val dateTime: String,
    val isDeparture: Boolean,

    // Additional trip parameters
    val addChangeTime: Int? = null,
    val disabledTransportModalities: List<String>? = null,
    val travelAssistance: Boolean? = null,
    val localTrainsOnly: Boolean? = null,
    val searchForAccessibleTrip: Boolean? = null,
    val excludeHighSpeedTrains: Boolean? = null
)
