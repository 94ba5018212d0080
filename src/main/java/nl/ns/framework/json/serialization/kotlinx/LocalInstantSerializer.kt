/*
 * A kotlinx serializer that maps Instant to a string. It parses with an offset first and as a
 * local date-time second.
 */
package nl.ns.framework.json.serialization.kotlinx

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeParseException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads an instant written with an offset ("2024-01-01T10:00:00Z", "...+01:00") or as a local
 * date-time of the device's time zone; writes it in UTC.
 */
object LocalInstantSerializer : KSerializer<Instant> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("nl.ns.framework.json.LocalInstant", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Instant {
        val text = decoder.decodeString()
        return try {
            // Text with an offset or "Z" parses here. Text without one throws and falls through to
            // the local parse.
            OffsetDateTime.parse(text).toInstant()
        } catch (e: DateTimeParseException) {
            // Uses the device's zone at read time, so "2024-01-01T10:00:00" read in a UTC+1 zone
            // becomes 09:00 UTC. If this parse also fails, its exception escapes.
            LocalDateTime.parse(text).atZone(ZoneId.systemDefault()).toInstant()
        }
    }

    override fun serialize(encoder: Encoder, value: Instant) {
        // Instant.toString writes ISO-8601 in UTC with a Z suffix, so the original offset is not
        // kept.
        encoder.encodeString(value.toString())
    }
}
