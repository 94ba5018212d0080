/*
 * Finds each subscribed push topic whose name begins with "landelijkepush", reports how many there
 * are as one migration analytics event, and unsubscribes them one by one through the repository.
 */
package nl.ns.android.activity.start.workers.work

import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.pushmessaging.SubscribedTopicsRepository
import timber.log.Timber

internal class RemoveOldLandelijkePushWork(
    private val subscribedTopicsRepository: SubscribedTopicsRepository,
    private val analyticsTracker: AnalyticsTracker,
) {

    /**
     * List subscriptions starting with landelijkepush*.
     */
    private val oldLandelijkePushSubscriptions: List<String>
        get() = subscribedTopicsRepository.subscribedTopics
            .filter { it.name.startsWith("landelijkepush") }
            .map { it.name }

    /**
     * Removes the old landelijkePush subscriptions.
     */
    fun doWork() {
        // Read the getter only once, because it re-filters the repository on every access; this
        // way the tracked amount and the topics removed come from one snapshot.
        val subscriptions = oldLandelijkePushSubscriptions
        if (subscriptions.isNotEmpty()) {
            // The event fires before any unsubscribe and only when something matched, e.g. three
            // matching topics give amount 3.
            analyticsTracker.trackEvent(
                "migration",
                mapOf(
                    "content_type" to "landelijke_push",
                    "amount" to subscriptions.size
                )
            )

            subscriptions.forEach {
                subscribedTopicsRepository.unsubscribe(it)
            }
            Timber.d("migrated ${subscriptions.size} landelijkePush.")
        } else {
            Timber.d("No landelijkePush migrations needed.")
        }
    }
}
