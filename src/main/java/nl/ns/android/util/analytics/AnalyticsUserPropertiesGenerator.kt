/*
 * Collects the user's account, card, fare-display, language and build settings into one map of
 * analytics user properties, keyed by AnalyticsUserProperty with every value as a string. Its
 * dependencies are resolved lazily through Koin on first use. The map is rebuilt on every read of
 * properties, so it always reflects the preferences and options as they are at that moment.
 */
package nl.ns.android.util.analytics

import androidx.compose.runtime.internal.StabilityInferred
import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.analytics.AnalyticsUserProperty
import nl.ns.framework.analytics.AnalyticsUserProperty.APP_LANGUAGE
import nl.ns.framework.analytics.AnalyticsUserProperty.ENVIRONMENT
import nl.ns.framework.analytics.AnalyticsUserProperty.HAS_FLEX
import nl.ns.framework.analytics.AnalyticsUserProperty.HAS_PAS
import nl.ns.framework.analytics.AnalyticsUserProperty.LOGGED_IN_BUSINESS
import nl.ns.framework.analytics.AnalyticsUserProperty.LOGGED_IN_CONSUMER
import nl.ns.framework.analytics.AnalyticsUserProperty.OV_CARDS
import nl.ns.framework.analytics.AnalyticsUserProperty.OV_CARDS_LINKED
import nl.ns.framework.analytics.AnalyticsUserProperty.OV_CARDS_UNLINKED
import nl.ns.framework.analytics.AnalyticsUserProperty.SHOW_FARE_IN_TRIPS_VIEW
import nl.ns.framework.buildconfig.BuildType
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.lib.mivatec.domain.options.MivaTecOptionsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters = 0)
class AnalyticsUserPropertiesGenerator : KoinComponent {
    private val mijnNsPreferences: MijnNsPreferences by inject()
    private val cardsPreferences: OvChipCardsPreferences by inject()
    private val mivaTecOptionsRepository: MivaTecOptionsRepository by inject()
    private val buildType: BuildType by inject()
    private val getConfiguredLanguage: GetConfiguredLanguage by inject()
    /**
     * The when has no else branch, so adding a BuildType value requires a matching case here; the
     * RELEASE build is reported as "prod".
     */
    private val environment: String
        get() = when (buildType) {
            BuildType.DEBUG -> "debug"
            BuildType.QA -> "qa"
            BuildType.RELEASE -> "prod"
        }

    val properties: Map<AnalyticsUserProperty, String>
        get() {
            val linkedCards = cardsPreferences.getNumberOfLinkedCards()
            // Unlinked cards are derived as all stored cards minus linked ones; for example, 3
            // cards with 2 linked yields 1 unlinked.
            val unlinkedCards = cardsPreferences.getMyOvChipCards().size - linkedCards
            val mivaTecOptions = mivaTecOptionsRepository.currentOptions
            // When no MivaTec options are loaded, the safe call yields null, and the comparison
            // with true turns that into false.
            val showPrice = mivaTecOptions?.containsPriceOption() == true
            // Booleans and counts are converted with toString, so the tracker receives text such
            // as "true" or "3".
            return mapOf(
                ENVIRONMENT to environment,
                APP_LANGUAGE to getConfiguredLanguage().code,
                LOGGED_IN_CONSUMER to mijnNsPreferences.isConsumerAccountIngelogd().toString(),
                LOGGED_IN_BUSINESS to mijnNsPreferences.isZakelijkIngelogd().toString(),
                HAS_PAS to mijnNsPreferences.isReisassistentieIngelogd().toString(),
                HAS_FLEX to mijnNsPreferences.hasAtLeastOneCardWithFlex().toString(),
                OV_CARDS to cardsPreferences.getMyOvChipCards().size.toString(),
                OV_CARDS_LINKED to linkedCards.toString(),
                OV_CARDS_UNLINKED to unlinkedCards.toString(),
                SHOW_FARE_IN_TRIPS_VIEW to showPrice.toString(),
            )
        }
}
