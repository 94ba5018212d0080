/*
 * Picks the handler for a push message in two steps. First, resolveNotificationType maps the
 * message's data map to a NotificationType. Then findHandler returns the first injected handler
 * registered for exactly that type.
 */
package nl.ns.framework.pushmessaging

import nl.ns.framework.pushmessaging.model.NotificationType

@Suppress("MagicNumber", "MaxLineLength")
class RemoteMessageHandlerFactoryImpl(
    private val remoteMessageHandlers: List<@JvmSuppressWildcards RemoteMessageHandler>
) : RemoteMessageHandlerFactory {

    override fun create(remoteMessageExtractor: RemoteMessageExtractor): RemoteMessageHandler? {
        val notificationType: NotificationType = resolveNotificationType(remoteMessageExtractor)
        return findHandler(notificationType)
    }

    private fun resolveNotificationType(remoteMessageExtractor: RemoteMessageExtractor): NotificationType {
        // The serviceKey value takes precedence over type. Entries are compared case-insensitively
        // in declaration order, and the first match returns. With serviceKey "x" and type "y", the
        // message resolves by "x" if any entry has that service key, and only otherwise by "y".
        if (remoteMessageExtractor.data["serviceKey"] != null) {
            for (notificationType in NotificationType.entries) {
                if (notificationType.serviceKey.equals(
                        remoteMessageExtractor.data["serviceKey"],
                        ignoreCase = true
                    )
                ) {
                    return notificationType
                }
            }
        }
        // Falls back to the type when no service key matches
        if (remoteMessageExtractor.data["type"] != null) {
            for (notificationType in NotificationType.entries) {
                if (notificationType.type.equals(
                        remoteMessageExtractor.data["type"],
                        ignoreCase = true
                    )
                ) {
                    return notificationType
                }
            }
        }
        // Messages with neither field, or with values matching no entry, resolve to UNKNOWN.
        // UnknownRemoteMessageHandler takes those when it is in the list.
        return NotificationType.UNKNOWN
    }

    private fun findHandler(notificationType: NotificationType): RemoteMessageHandler? {
        // Identity comparison works because each enum constant is a single instance. If several
        // handlers share a type, the earliest in the list wins; null means none was registered.
        return remoteMessageHandlers.firstOrNull { h -> h.notificationType === notificationType }
    }

    companion object
}
