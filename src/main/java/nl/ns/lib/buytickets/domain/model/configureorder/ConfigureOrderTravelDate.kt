/*
 * Models the travel-date step of order configuration: the departure value with its restrictions,
 * an optional return section, and error texts. isValid passes only when no explicit error is set
 * and no departure or return check yields a message. Return-date checks run only for the
 * ReturnDateSection.Date variant, so a null section or another variant skips them. The top-level
 * values are fixtures built from one another with copy.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.domain.model.HighlightBox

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
     * Null unless the section is the Date variant and its value is strictly before departure; a
     * return on the same day passes because the isEqual test rules it out.
     */
    val errorMessageIfReturnDateIsBeforeDepartureDate: String?
        get() = (returnDateSection as? ReturnDateSection.Date)?.takeIf { !it.value.isEqual(value) && !it.value.isAfter(value) }?.errorMessageWhenReturnDateIsBeforeDepartureDate

    /**
     * Every check must yield null, and the return-date exclusion lookup uses the section's own
     * restrictions rather than the departure restrictions.
     */
    fun isValid(): Boolean =
        errorMessage == null
                && errorMessageIfReturnDateIsBeforeDepartureDate == null
                && restrictions.getErrorMessageIfDateIsAnExcludedDate(value) == null
                && (returnDateSection as? ReturnDateSection.Date)?.let { it.restrictions.getErrorMessageIfDateIsAnExcludedDate(it.value) } == null

}

val TEST_TRAVEL_DATE_RESTRICTIONS = TravelDateRestrictions(
    minDate = LocalDate.of(2025, 3, 20),
    maxDate = LocalDate.of(2025, 6, 20),
    excludedTravelDates = emptyList(),
)

/**
 * Excludes the last allowed day, so the exclusion lands exactly on the maxDate boundary of the
 * same window.
 */
val TEST_TRAVEL_DATE_RESTRICTIONS_WITH_EXCLUDED_DATES = TravelDateRestrictions(
    minDate = LocalDate.of(2025, 3, 20),
    maxDate = LocalDate.of(2025, 6, 20),
    excludedTravelDates = listOf(
        ExcludedTravelDate(
            date = LocalDate.of(2025, 6, 20),
            errorMessage = "This ticket is not available for Kingsday. If you want to travel on this date, buy your ticket in the planner",
        )
    ),
)

/**
 * Min and max are narrowed to its own value, which leaves exactly one permitted day.
 */
val TEST_TRAVEL_DATE_ONE_WAY = ConfigureOrderTravelDate(
    title = "Travel date",
    value = LocalDate.of(2024, 8, 19),
    restrictions = TEST_TRAVEL_DATE_RESTRICTIONS.copy(
        minDate = LocalDate.of(2024, 8, 19),
        maxDate = LocalDate.of(2024, 8, 19),
    ),
    returnDateSection = null,
    highlightBox = null,
    errorMessage = null,
)

/**
 * The return falls later than departure, so the before-departure message stays null.
 */
val TEST_RETURN_DATE = TEST_TRAVEL_DATE_ONE_WAY.copy(
    returnDateSection = ReturnDateSection.Date(
        title = "Return date",
        value = LocalDate.of(2025, 3, 21),
        errorMessageWhenReturnDateIsBeforeDepartureDate = "The return date must be after the departure date.",
        restrictions = TEST_TRAVEL_DATE_RESTRICTIONS,
    )
)

/**
 * The button variant fails the Date cast, so both return checks are skipped.
 */
val TEST_RETURN_ON_DIFFERENT_DATE_BUTTON = TEST_TRAVEL_DATE_ONE_WAY.copy(
    returnDateSection = ReturnDateSection.ReturnOnAnotherDateButton(
        nesIconId = "plus",
        text = "Return on another date",
    )
)
