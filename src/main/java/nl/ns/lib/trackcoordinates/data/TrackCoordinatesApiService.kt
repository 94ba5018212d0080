/*
 * Declares the single GET endpoint that returns track coordinates as GeoJSON inside a
 * Representation.
 */
package nl.ns.lib.trackcoordinates.data

import nl.ns.framework.network.model.Representation
import nl.ns.lib.trackcoordinates.data.network.response.GeoJSONResponse
import retrofit2.http.GET

internal interface TrackCoordinatesApiService {

    @GET("api/v1/spoorkaart")
    suspend fun getCoordinates(): Representation<GeoJSONResponse>
}
