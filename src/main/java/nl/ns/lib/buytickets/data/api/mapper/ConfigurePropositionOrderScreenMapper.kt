/*
 * Turns the API response for the proposition order configuration screen into the domain
 * ConfigurePropositionOrderScreen. The public toConfigurePropositionOrderScreen walks the response
 * from top to bottom and builds most sections inline. It hands the travel-class section and the
 * route section to private mappers that branch on the response subtype, and the route mapper
 * passes its route options to a further helper. String fields that name enum values go through
 * TravelClass.valueOf or TravelType.valueOf, and date strings go through toLocalDate. The mapping
 * keeps no state and needs no call order.
 */
package nl.ns.lib.buytickets.data.api.mapper

import nl.ns.lib.buytickets.data.api.response.ConfigurePropositionOrderRouteOptionsResponse
import nl.ns.lib.buytickets.data.api.response.ConfigurePropositionOrderScreenResponse
import nl.ns.lib.buytickets.data.api.response.ConfigurePropositionOrderScreenRouteResponse
import nl.ns.lib.buytickets.data.api.response.FixedRouteResponse
import nl.ns.lib.buytickets.data.api.response.SelectableRouteResponse
import nl.ns.lib.buytickets.data.api.response.configureorder.ConfigureOrderFixedTravelClassResponse
import nl.ns.lib.buytickets.data.api.response.configureorder.ConfigureOrderSelectableTravelClassResponse
import nl.ns.lib.buytickets.data.api.response.configureorder.ConfigureOrderTravelClassResponse
import nl.ns.lib.buytickets.domain.model.Node
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderFixedTravelClass
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderNumberOfTicketsSelector
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderRetryButton
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderSelectableTravelClass
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderTotalPrice
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderTravelClass
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderTravelClassOption
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderTravelDate
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderTravelType
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderTravelTypeOption
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigurePropositionOrderScreen
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigurePropositionOrderScreenRoute
import nl.ns.lib.buytickets.domain.model.configureorder.ExcludedTravelDate
import nl.ns.lib.buytickets.domain.model.configureorder.FixedRoute
import nl.ns.lib.buytickets.domain.model.configureorder.ReturnDateSection
import nl.ns.lib.buytickets.domain.model.configureorder.RouteOption
import nl.ns.lib.buytickets.domain.model.configureorder.RouteOptionSelector
import nl.ns.lib.buytickets.domain.model.configureorder.RouteOptions
import nl.ns.lib.buytickets.domain.model.configureorder.SelectRouteOptionButton
import nl.ns.lib.buytickets.domain.model.configureorder.SelectableRoute
import nl.ns.lib.buytickets.domain.model.configureorder.Station
import nl.ns.lib.buytickets.domain.model.configureorder.TravelClass
import nl.ns.lib.buytickets.domain.model.configureorder.TravelDateRestrictions
import nl.ns.lib.buytickets.domain.model.configureorder.TravelType
import nl.ns.lib.buytickets.domain.model.configureorder.TravellersSection

/**
 * Branches on the response subtype. The fixed variant copies its display text and an optional
 * explainer. The selectable variant converts the selected class and both option types from strings
 * with TravelClass.valueOf. That call throws IllegalArgumentException when a string does not
 * exactly match a constant name, case included, so one bad value makes the whole screen mapping
 * fail instead of giving a null.
 */
private fun ConfigureOrderTravelClassResponse.toConfigureOrderTravelClass(): ConfigureOrderTravelClass {
    // This when is used as an expression and has no else branch, so it compiles only while these
    // two subtypes cover every case. A new response subtype forces a new branch here.
    return when (this) {
        is ConfigureOrderFixedTravelClassResponse ->
            ConfigureOrderFixedTravelClass(
                title = title,
                explainer = explainer?.toExplainer(),
                text = text
            )

        is ConfigureOrderSelectableTravelClassResponse ->
            ConfigureOrderSelectableTravelClass(
                title = title,
                highlightBox = highlightBox?.toHighlightBox(),
                selectedType = TravelClass.valueOf(selectedClass),
                first = ConfigureOrderTravelClassOption(
                    label = first.label,
                    type = TravelClass.valueOf(first.type)
                ),
                second = ConfigureOrderTravelClassOption(
                    label = second.label,
                    type = TravelClass.valueOf(second.type)
                )
            )
    }
}

