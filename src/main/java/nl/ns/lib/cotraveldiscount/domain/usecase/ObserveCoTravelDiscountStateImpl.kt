/*
 * Turns the repository's stream of active co-travel discount card numbers into domain state. The
 * first overload classifies the whole list by its size. The second overload follows whether one
 * given card is in that list. That second overload may emit true at once from the repository's
 * current snapshot, and it waits for a refresh of that card before it follows the stream.
 */
package nl.ns.lib.cotraveldiscount.domain.usecase

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import nl.ns.lib.cotraveldiscount.domain.CoTravelDiscountRepository
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelDiscountState
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber

internal class ObserveCoTravelDiscountStateImpl(
    private val repository: CoTravelDiscountRepository,
) : ObserveCoTravelDiscountState {
    override operator fun invoke(): Flow<CoTravelDiscountState> {
        return repository.getActiveCoTravelDiscountCards().map { ovChipCards ->
            when (ovChipCards.size) {
                0 -> CoTravelDiscountState.Inactive
                1 -> CoTravelDiscountState.Active.SingleCard(
                    ovChipCardNumber = OVChipCardNumber(ovChipCards[0]),
                )

                else -> CoTravelDiscountState.Active.WithMultipleCards
            }
        }
    }

    override operator fun invoke(ovChipCardNumber: OVChipCardNumber): Flow<Boolean> {
        return repository.getActiveCoTravelDiscountCards()
            .map { ovChipCards -> ovChipCardNumber.value in ovChipCards }
            .distinctUntilChanged()
            .onStart {
                // Emit right away when the card is already known as active, then refresh its state.
                if (ovChipCardNumber.value in repository.getCurrentlyActiveCoTravelDiscountCards()) {
                    emit(true)
                }
                // coroutineScope suspends until the launched refresh completes, so the upstream is
                // collected only after the refresh returns, and a failing refresh ends the flow.
                coroutineScope {
                    launch {
                        repository.refreshCoTravelDiscountState(ovChipCardNumber)
                    }
                }
            }
    }
}
