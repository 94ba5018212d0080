package nl.ns.lib.welnetia.domain.model

/**
 * Root of a closed hierarchy: every subtype must be declared alongside it, so a when over
 * WelneTiaLocation can be exhaustive without an else branch.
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
     * Locations that carry a stopCode; subtypes override the base properties as data-class fields,
     * so equality and copy use their own values.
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
         * A stop that may serve both bus and tram; it implements HasLinesAndPlatform, so it must
         * supply routeShortNames and an optional platform.
         */
        data class MixedBusTramStop(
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
             * Returns a copy that differs only in distance, so a location can be re-ranked for a
             * new position without changing its other fields; null clears the distance.
             */
            override fun copyWithDistance(distance: Double?): MixedBusTramStop =
                copy(distance = distance)
        }

        /**
         * A shared mobility facility
         */
        sealed class SharedModality(
            open override val id: String,
            open override val idType: String,
            open override val lat: Double,
            open override val lng: Double,
            open override val distance: Double?,
            open override val category: WelneTiaLocationCategory,
            open override val description: WelneTiaDescription,
            open override val stopCode: String,
            open val address: String?,
            open override val provider: String,
            open val batteryInfo: WelneTiaBatteryInfo?,
            open override val providerMarkerInfo: WelneTiaModalityProviderMarkerInfo,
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
            ZoneProvider {

            /**
             * batteryInfo defaults to null, so bikes with no battery data can be built without
             * passing it.
             */
            data class SharedBike(
                override val id: String,
                override val idType: String,
                override val lat: Double,
                override val lng: Double,
                override val distance: Double?,
                override val category: WelneTiaLocationCategory,
                override val description: WelneTiaDescription,
                override val stopCode: String,
                override val address: String?,
                override val provider: String,
                override val batteryInfo: WelneTiaBatteryInfo? = null,
                override val providerMarkerInfo: WelneTiaModalityProviderMarkerInfo,
            ) : SharedModality(
                id = id,
                idType = idType,
                lat = lat,
                lng = lng,
                distance = distance,
                category = category,
                description = description,
                stopCode = stopCode,
                address = address,
                provider = provider,
                batteryInfo = batteryInfo,
                providerMarkerInfo = providerMarkerInfo,
            ) {
                /**
                 * The override returns SharedBike, because the data class copy keeps the concrete
                 * type, so callers holding a SharedBike need no cast.
                 */
                override fun copyWithDistance(distance: Double?) =
                    copy(distance = distance)
            }

        }
    }

}
