/*
 * Looks up a card's status through the provider, routed through a ResultCache built with
 * cacheDuration (five seconds by default) and the injected clock.
 */
package nl.ns.component.mijnns.cards.usecase

import java.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import nl.ns.lib.mijnns.cico.CardStatus
import nl.ns.lib.mijnns.data.sync.ResultCache
import nl.ns.lib.mijnns.legacy.CardStatusProvider
import nl.ns.lib.mijnns.legacy.MyOvChipcard

internal class GetCardStatusCached(
    private val cardStatusProvider: CardStatusProvider,
    private val cacheDuration: Duration = 5.seconds,
    private val clock: Clock = Clock.systemUTC()
) {

    private val cache = ResultCache<CardStatus>(cacheDuration, clock)

    suspend operator fun invoke(
        card: MyOvChipcard
    ): Result<CardStatus> {
        return cache.invoke(cardId(card), false) {
            cardStatusProvider.getCardStatus(card)
        }
    }

    /**
     * The cache key is couplingId when present and falls back to cardNumber when couplingId is
     * null.
     */
    private fun cardId(card: MyOvChipcard) = card.couplingId ?: card.cardNumber
}
