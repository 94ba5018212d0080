/*
 * Drops locally stored cards that were auto-imported but are absent from a freshly received
 * consumer or business card list. filterOutRemovedCards chooses the consumer or business path from
 * the reified element type. Each path selects auto-imported cards of its own legacy types, keeps
 * those that match no received card, and subtracts them from the original list. Manually added
 * cards and cards of the other category are kept.
 */
package nl.ns.lib.mijnns.data.sync

import nl.ns.framework.account.model.feature.BusinessCard
import nl.ns.framework.account.model.feature.ConsumerCard
import nl.ns.framework.account.model.feature.GenericCard
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.MyOvChipcard.OvChipcardType

/**
 * Only BUSINESS and OV_PAS_BUSINESS count here; a business card with autoImported false is never
 * removed.
 */
private fun isAutoImportedBusinessCard(card: MyOvChipcard) =
    listOf(OvChipcardType.BUSINESS, OvChipcardType.OV_PAS_BUSINESS)
        .contains(card.type) && card.autoImported

private fun hasNoMatchingBusinessCard(
    businessCards: List<BusinessCard>,
    card: MyOvChipcard
) = businessCards.none { businessCard ->
    businessCard.match(card)
}

/**
 * minus drops every element equal to one in cardsToBeRemoved, so equal duplicates go together, and
 * the order of the rest is kept.
 */
@PublishedApi
internal fun List<MyOvChipcard>.removeAutoImportedBusinessCardsNotReceived(
    receivedCards: List<BusinessCard>
) = filter { isAutoImportedBusinessCard(it) }
    .filter { hasNoMatchingBusinessCard(receivedCards, it) }.let { cardsToBeRemoved ->
        this.minus(cardsToBeRemoved)
    }

/**
 * OVPAY belongs to the consumer category alongside CONSUMER and OV_PAS_CONSUMER.
 */
private fun isAutoImportedConsumerCard(card: MyOvChipcard) =
    listOf(OvChipcardType.CONSUMER, OvChipcardType.OVPAY, OvChipcardType.OV_PAS_CONSUMER)
        .contains(card.type) && card.autoImported

private fun hasNoMatchingConsumerCard(
    consumerCards: List<ConsumerCard>,
    card: MyOvChipcard
) = consumerCards.none { consumerCard ->
    consumerCard.match(card)
}

@PublishedApi
internal fun List<MyOvChipcard>.removeAutoImportedConsumerCardsNotReceived(
    receivedCards: List<ConsumerCard>
) = filter { isAutoImportedConsumerCard(it) }
    .filter { hasNoMatchingConsumerCard(receivedCards, it) }.let { cardsToBeRemoved ->
        this.minus(cardsToBeRemoved)
    }

@Suppress("UNCHECKED_CAST")
public inline fun <reified T : GenericCard> List<MyOvChipcard>.filterOutRemovedCards(receivedCards: List<T>): List<MyOvChipcard> =
    when {
        // The test is on T, not on the elements, so a List<GenericCard> fails both branches and
        // throws even when every element is a ConsumerCard. The unchecked casts depend on this
        // check.
        ConsumerCard::class.java.isAssignableFrom(T::class.java) -> {
            removeAutoImportedConsumerCardsNotReceived(receivedCards as List<ConsumerCard>)
        }
        BusinessCard::class.java.isAssignableFrom(T::class.java) -> {
            removeAutoImportedBusinessCardsNotReceived(receivedCards as List<BusinessCard>)
        }
        else -> {
            throw IllegalArgumentException("${T::class.java} is not a ConsumerCard or BusinessCard subclass")
        }
    }
