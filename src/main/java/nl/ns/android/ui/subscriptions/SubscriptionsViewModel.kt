/*
 * Connects the subscriptions screen to analytics and to SubscriptionsRouter. Each click handler
 * first records an analytics event built from the companion constants, then calls the matching
 * router method, so the event is tracked before the browser opens. The view must call start() to
 * receive, through showClassicSubscriptionsEvent, whether the classic subscription entry should be
 * shown.
 */
package nl.ns.android.ui.subscriptions

import androidx.lifecycle.ViewModel
import nl.ns.android.domein.language.GetConfiguredLanguage
import nl.ns.android.domein.language.Language
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker

class SubscriptionsViewModel(
    private val router: SubscriptionsRouter,
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val analyticsTracker: AnalyticsTracker
) : ViewModel() {

    /**
     * Receives nothing until start() runs; the posted value is true for Language.NL and false for
     * any other language.
     */
    val showClassicSubscriptionsEvent = SingleLiveEvent<Boolean>()

    /**
     * Reads the language again on every call, so calling it again after a language change posts an
     * updated value.
     */
    fun start() {
        checkDeviceLanguage()
    }

    fun onBusinessSubscriptionsInfoClicked() {
        analyticsTracker.trackEvent(ANALYTICS_CATEGORY, ANALYTICS_BUSINESS_ACTION, ANALYTICS_MOREINFO_LABEL)
        router.openBusinessSubscriptionsInfo()
    }

    fun onChildrenSubscriptionsInfoClicked() {
        analyticsTracker.trackEvent(ANALYTICS_CATEGORY, ANALYTICS_CHILDREN_ACTION, ANALYTICS_MOREINFO_LABEL)
        router.openChildrenSubscriptionsInfo()
    }

    fun onClassicSubscriptionInfoClicked() {
        analyticsTracker.trackEvent(ANALYTICS_CATEGORY, ANALYTICS_CLASSIC_ACTION, ANALYTICS_MOREINFO_LABEL)
        router.openClassicSubscriptionInfo()
    }

    fun onFlexInfoClicked() {
        analyticsTracker.trackEvent(ANALYTICS_CATEGORY, ANALYTICS_NS_FLEX_ACTION, ANALYTICS_MOREINFO_LABEL)
        router.openFlexInfo()
    }

    /**
     * Uses the same action as onFlexInfoClicked; only the label ("bestellen" versus "meer_info")
     * tells ordering apart from info clicks.
     */
    fun onFlexOrderClicked() {
        analyticsTracker.trackEvent(ANALYTICS_CATEGORY, ANALYTICS_NS_FLEX_ACTION, ANALYTICS_ORDER_LABEL)
        router.openFlexOrder()
    }

    /**
     * Tracked under the 60plus action although the router opens the keuzedagen page.
     */
    fun onKeuzedagenSubscriptionsInfoClicked() {
        analyticsTracker.trackEvent(ANALYTICS_CATEGORY, ANALYTICS_60PLUS_ACTION, ANALYTICS_MOREINFO_LABEL)
        router.openKeuzedagenSubscriptionsInfo()
    }

    fun onStudentSubscriptionsInfoClicked() {
        analyticsTracker.trackEvent(ANALYTICS_CATEGORY, ANALYTICS_STUDENTS_ACTION, ANALYTICS_MOREINFO_LABEL)
        router.openStudentSubscriptionsInfo()
    }

    /**
     * For example, with Language.EN this posts false, so the view receives false.
     */
    private fun checkDeviceLanguage() {
        val language: Language = getConfiguredLanguage()

        // Classic subscriptions are only shown for Dutch
        showClassicSubscriptionsEvent.postValue(language == Language.NL)
    }

    /**
     * trackEvent takes these as category, action and label; every event here shares
     * ANALYTICS_CATEGORY.
     */
    companion object {
        private const val ANALYTICS_CATEGORY = "Abonnementen"
        private const val ANALYTICS_CHILDREN_ACTION = "kidsvrij"
        private const val ANALYTICS_60PLUS_ACTION = "60plus"
        private const val ANALYTICS_CLASSIC_ACTION = "klassiek"
        private const val ANALYTICS_STUDENTS_ACTION = "studenten"
        private const val ANALYTICS_BUSINESS_ACTION = "zakelijk"
        private const val ANALYTICS_MOREINFO_LABEL = "meer_info"
        private const val ANALYTICS_NS_FLEX_ACTION = "nsflex"
        private const val ANALYTICS_ORDER_LABEL = "bestellen"
    }
}
