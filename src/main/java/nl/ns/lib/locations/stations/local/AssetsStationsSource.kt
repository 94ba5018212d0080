/*
 * Loads the station list packed into the app. It reads an asset file on the IO dispatcher, decodes
 * it with the same StationResponse model the remote API uses, and converts each entry to a
 * Station.
 */
package nl.ns.lib.locations.stations.local

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.stations.remote.StationResponse

/**
 * Reads the bundled stations from the app's assets, in the same JSON shape as the stations API;
 * entries without a code or UIC code are dropped.
 */
internal class AssetsStationsSource(private val context: Context) : BundledStationsSource {

    /**
     * Built once per source. Fields in the asset that StationResponse does not declare are skipped
     * instead of failing the parse.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Switches to Dispatchers.IO so that reading the file never blocks the caller's thread. There
     * is no catch, so a missing asset or malformed JSON throws to the caller.
     */
    override suspend fun get(): List<Station> = withContext(Dispatchers.IO) {
        // use closes the reader even when reading fails.
        val text = context.assets.open(STATIONS_ASSET).bufferedReader().use { it.readText() }
        json.decodeFromString(ListSerializer(StationResponse.serializer()), text).mapNotNull { it.toStationOrNull() }
    }

    private companion object {
        const val STATIONS_ASSET = "stations.json"
    }
}
