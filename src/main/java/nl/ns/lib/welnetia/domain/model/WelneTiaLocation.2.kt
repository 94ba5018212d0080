package nl.ns.lib.welnetia.domain.model

/**
 * Sealed so a when over a location must handle every subtype; all properties are open so
 * data-class subtypes can override them and get field-based equals, hashCode and copy.
 */
sealed class WelneTiaLocation(
    open val id: String,
    open val idType: String,
    open val lat: Double,
    open val lng: Double,
    open val distance: Double?,
    open val category: WelneTiaLocationCategory,
    open val description: WelneTiaDescription,
    open val providerMarkerInfo: WelneTiaModalityProviderMarkerInfo,
) {
    /**
     * Base for stop locations that carry a stopCode; only Metro and Ferry extend it, and both also
     * expose routeShortNames and platform through HasLinesAndPlatform.
     */
    sealed class NavigatableLocation(
        id: String,
        idType: String,
        lat: Double,
        lng: Double,
        distance: Double?,
        category: WelneTiaLocationCategory,
        description: WelneTiaDescription,
        providerMarkerInfo: WelneTiaModalityProviderMarkerInfo,
        open val stopCode: String,
    ) : WelneTiaLocation(id, idType, lat, lng, distance, category, description, providerMarkerInfo) {
        /**
         * Returns a copy that keeps the concrete subtype, so a list of mixed stops can have
         * distances recalculated without casting; null clears the distance.
         */
        abstract fun copyWithDistance(distance: Double?): NavigatableLocation

        /**
         * The constructor re-declares every base property as an override so copy and equality
         * include them.
         */
        data class Metro(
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
            override val providerMarkerInfo: WelneTiaModalityProviderMarkerInfo,
        ) : NavigatableLocation(
            id = id,
            idType = idType,
            lat = lat,
            lng = lng,
            distance = distance,
            category = category,
            description = description,
            providerMarkerInfo = providerMarkerInfo,
            stopCode = stopCode,
        ),
            HasLinesAndPlatform {
            /**
             * Only distance changes; id, position, lines and platform are carried over unchanged
             * by the data-class copy.
             */
            override fun copyWithDistance(distance: Double?): Metro =
                copy(distance = distance)
        }

        data class Ferry(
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
            override val providerMarkerInfo: WelneTiaModalityProviderMarkerInfo,
        ) : NavigatableLocation(
            id = id,
            idType = idType,
            lat = lat,
            lng = lng,
            distance = distance,
            category = category,
            description = description,
            providerMarkerInfo = providerMarkerInfo,
            stopCode = stopCode,
        ),
            HasLinesAndPlatform {
            override fun copyWithDistance(distance: Double?): Ferry =
                copy(distance = distance)
        }
    }
}
