// Stand-in for the Snowplow Android tracker v2+ (com.snowplowanalytics:snowplow-android-tracker), not that library's code.
package com.snowplowanalytics.snowplow.event

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

/** An event under its own schema, with the context entities attached to it. */
class SelfDescribing(val eventData: SelfDescribingJson) {
    private val contextEntities = mutableListOf<SelfDescribingJson>()

    fun entities(entities: List<SelfDescribingJson>): SelfDescribing = apply { contextEntities.addAll(entities) }
}
