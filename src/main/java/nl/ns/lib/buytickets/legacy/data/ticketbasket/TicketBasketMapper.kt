/*
 * Converts a ticket basket between its domain model and a flat data model of strings, numbers and
 * nested records, in both directions. mapToDataModel writes enums by name, the price as decimal
 * text, dates in ISO form and travel classes as their number, and mapToDomainModel turns each of
 * these back. On the way back the domain basket is built from its scalar fields first. Passengers,
 * trip products and simple products are then handed to it through its own update and add methods
 * rather than through its constructor.
 */
package nl.ns.lib.buytickets.legacy.data.ticketbasket

import java.math.BigDecimal
import java.time.LocalDate
import nl.ns.lib.buytickets.legacy.domain.model.Bank
import nl.ns.lib.buytickets.legacy.domain.model.Passenger
import nl.ns.lib.buytickets.legacy.domain.model.PaymentMethod
import nl.ns.lib.buytickets.legacy.domain.model.SimpleProduct
import nl.ns.lib.buytickets.legacy.domain.model.Station
import nl.ns.lib.buytickets.legacy.domain.model.TicketFlowOrigin
import nl.ns.lib.buytickets.legacy.domain.model.TicketType
import nl.ns.lib.buytickets.legacy.domain.model.TravelClass
import nl.ns.lib.buytickets.legacy.domain.model.TravelRightValidityMessage
import nl.ns.lib.buytickets.legacy.domain.model.TravellerDetails
import nl.ns.lib.buytickets.legacy.domain.model.TripProduct

/**
 * Each nested domain object is copied into its data counterpart field by field. Absent optional
 * parts such as the bank, traveller details, target group check or validity message stay null, and
 * empty lists map to empty lists. The price goes through BigDecimal.toString, so 12.50 is stored
 * as "12.50" with its scale kept. Each travelDate becomes yyyy-MM-dd text, which LocalDate.parse
 * reads back unchanged.
 */
fun nl.ns.lib.buytickets.legacy.domain.model.TicketBasket.mapToDataModel() = TicketBasket(
    uuid = uuid,
    discountType = discountType,
    ticketType = ticketType.name,
    orderId = orderId,
    orderDetailId = orderDetailId,
    ticketFlowOrigin = ticketFlowOrigin.name,
    price = price?.toString(),
    selectedBank = selectedBank?.let {
        TicketBasket.Bank(
            id = it.id,
            name = it.name,
            iconUrl = it.iconUrl,
        )
    },
    selectedPaymentMethod = selectedPaymentMethod?.name,
    isSpecialOffersAccepted = isSpecialOffersAccepted,
    isConditionsAccepted = isConditionsAccepted,
    email = email,
    passengers = passengers.map {
        // The passenger type is stored by its enum name, so renaming a Passenger.Type entry makes
        // stored baskets fail in Passenger.Type.valueOf when they are read back.
        TicketBasket.Passenger(
            type = it.type.name,
            travellerLabel = it.travellerLabel,
            initials = it.initials,
            lastName = it.lastName,
            travellerDetails = it.travellerDetails?.let { details ->
                TicketBasket.TravellerDetails(
                    role = details.role,
                    description = details.description,
                )
            },
            restrictedTargetGroupCheck = it.restrictedTargetGroupCheck?.let { check ->
                TicketBasket.RestrictedTargetGroupCheck(
                    text = check.text,
                    errorMessage = check.errorMessage,
                    isChecked = check.isChecked,
                )
            }
        )
    },
    tripProducts = tripProducts.map {
        // Stations are flattened to uicCode and fullName, and the travel class is stored as its
        // asNumber value rather than its name; the reverse mapping finds the entry by that same
        // number.
        TicketBasket.TripProduct(
            fromStation = TicketBasket.Station(
                uicCode = it.fromStation.uicCode,
                fullName = it.fromStation.fullName
            ),
            toStation = TicketBasket.Station(
                uicCode = it.toStation.uicCode,
                fullName = it.toStation.fullName
            ),
            travelDate = it.travelDate.toString(),
            plannedFromTime = it.plannedFromTime,
            plannedArrivalTime = it.plannedArrivalTime,
            routeId = it.routeId,
            priceInCents = it.priceInCents,
            travelClass = it.travelClass.asNumber,
            productId = it.productId,
            productName = it.productName,
            travelRightValidityMessage = it.travelRightValidityMessage?.let { message ->
                TicketBasket.TravelRightValidityMessage(
                    label = message.label,
                    value = message.value,
                )
            },
        )
    },
    simpleProducts = simpleProducts.map {
        // Simple products keep their station links as bare UIC codes rather than Station records,
        // and store the travel class by number, as trip products do.
        TicketBasket.SimpleProduct(
            eticketCode = it.eticketCode,
            productTitle = it.productTitle,
            fromStationUicCode = it.fromStationUicCode,
            toStationUicCode = it.toStationUicCode,
            travelClass = it.travelClass.asNumber,
            requiresTravelClass = it.requiresTravelClass,
            requiresFromToStation = it.requiresFromToStation,
            isReturnTicket = it.isReturnTicket,
            isReturnVariant = it.isReturnVariant,
            travelDate = it.travelDate.toString(),
            priceInCents = it.priceInCents,
            discountCode = it.discountCode,
            routeId = it.routeId,
            travelRightValidityMessage = it.travelRightValidityMessage?.let { message ->
                TicketBasket.TravelRightValidityMessage(
                    label = message.label,
                    value = message.value,
                )
            },
        )
    }
)

