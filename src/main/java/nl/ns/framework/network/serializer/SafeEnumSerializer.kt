/*
 * Base serializer that reads and writes an enum as a plain string. Unknown or unreadable values
 * become a fixed fallback entry instead of an error. Subclasses supply the serial name, the enum's
 * entries and that fallback.
 */
package nl.ns.framework.network.serializer

import kotlin.enums.EnumEntries
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import nl.ns.framework.logging.LogNes

abstract class SafeEnumSerializer<T : Enum<T>>(
    serialName: String,
    private val entries: EnumEntries<T>,
    private val fallback: T
) : KSerializer<T> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): T {
        return try {
            val value = decoder.decodeString()
            // Matching ignores case, so "Foo" and "FOO" both find an entry named FOO. A string
            // that matches no entry yields fallback.
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: fallback
        } catch (exception: Exception) {
            // Any exception thrown while decoding is logged and replaced by fallback, so
            // deserialize never throws.
            LogNes.w(exception, "Caught unexpected exception while deserializing Enum.")
            fallback
        }
    }

    override fun serialize(encoder: Encoder, value: T) {
        // Writes the lowercase name, e.g. ENTRY_A becomes "entry_a", which deserialize reads back
        // through its case-insensitive match.
        encoder.encodeString(value.name.lowercase())
    }
}
