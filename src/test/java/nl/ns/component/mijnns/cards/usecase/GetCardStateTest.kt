/*
 * Checks how GetCardState maps a legacy MyOvChipcard to a CardInfo item state, using a fixed UTC
 * clock so expiry is judged against a known instant. The card expired one minute before now and
 * has a custom name and the favourite flag. It must yield an inactive status, its custom name as
 * the card name and its coupling id as the id.
 */
package nl.ns.component.mijnns.cards.usecase

import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import java.util.Date
import kotlinx.coroutines.runBlocking
import nl.ns.component.mijnns.cards.CardInfo
import nl.ns.component.mijnns.cards.ItemState
import nl.ns.component.mijnns.cards.Status
import nl.ns.framework.localization.ResString
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import org.junit.Assert.assertEquals
import org.junit.Test

class GetCardStateTest {

    private val now = Instant.parse("2026-03-01T12:00:00Z")
    private val getCardState = GetCardState(Clock.fixed(now, ZoneOffset.UTC))

    @Test
    fun `an expired card with an alias shows the alias and is inactive`() = runBlocking {
        // The expiration date is 60 seconds before the clock's instant, so the card is already
        // expired when refresh runs.
        val card = MyOvChipcard(
            type = MyOvChipcard.OvChipcardType.CONSUMER,
            cardNumber = "3528 0100 1234 5678",
            cardExpirationDate = Date.from(now.minusSeconds(60)),
            autoImported = false,
            customName = "Werk",
            isFavorite = true,
            couplingId = "coupling-1",
        ).apply { skipKoinForUnitTest = true }

        // refresh is called first, and the result is read from state rather than taken as a return
        // value.
        getCardState.refresh(card)

        assertEquals(
            ItemState.Success(
                CardInfo(
                    id = "coupling-1",
                    type = MyOvChipcard.OvChipcardType.CONSUMER,
                    status = Status.InActive(),
                    cardName = ResString.String("Werk"),
                    favorite = true,
                ),
            ),
            getCardState.state.value.state,
        )
    }
}