/**
 * Enum fields are restored with valueOf, which throws IllegalArgumentException for a name that
 * matches no entry. Only ticketType has a fallback: a null value becomes TicketType.Single.
 * ticketFlowOrigin is passed to valueOf directly. A price string that BigDecimal cannot parse
 * throws NumberFormatException, while a null price stays null.
 */
fun TicketBasket.mapToDomainModel() = nl.ns.lib.buytickets.legacy.domain.model.TicketBasket(
    uuid = uuid,
    discountType = discountType,
    ticketType = ticketType?.let { TicketType.valueOf(it) }
        ?: TicketType.Single,
    orderId = orderId,
    orderDetailId = orderDetailId,
    ticketFlowOrigin = TicketFlowOrigin.valueOf(ticketFlowOrigin),
    price = price?.let { BigDecimal(it) },
    selectedBank = selectedBank?.let {
        Bank(
            id = it.id,
            name = it.name,
            iconUrl = it.iconUrl,
        )
    },
    selectedPaymentMethod = selectedPaymentMethod?.let {
        // A null stored method yields no selected payment method, and a stored name that is no
        // longer an entry throws here.
        PaymentMethod.valueOf(it)
    },
    email = email,
    isSpecialOffersAccepted = isSpecialOffersAccepted,
    isConditionsAccepted = isConditionsAccepted,
).apply {
    // All passengers are handed over in one call, in their stored order, after the scalar fields
    // are already set by the constructor.
    updatePassengers(
        this@mapToDomainModel.passengers.map {
            Passenger(
                type = Passenger.Type.valueOf(it.type),
                travellerLabel = it.travellerLabel,
                initials = it.initials,
                lastName = it.lastName,
                travellerDetails = it.travellerDetails?.let { details ->
                    TravellerDetails(
                        role = details.role,
                        description = details.description,
                    )
                },
                restrictedTargetGroupCheck = it.restrictedTargetGroupCheck?.let { check ->
                    Passenger.RestrictedTargetGroupCheck(
                        text = check.text,
                        errorMessage = check.errorMessage,
                        isChecked = check.isChecked,
                    )
                },
            )
        }
    )
    // Trip products are added one per call, in stored order. If the stored travel class number
    // matches no TravelClass entry, firstOrNull returns null and !! throws NullPointerException,
    // which aborts the whole mapping. A travelDate not in ISO form makes LocalDate.parse throw
    // DateTimeParseException.
    this@mapToDomainModel.tripProducts.forEach {
        addTripProduct(
            TripProduct(
                fromStation = Station(
                    uicCode = it.fromStation.uicCode,
                    fullName = it.fromStation.fullName
                ),
                toStation = Station(
                    uicCode = it.toStation.uicCode,
                    fullName = it.toStation.fullName
                ),
                travelDate = LocalDate.parse(it.travelDate),
                plannedFromTime = it.plannedFromTime,
                plannedArrivalTime = it.plannedArrivalTime,
                routeId = it.routeId,
                priceInCents = it.priceInCents,
                travelClass = TravelClass.entries.firstOrNull { travelClass ->
                    travelClass.asNumber == it.travelClass
                }!!,
                productId = it.productId,
                productName = it.productName,
                travelRightValidityMessage = it.travelRightValidityMessage?.let { message ->
                    TravelRightValidityMessage(
                        label = message.label,
                        value = message.value,
                    )
                },
            )
        )
    }
    // Simple products are added one per call, in stored order, under the same rules as trip
    // products. A travel class number with no matching entry, or a date that cannot be parsed,
    // throws and stops the mapping.
    this@mapToDomainModel.simpleProducts.forEach {
        addSimpleProduct(
            SimpleProduct(
                eticketCode = it.eticketCode,
                productTitle = it.productTitle,
                requiresTravelClass = it.requiresTravelClass,
                requiresFromToStation = it.requiresFromToStation,
                isReturnTicket = it.isReturnTicket,
                travelDate = LocalDate.parse(it.travelDate),
                priceInCents = it.priceInCents,
                isReturnVariant = it.isReturnVariant,
                fromStationUicCode = it.fromStationUicCode,
                toStationUicCode = it.toStationUicCode,
                discountCode = it.discountCode,
                routeId = it.routeId,
                travelRightValidityMessage = it.travelRightValidityMessage?.let { message ->
                    TravelRightValidityMessage(
                        label = message.label,
                        value = message.value,
                    )
                },
            ).apply {
                // The travel class is set after construction, matched by its number
                travelClass = TravelClass.entries.firstOrNull { travelClass ->
                    travelClass.asNumber == it.travelClass
                }!!
            }
        )
    }
}
