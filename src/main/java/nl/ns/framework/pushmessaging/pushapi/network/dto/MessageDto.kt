/*
 * Defines the JSON shape of one push message as a kotlinx serializable class, with the send time
 * and service name read from renamed keys. A companion factory builds a sample instance. It
 * formats the send time with the same pattern that the mapping to Message parses, so a mocked
 * message can go through that mapping.
 */
package nl.ns.framework.pushmessaging.pushapi.network.dto

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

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

    val data: DataDto?
) {
    companion object {

        /**
         * Each call gives a new random message id and the current time, while all texts, the
         * service key and the null data block stay fixed.
         */
        fun mocked(): MessageDto {
            val messageId = UUID.randomUUID().toString()
            val time = LocalDateTime.now()
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")

            // The local clock reading is labelled UTC rather than converted, so Z always renders
            // +0000, e.g. 10:15:30 becomes 10:15:30+0000.
            val sendDateTime = time.atOffset(ZoneOffset.UTC).format(formatter)

            val title = LocalizedTextDto(
                "Message title here ",
                "Titel van bericht hier"
            )

            val body = LocalizedTextDto(
                "this is the message body, where the details of the message will be written",
                "dit is de berichttekst, waar de details van het bericht worden geschreven"
            )

            val serviceName = LocalizedTextDto(
                "service",
                "service"
            )

            return MessageDto(
                messageId,
                sendDateTime,
                "key",
                serviceName,
                title,
                body,
                null
            )
        }
    }
}
