/*
 * Builds the first ticket basket of a purchase flow through one shared private builder that gives
 * every basket a fresh random UUID and takes bank, payment method and e-mail from the injected
 * prefill source on each call. The proposition path adds one simple product and sets traveller
 * counts from the proposition's minimum. The trip path adds a trip product and an optional
 * supplement, then sets zero children and at least one adult.
 */
package nl.ns.lib.ticket.domain.usecase

import java.time.LocalDate
import java.util.UUID
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.lib.buytickets.legacy.domain.model.Proposition
import nl.ns.lib.buytickets.legacy.domain.model.SimpleProduct
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket
import nl.ns.lib.buytickets.legacy.domain.model.TicketFlowOrigin
import nl.ns.lib.buytickets.legacy.domain.model.TicketType
import nl.ns.lib.buytickets.legacy.domain.model.TripProduct

internal class CreateInitialTicketBasketImpl(
    private val prefillData: GetTicketBasketPrefillData,
) : CreateInitialTicketBasket {

    // Empty single-ticket basket prefilled with the stored bank, payment method and e-mail
    private suspend fun buildBasket(ticketFlowOrigin: TicketFlowOrigin): TicketBasket = TicketBasket(
        UUID.randomUUID().toString(),
        ticketFlowOrigin,
        null,
        TicketType.Single,
        null,
        null,
        null,
        prefillData.getBank(),
        prefillData.getPaymentMethod(),
        true,
        false,
        prefillData.getEmail(),
    )

    override suspend fun fromProposition(
        proposition: Proposition,
        date: LocalDate,
        ticketFlowOrigin: TicketFlowOrigin,
        discountCode: String?,
    ): TicketBasket = buildBasket(ticketFlowOrigin).also {
        // A minimum of zero or less travellers returns the bare basket with no product and no
        // traveller counts.
        if (proposition.minNrOfTravellers > 0) {
            // Only the first route is read; without routes both station codes stay null here,
            // whereas fromTrip falls back to empty strings.
            val fromUic = proposition.routes?.getOrNull(0)?.fromUic
            val toUic = proposition.routes?.getOrNull(0)?.toUic
            it.addSimpleProduct(
                SimpleProduct.fromProposition(
                    proposition = proposition,
                    travelDate = date,
                    fromStationUicCode = fromUic,
                    toStationUicCode = toUic,
                    discountCode = discountCode,
                ),
            )

            // Railrunner propositions count the minimum as children and all others as adults, each
            // passing along the proposition's traveller details, label and target-group check.
            if (proposition.isRailrunner) {
                it.updateChildren(
                    numberOfChildren = proposition.minNrOfTravellers,
                    travellerDetails = proposition.travellerDetails,
                    travellerLabel = proposition.travellerLabel,
                    restrictedTargetGroupCheck = proposition.restrictedTargetGroupCheck,
                )
            } else {
                it.updateAdults(
                    numberOfAdults = proposition.minNrOfTravellers,
                    travellerDetails = proposition.travellerDetails,
                    travellerLabel = proposition.travellerLabel,
                    restrictedTargetGroupCheck = proposition.restrictedTargetGroupCheck,
                )
            }
        }
    }

    override suspend fun fromTrip(
        trip: Trip,
        supplement: Proposition?,
    ): TicketBasket {
        val tripProduct = TripProduct.fromTrip(trip)
        return buildBasket(TicketFlowOrigin.PLANNER).also {
            it.addTripProduct(tripProduct)
            // The supplement reuses the trip product's travel date, so both products share one
            // date, and it takes stations from the first route.
            supplement?.let { proposition ->
                val travelDate = tripProduct.travelDate
                it.addSimpleProduct(
                    SimpleProduct.fromProposition(
                        proposition = proposition,
                        travelDate = travelDate,
                        fromStationUicCode = proposition.routes?.firstOrNull()?.fromUic.orEmpty(),
                        toStationUicCode = proposition.routes?.firstOrNull()?.toUic.orEmpty(),
                    ),
                )
            }
            // Children are forced to zero, and adults are raised to one only when zero, so any
            // nonzero adult count already held is kept: 0 becomes 1, 2 stays 2.
            it.updateChildren(0)
            if (it.numberOfAdults == 0) it.updateAdults(1)
        }
    }
}
