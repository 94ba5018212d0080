/*
 * Checks the total that GetTicketBasketPrice computes for a trip ticket order. The total is the
 * selected trip price plus a supplement, priced from the proposition's table for the basket's
 * number of travellers. The proposition is decoded from catalogue JSON and mapped to its domain
 * form. It is then served by a mocked repository alongside two fixed trip prices. One test lets
 * the best option win, and the other shows an unknown chosen discount falling back to the full
 * tariff.
 */
package nl.ns.lib.ticket.domain.usecase

import io.mockk.coEvery
import io.mockk.mockk
import java.math.BigDecimal
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import nl.ns.lib.buytickets.legacy.data.network.mapper.TicketPropositionMapper
import nl.ns.lib.buytickets.legacy.data.network.response.ticketshop.TicketCatalogueItemResponse
import nl.ns.lib.buytickets.legacy.domain.model.SimpleProduct
import nl.ns.lib.buytickets.legacy.domain.model.Station
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket
import nl.ns.lib.buytickets.legacy.domain.model.TicketFlowOrigin
import nl.ns.lib.buytickets.legacy.domain.model.TicketPrice
import nl.ns.lib.buytickets.legacy.domain.model.TicketType
import nl.ns.lib.buytickets.legacy.domain.model.TravelClass
import nl.ns.lib.buytickets.legacy.domain.model.TripProduct
import nl.ns.lib.ticket.domain.TicketRepository
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The trip ticket price of the buy-ticket sheet: the chosen (or best) trip price plus the
 * supplement priced from the proposition's price table of the catalogue.
 */
class GetTicketBasketPriceTest {

    /**
     * 14 December 2026 lies inside both the proposition's travelDateRules window and its price
     * period, 1 to 31 December.
     */
    private val travelDate = LocalDate.of(2026, 12, 14)

    /**
     * The price table holds 300 for one second-class traveller and 550 for two. The single route
     * runs from UIC 8400058 to 8400071, which are the stations of the basket's trip.
     */
    private val supplementJson = """
        {"category":"supplement","title":"ICE supplement","subtitle":"Amsterdam - Arnhem",
         "eticketCode":"toeslag-ice","cataloguePrice":300,"requiresFromToStation":true,
         "minNrOfTravellers":1,"maxNrOfTravellers":4,
         "travelDateRules":{"validFrom":"2026-12-01","validTill":"2026-12-31"},
         "prices":[{"fromDate":"2026-12-01","tillDate":"2026-12-31",
                    "secondClassPrices":[{"numberOfTravellers":1,"singleTicket":300},
                                         {"numberOfTravellers":2,"singleTicket":550}]}],
         "routes":[{"fromStationUicCode":"8400058","toStationUicCode":"8400071"}]}
    """.trimIndent()

    /**
     * ignoreUnknownKeys lets decoding pass over JSON fields the response class does not declare.
     */
    private val proposition = TicketPropositionMapper().map(
        Json { ignoreUnknownKeys = true }.decodeFromString(TicketCatalogueItemResponse.PropositionResponse.serializer(), supplementJson),
    )

    /**
     * The price per adult is half the total, as for two adults. The child price is fixed at 250
     * and there is no discount.
     */
    private fun price(discountType: String, totalInCents: Int, isBestOption: Boolean = false) = TicketPrice(
        totalPriceInCents = totalInCents,
        pricePerAdultInCents = totalInCents / 2,
        pricePerChildInCents = 250,
        discountInCents = 0,
        operatorName = "NS",
        discountType = discountType,
        travelClass = TravelClass.SECOND_CLASS,
        displayName = discountType,
        conditionsHeader = "",
        conditions = emptyList(),
        conditionsUrl = null,
        productId = "enkele-reis",
        isBestOption = isBestOption,
        travelRightValidityMessage = null,
    )

    /**
     * The proposition is returned only for the eticketCode "toeslag-ice". Any price query returns
     * a full tariff of 4000 and an NS deal of 3000, and only the NS deal is marked as the best
     * option.
     */
    private val ticketRepository = mockk<TicketRepository> {
        coEvery { getProposition("toeslag-ice") } returns proposition
        coEvery { getPrices(any()) } returns listOf(
            price(TicketPrice.PriceOption.FullTariff.discountType, 4000),
            price(TicketPrice.PriceOption.NsDeal.discountType, 3000, isBestOption = true),
        )
    }

    /**
     * GetSimpleProductPrice is backed by the same mock, so the supplement is priced from the
     * proposition's table.
     */
    private val getTicketBasketPrice = GetTicketBasketPrice(ticketRepository, GetSimpleProductPrice(ticketRepository))

    private fun basket(discountType: String?) = TicketBasket(
        uuid = "basket",
        ticketFlowOrigin = TicketFlowOrigin.PLANNER,
        discountType = discountType,
        ticketType = TicketType.Single,
        orderId = null,
        orderDetailId = null,
        price = null,
        selectedBank = null,
        selectedPaymentMethod = null,
        isSpecialOffersAccepted = false,
        isConditionsAccepted = false,
        email = null,
    ).apply {
        // The trip's stations carry the same UIC codes as the proposition's route and supplement.
        addTripProduct(
            TripProduct(
                fromStation = Station(8400058, "Amsterdam Centraal"),
                toStation = Station(8400071, "Arnhem Centraal"),
                plannedFromTime = "2026-12-14T09:00:00+0100",
                plannedArrivalTime = "2026-12-14T10:05:00+0100",
                routeId = null,
                travelDate = travelDate,
            ),
        )
        // The supplement is tied to the same travel date and stations, so its price row and route
        // both apply.
        addSimpleProduct(SimpleProduct.fromProposition(proposition, travelDate, fromStationUicCode = "8400058", toStationUicCode = "8400071"))
        // Two adults select the 550 row of the supplement table.
        updateAdults(2)
    }

    @Test
    fun bestOptionTripPricePlusSupplementForAllAdults() = runBlocking {
        // With no chosen discount, the best option wins: 3000 plus the 550 supplement gives 3550.
        val specification = getTicketBasketPrice.forTripTicketOrder(basket(discountType = null))

        assertEquals(TicketPrice.PriceOption.NsDeal.discountType, specification.selectedDiscount)
        assertEquals(BigDecimal.valueOf(3550), specification.price)
    }

    @Test
    fun unknownChosenDiscountFallsBackToFullTariff() = runBlocking {
        // "EXPIRED_DEAL" matches none of the returned prices, so the full tariff applies: 4000
        // plus 550 gives 4550.
        val specification = getTicketBasketPrice.forTripTicketOrder(basket(discountType = "EXPIRED_DEAL"))

        assertEquals(TicketPrice.PriceOption.FullTariff.discountType, specification.selectedDiscount)
        assertEquals(BigDecimal.valueOf(4550), specification.price)
    }
}
