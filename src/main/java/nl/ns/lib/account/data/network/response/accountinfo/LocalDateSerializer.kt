/*
 * Converts LocalDate to and from an ISO yyyy-MM-dd string, so date fields travel as plain JSON
 * text.
 */
package nl.ns.lib.account.data.network.response.accountinfo

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = LocalDate::class)
internal object LocalDateSerializer : KSerializer<LocalDate> {
	private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE

	/**
	 * An input that is not a valid ISO local date throws DateTimeParseException, which fails the
	 * whole decode.
	 */
	override fun deserialize(decoder: Decoder): LocalDate = LocalDate.parse(decoder.decodeString(), formatter)

	override fun serialize(encoder: Encoder, value: LocalDate) = encoder.encodeString(formatter.format(value))
}
