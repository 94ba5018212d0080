package nl.ns.framework.pushmessaging

import nl.ns.framework.pushmessaging.model.NotificationType
import nl.ns.framework.pushmessaging.model.PushNotification

/**
 * Base for per-type handlers. notificationType is what the factory matches on, and
 * handleRemoteMessage may return null.
 */
abstract class RemoteMessageHandler(val notificationType: NotificationType) {
    abstract fun handleRemoteMessage(remoteMessageExtractor: RemoteMessageExtractor): PushNotification?
}
