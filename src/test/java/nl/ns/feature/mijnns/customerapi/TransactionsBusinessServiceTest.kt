package nl.ns.feature.mijnns.customerapi

import backend.Backend
import nl.ns.framework.authentication.signedInClient
import nl.ns.framework.network.environment.Environment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** A business card's transactions as the app's business transactions service asks for them, against the backend stand-in. */
class TransactionsBusinessServiceTest {

    private val backend = Backend().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun `the transactions start at the day that the chosen start date names`() {
        val service = createTransactionsBusinessService(Environment.Dynamic(backend.url), signedInClient(backend.url, "business"))
        val card = "3528000000000122"
        val all = service.getBusinessTransactions(card, null, null, null).blockingGet().payload.transactions
        // The data provider sends the start date as date4j's DD-MM-YYYY.
        val since = LocalDate.now(ZoneId.of("Europe/Amsterdam")).minusDays(2).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
        val recent = service.getBusinessTransactions(card, null, since, null).blockingGet().payload.transactions
        assertEquals(5, all.size)
        assertEquals(all.take(2).map { it.transactionId }, recent.map { it.transactionId })
    }
}
