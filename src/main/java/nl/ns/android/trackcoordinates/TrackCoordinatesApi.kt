/*
 * Maps an Environment to the track-map backend base URL. A Dynamic environment appends
 * /track-coordinates/ to its own API base, and PROD_URL is public.
 */
package nl.ns.android.trackcoordinates

import nl.ns.framework.network.environment.Environment

object TrackCoordinatesApi {

    const val PROD_URL = "https://track-map.backend.example"

    fun getBaseUrl(environment: Environment): String {
        return when (environment) {
            Environment.Production -> PROD_URL
            Environment.Acceptance -> "https://track-map-acc.backend.example"

            is Environment.Dynamic -> environment.apiBaseUrl("/track-coordinates/")
        }
    }
}
