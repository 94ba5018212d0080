/*
 * Fetches place suggestions from the Autosuggest API with Retrofit and turns them into
 * autocomplete locations. The Koin module builds one API instance on the Places gateway and a new
 * source for each injection. The source sends the requested types as codes, maps each response
 * item with the station lookup, and wraps the outcome in a Result instead of throwing.
 */
package nl.ns.lib.places.data.search.network

import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.locations.stations.GetStationByUicCode
import nl.ns.lib.places.data.search.sources.QUERY_LENGTH_THRESHOLD
import nl.ns.lib.places.data.search.sources.SearchSuggestionsSource
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

internal interface AutosuggestApi {
    /**
     * Retrofit repeats a List query parameter once per element, so asking for two place types
     * sends two type parameters after q.
     */
    @GET("v2/autosuggest")
    suspend fun search(
        @Query("q") query: String,
        @Query("type") types: List<String>,
    ): List<LocationResponse>
}

/**
 * Suggestions from the Autosuggest API; locations whose type was not asked for are dropped.
 */
internal class AutosuggestApiSource(
    private val api: AutosuggestApi,
    private val getStationByUicCode: GetStationByUicCode,
) : SearchSuggestionsSource {

    override suspend fun getSuggestions(query: String, placeTypes: Set<PlaceType>): Result<List<AutoCompleteLocation>> {
        // A query that is too short, or an empty set of types, skips the network and reports an
        // empty success.
        if (query.length < QUERY_LENGTH_THRESHOLD || placeTypes.isEmpty()) {
            return Result.success(emptyList())
        }
        return try {
            // Items that toLocationOrNull cannot map are dropped here, before the type filter.
            val locations = api.search(query, placeTypes.map(PlaceType::code))
                .mapNotNull { it.toLocationOrNull(getStationByUicCode) }
            Result.success(locations.filter { it.type in placeTypes })
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the coroutine stops it instead of being reported as a
            // failed Result.
            throw e
        } catch (e: Exception) {
            // Any other exception, whether from the network or from decoding, becomes
            // Result.failure with that exception.
            Result.failure(e)
        }
    }
}

internal val autosuggestApiModule: Module = module {
    single<AutosuggestApi> {
        // ignoreUnknownKeys lets responses that carry extra fields still decode.
        val json = Json { ignoreUnknownKeys = true }
        Retrofit.Builder()
            .baseUrl(get<Environment>().baseUrl(Api.Places))
            .client(get<OkHttpClient>(named("okhttp-client-ns")))
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(AutosuggestApi::class.java)
    }
    // A factory, so each injection gets a new source, but all of them share the single
    // AutosuggestApi.
    factory { AutosuggestApiSource(get(), get()) }
}
