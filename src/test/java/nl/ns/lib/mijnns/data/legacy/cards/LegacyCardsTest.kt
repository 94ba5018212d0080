/*
 * Checks that legacy OV-chipkaarten written through OvChipCardsPreferences come back through
 * GetAllCards, CardRepositoryImpl and LegacyOvChipCardPreferenceWrapperImpl. Cards marked deleted
 * are dropped, and the others can be filtered by card type. Each test runs on Robolectric with its
 * own Koin context that holds one preferences-backed KeyValueStore, so stored cards stay in this
 * test's preferences.
 */
package nl.ns.lib.mijnns.data.legacy.cards

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import nl.ns.framework.storage.KeyValueStore
import nl.ns.framework.storage.SharedPreferencesKeyValueStore
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.cardType
import nl.ns.lib.mijnns.data.CardRepositoryImpl
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.lib.mijnns.legacy.MyOvChipcard.OvChipcardType
import nl.ns.lib.mijnns.legacy.getTestOvChipCard
import nl.ns.lib.mijnns.usecase.GetAllCards
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegacyCardsTest {

    @Before
    fun setUp() {
        // startKoin throws when a Koin context is already running, so any context left by an
        // earlier test is stopped first.
        stopKoin()
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("cards", Context.MODE_PRIVATE)
        startKoin {
            // This is the only binding: a KeyValueStore under this qualifier, backed by the
            // Robolectric "cards" preferences. Anything resolved from Koin while the test runs
            // gets this store.
            modules(module { single<KeyValueStore>(named("TRAVELPLANNER_PREFS_STORAGE")) { SharedPreferencesKeyValueStore(prefs) } })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `stored legacy cards come back by card type and deleted cards are left out`() {
        // Three cards are stored in this order: a consumer card, an OV-pas with a coupling id, and
        // an OV-pas flagged as deleted.
        OvChipCardsPreferences.setMyOvChipCards(
            listOf(
                getTestOvChipCard(cardNumber = "chip", type = OvChipcardType.CONSUMER),
                getTestOvChipCard(cardNumber = "pas", type = OvChipcardType.OV_PAS_BUSINESS, couplingId = "c1", mToken = "m1"),
                getTestOvChipCard(cardNumber = "gone", type = OvChipcardType.OV_PAS_BUSINESS).also { it.deleted = true },
            )
        )
        val getAllCards = GetAllCards(CardRepositoryImpl(LegacyOvChipCardPreferenceWrapperImpl()))

        // Only two card types come back, in stored order, because the deleted third card is
        // dropped.
        assertEquals(listOf(CardType.OV_CHIPCARD_CONSUMER, CardType.OV_PAS_BUSINESS), getAllCards().map { it.cardType() })
        // The identifier of a business OV-pas is its couplingId ("c1"), not its card number
        // ("pas").
        assertEquals(listOf("c1"), getAllCards(CardType.OV_PAS_BUSINESS).map { it.identifier })
    }
}
