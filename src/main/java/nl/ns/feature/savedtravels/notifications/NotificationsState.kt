/*
 * Holds the notification messages and language, empty and null by default.
 */
package nl.ns.feature.savedtravels.notifications

import nl.ns.framework.localization.Language
import nl.ns.framework.pushmessaging.model.Message

data class NotificationsState(
    val messages: List<Message> = emptyList(),
    val language: Language? = null
)
