/*
 * Serializes date4j DateTime as a kotlinx string. Values with a time are shifted from Amsterdam to
 * UTC and written with a Z suffix, date-only values are written as plain dates, and decoding goes
 * through UtcDateTimeParser.
 */
package nl.ns.framework.datetime.legacy.impl.adapters

import hirondelle.date4j.DateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.util.TimeZone

@Deprecated(
    "This class is based on Hirondelle DateTime, which we don't want to use anymore in the project. Use ZonedDateTime or LocalDate based logic",
)
object DateTimeSerializer : KSerializer<DateTime> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("DateTime", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): DateTime =
        UtcDateTimeParser.fromUtcToLocalDateTime(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: DateTime) {
        // Date-only values have no clock time, so no zone shift applies, and 2024-01-01 stays
        // 2024-01-01.
        if (value.hasHourMinuteSecond()) {
            // Treats the stored wall time as Amsterdam time, so 2024-07-01 12:00 becomes 10:00 UTC
            // in summer.
            val utcValue = value.changeTimeZone(TimeZone.getTimeZone("Europe/Amsterdam"), TimeZone.getTimeZone("UTC"))
            encoder.encodeString(utcValue.format("YYYY-MM-DD|T|hh:mm:ss|Z|"))
        } else {
            encoder.encodeString(value.format("YYYY-MM-DD"))
        }
    }
}
