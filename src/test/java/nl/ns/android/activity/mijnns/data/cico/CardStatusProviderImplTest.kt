/*
 * Checks that CardStatusProviderImpl chooses the service by card type. Consumer cards go to the
 * consumer service with the card number and encrypted chip id, and business cards go to the
 * business service with the number only. Both services are strict mocks, so an unstubbed call
 * throws. The real CardStatusMapper with a CurrencyFormatter turns the response into a card
 * status.
 */
package nl.ns.android.activity.mijnns.data.cico

import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import nl.ns.android.service.backendapis.CustomerConsumerAuthApiService
import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.lib.authentication.data.network.CustomerBusinessAuthApiService
import nl.ns.lib.authentication.data.network.response.auth.CardStatusResponse
import nl.ns.lib.authentication.data.network.response.auth.Representation
import nl.ns.lib.mijnns.cico.CicoStatus
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import org.junit.Assert.assertEquals
import org.junit.Test

class CardStatusProviderImplTest {

    private val consumerApi = mockk<CustomerConsumerAuthApiService>()
    private val businessApi = mockk<CustomerBusinessAuthApiService>()
    private val provider = CardStatusProviderImpl(businessApi, consumerApi, CardStatusMapper(CurrencyFormatter()))

    /**
     * Both tests use one response shape; only the status string differs.
     */
    private fun response(status: String) = Representation(
        CardStatusResponse(
            status = status,
            date = null,
            operator = "NS",
            type = "OV-chipkaart",
            balance = 1250,
            lastLocation = "Utrecht Centraal",
            encryptedChipId = "chip-1",
        )
    )

    private fun card(type: MyOvChipcard.OvChipcardType) = MyOvChipcard(
        type = type,
        cardNumber = "3528010012345678",
        autoImported = false,
        customName = null,
        isFavorite = true,
        encryptedChipId = "chip-1",
    )

    @Test
    fun `a consumer card's status comes from the consumer api with its chip id`() = runBlocking {
        // Stubbed with exact arguments, so the provider must pass the card's number and its chip
        // id.
        coEvery { consumerApi.getCardStatus("3528010012345678", "chip-1") } returns response("checkin")

        val status = provider.getCardStatus(card(MyOvChipcard.OvChipcardType.CONSUMER))

        // The input is lowercase "checkin" here and uppercase "CHECKOUT" in the business test, so
        // the mapping must accept both cases.
        assertEquals(CicoStatus.CHECKIN, status.status)
        // lastLocation fills both the raw and the readable earlier-event fields.
        assertEquals("Utrecht Centraal", status.earlierEvent)
        assertEquals("Utrecht Centraal", status.earlierEventReadable)
        // The balance of 1250 passes through unchanged in cents.
        assertEquals(1250, status.balanceInCents)
        assertEquals("OV-chipkaart", status.pasType)
    }

    @Test
    fun `a business card's status comes from the business api`() = runBlocking {
        coEvery { businessApi.getBusinesCardStatus("3528010012345678") } returns response("CHECKOUT")

        val status = provider.getCardStatus(card(MyOvChipcard.OvChipcardType.BUSINESS))

        assertEquals(CicoStatus.CHECKOUT, status.status)
        // Proves that the business path never falls back to the consumer service.
        coVerify(exactly = 0) { consumerApi.getCardStatus(any(), any()) }
    }
}
