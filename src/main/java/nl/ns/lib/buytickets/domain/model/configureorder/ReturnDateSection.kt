/*
 * Models the return-date part of order configuration as two serializable variants: a set date with
 * restrictions and an error text, or a button to pick another date.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

sealed interface ReturnDateSection {
    @Serializable
    data class Date(
        val title: String,
        @Contextual val value: LocalDate,
        val errorMessageWhenReturnDateIsBeforeDepartureDate: String,
        val restrictions: TravelDateRestrictions
    ) : ReturnDateSection

    @Serializable
    data class ReturnOnAnotherDateButton(
        val nesIconId: String,
        val text: String
    ) : ReturnDateSection
}
