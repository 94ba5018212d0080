/*
 * Holds optional parking rates and free-space count; every field defaults to null.
 */
package nl.ns.welnetia.domain.model

data class QParkInfo(
    val hourlyRateRegular: String? = null,
    val dailyRateRegular: String? = null,
    val dailyRateTrainPassenger: String? = null,
    val numberOfFreePublicParkingSpaces: Int? = null,
)
