package nl.ns.feature.mijnns.mijnns.widgets

import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.ns.component.widgets.configuration.WidgetConfiguration
import nl.ns.component.widgets.configuration.WidgetConfigurationRepository
import nl.ns.feature.mijnns.mijnns.cards.CardsAdapterType
import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.getTestOvChipCard
import nl.ns.lib.widgets.domain.WidgetType
import org.junit.Assert.assertEquals
import org.junit.Test

class WidgetsInteractorTest {

    private val repository = mockk<WidgetConfigurationRepository> {
        every { getCurrentWidgets(any()) } returns listOf(WidgetConfiguration(WidgetType.CURRENT_MIJNNS_BALANCE, "", 0))
    }
    private val featureFlags = mockk<FeatureFlagRepository> { every { get(any<FeatureFlag.SingleValue>()) } returns false }
    private val preferences = mockk<MijnNsPreferences>(relaxed = true)
    private val interactor = WidgetsInteractor(repository, featureFlags, preferences, Dispatchers.Unconfined)

    private fun types(result: Result<List<WidgetConfiguration>>) = result.getOrThrow().map { it.widgetType }

    @Test
    fun `a logged in consumer card keeps its stored widgets first and gets the account widgets`() = runBlocking {
        every { preferences.isConsumerAccountIngelogd() } returns true
        val card = getTestOvChipCard(autoImported = true, type = MyOvChipcard.OvChipcardType.CONSUMER)

        assertEquals(
            listOf(
                WidgetType.CURRENT_MIJNNS_BALANCE,
                WidgetType.OV_FIETS,
                WidgetType.STOP_CO_TRAVEL_DISCOUNT,
                WidgetType.TRANSACTIONS,
                WidgetType.CLASS_SWITCH,
                WidgetType.PRODUCT_INFO,
                WidgetType.LEGACY_CO_TRAVEL_DISCOUNT,
                WidgetType.CARD_NOTIFICATIONS,
                WidgetType.CARD_SETTINGS,
            ),
            types(interactor.retrieveWidgets(card, CardsAdapterType.CONSUMER)),
        )
    }

    @Test
    fun `logged out users are asked to log in`() = runBlocking {
        every { preferences.isZakelijkIngelogd() } returns false
        every { preferences.isLoggedIn } returns false
        every { repository.getCurrentWidgets(any()) } returns emptyList()
        val card = getTestOvChipCard(type = MyOvChipcard.OvChipcardType.BUSINESS)

        assertEquals(
            listOf(WidgetType.OV_FIETS, WidgetType.PROMOTE_LOGIN, WidgetType.CARD_NOTIFICATIONS, WidgetType.CARD_SETTINGS),
            types(interactor.retrieveWidgets(card, CardsAdapterType.BUSINESS)),
        )
        assertEquals(listOf(WidgetType.PROMOTE_LOGIN), types(interactor.retrieveNoCardWidgets()))
    }
}
