/*
 * Checks how OvChipCardSyncer merges the consumer cards from the profile into the stored legacy
 * list. Both use cases share one in-memory repository, so the sync reads and writes the same list
 * the assertions inspect. Auto-imported cards that were not received are removed, manual cards
 * stay, and new cards are appended as auto-imported. A favorite is picked when none exists.
 */
package nl.ns.lib.mijnns.data.sync

import java.time.LocalDate
import nl.ns.framework.account.model.feature.ConsumerCard
import nl.ns.lib.mijnns.legacy.MyOvChipCardRepository
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.getTestOvChipCard
import nl.ns.lib.mijnns.legacy.usecase.GetMyOvChipCards
import nl.ns.lib.mijnns.legacy.usecase.SetMyOvChipCardsImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OvChipCardSyncerTest {

    /**
     * An in-memory repository whose list is replaced on every write.
     */
    private val repository = object : MyOvChipCardRepository {
        override var ovChipCards: List<MyOvChipcard> = emptyList()
    }
    private val syncer = OvChipCardSyncer(
        getMyOvChipCards = GetMyOvChipCards(repository),
        setMyOvChipCards = SetMyOvChipCardsImpl(repository),
        getEmptyMyOvChipCard = GetEmptyMyOvChipCard(unitTest = true),
    )

    @Test
    fun `sync drops auto-imported cards that were not received, keeps manual ones and adds new ones`() {
        // "old" was auto-imported and "manual" was added by hand and is the favorite.
        repository.ovChipCards = listOf(
            getTestOvChipCard(cardNumber = "old", autoImported = true),
            getTestOvChipCard(cardNumber = "manual", autoImported = false, isFavorite = true),
        )

        // Only "new" is received, so "old" counts as no longer on the account.
        syncer.syncConsumerCards(listOf(ConsumerCard.ConsumerOVChipCard(engravedId = "new", expired = false, alias = "Mine")))

        val cards = repository.ovChipCards
        // "old" is gone, "manual" keeps its place, and "new" is appended after it.
        assertEquals(listOf("manual", "new"), cards.map { it.cardNumber })
        val added = cards.last()
        assertEquals(MyOvChipcard.OvChipcardType.CONSUMER, added.type)
        assertTrue(added.autoImported)
        assertEquals("Mine", added.customName)
        // The existing favorite stays, so the added card does not become favorite.
        assertEquals(listOf(true, false), cards.map { it.isFavorite })
    }

    @Test
    fun `without a favorite the first card that has not expired becomes the favorite`() {
        // The list starts empty, so no card is favorite and the first one received has expired.
        syncer.syncConsumerCards(
            listOf(
                ConsumerCard.ConsumerOVChipCard(engravedId = "expired", expired = true, expirationDate = LocalDate.of(2000, 1, 1)),
                ConsumerCard.ConsumerOVChipCard(engravedId = "valid", expired = false),
            )
        )

        // The expired card is skipped, so the favorite is the second card.
        assertEquals(listOf(false, true), repository.ovChipCards.map { it.isFavorite })
    }
}
