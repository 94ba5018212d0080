/*
 * Builds a card's display info (id, type, name, favourite flag, active status) from the chipcard
 * and publishes it as a state flow. Refresh needs no lookup and cannot end in error: it emits
 * loading and then success right away. The status is worked out from the card's own status
 * description first, then from whether the card is unavailable at the clock's current time.
 */
package nl.ns.component.mijnns.cards.usecase

import java.time.Clock
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.ns.component.mijnns.cards.CardInfo
import nl.ns.component.mijnns.cards.Item
import nl.ns.component.mijnns.cards.ItemState
import nl.ns.component.mijnns.cards.Status
import nl.ns.framework.localization.ResString
import nl.ns.lib.mijnns.data.cards.description
import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * The clock sets the "now" that isUnavailable is checked against.
 */
internal class GetCardState(
    private val clock: Clock = Clock.systemDefaultZone(),
) : GetState<Item.Card> {
    private val mutableState: MutableStateFlow<Item.Card> = MutableStateFlow(Item.Card.loading())
    override val state: StateFlow<Item.Card> = mutableState.asStateFlow()

    private fun toDescription(
        type: MyOvChipcard.OvChipcardType,
        alias: String?,
    ): ResString =
        if (alias != null) {
            ResString.String(alias)
        } else {
            type.description
        }

    /**
     * Order matters: a status description gives InActive with that text; otherwise an unavailable
     * card gives InActive with no text; otherwise Active.
     */
    private fun toStatus(card: MyOvChipcard): Status =
        card.statusDescription?.description?.let {
            Status.InActive(ResString.String(it))
        } ?: if (card.isUnavailable(Date(clock.instant().toEpochMilli()))) {
            Status.InActive()
        } else {
            Status.Active
        }

    override suspend fun refresh(card: MyOvChipcard) {
        mutableState.value = Item.Card.loading()
        mutableState.value =
            Item.Card(
                ItemState.Success(
                    CardInfo(
                        id = card.couplingId ?: card.cardNumber,
                        type = card.type,
                        status = toStatus(card),
                        cardName = toDescription(card.type, card.customName),
                        favorite = card.isFavorite,
                    ),
                ),
            )
    }
}