/**
 * A fixed route always gets both stations built. A selectable route keeps each station nullable,
 * and a missing station stays null. Its placeholders and both error messages are copied through
 * unchanged. Route options are mapped only when the response carries them.
 */
private fun ConfigurePropositionOrderScreenRouteResponse.toConfigurePropositionOrderScreenRoute(): ConfigurePropositionOrderScreenRoute {
    return when (this) {
        is FixedRouteResponse -> FixedRoute(
            title = title,
            departureStation = Station(
                name = departureStation.name,
                uicCdCode = departureStation.uicCdCode
            ),
            arrivalStation = Station(
                name = arrivalStation.name,
                uicCdCode = arrivalStation.uicCdCode
            )
        )

        is SelectableRouteResponse -> SelectableRoute(
            title = title,
            departureStation = departureStation?.let {
                // Only name and uicCdCode are copied into Station. A null departureStation gives
                // null here rather than a Station with empty fields.
                Station(
                    name = it.name,
                    uicCdCode = it.uicCdCode
                )
            },
            arrivalStation = arrivalStation?.let {
                // Same copying as the departure station, applied to the arrival station
                // independently, so either one, both or neither may be null.
                Station(
                    name = it.name,
                    uicCdCode = it.uicCdCode
                )
            },
            departureStationPlaceholder = departureStationPlaceholder,
            arrivalStationPlaceholder = arrivalStationPlaceholder,
            missingDepartureOrArrivalErrorMessage = missingDepartureOrArrivalErrorMessage,
            identicalDepartureAndArrivalStationErrorMessage = identicalDepartureAndArrivalStationErrorMessage,
            routeOptions = routeOptions?.toRouteOptions(),
        )
    }
}

/**
 * Builds RouteOptions from the response. orderedRouteOptions is mapped with map, so the list order
 * is kept, and each option's nodes keep their order too. An empty option list gives an empty
 * routeOptions list. selectedRouteOptionId and defaultRouteOptionId are copied as they are;
 * nothing here checks that they match the id of any mapped option.
 */
private fun ConfigurePropositionOrderRouteOptionsResponse.toRouteOptions(): RouteOptions =
    RouteOptions(
        selectRouteOptionButton = SelectRouteOptionButton(
            text = selectRouteOptionButton.text,
            nesIconId = selectRouteOptionButton.nesIconId
        ),
        selectedRouteOptionId = selectedRouteOptionId,
        routeOptionSelector =
            RouteOptionSelector(
                title = routeOptionSelector.title,
                text = routeOptionSelector.text,
                defaultRouteOptionId = routeOptionSelector.defaultRouteOptionId,
                routeOptions = routeOptionSelector.orderedRouteOptions.map { item ->
                    RouteOption(
                        id = item.id,
                        title = item.title,
                        priceInCents = item.priceInCents,
                        priceTrailingText = item.priceTrailingText,
                        nodes = item.nodes.map { node ->
                            Node(
                                name = node.name,
                                carrier = node.carrier
                            )
                        },
                        screenReaderText = item.screenReaderText,
                        selectedRouteOptionButton = SelectRouteOptionButton(
                            text = item.selectedRouteOptionButton.text,
                            nesIconId = item.selectedRouteOptionButton.nesIconId
                        )
                    )
                }
            )
    )

/**
 * Public entry point. Nullable response sections become null in the domain model, while required
 * sections are read directly and always mapped. Any valueOf failure in the travel type or travel
 * class section propagates out of this call.
 */
