// Stand-in for the Snowplow Android tracker v2+ (com.snowplowanalytics:snowplow-android-tracker), not that library's code.
package com.snowplowanalytics.snowplow.globalcontexts

import com.snowplowanalytics.snowplow.tracker.InspectableEvent

/** Contexts added to every tracked event, made per event by the generator. */
class GlobalContext(private val generator: (InspectableEvent) -> List<Any>) {

    fun generateContexts(event: InspectableEvent): List<Any> = generator(event)
}
