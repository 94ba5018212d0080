package nl.ns.lib.locations.stations.remote

import nl.ns.framework.network.environment.Environment
import nl.ns.lib.locations.Station

/**
 * Resolves the stations API base URL for the given [Environment]: `Production` and `Acceptance`
 * map to fixed hosts, while a `Dynamic` environment builds its URL under the stations API path.
 */
internal fun baseUrlFor(environment: Environment): String = when (environment) {
    // Production and Acceptance use fixed hosts, so only a Dynamic environment derives its URL
    // under the stations API path.
    Environment.Production -> "https://travelinfo.example"
    Environment.Acceptance -> "https://travelinfo-acc.example"
    is Environment.Dynamic -> environment.apiBaseUrl("/stations-api/")
}

/**
 * The current station list from the stations API; null when it could not be fetched.
 */
internal interface RemoteStationsSource {
    suspend fun get(): List<Station>?
}
