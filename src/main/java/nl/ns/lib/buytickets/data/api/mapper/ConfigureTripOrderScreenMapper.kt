/*
 * Turns the trip order configuration response into the ConfigureTripOrderScreen domain model,
 * building every nested section in one pass. toConfigureTripOrderScreen walks the response from
 * top to bottom. It hands repeated shapes to the shared mappers, such as toExplainer,
 * toHighlightBox and toInlineMessage, and to the two private helpers here for ticket counters and
 * supplements. Enum fields arrive as strings and go through valueOf, and dates go through
 * toLocalDate. So one unknown enum name, or a date not in dd-MM-yyyy form, throws and no screen is
 * produced. Optional parts of the response stay null in the result, and nothing is cached or
 * shared between calls.
 */
package nl.ns.lib.buytickets.data.api.mapper

import nl.ns.lib.buytickets.data.api.response.ConfigureTripOrderScreenResponse
import nl.ns.lib.buytickets.data.api.response.SupplementSelectableResponse
import nl.ns.lib.buytickets.data.api.response.configureorder.ConfigureOrderNumberOfTicketsSelectorResponse
import nl.ns.lib.buytickets.domain.model.Node
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderNumberOfTicketsSelector
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderRetryButton
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderSelectableTravelClass
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderTotalPrice
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderTravelClassOption
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderTravelDate
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderTravelType
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderTravelTypeOption
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureTripOrderScreen
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureTripOrderScreenRoute
import nl.ns.lib.buytickets.domain.model.configureorder.ExcludedTravelDate
import nl.ns.lib.buytickets.domain.model.configureorder.NumberOfTicketsSelection
import nl.ns.lib.buytickets.domain.model.configureorder.ReturnDateSection
import nl.ns.lib.buytickets.domain.model.configureorder.SupplementSection
import nl.ns.lib.buytickets.domain.model.configureorder.SupplementSelectable
import nl.ns.lib.buytickets.domain.model.configureorder.Tariff
import nl.ns.lib.buytickets.domain.model.configureorder.TariffsSection
import nl.ns.lib.buytickets.domain.model.configureorder.TermsAndConditionsLink
import nl.ns.lib.buytickets.domain.model.configureorder.TravelClass
import nl.ns.lib.buytickets.domain.model.configureorder.TravelDateRestrictions
import nl.ns.lib.buytickets.domain.model.configureorder.TravelType

/**
 * Copies a ticket counter one to one; only the explainer is optional, and it stays null when
 * absent. The value is passed on as received and is not checked against minNumber and maxNumber.
 */
private fun ConfigureOrderNumberOfTicketsSelectorResponse.toNumberOfTicketsSelector(): ConfigureOrderNumberOfTicketsSelector =
    ConfigureOrderNumberOfTicketsSelector(
        title = title,
        subTitle = subTitle,
        explainer = explainer?.toExplainer(),
        minNumber = minNumber,
        maxNumber = maxNumber,
        value = value
    )

/**
 * Used for both the departure and the return choice of the supplement section; the price stays in
 * cents, with no conversion or formatting.
 */
private fun SupplementSelectableResponse.toSupplementSelectable(): SupplementSelectable =
    SupplementSelectable(
        name = name,
        priceInCents = priceInCents,
        priceTrailingText = priceTrailingText,
    )

/**
 * Entry point for the whole screen. Route, travel type, travel date, travel class, ticket counts,
 * total price and the confirm and retry buttons are always built. inlineMessage, tariffsSection,
 * supplementSection and orderNotPossibleButton become null when the response lacks them. Any
 * exception from valueOf or from date parsing reaches the caller unchanged.
 */
