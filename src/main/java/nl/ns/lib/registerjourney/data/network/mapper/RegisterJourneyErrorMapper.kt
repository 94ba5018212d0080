/*
 * Reads an error body as JSON into RegisterJourneyServiceErrorHolder and returns its first error,
 * or null when that list is empty.
 */
package nl.ns.lib.registerjourney.data.network.mapper

import kotlinx.serialization.json.Json
import nl.ns.lib.registerjourney.data.network.response.RegisterJourneyServiceErrorHolder
import nl.ns.lib.registerjourney.domain.ServiceError
import okhttp3.ResponseBody

/**
 * Mapper for mapping error response bodies to service errors.
 */
internal class RegisterJourneyErrorMapper {

  fun map(data: ResponseBody): ServiceError? {
    val json = Json.Default
    // string() consumes the one-shot body, and malformed JSON makes decodeFromString throw.
    return data.string().let { json.decodeFromString<RegisterJourneyServiceErrorHolder>(it) }.errors.firstOrNull()
  }
}
