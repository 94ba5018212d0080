/*
 * Builds a TripOrderSelection from the current state of a ConfigureTripOrderScreen, plus a
 * CtxRecon and a click flag supplied by the caller. Each field is copied from the matching screen
 * section. Optional parts collapse to null: the return date is kept only when the section is a
 * ReturnDateSection.Date. The youth count and both supplement flags are kept only when those
 * sections exist.
 */
package nl.ns.feature.buytickets.ui.configureorder.trip

import nl.ns.lib.buytickets.domain.model.CtxRecon
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureTripOrderScreen
import nl.ns.lib.buytickets.domain.model.configureorder.ReturnDateSection
import nl.ns.lib.buytickets.domain.model.configureorder.TripOrderSelection

fun ConfigureTripOrderScreen.createTripOrderSelection(
    ctxRecon: CtxRecon,
    returnOnDifferentDateClicked: Boolean,
) =
    TripOrderSelection(
        ctxRecon = ctxRecon,
        travelType = this.travelType.selectedType,
        returnOnDifferentDateClicked = returnOnDifferentDateClicked,
        returnDate = this.travelDate.returnDateSection.let { returnDateSection ->
            if (returnDateSection is ReturnDateSection.Date) {
                returnDateSection.value
            } else {
                null
            }
        },
        travelClass = this.travelClass.selectedType,
        numberOfAdults = this.numberOfTicketsSelection.adults.value,
        numberOfYouth = this.numberOfTicketsSelection.youth?.value,
        numberOfChildren = this.numberOfTicketsSelection.children.value,
        tariff = this.selectedTariffId,
        isDepartureSupplementSelected = this.supplementSection.let { supplementSection ->
            if (supplementSection != null) {
                supplementSection.isDepartureSupplementSelected
            } else {
                null
            }
        },
        isReturnSupplementSelected = this.supplementSection.let { supplementSection ->
            supplementSection?.isReturnSupplementSelected
        },
        expectedPriceInCents = this.totalPrice.priceInCents,
    )
