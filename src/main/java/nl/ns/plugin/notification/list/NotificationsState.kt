/*
 * Immutable screen state: the message list, empty by default, and a language that is null until it
 * is loaded.
 */
package nl.ns.plugin.notification.list

import nl.ns.framework.localization.Language
import nl.ns.framework.pushmessaging.model.Message

data class NotificationsState(
    val messages: List<Message> = emptyList(),
    val language: Language? = null,
)
