/*
 * Builds a WelneTia map destination from near-me links. canHandle matches any of three path
 * fragments anywhere in the URL text. createDestination reads lat, lng, zoomlevel,
 * mapLayerSelections and filters from the query and picks the most specific deep link type those
 * parameters support.
 */
package nl.ns.android.activity.remote.handler

import nl.ns.android.util.url.UrlParamHelper
import nl.ns.feature.welnetia.util.WelneTiaDeepLinkType
import nl.ns.lib.domain_common.model.LatLng

import timber.log.Timber

class WelneTiaDeepLinkHandler : DeepLinkHandler {
    override fun canHandle(url: String): Boolean {
        return allUrlParts.any {
            url.contains(it)
        }
    }

    override suspend fun createDestination(url: String): DeepLinkDestination {
        // Semicolons become "-", so mapLayerSelections=MODALITIES;CLUSTERS;x turns into
        // MODALITIES-CLUSTERS-x and the substringAfterLast below yields x. If the prefix is
        // absent, the whole value is kept.
        val normalizedUrl = url.replace(";", SEMICOLON_SUBSTITUTE)
        val parameters = UrlParamHelper.resolveParameterMap(normalizedUrl)
        val lat = parameters["lat"]
        val lng = parameters["lng"]
        val zoom = parameters["zoomlevel"]
        val mapLayerSelections = parameters["mapLayerSelections"]
        val modalities = mapLayerSelections?.substringAfterLast(MAP_LAYER_SELECTION_PREFIX)
        // A filters parameter that is present but empty splits into [""], which is a one-element
        // list.
        val clusters = parameters["filters"]?.split(",").orEmpty()
        // Null when lat or lng is missing, or when either fails to parse as a double.
        val latLng = lat?.let {
            try {
                val latDouble = it.toDouble()
                lng?.let { lngValue -> LatLng(latitude = latDouble, longitude = lngValue.toDouble()) }
            } catch (nfe: NumberFormatException) {
                Timber.w(IllegalStateException("Can not parse latlng: $lat, $lng"))
                null
            }
        }
        // A missing or unparsable zoom level falls back to 15.
        val zoomInt = if (zoom != null) {
            try {
                zoom.toInt()
            } catch (nfe: NumberFormatException) {
                Timber.w(IllegalStateException("Can not parse zoomlevel: $zoom"))
                15
            }
        } else {
            15
        }

        // Without coordinates every other parameter is ignored. With them, a map layer selection
        // gives a marker, otherwise a non-empty filter list gives a filter view, and otherwise a
        // plain map at the given position.
        val welneTiaType = when {
            latLng == null -> WelneTiaDeepLinkType.JustWelneTia(latLng = null, zoomLevel = null)
            modalities != null ->
                WelneTiaDeepLinkType.WelneTiaMarker(
                    latLng = latLng,
                    zoomLevel = zoomInt,
                    welneTiaFilterIds = clusters,
                    welnetiaLocationId = modalities,
                )
            clusters.isNotEmpty() ->
                WelneTiaDeepLinkType.WelneTiaFilterAndLocation(
                    latLng = latLng,
                    zoomLevel = zoomInt,
                    welneTiaFilterIds = clusters,
                )
            else -> WelneTiaDeepLinkType.JustWelneTia(latLng = latLng, zoomLevel = zoomInt)
        }
        return DeepLinkDestination.WelneTia(type = welneTiaType)
    }

    private companion object {
        const val NEAR_BY_ME_RESIPLANNER: String = "/reisplanner/in-de-buurt"
        const val NEAR_BY_ME_HTTPS_NL: String = "/reisinformatie/in-de-buurt"
        const val NEAR_BY_ME_HTTPS_EN: String = "/en/travel-information/near-me"
        const val SEMICOLON_SUBSTITUTE = "-"
        const val MAP_LAYER_SELECTION_PREFIX = "MODALITIES-CLUSTERS-"
        val allUrlParts = listOf(
            NEAR_BY_ME_RESIPLANNER,
            NEAR_BY_ME_HTTPS_NL,
            NEAR_BY_ME_HTTPS_EN,
        )
    }
}
