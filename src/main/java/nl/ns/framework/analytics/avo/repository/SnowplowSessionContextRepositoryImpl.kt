/*
 * Keeps a single session context in memory; getSnowplowSessionContext returns null until
 * updateSnowplowSessionContext is first called, and each update overwrites the previous value.
 */
package nl.ns.framework.analytics.avo.repository

import nl.ns.framework.analytics.avo.SnowplowSessionContext

public class SnowplowSessionContextRepositoryImpl :
    SnowPlowSessionContextRepository {
    private var sessionContext: SnowplowSessionContext? = null

    override fun updateSnowplowSessionContext(snowplowSessionContext: SnowplowSessionContext) {
        sessionContext = snowplowSessionContext
    }

    override fun getSnowplowSessionContext(): SnowplowSessionContext? = sessionContext
}
