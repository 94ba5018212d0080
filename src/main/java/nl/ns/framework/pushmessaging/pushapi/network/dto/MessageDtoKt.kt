/*
 * Maps network message DTOs to the Message model, parsing the send time text and taking fields
 * from the optional data block.
 */
@file:JvmName("MessageDtoKt")

package nl.ns.framework.pushmessaging.pushapi.network.dto

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import nl.ns.framework.pushmessaging.model.Message

private fun parseDateTime(dateTime: String): LocalDateTime {
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
    // The parsed offset is dropped rather than applied, so 10:15:30+0200 yields 10:15:30.
    return LocalDateTime.parse(dateTime, formatter)
}

internal fun MessageDto.toMessage(): Message = Message(
    messageId = messageId,
    sendDatetime = parseDateTime(sendDatetime),
    title = title.toLocalizedText(),
    body = body.toLocalizedText(),
    url = data?.url,
    isFeedback = data?.isFeedback?.toBoolean() ?: false,
)

internal fun List<MessageDto>.toMessages(): List<Message> = map(MessageDto::toMessage)
