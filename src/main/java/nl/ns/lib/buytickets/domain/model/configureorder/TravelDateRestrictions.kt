/*
 * Serializable allowed travel-date window plus specific excluded dates, each with its own error
 * message.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class TravelDateRestrictions(
    @Contextual val minDate: LocalDate,
    @Contextual val maxDate: LocalDate,
    val excludedTravelDates: List<ExcludedTravelDate>,
) {

    /**
     * Returns the first matching excluded date's message, or null; minDate and maxDate are not
     * checked here.
     */
    fun getErrorMessageIfDateIsAnExcludedDate(value: LocalDate): String? {
        return excludedTravelDates.find { it.date == value }?.errorMessage
    }
}
