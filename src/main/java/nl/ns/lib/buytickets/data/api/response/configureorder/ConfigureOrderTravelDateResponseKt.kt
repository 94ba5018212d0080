/*
 * Builds one set of sample travel date response objects and exposes them through read-only
 * properties. Top-level initializers run in declaration order, so each object is built from ones
 * already created. One restrictions object is shared by the departure and return dates, and the
 * return date is nested inside the configure order response.
 */
@file:JvmName("ConfigureOrderTravelDateResponseKt")

package nl.ns.lib.buytickets.data.api.response.configureorder

import nl.ns.lib.buytickets.data.api.response.ReturnOnDifferentDateButtonResponse
import nl.ns.lib.buytickets.data.api.response.TEST_HIGHLIGHT_BOX_RESPONSE

/**
 * The excluded date equals maxDate, so one date is both the upper bound and excluded.
 */
private val testTravelDateRestrictions = TravelDateRestrictionsResponse(
    minDate = "01-02-2003",
    maxDate = "04-05-2006",
    excludedTravelDates = listOf(ExcludedTravelDatesResponse("04-05-2006", "My error message")),
)

/**
 * Both this value and the departure value fall before minDate.
 */
private val testReturnDate = ReturnDateResponse(
    title = "Return title",
    value = "01-01-2000",
    errorMessageWhenReturnDateIsBeforeDepartureDate = "My errorMessage",
    restrictions = testTravelDateRestrictions,
)

/**
 * Every nullable field is set here, so no constructor defaults apply.
 */
private val testConfigureOrderTravelDateResponse = ConfigureOrderTravelDateResponse(
    title = "My travel date title",
    value = "01-01-1900",
    restrictions = testTravelDateRestrictions,
    returnOnAnotherDateButton = ReturnOnDifferentDateButtonResponse(
        nesIconId = "My NesIconId",
        text = "My button text",
    ),
    returnDate = testReturnDate,
    highlightBox = TEST_HIGHLIGHT_BOX_RESPONSE,
    errorMessage = "My error message"
)

/**
 * Each read returns the same shared instance rather than a new copy.
 */
val TEST_RETURN_DATE_RESPONSE: ReturnDateResponse
    get() = testReturnDate

val TEST_CONFIGURE_SCREEN_TRAVEL_DATE_RESPONSE: ConfigureOrderTravelDateResponse
    get() = testConfigureOrderTravelDateResponse

val TEST_TRAVEL_DATE_RESTRICTIONS: TravelDateRestrictionsResponse
    get() = testTravelDateRestrictions
