// Stand-in for the Snowplow Android tracker v2+ (com.snowplowanalytics:snowplow-android-tracker), not that library's code.
package com.snowplowanalytics.snowplow.controller

class TrackerController(val session: SessionController?)

class SessionController(val userId: String)
