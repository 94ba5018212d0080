/*
 * Converts one proposition from the catalogue response into the domain Proposition, using small
 * private helpers for the nested objects. Prices become BigDecimal through Long, and date strings
 * are parsed into LocalDate. Optional sub-objects stay null when absent, while blank headers and
 * missing image URIs are normalised. The mapper holds no state, so a single instance can be
 * reused.
 */
package nl.ns.lib.buytickets.legacy.data.network.mapper

import java.math.BigDecimal
import java.time.LocalDate
import nl.ns.lib.buytickets.legacy.data.network.response.RouteResponse
import nl.ns.lib.buytickets.legacy.data.network.response.ticketshop.SectionResponse
import nl.ns.lib.buytickets.legacy.data.network.response.ticketshop.TicketCatalogueItemResponse
import nl.ns.lib.buytickets.legacy.data.network.response.ticketshop.TicketPricesByDateRangeResponse
import nl.ns.lib.buytickets.legacy.data.network.response.ticketshop.TicketPricesPerNumberOfTravellersResponse
import nl.ns.lib.buytickets.legacy.domain.model.ConfigureScreen
import nl.ns.lib.buytickets.legacy.domain.model.Proposition
import nl.ns.lib.buytickets.legacy.domain.model.Route
import nl.ns.lib.buytickets.legacy.domain.model.TravelRightValidityMessage
import nl.ns.lib.buytickets.legacy.domain.model.TravellerDetails
import nl.ns.lib.buytickets.legacy.domain.model.ticketshop.TicketPricesByDateRange
import nl.ns.lib.buytickets.legacy.domain.model.ticketshop.TicketPricesPerNumberOfTravellers
import nl.ns.lib.buytickets.legacy.domain.model.ticketshop.TravelDateRules

class TicketPropositionMapper {
    /**
     * Keeps only the two UIC station codes, origin first.
     */
    private fun toRoute(item: RouteResponse) = Route(item.fromStationUicCode, item.toStationUicCode)
    private fun toDetailsSection(item: SectionResponse) = Proposition.Details.DetailsSection(item.title, item.text, item.bullets)
    /**
     * The single-ticket price passes through toLong before BigDecimal.valueOf, so the result has
     * scale zero: 350 becomes BigDecimal 350, not 350.00.
     */
    private fun toPrices(item: TicketPricesPerNumberOfTravellersResponse) =
        TicketPricesPerNumberOfTravellers(item.numberOfTravellers, BigDecimal.valueOf(item.singleTicket.toLong()))
    /**
     * LocalDate.parse expects yyyy-MM-dd text and otherwise throws DateTimeParseException, which
     * aborts the whole proposition; a null first-class list stays null, while the second-class
     * list is always mapped.
     */
    private fun toPricesByDateRange(item: TicketPricesByDateRangeResponse) = TicketPricesByDateRange(
        fromDate = LocalDate.parse(item.fromDate),
        tillDate = LocalDate.parse(item.tillDate),
        firstClassPrices = item.firstClassPrices?.map { toPrices(it) },
        secondClassPrices = item.secondClassPrices.map { toPrices(it) },
    )

    /**
     * TicketCatalogueMapper calls this once per proposition, and a malformed date here throws
     * rather than returning a partial result. A blank header such as "  " becomes null, and a
     * missing icon or header image gives an empty URL string.
     */
    fun map(data: TicketCatalogueItemResponse.PropositionResponse) = with(data) {
        Proposition(
            category = category,
            eticketCode = eticketCode,
            title = title,
            subtitle = subtitle,
            priceText = priceText,
            cataloguePrice = BigDecimal.valueOf(cataloguePrice.toLong()),
            requiresFromToStation = requiresFromToStation,
            details = details?.let {
                // When details exist, the summary is always converted and the sections are
                // converted in order; absent details give null.
                Proposition.Details(
                    intro = it.intro,
                    summary = toDetailsSection(it.summary),
                    sections = it.sections.map { section -> toDetailsSection(section) }
                )
            },
            routes = routes?.let { list -> list.map { toRoute(it) } },
            buyOnWebUrl = buyOnWebUrl,
            configureScreen = configureScreen?.let {
                // Copies the configure-screen settings one field at a time, and a missing
                // configureScreen stays null.
                ConfigureScreen(
                    propositionId = it.propositionId,
                    title = it.title,
                    skeletonLoadingSize = it.skeletonLoadingSize
                )
            },
            returnOption = returnOption?.let {
                // The arguments are positional, so their order must follow the ReturnOption
                // constructor, or values of the same type would be swapped silently.
                Proposition.ReturnOption(it.hasReturnVariant, it.canReturnTravelDateDiffer, it.singleTicketProductName, it.returnTicketProductName)
            },
            requiresTravelClass = requiresTravelClass,
            travelRightValidityMessage = travelRightValidityMessage?.let { TravelRightValidityMessage(it.label, it.value) },
            restrictedTargetGroupCheck = restrictedTargetGroupCheck?.let { Proposition.RestrictedTargetGroupCheck(it.text, it.errorMessage) },
            readMoreUrl = readMoreUrl,
            header = header.takeUnless { it.isNullOrBlank() },
            isBuyableMessage = isBuyableMessage,
            iconUrl = iconImage?.uri.orEmpty(),
            headerUrl = headerImage?.uri.orEmpty(),
            prices = prices.map { toPricesByDateRange(it) },
            travellerDetails = travellerDetails?.map { TravellerDetails(it.role, it.description) },
            minNrOfTravellers = minNrOfTravellers,
            maxNrOfTravellers = maxNrOfTravellers,
            travelDateRules = TravelDateRules(
                validFrom = LocalDate.parse(travelDateRules.validFrom),
                validTill = LocalDate.parse(travelDateRules.validTill),
                exceptionDates = travelDateRules.exceptionDates.map(LocalDate::parse),
            ),
            travellerLabel = travellerLabel,
            maxNrOfTravellersInfoText = maxNrOfTravellersInfoText,
            travelClassInfoText = travelClassInfoText,
        )
    }
}
