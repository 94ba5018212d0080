/*
 * Reacts to business and consumer login and logout. On login it refreshes the shared login state
 * and sends a login analytics event. On logout it wipes the data, widgets and push registrations
 * kept for that account type. Collaborators are injected lazily through Koin. Logout handlers run
 * independent cleanup jobs concurrently inside a supervisorScope, then remove the account's
 * features. Shared MijnNS data is cleared only when no account of either type still counts as
 * logged in, so logging out of one account keeps the other's data.
 */
package nl.ns.android.activity.auth

import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import nl.ns.android.util.analytics.UpdateAnalyticsUserProperties
import nl.ns.component.widgets.configuration.WidgetConfigurationRepository
import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.account.usecase.GetCustomerInfo
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.authentication.AuthenticationStatusManager
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.framework.authentication.HashUtil
import nl.ns.framework.authentication.LoginStateRepository
import nl.ns.framework.pushmessaging.usecase.AddConsumerLoginToPush
import nl.ns.framework.pushmessaging.usecase.RemoveLoginFromPush
import nl.ns.lib.cotraveldiscount.domain.usecase.WipeActiveCoTravelDiscountCards
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.sharedmodality.domain.use.usecase.ClearActiveBookingData
import nl.ns.lib.travelassistance.settings.TravelAssistanceEnabled
import nl.ns.lib.widgets.domain.WidgetType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AuthenticationStatusManagerImpl : AuthenticationStatusManager, KoinComponent {

    private val travelAssistanceEnabled: TravelAssistanceEnabled by inject()
    private val addConsumerLoginToPush: AddConsumerLoginToPush by inject()
    private val removeLoginFromPush: RemoveLoginFromPush by inject()
    private val checkUserLoggedIn: CheckUserLoggedIn by inject()
    private val clearActiveBookingData: ClearActiveBookingData by inject()
    private val updateAnalyticsUserProperties: UpdateAnalyticsUserProperties by inject()
    private val widgetRepository: WidgetConfigurationRepository by inject()
    private val loginStateRepository: LoginStateRepository by inject()
    private val ovChipCardsPreferences: OvChipCardsPreferences by inject()
    private val mijnNsPreferences: MijnNsPreferences by inject()
    private val wipeActiveCoTravelDiscountCards: WipeActiveCoTravelDiscountCards by inject()
    private val analyticsTracker: AnalyticsTracker by inject()
    private val getCustomerInfo: GetCustomerInfo by inject()

    /**
     * Removes the data shared by both account types: two dynamicCards widgets and the MijnNS
     * account data. It is called only from the logout handlers, after the feature-based check
     * finds no logged-in account left.
     */
    private fun clearAllMyNSData() {
        widgetRepository.removeWidgetType(WidgetType.TRANSACTIONS, "dynamicCards")
        widgetRepository.removeWidgetType(WidgetType.CLASS_SWITCH, "dynamicCards")
        mijnNsPreferences.removeMijnNsAccountData()
    }

    /**
     * Builds the event's user id by converting the customer's nsr to Int, hashing it and
     * lowercasing it with Locale.ROOT, so the id does not depend on the device locale. When the
     * customer info or its nsr is null, the hash is null and the event is sent with an empty
     * userId.
     */
    private suspend fun trackLoginEvent(
        accountType: AccountType,
    ) {
        val customerInfo = getCustomerInfo(type = accountType)
        val hash = customerInfo?.nsr?.toInt()?.let { nsr ->
            HashUtil.hashString(nsr).lowercase(Locale.ROOT)
        }
        // Every type other than BUSINESS, such as CONSUMER, maps to the plain MIJNNS version.
        val version = if (accountType == AccountType.BUSINESS) {
            Avo.MijnnsVersion.MIJNNS_ZAKELIJK
        } else {
            Avo.MijnnsVersion.MIJNNS
        }

        // customerEntity is KAARTHOUDER for both account types; only the version differs.
        analyticsTracker.trackEvent(
            event = Avo.AvoEvent.LoginSuccessEvent(
                userId_ = hash.orEmpty(),
                mijnnsVersion = version,
                customerEntity = Avo.CustomerEntity.KAARTHOUDER
            )
        )
    }

    override suspend fun onLoggedInBusiness() {
        loginStateRepository.refresh()
        trackLoginEvent(
            accountType =  AccountType.BUSINESS
        )
    }

    /**
     * Unlike business login, consumer login first registers the login with push messaging, then
     * refreshes the state and tracks the event.
     */
    override suspend fun onLoggedInConsumer() {
        addConsumerLoginToPush()
        loginStateRepository.refresh()
        trackLoginEvent(
            accountType =  AccountType.CONSUMER
        )
    }

    override suspend fun onLoggedOutBusiness() {
        // A failing child here does not cancel its siblings. The scope returns only after all
        // three finish, so feature removal below always follows the card and widget cleanup.
        supervisorScope {
            launch {
                ovChipCardsPreferences.deleteAndUnsubscribePushForOvChipCards(MyOvChipcard.OvChipcardType.BUSINESS)
            }
            launch {
                ovChipCardsPreferences.deleteAndUnsubscribePushForOvChipCards(MyOvChipcard.OvChipcardType.OV_PAS_BUSINESS)
            }
            launch {
                widgetRepository.removeWidgetType(WidgetType.NS_GO_ACTIONS, "dynamicCards")
            }
        }

        mijnNsPreferences.removeBusinessFeatures()
        clearActiveBookingData()

        // This check runs after the business features are removed, so it only reflects whether a
        // consumer login remains; if none does, the shared data goes too.
        if (!checkUserLoggedIn.isUserLoggedInBasedOnFeatures()) {
            clearAllMyNSData()
        }

        updateAnalyticsUserProperties()

        loginStateRepository.refresh()
    }

    /**
     * Consumer features are removed before the concurrent jobs, so the login-state refresh
     * launched below already sees them gone.
     */
    override suspend fun onLoggedOutConsumer() {
        mijnNsPreferences.removeConsumerFeatures()

        supervisorScope {
            launch {
                widgetRepository.removeWidgetType(WidgetType.CURRENT_MIJNNS_BALANCE, "dynamicCards")
            }
            launch {
                travelAssistanceEnabled.isEnabled = false
            }
            launch {
                removeLoginFromPush()
            }
            launch {
                // The three card types are deleted one after another within a single coroutine,
                // unlike business logout, which launches one job per type.
                ovChipCardsPreferences.deleteAndUnsubscribePushForOvChipCards(MyOvChipcard.OvChipcardType.CONSUMER)
                ovChipCardsPreferences.deleteAndUnsubscribePushForOvChipCards(MyOvChipcard.OvChipcardType.OVPAY)
                ovChipCardsPreferences.deleteAndUnsubscribePushForOvChipCards(MyOvChipcard.OvChipcardType.OV_PAS_CONSUMER)
            }
            launch {
                loginStateRepository.refresh()
            }
            launch {
                wipeActiveCoTravelDiscountCards()
            }
        }

        // Unlike business logout, analytics properties are updated before the shared-data check.
        // The login state was already refreshed in the concurrent block rather than last.
        updateAnalyticsUserProperties()

        if (!checkUserLoggedIn.isUserLoggedInBasedOnFeatures()) {
            clearAllMyNSData()
        }
    }
}
