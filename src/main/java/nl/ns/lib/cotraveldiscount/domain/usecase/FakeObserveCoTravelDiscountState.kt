/*
 * Lets test code drive the co-travel discount state. The send helpers push card lists into one
 * channel, and both invoke overloads read that channel as a flow. The parameterless invoke maps
 * list size to a state (0 gives Inactive, 1 gives SingleCard, 2 or more gives WithMultipleCards),
 * while the per-card invoke reports whether the list holds that card. Each consumeAsFlow flow can
 * be collected only once, and collectors of this channel split the sent lists between them rather
 * than each receiving a copy.
 */
package nl.ns.lib.cotraveldiscount.domain.usecase

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.map
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelDiscountState
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.lib.cotraveldiscount.domain.model.TEST_OV_CHIP_CARD_NUMBER

internal class FakeObserveCoTravelDiscountState : ObserveCoTravelDiscountState {

    /**
     * Conflated, so an unread list is replaced by the next send and a collector sees only the
     * latest.
     */
    private val channel = Channel<List<OVChipCardNumber>>(Channel.CONFLATED)

    fun sendEmptyOVChipCards() {
        channel.trySend(emptyList())
    }

    fun sendSingleOVChipCard(
        ovChipCardNumber: OVChipCardNumber = TEST_OV_CHIP_CARD_NUMBER,
    ) {
        channel.trySend(listOf(ovChipCardNumber))
    }

    fun sendMultipleCards(
        value: List<OVChipCardNumber> = listOf(
            TEST_OV_CHIP_CARD_NUMBER,
            OVChipCardNumber("14"),
        ),
    ) {
        channel.trySend(value)
    }

    @Suppress("MagicNumber")
    override fun invoke(): Flow<CoTravelDiscountState> {
        return channel.consumeAsFlow().map { list ->
            when (list.size) {
                0 -> CoTravelDiscountState.Inactive
                1 -> CoTravelDiscountState.Active.SingleCard(list[0])
                else -> CoTravelDiscountState.Active.WithMultipleCards
            }
        }
    }

    override fun invoke(ovChipCardNumber: OVChipCardNumber): Flow<Boolean> {
        return channel.consumeAsFlow().map { list -> list.contains(ovChipCardNumber) }
    }
}
