package nl.ns.lib.welnetia.domain.model

/**
 * Sealed, so the set of location kinds is closed. Each concrete class's simple name doubles as its
 * markerType, so renaming a subclass changes the marker type it reports.
 */
internal sealed class WelneTiaLocation(
    open val id: String,
    open val idType: String,
    open val lat: Double,
    open val lng: Double,
    open val distance: Double?,
    open val category: WelneTiaLocationCategory,
    open val description: WelneTiaDescription,
    open val providerMarkerInfo: WelneTiaModalityProviderMarkerInfo,
) {
    // The marker type is the simple name of the concrete location class
    val markerType: String get() = javaClass.simpleName

    /**
     * Lets code holding only the base type set or clear the distance without losing the concrete
     * subclass. A null distance is allowed.
     */
    abstract fun copyWithDistance(distance: Double?): WelneTiaLocation

    data class MixedOther(
        override val id: String,
        override val idType: String,
        override val lat: Double,
        override val lng: Double,
        override val distance: Double?,
        override val category: WelneTiaLocationCategory,
        override val description: WelneTiaDescription,
        override val providerMarkerInfo: WelneTiaModalityProviderMarkerInfo,
    ) : WelneTiaLocation(
        id = id,
        idType = idType,
        lat = lat,
        lng = lng,
        distance = distance,
        category = category,
        description = description,
        providerMarkerInfo = providerMarkerInfo
    ) {
        /**
         * The data-class copy keeps every other field unchanged and replaces only distance.
         */
        override fun copyWithDistance(distance: Double?): MixedOther = copy(distance = distance)
    }

    /**
     * Takes plain constructor parameters and forwards them to the base class. Only stopCode is
     * declared here, and concrete subclasses must override it.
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
    ) : WelneTiaLocation(
        id = id,
        idType = idType,
        lat = lat,
        lng = lng,
        distance = distance,
        category = category,
        description = description,
        providerMarkerInfo = providerMarkerInfo
    ) {

        /**
         * Also implements HasLinesAndPlatform by overriding routeShortNames and platform. The
         * platform may be null.
         */
        data class BusStop(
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
            stopCode = stopCode
        ),
            HasLinesAndPlatform {
            /**
             * Returns BusStop rather than the base type, so callers keep the stop-specific fields.
             */
            override fun copyWithDistance(distance: Double?): BusStop = copy(distance = distance)
        }
    }
}
