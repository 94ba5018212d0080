/*
 * Describes a push message with a bilingual title and body; url may be null.
 */
package nl.ns.lib.pushmessaging.domain.model

import java.time.LocalDateTime

data class Message(
    val messageId: String,
    val sendDatetime: LocalDateTime,
    val title: LocalizedText,
    val body: LocalizedText,
    val url: String?
)
