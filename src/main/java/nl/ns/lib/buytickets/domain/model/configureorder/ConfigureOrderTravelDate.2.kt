package nl.ns.lib.buytickets.domain.model.configureorder

import java.time.LocalDate

/**
 * Open window of about three months with no excluded dates, the baseline that the other fixtures
 * copy and narrow.
 */
val TEST_TRAVEL_DATE_RESTRICTIONS = TravelDateRestrictions(
    minimumDate = LocalDate.of(2025, 3, 20),
    maximumDate = LocalDate.of(2025, 6, 20),
    excludedTravelDates = emptyList(),
)

/**
 * Excludes the last allowed day, so the exclusion lands exactly on the maximumDate boundary of the
 * same window.
 */
val TEST_TRAVEL_DATE_RESTRICTIONS_WITH_EXCLUDED_DATES = TravelDateRestrictions(
    minimumDate = LocalDate.of(2025, 3, 20),
    maximumDate = LocalDate.of(2025, 6, 20),
    excludedTravelDates = listOf(
        ExcludedTravelDate(
            date = LocalDate.of(2025, 6, 20),
            description = "This ticket is not available for Kingsday. If you want to travel on this date, buy your ticket in the planner",
        )
    ),
)

/**
 * Minimum and maximum both equal the departure date, so only that one day can be picked.
 */
val TEST_TRAVEL_DATE_ONE_WAY = ConfigureOrderTravelDate(
    title = "Travel date",
    departureDate = LocalDate.of(2024, 8, 19),
    restrictions = TEST_TRAVEL_DATE_RESTRICTIONS.copy(
        minimumDate = LocalDate.of(2024, 8, 19),
        maximumDate = LocalDate.of(2024, 8, 19),
    ),
    returnDateSection = null,
    directionDeviationError = null,
    departureDateDeviationError = null,
)

/**
 * Return date falls after the 2024 departure yet still carries an error text, so the error shows
 * regardless of the dates.
 */
val TEST_RETURN_DATE = TEST_TRAVEL_DATE_ONE_WAY.copy(
    returnDateSection = ReturnDateSection.Date(
        label = "Return date",
        date = LocalDate.of(2025, 3, 21),
        error = "The return date must be after the departure date.",
        restrictions = TEST_TRAVEL_DATE_RESTRICTIONS,
    )
)

/**
 * One-way fixture with a button in place of a return date, for the state before a return date is
 * chosen.
 */
val TEST_RETURN_ON_DIFFERENT_DATE_BUTTON = TEST_TRAVEL_DATE_ONE_WAY.copy(
    returnDateSection = ReturnDateSection.ReturnOnAnotherDateButton(
        actionLabel = "plus",
        label = "Return on another date",
    )
)