internal fun ConfigureTripOrderScreenResponse.toConfigureTripOrderScreen(): ConfigureTripOrderScreen =
    ConfigureTripOrderScreen(
        inlineMessage = inlineMessage?.toInlineMessage(),
        title = title,
        route = ConfigureTripOrderScreenRoute(
            title = route.title,
            explainer = route.explainer.toExplainer(),
            nodes = route.nodes.map { Node(name = it.name, carrier = it.carrier) }
        ),
        travelType = ConfigureOrderTravelType(
            title = travelType.title,
            selectedType = TravelType.valueOf(travelType.selectedType),
            oneWay = ConfigureOrderTravelTypeOption(
                label = travelType.oneWay.label,
                type = TravelType.valueOf(travelType.oneWay.type)
            ),
            returnWay = ConfigureOrderTravelTypeOption(
                label = travelType.returnWay.label,
                type = TravelType.valueOf(travelType.returnWay.type)
            ),
        ),
        travelDate = ConfigureOrderTravelDate(
            title = travelDate.title,
            value = travelDate.value.toLocalDate(),
            restrictions = TravelDateRestrictions(
                minDate = travelDate.restrictions.minDate.toLocalDate(),
                maxDate = travelDate.restrictions.maxDate.toLocalDate(),
                excludedTravelDates = travelDate.restrictions.excludedTravelDates.map {
                    // Each excluded departure date is parsed and kept with its own error message,
                    // so the list keeps the length and order of the response.
                    ExcludedTravelDate(
                        date = it.date.toLocalDate(),
                        errorMessage = it.errorMessage,
                    )
                }
            ),
            returnDateSection = when {
                // Order matters: a present returnDate wins even when returnOnAnotherDateButton is
                // also set. For example, a non-null returnDate gives Date. A null returnDate with
                // a button gives ReturnOnAnotherDateButton, and both null gives no section at all.
                travelDate.returnDate != null -> ReturnDateSection.Date(
                    title = travelDate.returnDate!!.title,
                    value = travelDate.returnDate!!.value.toLocalDate(),
                    errorMessageWhenReturnDateIsBeforeDepartureDate = travelDate.returnDate!!.errorMessageWhenReturnDateIsBeforeDepartureDate,
                    restrictions = TravelDateRestrictions(
                        minDate = travelDate.returnDate!!.restrictions.minDate.toLocalDate(),
                        maxDate = travelDate.returnDate!!.restrictions.maxDate.toLocalDate(),
                        excludedTravelDates = travelDate.returnDate!!.restrictions.excludedTravelDates.map {
                            // Return date restrictions are mapped exactly like the departure ones
                            // but from their own min, max and excluded dates, so the two dates can
                            // have different allowed windows.
                            ExcludedTravelDate(
                                date = it.date.toLocalDate(),
                                errorMessage = it.errorMessage,
                            )
                        }
                    )
                )

                // Reached only when returnDate is null; the button carries just an icon id and a
                // text.
                travelDate.returnOnAnotherDateButton != null -> ReturnDateSection.ReturnOnAnotherDateButton(
                    nesIconId = travelDate.returnOnAnotherDateButton!!.nesIconId,
                    text = travelDate.returnOnAnotherDateButton!!.text,
                )

                else -> null
            },
            highlightBox = travelDate.highlightBox?.toHighlightBox(),
            errorMessage = travelDate.errorMessage
        ),
        travelClass = ConfigureOrderSelectableTravelClass(
            title = travelClass.title,
            highlightBox = travelClass.highlightBox?.toHighlightBox(),
            selectedType = TravelClass.valueOf(travelClass.selectedClass),
            first = ConfigureOrderTravelClassOption(
                label = travelClass.first.label,
                type = TravelClass.valueOf(travelClass.first.type),
            ),
            second = ConfigureOrderTravelClassOption(
                label = travelClass.second.label,
                type = TravelClass.valueOf(travelClass.second.type)
            ),
        ),
        numberOfTicketsSelection = NumberOfTicketsSelection(
            title = numberOfTicketsSelection.title,
            adults = numberOfTicketsSelection.adults.toNumberOfTicketsSelector(),
            youth = numberOfTicketsSelection.youth?.toNumberOfTicketsSelector(),
            children = numberOfTicketsSelection.children.toNumberOfTicketsSelector(),
            highlightBox = numberOfTicketsSelection.highlightBox?.toHighlightBox(),
            errorMessage = numberOfTicketsSelection.errorMessage
        ),
        selectedTariffId = selectedTariffId,
        tariffsSection = tariffsSection?.let {
            // The tariffs list is optional on its own, so a present section may hold a null list,
            // which ?.map keeps as null rather than turning into an empty list.
            TariffsSection(
                title = it.title,
                highlightBox = it.highlightBox?.toHighlightBox(),
                tariffs = it.tariffs?.map {
                    // Here it is the tariff, shadowing the section's it. selectedTariffId is
                    // mapped at screen level and is not checked against these tariffIds.
                    Tariff(
                        tariffId = it.tariffId,
                        title = it.title,
                        subTitle = it.subTitle,
                        priceInCents = it.priceInCents,
                        summaryPoints = it.summaryPoints,
                        termsAndConditionsLink = it.termsAndConditionsLink?.let { link ->
                            TermsAndConditionsLink(
                                text = link.text,
                                url = link.url
                            )
                        },
                        isBestOption = it.isBestOption
                    )
                },
            )
        },
        supplementSection = supplementSection?.let {
            // The departure selectable and the explainer are required, while the return selectable
            // is optional. The two selected flags are copied as they are, not derived from the
            // selectables.
            SupplementSection(
                title = it.title,
                text = it.text,
                explainer = it.explainer.toExplainer(),
                highlightBox = it.highlightBox?.toHighlightBox(),
                isDepartureSupplementSelected = it.isDepartureSupplementSelected,
                isReturnSupplementSelected = it.isReturnSupplementSelected,
                departureSelectable = it.departureSelectable.toSupplementSelectable(),
                returnSelectable = it.returnSelectable?.toSupplementSelectable(),
            )
        },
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
