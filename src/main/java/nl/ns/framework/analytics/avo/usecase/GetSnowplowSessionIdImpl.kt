/*
 * Reads the session id from Snowplow's default tracker afresh on every call and wraps it in
 * SnowplowSessionId.
 */
package nl.ns.framework.analytics.avo.usecase

import com.snowplowanalytics.snowplow.Snowplow
import nl.ns.framework.analytics.avo.SnowplowSessionId

class GetSnowplowSessionIdImpl : GetSnowplowSessionId {
    override fun invoke(): SnowplowSessionId? {
        // Null when there is no default tracker or no session.
        return Snowplow.getDefaultTracker()?.session?.sessionId?.let { SnowplowSessionId(it) }
    }
}