fun ConfigurePropositionOrderScreenResponse.toConfigurePropositionOrderScreen(): ConfigurePropositionOrderScreen {
    // These sections are nullable and are mapped only when present: inlineMessage, highlightBox,
    // travelType, route, travelClass and orderNotPossibleButton. travelDate, travellersSection,
    // totalPrice, confirmButton and retryButton are dereferenced without a null check.
    return ConfigurePropositionOrderScreen(
        inlineMessage = inlineMessage?.toInlineMessage(),
        title = title,
        highlightBox = highlightBox?.toHighlightBox(),
        travelType = travelType?.let {
            // All three travel type strings (selected, one way and return) go through
            // TravelType.valueOf. A single unmatched string therefore fails the whole screen
            // mapping.
            ConfigureOrderTravelType(
                title = it.title,
                selectedType = TravelType.valueOf(it.selectedType),
                oneWay = ConfigureOrderTravelTypeOption(
                    label = it.oneWay.label,
                    type = TravelType.valueOf(it.oneWay.type)
                ),
                returnWay = ConfigureOrderTravelTypeOption(
                    label = it.returnWay.label,
                    type = TravelType.valueOf(it.returnWay.type)
                )
            )
        },
        route = route?.toConfigurePropositionOrderScreenRoute(),
        travelDate = ConfigureOrderTravelDate(
            title = travelDate.title,
            value = travelDate.value.toLocalDate(),
            restrictions = TravelDateRestrictions(
                minDate = travelDate.restrictions.minDate.toLocalDate(),
                maxDate = travelDate.restrictions.maxDate.toLocalDate(),
                excludedTravelDates = travelDate.restrictions.excludedTravelDates.map {
                    // Each excluded date keeps its own error message next to its converted date.
                    // An empty excludedTravelDates list means no date is excluded.
                    ExcludedTravelDate(
                        date = it.date.toLocalDate(),
                        errorMessage = it.errorMessage
                    )
                }
            ),
            returnDateSection =
                if (travelDate.returnDate != null) {
                    // A present returnDate always wins. If the response also carries
                    // returnOnAnotherDateButton, the button is ignored; for example, with both
                    // present the result is ReturnDateSection.Date. The repeated
                    // travelDate.returnDate reads compile only because the surrounding null check
                    // smart-casts that property.
                    ReturnDateSection.Date(
                        title = travelDate.returnDate.title,
                        value = travelDate.returnDate.value.toLocalDate(),
                        errorMessageWhenReturnDateIsBeforeDepartureDate = travelDate.returnDate.errorMessageWhenReturnDateIsBeforeDepartureDate,
                        restrictions = TravelDateRestrictions(
                            minDate = travelDate.returnDate.restrictions.minDate.toLocalDate(),
                            maxDate = travelDate.returnDate.restrictions.maxDate.toLocalDate(),
                            excludedTravelDates = travelDate.returnDate.restrictions.excludedTravelDates.map {
                                // Same conversion as the departure-date exclusions, but it uses
                                // the return date's own restrictions, so the two dates can have
                                // different min and max bounds and different exclusions.
                                ExcludedTravelDate(
                                    date = it.date.toLocalDate(),
                                    errorMessage = it.errorMessage
                                )
                            }
                        )
                    )
                } else {
                    // This branch is reached only when returnDate is null. If
                    // returnOnAnotherDateButton is also null, returnDateSection ends up null, so
                    // the domain model can have neither a return date nor a button.
                    travelDate.returnOnAnotherDateButton?.let {
                        // Only the icon id and text are carried over into the button variant of
                        // the section.
                        ReturnDateSection.ReturnOnAnotherDateButton(
                            nesIconId = it.nesIconId,
                            text = it.text,
                        )
                    }
                },
            highlightBox = travelDate.highlightBox?.toHighlightBox(),
            errorMessage = travelDate.errorMessage
        ),
        travelClass = travelClass?.toConfigureOrderTravelClass(),
        travellersSection = TravellersSection(
            title = travellersSection.title,
            explainer = travellersSection.explainer?.toExplainer(),
            numberOfTravellers = ConfigureOrderNumberOfTicketsSelector(
                title = travellersSection.numberOfTravellers.title,
                subTitle = travellersSection.numberOfTravellers.subTitle,
                explainer = travellersSection.numberOfTravellers.explainer?.toExplainer(),
                minNumber = travellersSection.numberOfTravellers.minNumber,
                maxNumber = travellersSection.numberOfTravellers.maxNumber,
                value = travellersSection.numberOfTravellers.value
            ),
            highlightBox = travellersSection.highlightBox?.toHighlightBox()
        ),
        totalPrice = ConfigureOrderTotalPrice(
            text = totalPrice.text,
            priceUnknownText = totalPrice.priceUnknownText,
            priceInCents = totalPrice.priceInCents
        ),
        confirmButton = confirmButton.toButton(),
        retryButton = ConfigureOrderRetryButton(
            nesIconId = retryButton.nesIconId,
            text = retryButton.text,
            loadingContentScreenReaderText = retryButton.loadingContentScreenReaderText
        ),
        orderNotPossibleButton = orderNotPossibleButton?.toButton()
    )
}
