package nl.ns.lib.welnetia.domain.model

/**
 * Information about a Q-Park parking garage.
 */
data class QParkInfo(
    /**
     * Hourly rate for regular parking.
     */
    val hourlyRateRegular: String? = null,
    /**
     * Daily rate for regular parking.
     */
    val dailyRateRegular: String? = null,
    /**
     * Daily rate for parking for train passengers.
     */
    val dailyRateTrainPassenger: String? = null,
    /**
     * Number of free public parking spaces.
     */
    val numberOfFreePublicParkingSpaces: Int? = null,
)
