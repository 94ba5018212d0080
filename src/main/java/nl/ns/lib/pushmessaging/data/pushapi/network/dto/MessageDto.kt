/*
 * Describes a push message as the push API sends it; kotlinx serialization maps the JSON keys
 * sendDateTime and serviceNameLocalized onto the sendDatetime and serviceName properties. The
 * companion builds a sample whose send time uses the same pattern parseDateTime reads, so it
 * passes through toMessage.
 */
package nl.ns.lib.pushmessaging.data.pushapi.network.dto

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * sendDatetime stays raw text until toMessage parses it, and a null data leaves the mapped message
 * without a url.
 */
@Serializable
data class MessageDto(
    val messageId: String,
    @SerialName("sendDateTime")
    val sendDatetime: String,
    val serviceKey: String,
    @SerialName("serviceNameLocalized")
    val serviceName: LocalizedTextDto,
    val title: LocalizedTextDto,
    val body: LocalizedTextDto,
    val data: DataDto?,
) {
    companion object {
        fun mocked(): MessageDto {
            val messageId = UUID.randomUUID().toString()

            val time = LocalDateTime.now()

            // Pattern letter Z prints the offset without a colon, so a UTC time ends in +0000.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")

            val sendDatetime = time.atOffset(ZoneOffset.UTC).format(formatter)

            val title = LocalizedTextDto(
                "Message title here ",
                "Titel van bericht hier",
            )
            val messageBodyText = LocalizedTextDto(
                "this is the message body, where the details of the message will be written",
                "dit is de berichttekst, waar de details van het bericht worden geschreven",
            )
            val serviceName = LocalizedTextDto(
                "service",
                "service",
            )
            return MessageDto(
                messageId = messageId,
                sendDatetime = sendDatetime,
                serviceKey = "key",
                serviceName = serviceName,
                title = title,
                body = messageBodyText,
                data = null,
            )
        }
    }
}
