package nl.ns.lib.welnetia.domain.model

/**
 * The distance is nullable and open, so subclasses can redeclare it as their own property. Without
 * a distance, callers get null rather than a number.
 */
sealed class WelneTiaLocation(open val distance: Double?) {
    abstract val id: String

    abstract val idType: String

    abstract val lat: Double

    abstract val lng: Double

    /**
     * A coordinate counts as missing when it is exactly 0.0. A point with lat 52.1 and lng 0.0
     * therefore gets only SEARCH, just like one with no coordinates at all.
     */
    val navigationTypes: Set<NavigationType>
        get() = if (lat != 0.0 && lng != 0.0) {
            NavigationType.entries.toSet()
        } else {
            setOf(NavigationType.SEARCH)
        }

    /**
     * Both branches of navigationTypes yield at least SEARCH, so this is true for every instance.
     */
    val isNavigatable: Boolean
        get() = navigationTypes.isNotEmpty()

    sealed class NavigatableLocation(
        override val id: String,
        distance: Double?
    ) : WelneTiaLocation(distance) {

        // Shared modalities keep their marker and battery data alongside the location fields.
        // ZoneProvider is part of the contract for every subtype.
        sealed class SharedModality(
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
            override val batteryInfo: WelneTiaBatteryInfo?,
            override val providerMarkerInfo: WelneTiaModalityProviderMarkerInfo
        ) : NavigatableLocation(id, distance),
            ZoneProvider {

            data class SharedCar(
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
                override val batteryInfo: WelneTiaBatteryInfo?,
                override val providerMarkerInfo: WelneTiaModalityProviderMarkerInfo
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
                providerMarkerInfo = providerMarkerInfo
            ) {
                /**
                 * The data-class copy keeps every other field unchanged, so only the distance
                 * differs from the receiver.
                 */
                override fun copyWithDistance(distance: Double?): SharedCar = copy(distance = distance)
            }

            /**
             * Car parks usually have no battery data, so batteryInfo defaults to null. Subclasses
             * can omit it and still pass it on to SharedModality.
             */
            sealed class SharedCarPark(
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
                override val providerMarkerInfo: WelneTiaModalityProviderMarkerInfo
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
                providerMarkerInfo = providerMarkerInfo
            )
        }
    }
}
