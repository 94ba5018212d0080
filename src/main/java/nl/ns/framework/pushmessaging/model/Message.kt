/*
 * One push message: send time, bilingual title and body, optional url and feedback flag.
 */
package nl.ns.framework.pushmessaging.model

import java.time.LocalDateTime

data class Message(
    val messageId: String,
    val sendDatetime: LocalDateTime,
    val title: LocalizedText,
    val body: LocalizedText,
    val url: String?,
    val isFeedback: Boolean?,
)
