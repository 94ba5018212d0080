// Stand-in for the Snowplow Android tracker v2+ (com.snowplowanalytics:snowplow-android-tracker), not that library's code.
package com.snowplowanalytics.snowplow.tracker

/** An event as the tracker hands it to context generators. */
interface InspectableEvent
