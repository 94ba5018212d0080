/*
 * Reacts to consumer and business sign-in and sign-out events by keeping the locally stored
 * account data, push registration, widgets and login state in step with them. It registers itself
 * with both authentication sources in onStart and unregisters in onStop, so it is a listener only
 * while its lifecycle owner is started. Each login refreshes the login state. Each logout removes
 * the data tied to that account type, then wipes the shared account data if no login remains. It
 * then updates analytics user properties and refreshes the login state.
 */
package nl.ns.android.activity.auth

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import nl.ns.android.activity.mijnns.MijnNsPreferencesImpl
import nl.ns.android.activity.mijnns.cards.OvChipCardsPreferences
import nl.ns.android.util.analytics.UpdateAnalyticsUserProperties
import nl.ns.component.widgets.mijnns.configuration.WidgetConfigurationRepository
import nl.ns.component.widgets.mijnns.configuration.WidgetType
import nl.ns.lib.authentication.data.BusinessAuthentication
import nl.ns.lib.authentication.data.ConsumerAuthentication
import nl.ns.lib.authentication.domain.AuthenticationStatusListener
import nl.ns.lib.authentication.domain.CheckUserLoggedIn
import nl.ns.lib.authentication.domain.LoginStateRepository
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.pushmessaging.domain.usecase.AddConsumerLoginToPush
import nl.ns.lib.pushmessaging.domain.usecase.RemoveLoginFromPush
import nl.ns.lib.sharedmodality.domain.use.usecase.ClearActiveRideData
import nl.ns.lib.travelassistance.settings.TravelAssistanceEnabled
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters = 0)
class AuthStatusApplicationLifeCycleObserver :
    DefaultLifecycleObserver,
    AuthenticationStatusListener,
    KoinComponent {

    /**
     * Koin resolves these dependencies lazily, on first access rather than at construction.
     */
    private val travelAssistanceEnabled: TravelAssistanceEnabled by inject()
    private val consumerAuthentication: ConsumerAuthentication by inject()
    private val businessAuthentication: BusinessAuthentication by inject()
    private val addConsumerLoginToPush: AddConsumerLoginToPush by inject()
    private val removeLoginFromPush: RemoveLoginFromPush by inject()
    private val checkUserLoggedIn: CheckUserLoggedIn by inject()
    private val clearActiveRideData: ClearActiveRideData by inject()
    private val updateAnalyticsUserProperties: UpdateAnalyticsUserProperties by inject()
    private val widgetRepository: WidgetConfigurationRepository by inject()
    private val loginStateRepository: LoginStateRepository by inject()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override suspend fun onLoggedInBusiness() {
        loginStateRepository.refresh()
    }

    override suspend fun onLoggedInConsumer(accessToken: String) {
        // The access token is handed to push registration before the login state is refreshed.
        addConsumerLoginToPush(accessToken)
        loginStateRepository.refresh()
    }

    override suspend fun onLoggedOutBusiness(voluntarily: Boolean) {
        // Business-only cards and features are removed first, so the login check below sees only
        // whatever consumer features remain.
        OvChipCardsPreferences.deleteOvChipCards(MyOvChipcard.OvChipcardType.BUSINESS)
        MijnNsPreferencesImpl.removeBusinessFeatures()
        clearActiveRideData()
        // With no remaining features, the shared account data and its widgets are wiped. When a
        // consumer login survives, that shared data is kept and only business features are
        // removed.
        if (!checkUserLoggedIn.isUserLoggedInBasedOnFeatures()) clearAllMyNSData() else MijnNsPreferencesImpl.removeBusinessFeatures()
        updateAnalyticsUserProperties()
        loginStateRepository.refresh()
    }

    override suspend fun onLoggedOutConsumer(voluntarily: Boolean) {
        // Travel assistance is switched off as part of signing the consumer out.
        travelAssistanceEnabled.setEnabled(false)
        MijnNsPreferencesImpl.removeConsumerFeatures()
        MijnNsPreferencesImpl.removeMostRecentTransaction()
        removeLoginFromPush()
        // Both consumer and OV-pay cards are deleted along with their push subscriptions, because
        // both card types belong to the consumer login.
        OvChipCardsPreferences.deleteAndUnsubscribePushForOvChipCards(
            MyOvChipcard.OvChipcardType.CONSUMER
        )
        OvChipCardsPreferences.deleteAndUnsubscribePushForOvChipCards(
            MyOvChipcard.OvChipcardType.OVPAY
        )
        // The balance widget depends on the consumer account, so it is dropped from "dynamicCards"
        // even if a business login remains.
        widgetRepository.removeWidgetType(WidgetType.CURRENT_MIJNNS_BALANCE, "dynamicCards")
        // Because consumer features were removed above, this check reflects only a remaining
        // business login.
        if (!checkUserLoggedIn.isUserLoggedInBasedOnFeatures()) clearAllMyNSData() else MijnNsPreferencesImpl.removeConsumerFeatures()
        updateAnalyticsUserProperties()
        loginStateRepository.refresh()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // This registration pairs with the removal in onStop, so each start adds this observer to
        // each source once.
        consumerAuthentication.addListener(this)
        businessAuthentication.addListener(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        consumerAuthentication.removeListener(this)
        businessAuthentication.removeListener(this)
    }

    /**
     * This clears the widgets and account data shared by both login types, and it is called only
     * when no login is left.
     */
    private fun clearAllMyNSData() {
        widgetRepository.removeWidgetType(WidgetType.TRANSACTIONS, "dynamicCards")
        widgetRepository.removeWidgetType(WidgetType.CLASS_SWITCH, "dynamicCards")
        MijnNsPreferencesImpl.removeMijnNsAccountData()
    }
}
