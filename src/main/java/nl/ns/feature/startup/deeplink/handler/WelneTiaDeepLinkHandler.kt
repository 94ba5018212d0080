/*
 * Turns links to the nearby-page paths into a WelneTia destination, reading position, zoom level,
 * map layer selection and filters from the query. Numbers that cannot be parsed are logged and
 * dropped instead of thrown. Which values are present decides which WelneTiaDeepLinkType is built.
 */
package nl.ns.feature.startup.deeplink.handler

import nl.ns.component.common.util.UrlParamHelper
import nl.ns.component.navigation.deeplink.WelneTiaDeepLinkType
import nl.ns.framework.coordinates.LatLng
import timber.log.Timber

class WelneTiaDeepLinkHandler : DeepLinkHandler {
    override fun canHandle(url: String): Boolean {
        // This is a substring match, so any of the three paths anywhere in the URL qualifies.
        return allUrlParts.any(url::contains)
    }

    override suspend fun createDestination(url: String): DeepLinkDestination {
        // Every ";" is replaced by "-" before the parameters are parsed.
        val urlParameters = UrlParamHelper.resolveParameterMap(url.replace(";", SEMICOLON_SUBSTITUTE))

        val latitudeValue = urlParameters["lat"]
        val longitudeValue = urlParameters["lng"]
        val zoomLevelValue = urlParameters["zoomlevel"]
        // Keeps what follows the last prefix, so "MODALITIES-CLUSTERS-x" gives "x"; without the
        // prefix the whole value is kept.
        val mapLayerSelections = urlParameters["mapLayerSelections"]?.substringAfterLast(MAP_LAYER_SELECTION_PREFIX)
        // A filters value that is present but empty splits to one empty string, so the list is not
        // empty.
        val filters = urlParameters["filters"]?.split(",") ?: emptyList()

        // Null when lat or lng is missing or when either fails to parse.
        val coordinates = latitudeValue?.let {
            try {
                val latitude = it.toDouble()
                longitudeValue?.let { longitude -> LatLng(latitude, longitude.toDouble()) }
            } catch (e: NumberFormatException) {
                Timber.w(IllegalStateException("Can not parse latlng: $latitudeValue, $longitudeValue"))
                null
            }
        }
        // Default zoom, kept when zoomlevel is absent or not an integer.
        var zoomLevel = 15
        zoomLevelValue?.let {
            try {
                zoomLevel = it.toInt()
            } catch (e: NumberFormatException) {
                Timber.w(IllegalStateException("Can not parse zoomlevel: $zoomLevelValue"))
            }
        }
        // Without coordinates, zoom and filters are discarded; otherwise a map layer selection
        // takes precedence over filters.
        val welneTiaDeepLinkType = when {
            coordinates == null -> WelneTiaDeepLinkType.JustWelneTia(null, null)
            mapLayerSelections != null -> WelneTiaDeepLinkType.WelneTiaMarker(
                    coordinates,
                    zoomLevel,
                    filters,
                    mapLayerSelections
                )

            filters.isNotEmpty() -> WelneTiaDeepLinkType.WelneTiaFilterAndLocation(
                    coordinates,
                    zoomLevel,
                    filters
                )

            else -> WelneTiaDeepLinkType.JustWelneTia(coordinates, zoomLevel)
        }

        return DeepLinkDestination.WelneTia(
            type = welneTiaDeepLinkType
        )
    }

    private companion object {
        const val NEAR_BY_ME_RESIPLANNER = "/reisplanner/in-de-buurt"
        const val NEAR_BY_ME_HTTPS_NL = "/reisinformatie/in-de-buurt"
        const val NEAR_BY_ME_HTTPS_EN = "/en/travel-information/near-me"
        const val MAP_LAYER_SELECTION_PREFIX = "MODALITIES-CLUSTERS-"
        const val SEMICOLON_SUBSTITUTE = "-"
        private val allUrlParts = listOf(NEAR_BY_ME_RESIPLANNER, NEAR_BY_ME_HTTPS_NL, NEAR_BY_ME_HTTPS_EN)
    }
}
