package nl.ns.lib.sharedmodality.domain.onboarding.model

/**
 * The type of service where the [SharedModalityProvider] provides access to the public transport.
 *
 * @property locationRequired Whether this subtype always requires a location to create a Booking.
 */
enum class SharedModalityServiceType(
    val locationRequired: Boolean,
) {
    /**
     * locationRequired decides whether a Booking for this service type can be created without a
     * location.
     */
    DOTT_ELECTRIC_BIKE(locationRequired = true),
    PAID_STREET_PARKING(locationRequired = false),
    PAID_PARKING_GARAGE(locationRequired = true),
    OV_FIETS_ELECTRIC(locationRequired = false),
    OV_FIETS_REGULAR(locationRequired = false),
}
