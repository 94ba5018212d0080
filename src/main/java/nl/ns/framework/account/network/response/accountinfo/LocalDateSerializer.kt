/*
 * Lets kotlinx.serialization read and write LocalDate fields as plain strings. Parsing uses
 * LocalDate.parse, so a malformed or non-ISO string throws DateTimeParseException. Writing uses
 * LocalDate.toString, which gives back the same ISO form, for example 1990-12-31.
 */
package nl.ns.framework.account.network.response.accountinfo

import java.time.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Dates are ISO strings such as "2024-03-05", without time or zone.
 */
internal object LocalDateSerializer : KSerializer<LocalDate> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("nl.ns.framework.account.LocalDate", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): LocalDate = LocalDate.parse(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: LocalDate) = encoder.encodeString(value.toString())
}
