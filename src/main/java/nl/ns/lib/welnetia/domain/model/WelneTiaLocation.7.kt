package nl.ns.lib.welnetia.domain.model

/**
 * Distance is nullable, so code reading it must handle a location with no distance.
 */
sealed class WelneTiaLocation(open val distance: Double?) {

    /**
     * Base class constructor parameters are stored by the base, but each data subclass overrides
     * them, so equality, hashCode and copy use the subclass properties.
     */
    sealed class NavigatableLocation(
        open val id: String,
        open val idType: String,
        open val lat: Double,
        open val lng: Double,
        distance: Double?,
        open val category: WelneTiaLocationCategory,
        open val description: WelneTiaDescription,
        open val providerMarkerInfo: WelneTiaModalityProviderMarkerInfo,
        open val stopCode: String
    ) : WelneTiaLocation(distance) {

        /**
         * Returns a new instance with only the distance replaced, so the sealed hierarchy can be
         * updated without knowing the concrete subtype; the receiver is left unchanged.
         */
        abstract fun copyWithDistance(distance: Double?): WelneTiaLocation

        data class Station(
            override val id: String,
            override val idType: String,
            override val lat: Double,
            override val lng: Double,
            override val distance: Double?,
            override val category: WelneTiaLocationCategory,
            override val description: WelneTiaDescription,
            override val stopCode: String,
            override val providerMarkerInfo: WelneTiaModalityProviderMarkerInfo
        ) : NavigatableLocation(id, idType, lat, lng, distance, category, description, providerMarkerInfo, stopCode) {

            override fun copyWithDistance(distance: Double?) = this.copy(distance = distance)
        }

        /**
         * Unlike Station, also carries route short names and an optional platform through
         * HasLinesAndPlatform.
         */
        data class TramStop(
            override val id: String,
            override val idType: String,
            override val lat: Double,
            override val lng: Double,
            override val distance: Double?,
            override val category: WelneTiaLocationCategory,
            override val description: WelneTiaDescription,
            override val stopCode: String,
            override val routeShortNames: List<String>,
            override val platform: WelneTiaPlatform?,
            override val providerMarkerInfo: WelneTiaModalityProviderMarkerInfo
        ) : NavigatableLocation(id, idType, lat, lng, distance, category, description, providerMarkerInfo, stopCode),
            HasLinesAndPlatform {

            override fun copyWithDistance(distance: Double?) = this.copy(distance = distance)
        }
    }
}
