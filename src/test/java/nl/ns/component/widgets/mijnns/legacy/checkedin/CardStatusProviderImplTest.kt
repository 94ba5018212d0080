package nl.ns.component.widgets.mijnns.legacy.checkedin

import io.mockk.coEvery
import io.mockk.mockk
import java.io.IOException
import kotlinx.coroutines.runBlocking
import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.feature.mijnns.legacy.customerapi.CustomerConsumerAuthApiService
import nl.ns.lib.authentication.data.network.response.auth.CardStatusResponse
import nl.ns.lib.authentication.data.network.response.auth.Representation
import nl.ns.lib.mijnns.cico.CicoStatus
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class CardStatusProviderImplTest {

    private val consumerApi = mockk<CustomerConsumerAuthApiService>()

    private val provider = CardStatusProviderImpl(
        customerBusinessApi = mockk(),
        customerConsumerApi = consumerApi,
        cardStatusMapper = CardStatusMapper(CurrencyFormatter()),
        getBalanceOvPas = mockk(),
    )

    private val card = MyOvChipcard(
        type = MyOvChipcard.OvChipcardType.CONSUMER,
        cardNumber = "3528000011112222",
        autoImported = false,
        customName = null,
        isFavorite = false,
    )

    @Test
    fun `a consumer card's status comes from the consumer endpoint with its last location`() = runBlocking {
        coEvery { consumerApi.getCardStatus("3528000011112222", null) } returns Representation(
            CardStatusResponse(
                status = "checkin",
                date = null,
                operator = "NS",
                type = "2",
                balance = 1250,
                lastLocation = "Utrecht Centraal",
                encryptedChipId = null,
            ),
        )

        val status = provider.getCardStatus(card).getOrThrow()

        assertEquals(CicoStatus.CHECKIN, status.status)
        assertEquals("Utrecht Centraal", status.earlierEventReadable)
        assertEquals(1250, status.balanceInCents)
    }

    @Test
    fun `a failed status call comes back as a failure`() = runBlocking {
        val error = IOException("offline")
        coEvery { consumerApi.getCardStatus(any(), any()) } throws error

        assertSame(error, provider.getCardStatus(card).exceptionOrNull())
    }
}
