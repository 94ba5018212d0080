package nl.ns.lib.trackcoordinates.data

import nl.ns.lib.trackcoordinates.data.network.response.GeoJSONResponse

/**
 * Source of track coordinates fetched from a remote service.
 */
internal interface TrackCoordinatesRemoteDataSource {

    /**
     * Throws on network or parse failure; callers get no empty fallback.
     */
    suspend fun getCoordinates(): GeoJSONResponse
}
