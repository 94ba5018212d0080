/*
 * Serves the ticket domain by calling remote data sources and turning each response into a domain
 * model through an injected mapper. Purchases pass through a request builder before the remote
 * call and come back as a mapped payment specification. Propositions are cached in a local data
 * source holding one value: a lookup reuses it when its eticket code matches, otherwise it
 * fetches, maps and stores the new one. Wallet links come straight from the wallet service.
 */
package nl.ns.lib.ticket.data

import java.math.BigDecimal
import nl.ns.lib.ticket.data.network.mapper.PaymentSpecificationMapper
import nl.ns.lib.ticket.data.network.mapper.TicketBanksMapper
import nl.ns.lib.buytickets.legacy.data.network.mapper.TicketCatalogueMapper
import nl.ns.lib.ticket.data.network.mapper.TicketPriceMapper
import nl.ns.lib.buytickets.legacy.data.network.mapper.TicketPropositionMapper
import nl.ns.lib.ticket.data.network.mapper.TicketShopStatusMapper
import nl.ns.lib.ticket.data.network.request.BuyTicketRequestBuilder
import nl.ns.lib.ticket.domain.TicketRepository
import nl.ns.lib.buytickets.legacy.domain.model.Bank
import nl.ns.lib.buytickets.legacy.domain.model.Catalogue
import nl.ns.lib.ticket.domain.model.PaymentSpecification
import nl.ns.lib.buytickets.legacy.domain.model.Proposition
import nl.ns.lib.buytickets.legacy.domain.model.SimpleProduct
import nl.ns.lib.buytickets.legacy.domain.model.SimpleProductPrice
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket
import nl.ns.lib.buytickets.legacy.domain.model.TicketPrice
import nl.ns.lib.ticket.domain.model.TicketShopStatus

class TicketRepositoryImpl(
    private val ticketRemoteDataSource: TicketRemoteDataSource,
    private val ticketCatalogueRemoteDataSource: TicketCatalogueRemoteDataSource,
    private val propositionLocalDataSource: PropositionLocalDataSource,
    private val ticketBanksMapper: TicketBanksMapper,
    private val ticketShopStatusMapper: TicketShopStatusMapper,
    private val ticketCatalogueMapper: TicketCatalogueMapper,
    private val ticketPropositionMapper: TicketPropositionMapper,
    private val ticketPriceMapper: TicketPriceMapper,
    private val paymentSpecificationMapper: PaymentSpecificationMapper,
    private val buyTicketRequestBuilder: BuyTicketRequestBuilder,
    private val walletApiService: WalletApiService,
) : TicketRepository {
    override suspend fun getTicketShopStatus(): TicketShopStatus = ticketShopStatusMapper.map(
        ticketRemoteDataSource.getTicketShopStatus()
    )

    override suspend fun buyTicket(ticketBasket: TicketBasket): PaymentSpecification {
        return paymentSpecificationMapper.map(
            ticketRemoteDataSource.buyTicket(buyTicketRequestBuilder.buildRequest(ticketBasket))
        )
    }

    override suspend fun getCatalogue(): Catalogue = ticketCatalogueMapper.map(ticketCatalogueRemoteDataSource.getCatalogue())

    /**
     * A cached proposition is used only when its eticket code equals the requested one. With no
     * cache or a different code, the remote result is mapped and stored, replacing the old entry.
     * So requesting codes A, B, A makes three remote calls, while A, A makes one.
     */
    override suspend fun getProposition(eticketCode: String): Proposition {
        val localProposition = getLocalProposition().takeIf { it?.eticketCode == eticketCode }
        if (localProposition != null && localProposition.eticketCode == eticketCode) {
            return localProposition
        }
        return ticketPropositionMapper.map(
            ticketCatalogueRemoteDataSource.getProposition(eticketCode)
        ).also(::storeLocalProposition)
    }

    override suspend fun getPropositionPrice(numberOfTickets: Int, product: SimpleProduct): SimpleProductPrice {
        val productPrice = ticketCatalogueRemoteDataSource.getPropositionPrice(numberOfTickets, product)

        // first throws NoSuchElementException when no price is flagged default, and only the first
        // default is used. totalPrice goes through toLong, so the BigDecimal has scale zero. It is
        // paired with the requested count, the product's eticket code and that price's route id.
        return productPrice.prices.first { price -> price.isDefault }
            .let { SimpleProductPrice(BigDecimal.valueOf(it.totalPrice.toLong()), product.eticketCode, numberOfTickets, it.routeId) }
    }

    override suspend fun getPrices(ticketBasket: TicketBasket): List<TicketPrice> {
        return ticketPriceMapper.map(
            ticketCatalogueRemoteDataSource.getOrderPrice(ticketBasket)
        )
    }

    /**
     * Each bank entry is mapped on its own, so an empty remote list gives an empty list.
     */
    override suspend fun getBanks(): List<Bank> = ticketRemoteDataSource.getBanks().map { ticketBanksMapper.map(it) }

    override fun getLocalProposition(): Proposition? = propositionLocalDataSource.proposition

    /**
     * Passing null empties the cache, so the next getProposition goes remote.
     */
    override fun storeLocalProposition(proposition: Proposition?) {
        propositionLocalDataSource.proposition = proposition
    }

    override suspend fun generateGoogleWalletUrl(orderId: String, travelerId: String): String =
        walletApiService.generateGoogleWalletUrl(orderId, travelerId)
}
