/*
 * Fetches place suggestions from the remote places API and turns the response into autocomplete
 * locations. getSuggestions first checks shouldSearch, then sends the query, the place type codes
 * and this instance's session id, and keeps only places that match the requested types. Network,
 * HTTP and parsing errors come back as a failed Result instead of being thrown, while coroutine
 * cancellation is rethrown.
 */
package nl.ns.lib.places.data.search.sources

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.Result.Companion.failure
import kotlin.Result.Companion.success
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.lib.autosuggest.Identifier.Companion.containsAnyCode
import nl.ns.lib.autosuggest.Identifier.Companion.fromPlaceTypes
import nl.ns.lib.places.data.api.PlacesApi
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteResponse
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import retrofit2.HttpException

internal class RemoteSuggestionsSource(private val service: PlacesApi) : SearchSuggestionsSource {
    // Sent along with every search request made by this source
    private val sessionId: UUID = UUID.randomUUID()

    // Only queries of sufficient length for at least one remotely searchable place type go to the API
    private fun shouldSearch(query: String, placeTypes: Set<PlaceType>) = when {
        // For example, the two-character query "ab" fails this check, so getSuggestions returns an
        // empty success without any request.
        query.length < QUERY_LENGTH_THRESHOLD -> false
        placeTypes.isEmpty() -> false
        placeTypes.any { it in searchablePlaceTypes } -> true
        else -> false
    }

    /**
     * A place is kept when its identifiers contain any code derived from placeTypes, or when its
     * own type code maps to a requested type. Every location of each kept place becomes one
     * result.
     */
    private fun AutoCompleteResponse.toAutoCompleteLocations(placeTypes: Set<PlaceType>): List<AutoCompleteLocation> {
        val placeTypeCodes = placeTypes.fromPlaceTypes()
        return places.filter { place ->
            (placeTypeCodes.isNotEmpty() && placeTypeCodes.containsAnyCode(place.identifiers)) ||
                placeTypes.contains(PlaceType.fromCode(place.type))
        }.flatMap { place ->
            place.locationsWithType.map { it.toAutoCompleteLocation() }
        }
    }

    override suspend fun getSuggestions(query: String, placeTypes: Set<PlaceType>): Result<List<AutoCompleteLocation>> {
        if (!shouldSearch(query, placeTypes)) {
            return success(listOf())
        }
        return try {
            val autocompleteResponse = service.searchPlaces(query, placeTypes.map(PlaceType::code).takeIf { it.isNotEmpty() }, sessionId.toString())
            return success(autocompleteResponse.toAutoCompleteLocations(placeTypes))
        } catch (ex: IOException) {
            failure(ex)
        } catch (ex: HttpException) {
            // Only 4xx responses are logged; all HTTP errors still end as a failed Result.
            if (ex.code() in 400..499) {
                LogNes.e(ex)
            }
            failure(ex)
        } catch (ex: SerializationException) {
            LogNes.e(ex)
            failure(ex)
        } catch (ex: JsonParseException) {
            LogNes.e(ex)
            failure(ex)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            LogNes.w(ex)
            failure(ex)
        }
    }
}
