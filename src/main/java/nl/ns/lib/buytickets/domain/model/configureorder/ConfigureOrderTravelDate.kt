package nl.ns.lib.buytickets.domain.model.configureorder

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.domain.model.HighlightBox

/**
 * The return date needs no departure-date check of its own: the getter below already compares it.
 * Each excluded-dates check applies only to its own date.
 */
@Serializable
data class ConfigureOrderTravelDate(
    val title: String,
    @Contextual
    val value: LocalDate,
    val restrictions: TravelDateRestrictions,
    @Polymorphic
    val returnDateSection: ReturnDateSection?,
    val highlightBox: HighlightBox?,
    val errorMessage: String?,
) {
    /**
     * Non-null only when the return date falls strictly before the departure date; a same-day
     * return passes, as does a section that is not a Date.
     */
    val errorMessageIfReturnDateIsBeforeDepartureDate: String?
        get() = (returnDateSection as? ReturnDateSection.Date)?.takeIf { !it.value.isEqual(value) && !it.value.isAfter(value) }?.errorMessageWhenReturnDateIsBeforeDepartureDate

    /**
     * True only when every error source is null, including both dates' excluded-date checks.
     */
    fun isValid(): Boolean =
        errorMessage == null
                && errorMessageIfReturnDateIsBeforeDepartureDate == null
                && restrictions.getErrorMessageIfDateIsAnExcludedDate(value) == null
                && (returnDateSection as? ReturnDateSection.Date)?.let { it.restrictions.getErrorMessageIfDateIsAnExcludedDate(it.value) } == null

}
