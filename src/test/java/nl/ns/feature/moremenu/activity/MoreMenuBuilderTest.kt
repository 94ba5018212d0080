package nl.ns.feature.moremenu.activity

import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.ns.feature.moremenu.header.CardHeaderState
import nl.ns.feature.moremenu.usecase.GetMoreMenuItemDestinationUrl
import nl.ns.lib.ehijr.domain.KtoPreferences
import nl.ns.lib.mijnns.legacy.MyOvChipCardRepository
import nl.ns.lib.mijnns.legacy.getTestOvChipCard
import nl.ns.lib.mijnns.legacy.usecase.GetMyOvChipCards
import nl.ns.lib.usetickets.legacy.domain.usecase.CalculateTicketCount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MoreMenuBuilderTest {

    private val repository = mockk<MyOvChipCardRepository> {
        every { ovChipCards } returns listOf(getTestOvChipCard(cardNumber = "1"), getTestOvChipCard(cardNumber = "2"))
    }
    private val calculateTicketCount = mockk<CalculateTicketCount>()
    private val ktoPreferences = mockk<KtoPreferences> { every { unreadMessages } returns 3L }
    private val destinationUrl = mockk<GetMoreMenuItemDestinationUrl> { every { this@mockk(any()) } returns "https://example.org" }
    private val builder = MoreMenuBuilder(
        GetMyOvChipCards(repository),
        calculateTicketCount,
        ktoPreferences,
        destinationUrl,
        Dispatchers.Unconfined,
    )

    private fun MoreMenu.items() = sections.filterIsInstance<MoreMenuSection.Default>().flatMap { it.items }

    @Test
    fun `counts the cards and shows a failed ticket count as zero tickets`() = runBlocking {
        coEvery { calculateTicketCount() } returns Result.failure(IllegalStateException("offline"))

        val items = builder.build().items()

        assertEquals(2, items.filterIsInstance<MoreMenuItem.MijnNS>().single().cardCount)
        assertEquals(0, items.filterIsInstance<MoreMenuItem.MyTickets>().single().ticketCount)
    }

    @Test
    fun `a card header takes the place of the cards section`() = runBlocking {
        coEvery { calculateTicketCount() } returns Result.success(4)

        val menu = builder.build(CardHeaderState.NoCards)

        assertEquals(MoreMenuSection.CardHeader(CardHeaderState.NoCards), menu.sections.first())
        assertTrue(menu.items().none { it is MoreMenuItem.MijnNS })
        assertEquals(4, menu.items().filterIsInstance<MoreMenuItem.MyTickets>().single().ticketCount)
    }
}
