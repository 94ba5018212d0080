/*
 * Converts network message DTOs into domain Message objects by parsing the send time text and
 * converting each localized text, and maps lists element by element in order.
 */
@file:JvmName("MessageDtoKt")

package nl.ns.lib.pushmessaging.data.pushapi.network.dto

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import nl.ns.lib.pushmessaging.domain.model.Message

/**
 * Throws DateTimeParseException when seconds or the offset are missing; an input ending
 * T10:15:00+0200 yields 10:15.
 */
private fun parseDateTime(dateTimeString: String): LocalDateTime {
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
    // The offset is parsed but dropped, so sendDatetime keeps the sender's local clock time.
    return LocalDateTime.parse(dateTimeString, formatter)
}

internal fun MessageDto.toMessage() = Message(
    messageId = messageId,
    sendDatetime = parseDateTime(sendDatetime),
    title = title.toLocalizedText(),
    body = body.toLocalizedText(),
    url = this.data?.url,
)

/**
 * One unparsable sendDatetime makes the whole list conversion throw.
 */
internal fun List<MessageDto>.toMessages(): List<Message> =
    map {
        it.toMessage()
    }
