/*
 * Keeps the stored MyOvChipcard list in step with the cards received for a consumer or business
 * account, taken either from CustomerFeatures or from a list passed in. Each sync entry point
 * reads the stored list once and filters it with the consumer or business removal step chosen by
 * card class. It then hands the result to mergeCards, which updates matching stored cards in
 * place, appends new ones, makes sure a favorite exists and writes the whole list back in one
 * setMyOvChipCards call.
 */
package nl.ns.lib.mijnns.data.sync

import nl.ns.framework.account.model.feature.BusinessCard
import nl.ns.framework.account.model.feature.ConsumerCard
import nl.ns.framework.account.model.feature.ConsumerTravelHistoryFeature
import nl.ns.framework.account.model.feature.CustomerFeatures
import nl.ns.framework.account.model.feature.GenericCard
import nl.ns.framework.account.model.feature.NSBusinessFeature
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.usecase.GetMyOvChipCards
import nl.ns.lib.mijnns.legacy.usecase.SetMyOvChipCards

import org.jetbrains.annotations.VisibleForTesting

class OvChipCardSyncer internal constructor(
    private val getMyOvChipCards: GetMyOvChipCards,
    private val setMyOvChipCards: SetMyOvChipCards,
    private val getEmptyMyOvChipCard: GetEmptyMyOvChipCard
) {

    /**
     * Each received card is matched with GenericCard.match, and the first hit wins. A matched
     * stored card is changed in place by GenericCardMapper.applyTo, so it carries the update into
     * the saved list without being added again. If two received cards match the same stored card,
     * both are applied to it in list order. An empty receivedCards still saves the filtered list
     * and applies the favorite rule.
     */
    private fun mergeCards(
        receivedCards: List<GenericCard>,
        filteredCurrentCards: List<MyOvChipcard>
    ) {
        val cardsToAdd = mutableListOf<MyOvChipcard>()
        receivedCards.forEach { card ->
            val existingCard = filteredCurrentCards.firstOrNull { card.match(it) }
            if (existingCard != null) {
                with(GenericCardMapper) { card.applyTo(existingCard) }
            } else {
                // An unmatched card starts from a blank card whose type comes from the mapper,
                // then gets the same applyTo as a matched card.
                val newCard = getEmptyMyOvChipCard.invoke(with(GenericCardMapper) { card.toMyOvChipCardType() })
                with(GenericCardMapper) { card.applyTo(newCard) }
                cardsToAdd += newCard
            }
        }
        // Stored cards keep their order and new cards go at the end, and that order decides which
        // card the favorite rule below picks.
        val cardsToSet = filteredCurrentCards + cardsToAdd

        // Without a favorite, the first available card becomes the favorite
        if (cardsToSet.any { it.isFavorite }) {
            setMyOvChipCards(cardsToSet)
        } else {
            // Only the first card that is not unavailable is marked. For example, stored [A
            // unavailable, B] plus new C, with no favorite among them, makes B the favorite. If
            // every card is unavailable or the list is empty, no card is marked and the list is
            // still saved.
            cardsToSet.firstOrNull { !it.isUnavailable() }?.isFavorite = true
            setMyOvChipCards(cardsToSet)
        }
    }

    @VisibleForTesting
    internal fun getReceivedBusinessCards(features: CustomerFeatures): List<BusinessCard>? {
        // Only the first NSBusinessFeature is used. Null, meaning there is no such feature, makes
        // syncBusinessOvChipCards return without reading or writing stored cards, while an empty
        // card list still runs a full sync.
        return features.features.filterIsInstance<NSBusinessFeature>().firstOrNull()?.cards
    }

    @VisibleForTesting
    internal fun getReceivedConsumerCards(features: CustomerFeatures): List<ConsumerCard>? {
        // The same rule applies to ConsumerTravelHistoryFeature, which is read by
        // syncConsumerOvChipCards.
        return features.features.filterIsInstance<ConsumerTravelHistoryFeature>().firstOrNull()?.cards
    }

    @Suppress("UNCHECKED_CAST")
    fun syncBusinessOvChipCards(features: CustomerFeatures) {
        val receivedCards: List<BusinessCard> = getReceivedBusinessCards(features) ?: return

        val currentCards: List<MyOvChipcard>
        getMyOvChipCards().run {
            currentCards = this
        }

        val filteredCurrentCards: List<MyOvChipcard>
        when {
            ConsumerCard::class.java.isAssignableFrom(BusinessCard::class.java) -> {
                filteredCurrentCards = currentCards.removeAutoImportedConsumerCardsNotReceived(
                    receivedCards as List<ConsumerCard>
                )
            }

            BusinessCard::class.java.isAssignableFrom(BusinessCard::class.java) -> {
                filteredCurrentCards = currentCards.removeAutoImportedBusinessCardsNotReceived(
                    receivedCards
                )
            }

            else -> {
                throw IllegalArgumentException("${BusinessCard::class.java} is not a ConsumerCard or BusinessCard subclass")
            }
        }
        mergeCards(receivedCards, filteredCurrentCards)
    }

    @Suppress("UNCHECKED_CAST")
    @VisibleForTesting
    internal inline fun <reified T : GenericCard> syncCards(receivedCards: List<T>) {
        val currentCards: List<MyOvChipcard>
        getMyOvChipCards().run {
            currentCards = this
        }

        val filteredCurrentCards: List<MyOvChipcard>
        when {
            ConsumerCard::class.java.isAssignableFrom(T::class.java) -> {
                filteredCurrentCards = currentCards.removeAutoImportedConsumerCardsNotReceived(
                    receivedCards as List<ConsumerCard>
                )
            }

            BusinessCard::class.java.isAssignableFrom(T::class.java) -> {
                filteredCurrentCards = currentCards.removeAutoImportedBusinessCardsNotReceived(
                    receivedCards as List<BusinessCard>
                )
            }

            else -> {
                throw IllegalArgumentException("${T::class.java} is not a ConsumerCard or BusinessCard subclass")
            }
        }
        mergeCards(receivedCards, filteredCurrentCards)
    }

    @Suppress("UNCHECKED_CAST")
    fun syncConsumerCards(receivedCards: List<ConsumerCard>) {
        val currentCards: List<MyOvChipcard>
        getMyOvChipCards().run {
            currentCards = this
        }

        val filteredCurrentCards: List<MyOvChipcard>
        when {
            ConsumerCard::class.java.isAssignableFrom(ConsumerCard::class.java) -> {
                filteredCurrentCards = currentCards.removeAutoImportedConsumerCardsNotReceived(
                    receivedCards
                )
            }

            BusinessCard::class.java.isAssignableFrom(ConsumerCard::class.java) -> {
                filteredCurrentCards = currentCards.removeAutoImportedBusinessCardsNotReceived(
                    receivedCards as List<BusinessCard>
                )
            }

            else -> {
                throw IllegalArgumentException("${ConsumerCard::class.java} is not a ConsumerCard or BusinessCard subclass")
            }
        }
        mergeCards(receivedCards, filteredCurrentCards)
    }

    @Suppress("UNCHECKED_CAST")
    fun syncConsumerOvChipCards(features: CustomerFeatures) {
        // A missing ConsumerTravelHistoryFeature leaves the stored cards untouched. Otherwise this
        // runs the same steps as syncConsumerCards.
        val receivedCards: List<ConsumerCard> = getReceivedConsumerCards(features) ?: return

        val currentCards: List<MyOvChipcard>
        getMyOvChipCards().run {
            currentCards = this
        }

        val filteredCurrentCards: List<MyOvChipcard>
        when {
            ConsumerCard::class.java.isAssignableFrom(ConsumerCard::class.java) -> {
                filteredCurrentCards = currentCards.removeAutoImportedConsumerCardsNotReceived(
                    receivedCards
                )
            }

            BusinessCard::class.java.isAssignableFrom(ConsumerCard::class.java) -> {
                filteredCurrentCards = currentCards.removeAutoImportedBusinessCardsNotReceived(
                    receivedCards as List<BusinessCard>
                )
            }

            else -> {
                throw IllegalArgumentException("${ConsumerCard::class.java} is not a ConsumerCard or BusinessCard subclass")
            }
        }
        mergeCards(receivedCards, filteredCurrentCards)
    }
}
