/*
 * Wraps the static event manager lookup in an injectable use case; the client it is given may be
 * null.
 */
package nl.ns.framework.analytics.avo.usecase

import com.elrifen.ElriFenClient
import com.elrifen.plugin.events.ElriFenEventManager

/**
 * Returns the event manager that publishes events for the given client.
 */
class GetElriFenEventManager {
    operator fun invoke(client: ElriFenClient?): ElriFenEventManager = ElriFenEventManager.getInstance(client)
}
