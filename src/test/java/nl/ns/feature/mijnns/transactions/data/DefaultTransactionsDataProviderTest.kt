package nl.ns.feature.mijnns.transactions.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import hirondelle.date4j.DateTime
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import io.reactivex.Single
import java.util.EnumSet
import nl.ns.commonandroid.reisplanner.Link
import nl.ns.feature.mijnns.legacy.customerapi.CardBalance
import nl.ns.feature.mijnns.legacy.customerapi.CardTransaction
import nl.ns.feature.mijnns.legacy.customerapi.CardTransactionJourney
import nl.ns.feature.mijnns.legacy.customerapi.CardTransactionJourneyArrivalDeparture
import nl.ns.feature.mijnns.legacy.customerapi.ConsumerTransactionsResponse
import nl.ns.feature.mijnns.legacy.customerapi.CustomerConsumerAuthApiService
import nl.ns.feature.mijnns.customerapi.TransactionsBusinessService
import nl.ns.feature.mijnns.transactions.data.business.BusinessTransactionMapper
import nl.ns.feature.mijnns.transactions.data.business.CardForBusinessTransaction
import nl.ns.feature.mijnns.transactions.data.business.TransactionsBusinessDataProvider
import nl.ns.feature.mijnns.transactions.data.consumer.TransactionMapper
import nl.ns.feature.mijnns.transactions.data.consumer.TransactionsCache
import nl.ns.feature.mijnns.transactions.data.consumer.TransactionsConsumerDataProvider
import nl.ns.framework.datetime.Iso8601ConverterImpl
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.storage.cache.Cache
import nl.ns.lib.authentication.data.network.response.auth.Representation
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.transactions.TransactionFlag
import nl.ns.lib.mijnns.legacy.transactions.business.BusinessTransactionFilter
import nl.ns.lib.mijnns.legacy.transactions.business.IndicatedTransactionType
import nl.ns.lib.mijnns.legacy.transactions.business.TransactieKenmerk
import nl.ns.lib.mijnns.legacy.transactions.business.TransactieType
import nl.ns.lib.mijnns.legacy.transactions.consumer.ConsumerFilterType
import nl.ns.lib.mijnns.legacy.transactions.consumer.ConsumerTransactionFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultTransactionsDataProviderTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val api = mockk<CustomerConsumerAuthApiService>()
    private val language = mockk<GetConfiguredLanguage> { every { this@mockk.invoke() } returns Language.EN }
    private val consumerProvider = TransactionsConsumerDataProvider(
        context.resources,
        TransactionsCache(mockk(relaxed = true), language),
        api,
        mockk(),
        Iso8601ConverterImpl(),
        TransactionMapper(),
    )
    private val provider = DefaultTransactionsDataProvider(consumerProvider, mockk())

    private val departure = DateTime("2024-11-02 10:12:41")
    private val parkedUntil = DateTime("2024-11-03 18:00:00")

    private fun transaction(
        id: String,
        type: CardTransaction.OvcpTransactionType,
        subType: CardTransaction.OvcpTransactionSubType,
        timestamp: DateTime,
        amount: Int,
        journey: CardTransactionJourney?,
        description: String,
        displayName: String?,
    ) = CardTransaction(
        id, type, subType, timestamp, amount, 1000, IndicatedTransactionType.BUSINESS, "client visit", journey,
        null, null, description, "Reizen op Rekening Trein 2nd class", displayName,
    )

    @Test
    fun `a page of consumer transactions becomes the card, balance, next page and rows the screen lists`() {
        val card = MyOvChipcard(
            type = MyOvChipcard.OvChipcardType.CONSUMER,
            cardNumber = "3528000011112222",
            autoImported = false,
            customName = null,
            isFavorite = false,
        )
        val journey = CardTransactionJourney(
            "RRT", "Reizen op Rekening Trein", 2, "NS", "Trein",
            CardTransactionJourneyArrivalDeparture(departure, "Utrecht Centraal", "8400621"), null, false,
        )
        val page = Representation(
            ConsumerTransactionsResponse(
                "3528 0000 1111 2222", "chip", CardBalance(1250, departure),
                listOf(
                    transaction("t1", CardTransaction.OvcpTransactionType.JOURNEY, CardTransaction.OvcpTransactionSubType.JOURNEY, departure, 260, journey, "Treinreizen", "Trips"),
                    transaction("t2", CardTransaction.OvcpTransactionType.UNKNOWN, CardTransaction.OvcpTransactionSubType.PARK_AND_RIDE, parkedUntil, 500, null, "P+R Utrecht", null),
                ),
            ),
            links = mapOf("nextPage" to Link().setUri("https://api.example/page/2")),
        )
        every { api.getTransactions("3528000011112222", 25, null, false, "MISSING_CICO,ONLY_JOURNEY", null, null) } returns Single.just(page)
        val filter = object : ConsumerTransactionFilter {
            override val selectedConsumerFilters = linkedSetOf(ConsumerFilterType.MISSING_CICO, ConsumerFilterType.ONLY_JOURNEY)
            override val selectedDate: DateTime? = null
        }

        val result = provider.getTransactions(card, refresh = true, limit = 25, consumerFilter = filter).blockingFirst()

        assertEquals("3528 0000 1111 2222", result.cardNumber)
        assertEquals(1250, result.balanceInCents)
        assertEquals("https://api.example/page/2", result.moreTransactionsLink)
        val (trip, parking) = result.transactions
        assertEquals("Utrecht Centraal", trip.fromDescription)
        assertFalse(trip.fromWarning)
        assertEquals("Forgot to check out", trip.toDescription)
        assertTrue(trip.toWarning)
        assertEquals(departure, trip.fromDate)
        assertEquals(260, trip.costsInCents)
        assertEquals(TransactionFlag.BUSINESS, trip.transactionFlag)
        assertEquals("Reizen op Rekening Trein", trip.invoiceDescription)
        assertEquals("Treinreizen", trip.customDescription)
        assertEquals("Trips", trip.displayName)
        assertTrue(trip.refundPossible)
        assertEquals("Park and Ride", parking.displayName)
        assertEquals("Ride out: P+R Utrecht", parking.fromDescription)
        assertEquals(parkedUntil, parking.fromDate)
        assertEquals(parkedUntil, parking.creationDate)
        assertNull(parking.customDescription)
        assertFalse(parking.refundPossible)
    }

    @Test
    fun `a consumer page asked with a filter is not cached under the key of the unfiltered list`() {
        val cache = mockk<Cache>(relaxed = true)
        val consumer = TransactionsConsumerDataProvider(
            context.resources,
            TransactionsCache(cache, language),
            api,
            mockk(),
            Iso8601ConverterImpl(),
            TransactionMapper(),
        )
        val card = MyOvChipcard(
            type = MyOvChipcard.OvChipcardType.CONSUMER,
            cardNumber = "3528000011112222",
            autoImported = false,
            customName = null,
            isFavorite = false,
        )
        val page = Representation(ConsumerTransactionsResponse("3528 0000 1111 2222", "chip", CardBalance(1250, departure), emptyList()))
        every { api.getTransactions("3528000011112222", 25, null, false, "MISSING_CICO", null, null) } returns Single.just(page)
        val filter = object : ConsumerTransactionFilter {
            override val selectedConsumerFilters = linkedSetOf(ConsumerFilterType.MISSING_CICO)
            override val selectedDate: DateTime? = null
        }

        DefaultTransactionsDataProvider(consumer, mockk()).getTransactions(card, refresh = true, limit = 25, consumerFilter = filter).blockingFirst()

        verify(exactly = 0) { cache.put(any()) }
    }

    @Test
    fun `a business card's transactions are asked from the start month that its filter chose`() {
        val service = mockk<TransactionsBusinessService>()
        val business = DefaultTransactionsDataProvider(consumerProvider, TransactionsBusinessDataProvider(mockk(relaxed = true), BusinessTransactionMapper(), service))
        val card = MyOvChipcard(
            type = MyOvChipcard.OvChipcardType.BUSINESS,
            cardNumber = "3528000000000122",
            autoImported = false,
            customName = null,
            isFavorite = false,
        )
        every { service.getBusinessTransactions("3528000000000122", null, "01-12-2026", null) } returns
            Single.just(nl.ns.framework.network.model.Representation(CardForBusinessTransaction("OV_CHIPCARD", "3528000000000122", emptyList())))
        val filter = object : BusinessTransactionFilter {
            override val selectedDate = DateTime.forDateOnly(2026, 12, 1)
            override val transactieTypeFilter = EnumSet.allOf(TransactieType::class.java)
            override val transactieKenmerkFilter = EnumSet.allOf(TransactieKenmerk::class.java)
        }

        val result = business.getTransactions(card, refresh = false, limit = 25, zakelijkFilter = filter).blockingFirst()

        assertEquals("3528000000000122", result.cardNumber)
        assertEquals(emptyList<Any>(), result.transactions)
    }
}
