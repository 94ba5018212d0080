/*
 * Adapts a Firebase RemoteMessage to RemoteMessageExtractor, reading each property from the
 * message again on every access.
 */
package nl.ns.framework.pushmessaging

import com.google.firebase.messaging.RemoteMessage

class RemoteMessageExtractorImpl(private val remoteMessage: RemoteMessage) :
    RemoteMessageExtractor {

    override val data: Map<String, String>
        get() = remoteMessage.data

    override val title: String?
        get() = remoteMessage.notification?.title ?: ""

    override val body: String?
        get() = remoteMessage.notification?.body ?: ""

    override val from: String?
        get() = remoteMessage.from

    /**
     * A message counts as silent when it has no notification part, or when its title and body are
     * both empty. Missing title or body read as "", never null.
     */
    override val isSilent: Boolean
        get() = remoteMessage.notification == null || (body == "" && title == "")
}
