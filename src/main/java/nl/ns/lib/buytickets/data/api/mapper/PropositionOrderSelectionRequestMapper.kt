/*
 * Builds the request bodies for starting and updating a proposition order from domain selections.
 * Every date is formatted with one shared day-month-year pattern, coTravelDiscountCode is
 * unwrapped, and travelClass and travelType are sent by name. Optional inputs stay null in the
 * request.
 */
package nl.ns.lib.buytickets.data.api.mapper

import java.time.format.DateTimeFormatter

import nl.ns.lib.buytickets.data.api.request.PropositionOrderInitRequest
import nl.ns.lib.buytickets.data.api.request.PropositionOrderSelectionRequest
import nl.ns.lib.buytickets.data.api.request.RouteRequest
import nl.ns.lib.buytickets.domain.model.configureorder.PropositionOrderInit
import nl.ns.lib.buytickets.domain.model.configureorder.PropositionOrderSelection

/**
 * DateTimeFormatter is immutable, so one top-level instance serves both mappers.
 */
private val dateFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")

internal fun PropositionOrderInit.toPropositionOrderInitRequest(): PropositionOrderInitRequest {
    // The route is sent only when routeSelection is present, and then it carries both station
    // codes.
    return PropositionOrderInitRequest(
        travelDate = travelDate?.format(dateFormatter),
        route = routeSelection?.let { RouteRequest(
            departureStation = it.departureUicCdCode,
            arrivalStation = it.arrivalUicCdCode
        )},
        coTravelDiscountCode = coTravelDiscountCode?.value
    )
}

internal fun PropositionOrderSelection.toPropositionOrderSelectionRequest(): PropositionOrderSelectionRequest {
    // travelDate is required here and always formatted. The route is null only when both station
    // codes are null, so a single code still yields a RouteRequest with the other station null.
    return PropositionOrderSelectionRequest(
        travelDate = travelDate.format(dateFormatter),
        travelClass = travelClass?.name,
        numberOfTravellers = numberOfTravellers,
        expectedPriceInCents = expectedPriceInCents,
        travelType = travelType?.name,
        returnOnDifferentDateClicked = returnOnDifferentDateClicked,
        returnDate = returnDate?.format(dateFormatter),
        route = if (departureUicCdCode == null && arrivalUicCdCode == null) null else RouteRequest(
            departureStation = departureUicCdCode,
            arrivalStation = arrivalUicCdCode
        ),
        coTravelDiscountCode = coTravelDiscountCode?.value,
        selectedRouteOptionId = selectedRouteOptionId
    )
}
