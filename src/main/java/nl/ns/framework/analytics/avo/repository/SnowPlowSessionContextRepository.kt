/*
 * Declares storage for one Snowplow session context, which update replaces and which reads back as
 * possibly null.
 */
package nl.ns.framework.analytics.avo.repository

import nl.ns.framework.analytics.avo.SnowplowSessionContext

public interface SnowPlowSessionContextRepository {
    public fun updateSnowplowSessionContext(snowplowSessionContext: SnowplowSessionContext)

    public fun getSnowplowSessionContext(): SnowplowSessionContext?
}
