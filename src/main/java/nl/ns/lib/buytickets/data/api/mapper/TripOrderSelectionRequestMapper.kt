/*
 * Builds the trip order selection request from the domain selection. Enum fields become their
 * names, ctxRecon is unwrapped to its value, and the optional return date becomes text.
 */
package nl.ns.lib.buytickets.data.api.mapper

import java.time.format.DateTimeFormatter

import nl.ns.lib.buytickets.data.api.request.TripOrderSelectionRequest
import nl.ns.lib.buytickets.domain.model.configureorder.TripOrderSelection

/**
 * Formats dates with a two-digit day, a two-digit month and a four-digit year, separated by
 * hyphens.
 */
private val dateFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")

/**
 * A null returnDate stays null instead of being formatted. All counts, flags, the tariff and the
 * expected price are copied unchanged.
 */
fun TripOrderSelection.toTripOrderSelectionRequest(): TripOrderSelectionRequest =
    TripOrderSelectionRequest(
        ctxRecon = ctxRecon.value,
        travelType = travelType.name,
        returnOnDifferentDateClicked = returnOnDifferentDateClicked,
        returnDate = returnDate?.format(dateFormatter),
        travelClass = travelClass.name,
        numberOfAdults = numberOfAdults,
        numberOfYouth = numberOfYouth,
        numberOfChildren = numberOfChildren,
        tariff = tariff,
        isDepartureSupplementSelected = isDepartureSupplementSelected,
        isReturnSupplementSelected = isReturnSupplementSelected,
        expectedPriceInCents = expectedPriceInCents,
    )
