/*
 * A kotlinx serializer for ZonedDateTime, with a lenient parser for input and the standard offset
 * format for output.
 */
package nl.ns.framework.json.serialization.kotlinx

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads ISO-8601 date-times with an offset, written either as "+01:00" or as "+0100", optionally
 * followed by a zone id in brackets; writes them as "2024-01-01T10:00:00+01:00".
 */
object ZonedDateTimeSerializer : KSerializer<ZonedDateTime> {

    private val parser: DateTimeFormatter = DateTimeFormatterBuilder()
        .append(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        .optionalStart().appendOffset("+HH:MM", "Z").optionalEnd()
        .optionalStart().appendOffset("+HHMM", "Z").optionalEnd()
        .optionalStart().appendLiteral('[').parseCaseSensitive().appendZoneRegionId().appendLiteral(']').optionalEnd()
        .toFormatter()

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("nl.ns.framework.json.ZonedDateTime", PrimitiveKind.STRING)

    /**
     * Text with neither an offset nor a zone, such as "2024-01-01T10:00:00", gives ZonedDateTime
     * no zone, and parsing throws.
     */
    override fun deserialize(decoder: Decoder): ZonedDateTime = ZonedDateTime.parse(decoder.decodeString(), parser)

    override fun serialize(encoder: Encoder, value: ZonedDateTime) {
        // Only the offset is written, so a bracketed zone id that was read in is dropped on
        // output.
        encoder.encodeString(value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
    }
}
