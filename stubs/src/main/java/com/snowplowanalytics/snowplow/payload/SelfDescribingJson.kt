// Stand-in for the Snowplow Android tracker v2+ (com.snowplowanalytics:snowplow-android-tracker), not that library's code.
package com.snowplowanalytics.snowplow.payload

/** Data under the schema that describes it. */
class SelfDescribingJson(val schema: String, val data: Any?)
