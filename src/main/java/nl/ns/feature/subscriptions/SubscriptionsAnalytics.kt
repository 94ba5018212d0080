/*
 * Reports taps on the subscriptions screen to the analytics tracker. Each method sends one event
 * named "Abonnementen" with a one-entry parameter map. The key names the tapped item and the value
 * names the action. The methods keep no state, so they can be called in any order.
 */
package nl.ns.feature.subscriptions

import nl.ns.framework.analytics.AnalyticsTracker

class SubscriptionsAnalytics(private val analyticsTracker: AnalyticsTracker) {

    fun trackOnChildrenSubscriptionClick() {
        analyticsTracker.trackEvent(eventName = "Abonnementen", eventParams = mapOf("kidsvrij" to "meer_info"))
    }

    /**
     * This event uses the same "nsflex" key as trackOnMoreNSFlexInfoClick, so only the value
     * ("change" or "bestellen") tells the two apart.
     */
    fun trackOnChangeSubscriptionClick() {
        analyticsTracker.trackEvent(eventName = "Abonnementen", eventParams = mapOf("nsflex" to "change"))
    }

    fun trackOnMoreNSFlexInfoClick() {
        analyticsTracker.trackEvent(eventName = "Abonnementen", eventParams = mapOf("nsflex" to "bestellen"))
    }

    fun trackOnKeuzedagenSubscriptionClick() {
        analyticsTracker.trackEvent(eventName = "Abonnementen", eventParams = mapOf("60plus" to "meer_info"))
    }

    fun trackOnGraduatesSubscriptionClick() {
        analyticsTracker.trackEvent(eventName = "Abonnementen", eventParams = mapOf("graduates" to "meer_info"))
    }

    fun trackOnBusinessSubscriptionClick() {
        analyticsTracker.trackEvent(eventName = "Abonnementen", eventParams = mapOf("business" to "meer_info"))
    }

    fun trackOnSubscriptionHelpClick() {
        analyticsTracker.trackEvent(eventName = "Abonnementen", eventParams = mapOf("helper" to "change"))
    }

    fun trackOnViewAllSubscriptionsClick() {
        analyticsTracker.trackEvent(eventName = "Abonnementen", eventParams = mapOf("all_subscriptions" to "meer_info"))
    }

    companion object
}
