/*
 * Checks that a card chosen in FavoriteOvChipCardSelectorViewModel becomes the default card that
 * CardListViewModel reports. Setup starts the global Koin context with the app's card modules plus
 * a key-value store over a "cards" preference file and a relaxed analytics mock. Teardown stops
 * the context so that no definitions carry over into the next test.
 */
package nl.ns.android.activity.mijnns.cards

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.mockk.mockk
import nl.ns.android.registerjourney.ovChipCardModule
import nl.ns.android.ui.mijnns.mijnNsModule
import nl.ns.feature.mijnns.di.mijnNsFeatureModule
import nl.ns.feature.mijnns.redesign.CardListViewModel
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.storage.KeyValueStore
import nl.ns.framework.storage.SharedPreferencesKeyValueStore
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.lib.mijnns.data.legacy.mijnNsLegacyModule
import nl.ns.lib.mijnns.legacy.getTestOvChipCard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoriteOvChipCardSelectorViewModelTest {

    @Before
    fun setUp() {
        // Koin refuses to start while a global context already exists, so any context left over
        // from an earlier test is stopped first.
        stopKoin()
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("cards", Context.MODE_PRIVATE)
        startKoin {
            modules(
                module {
                    // Registered under this qualifier, so definitions that ask for the store by
                    // that name get one backed by prefs.
                    single<KeyValueStore>(named("TRAVELPLANNER_PREFS_STORAGE")) { SharedPreferencesKeyValueStore(prefs) }
                    // Relaxed, so every tracking call returns a default value instead of throwing.
                    single<AnalyticsTracker> { mockk(relaxed = true) }
                },
                mijnNsLegacyModule,
                ovChipCardModule,
                mijnNsModule,
                mijnNsFeatureModule,
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the card chosen on the selector becomes the default card of the card list`() {
        // "first" starts as the favourite, so the test passes only if the selection moves the
        // default to "second".
        OvChipCardsPreferences.setMyOvChipCards(
            listOf(
                getTestOvChipCard(cardNumber = "first", isFavorite = true),
                getTestOvChipCard(cardNumber = "second"),
            )
        )
        val koin = KoinPlatform.getKoin()

        koin.get<FavoriteOvChipCardSelectorViewModel>().onCardSelected(
            FavoriteOvChipCardSelectorViewModel.Card(CardType.OV_CHIPCARD_CONSUMER, "second", "", null, false),
        )
        // getCards may queue its work; idling the main looper below runs that work before the
        // state is read.
        val cardList = koin.get<CardListViewModel>().apply { getCards() }
        shadowOf(Looper.getMainLooper()).idle()

        // The cast throws ClassCastException if the state is not Success, which fails the test.
        assertEquals("second", (cardList.state.value as CardListViewModel.State.Success).defaultCard.cardNumber)
    }
}
