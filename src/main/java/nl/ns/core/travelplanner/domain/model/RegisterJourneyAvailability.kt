package nl.ns.core.travelplanner.domain.model

data class RegisterJourneyAvailability(
    val seats: Boolean,
    val bicycle: Boolean,
    val availableBicyclePlaces: Int? = null
)
