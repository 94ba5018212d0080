// Stand-in for the Snowplow Android tracker v2+ (com.snowplowanalytics:snowplow-android-tracker), not that library's code.
package com.snowplowanalytics.snowplow

import com.snowplowanalytics.snowplow.controller.TrackerController

/** Holds the default tracker; the app creates none here, so there is no default tracker. */
object Snowplow {
    @Volatile
    private var defaultTracker: TrackerController? = null

    @JvmStatic
    fun getDefaultTracker(): TrackerController? = defaultTracker
}
