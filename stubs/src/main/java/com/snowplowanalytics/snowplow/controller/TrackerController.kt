// Stand-in for the Snowplow Android tracker v2+ (com.snowplowanalytics:snowplow-android-tracker), not that library's code.
package com.snowplowanalytics.snowplow.controller

import com.snowplowanalytics.snowplow.event.SelfDescribing

class TrackerController(val session: SessionController?, val subject: SubjectController? = null) {

    /** Accepts the event; the stand-in sends it nowhere. */
    fun track(event: SelfDescribing) = Unit
}

class SessionController(val userId: String, val sessionId: String, val sessionIndex: Int)

class SubjectController(var userId: String? = null)
