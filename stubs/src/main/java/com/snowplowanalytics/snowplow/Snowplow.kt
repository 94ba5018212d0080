// Stand-in for the Snowplow Android tracker v2+ (com.snowplowanalytics:snowplow-android-tracker), not that library's code.
package com.snowplowanalytics.snowplow

import android.content.Context
import com.snowplowanalytics.snowplow.controller.SessionController
import com.snowplowanalytics.snowplow.controller.SubjectController
import com.snowplowanalytics.snowplow.controller.TrackerController
import java.util.UUID

/** Holds the default tracker: the last one created, none until the app creates one. */
object Snowplow {
    @Volatile
    private var defaultTracker: TrackerController? = null

    @JvmStatic
    fun getDefaultTracker(): TrackerController? = defaultTracker

    /** Creates a tracker with a new session and an empty subject; it becomes the default tracker. */
    @JvmStatic
    fun createTracker(context: Context, namespace: String): TrackerController =
        TrackerController(
            session = SessionController(
                userId = UUID.randomUUID().toString(),
                sessionId = UUID.randomUUID().toString(),
                sessionIndex = 1,
            ),
            subject = SubjectController(),
        ).also { defaultTracker = it }
}
