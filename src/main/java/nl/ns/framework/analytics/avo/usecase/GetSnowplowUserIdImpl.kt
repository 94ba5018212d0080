/*
 * Reads the user id from the default Snowplow tracker's session and wraps it; missing tracker,
 * session or id gives null.
 */
package nl.ns.framework.analytics.avo.usecase

import com.snowplowanalytics.snowplow.Snowplow
import nl.ns.framework.analytics.avo.SnowplowUserId

class GetSnowplowUserIdImpl : GetSnowplowUserId {
    override fun invoke(): SnowplowUserId? {
        return Snowplow.getDefaultTracker()?.session?.userId?.let { SnowplowUserId(it) }
    }
}
