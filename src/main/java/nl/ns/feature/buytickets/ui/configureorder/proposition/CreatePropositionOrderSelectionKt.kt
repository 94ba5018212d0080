/*
 * Builds a PropositionOrderSelection from the screen's current state, plus the proposition id,
 * optional co-travel discount code and return-date flag passed in by the caller. Sections that are
 * absent, or that are not the selectable or date variant, become null instead of failing.
 */
package nl.ns.feature.buytickets.ui.configureorder.proposition

import nl.ns.lib.buytickets.domain.model.PropositionId
import nl.ns.lib.buytickets.domain.model.configureorder.CoTravelDiscountCode
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderSelectableTravelClass
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigurePropositionOrderScreen
import nl.ns.lib.buytickets.domain.model.configureorder.PropositionOrderSelection
import nl.ns.lib.buytickets.domain.model.configureorder.ReturnDateSection
import nl.ns.lib.buytickets.domain.model.configureorder.SelectableRoute

/**
 * A null discount string gives a null code. returnDate is set only for ReturnDateSection.Date,
 * travelClass only for ConfigureOrderSelectableTravelClass, and selectedRouteOptionId only for
 * SelectableRoute.
 */
@Suppress("CyclomaticComplexMethod")
fun ConfigurePropositionOrderScreen.createPropositionOrderSelection(
    propositionId: PropositionId,
    coTravelDiscountCode: String? = null,
    returnOnDifferentDateClicked: Boolean?
) = PropositionOrderSelection(
    propositionId = propositionId,
    coTravelDiscountCode = coTravelDiscountCode?.let(::CoTravelDiscountCode),
    travelType = travelType?.selectedType,
    travelDate = travelDate.value,
    returnOnDifferentDateClicked = returnOnDifferentDateClicked,
    returnDate = (travelDate.returnDateSection as? ReturnDateSection.Date)?.value,
    travelClass = (travelClass as? ConfigureOrderSelectableTravelClass)?.selectedType,
    numberOfTravellers = travellersSection.numberOfTravellers.value,
    expectedPriceInCents = totalPrice.priceInCents,
    departureUicCdCode = route?.departureUicCdCode,
    arrivalUicCdCode = route?.arrivalUicCdCode,
    selectedRouteOptionId = (route as? SelectableRoute)?.routeOptions?.selectedRouteOptionId
)
