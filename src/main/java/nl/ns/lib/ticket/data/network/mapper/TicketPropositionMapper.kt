/*
 * Maps one proposition item from the ticket shop catalogue into a domain Proposition. The public
 * map copies plain fields directly and passes each nested structure to a private helper: return
 * option, price ranges, details sections, routes, traveller details, target group check and travel
 * date rules. The class holds no state, so the helpers can run in any order. Optional nested parts
 * stay null when absent, while prices and travel date rules are always mapped. Date strings are
 * parsed as ISO yyyy-MM-dd, so one malformed date makes the whole mapping throw.
 */
package nl.ns.lib.ticket.data.network.mapper

import java.time.LocalDate
import java.math.BigDecimal
import nl.ns.lib.ticket.data.network.response.RouteResponse
import nl.ns.lib.ticket.data.network.response.ticketshop.RestrictedTargetGroupCheckResponse
import nl.ns.lib.ticket.data.network.response.ticketshop.ReturnOptionResponse
import nl.ns.lib.ticket.data.network.response.ticketshop.SectionResponse
import nl.ns.lib.buytickets.legacy.data.network.response.ticketshop.TicketCatalogueItemResponse
import nl.ns.lib.buytickets.legacy.data.network.response.ticketshop.TicketPricesByDateRangeResponse
import nl.ns.lib.buytickets.legacy.data.network.response.ticketshop.TicketPricesPerNumberOfTravellersResponse
import nl.ns.lib.buytickets.legacy.data.network.response.ticketshop.TravelDateRulesResponse
import nl.ns.lib.ticket.data.network.response.ticketshop.TravellerDetailsResponse
import nl.ns.lib.buytickets.legacy.domain.model.Proposition
import nl.ns.lib.buytickets.legacy.domain.model.Route
import nl.ns.lib.buytickets.legacy.domain.model.TravelRightValidityMessage
import nl.ns.lib.buytickets.legacy.domain.model.TravellerDetails
import nl.ns.lib.buytickets.legacy.domain.model.ticketshop.TicketPricesByDateRange
import nl.ns.lib.buytickets.legacy.domain.model.ticketshop.TicketPricesPerNumberOfTravellers
import nl.ns.lib.buytickets.legacy.domain.model.ticketshop.TravelDateRules

class TicketPropositionMapper() {

    /**
     * Wraps the price for one traveller count in a BigDecimal and copies numberOfTravellers
     * unchanged.
     */
    private fun mapPricesPerNumberOfTravellers(response: TicketPricesPerNumberOfTravellersResponse) =
        TicketPricesPerNumberOfTravellers(
            numberOfTravellers = response.numberOfTravellers,
            singleTicket = BigDecimal(response.singleTicket),
        )

    /**
     * Converts each date range in order, with fromDate and tillDate becoming first and last.
     * First-class prices may be absent and then stay null. Second-class prices are always mapped,
     * and an empty list gives an empty list.
     */
    private fun mapPricesByDateRange(items: List<TicketPricesByDateRangeResponse>) =
        items.map { response ->
            TicketPricesByDateRange(
                first = LocalDate.parse(response.fromDate),
                last = LocalDate.parse(response.tillDate),
                firstClassPrices = response.firstClassPrices?.map {
                    mapPricesPerNumberOfTravellers(it)
                },
                secondClassPrices = response.secondClassPrices.map {
                    mapPricesPerNumberOfTravellers(it)
                },
            )
        }

    private fun mapRestrictedTargetGroupCheck(response: RestrictedTargetGroupCheckResponse) =
        Proposition.RestrictedTargetGroupCheck(
            text = response.text,
            errorMessage = response.errorMessage,
        )


    /**
     * returnTicketProductName is stored as returnProductName, while the other three fields keep
     * their names.
     */
    private fun mapReturnOption(returnOption: ReturnOptionResponse) =
        Proposition.ReturnOption(
            hasReturnVariant = returnOption.hasReturnVariant,
            canReturnTravelDateDiffer = returnOption.canReturnTravelDateDiffer,
            singleTicketProductName = returnOption.singleTicketProductName,
            returnProductName = returnOption.returnTicketProductName,
        )

    private fun mapTravellerDetails(item: TravellerDetailsResponse) =
        TravellerDetails(role = item.role, description = item.description)

    /**
     * Stations stay as UIC codes and no lookup happens here.
     */
    private fun mapRoute(item: RouteResponse) =
        Route(fromStationUicCode = item.fromStationUicCode, toStationUicCode = item.toStationUicCode)

    /**
     * Used both for the summary and for each section of the details.
     */
    private fun mapDetailsSection(item: SectionResponse) =
        Proposition.Details.DetailsSection(title = item.title, text = item.text, bullets = item.bullets)

    /**
     * Parses the validity window and every exception date, so one unparseable exception date fails
     * the whole proposition.
     */
    private fun mapTravelDateRules(rules: TravelDateRulesResponse): TravelDateRules {
        return TravelDateRules(
            validFrom = LocalDate.parse(rules.validFrom),
            validTill = LocalDate.parse(rules.validTill),
            exceptionDates = rules.exceptionDates.map(LocalDate::parse),
        )
    }

    /**
     * header is turned into null when blank, so null, an empty string or whitespace such as "  "
     * all give null and callers only need a null check. iconImage and headerImage are read without
     * a null check, so both must be present in the response.
     */
    fun map(data: TicketCatalogueItemResponse.PropositionResponse) = Proposition(
        category = data.category,
        productCode = data.eticketCode,
        header = data.header.takeUnless { it.isNullOrBlank() },
        title = data.title,
        description = data.subtitle,
        buyableMessage = data.isBuyableMessage,
        priceText = data.priceText,
        productIconUrl = data.iconImage.uri,
        heroImageUrl = data.headerImage.uri,
        catalogPriceEur = BigDecimal.valueOf(data.cataloguePrice),
        returnOption = data.returnOption?.let { mapReturnOption(it) },
        prices = mapPricesByDateRange(data.prices),
        requiresFromAndToStation = data.requiresFromToStation,
        requiresTravelClass = data.requiresTravelClass,
        details = data.details?.let { details ->
            Proposition.Details(
                intro = details.intro,
                summary = mapDetailsSection(details.summary),
                sections = details.sections.map { mapDetailsSection(it) },
            )
        },
        routes = data.routes?.map { mapRoute(it) },
        buyOnWebUrl = data.buyOnWebUrl,
        readMoreUrl = data.readMoreUrl,
        travellerDetails = data.travellerDetails?.map { mapTravellerDetails(it) },
        restrictedTargetGroupCheck = data.restrictedTargetGroupCheck?.let { mapRestrictedTargetGroupCheck(it) },
        minNrOfTravellers = data.minNrOfTravellers,
        maxNrOfTravellers = data.maxNrOfTravellers,
        travelDateRules = mapTravelDateRules(data.travelDateRules),
        travellerLabel = data.travellerLabel,
        maxNrOfTravellersInfoText = data.maxNrOfTravellersInfoText,
        travelClassInfoText = data.travelClassInfoText,
        travelRightValidityMessage = data.travelRightValidityMessage?.let {
            // Built only when the response carries a validity message; otherwise the field stays
            // null.
            TravelRightValidityMessage(
                label = it.label,
                value = it.value,
            )
        },
    )
}
