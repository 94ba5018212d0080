package nl.ns.lib.welnetia.domain.model

/**
 * Distance is nullable so a location can exist before a distance is known. Subclasses override it,
 * so the value passed up to this constructor is not the one read through the property.
 */
sealed class WelneTiaLocation(open val distance: Double?) {

    sealed class NavigatableLocation(
        open val id: String?,
        distance: Double?,
    ) : WelneTiaLocation(distance) {

        /**
         * The constructor parameters are only forwarded to the parent. The values actually read
         * come from the abstract overrides, which each data class implements.
         */
        sealed class SharedModality(
            id: String,
            idType: String,
            lat: Double,
            lng: Double,
            distance: Double?,
            category: WelneTiaLocationCategory,
            description: WelneTiaDescription,
            stopCode: String,
            address: String?,
            provider: String,
            batteryInfo: WelneTiaBatteryInfo?,
            providerMarkerInfo: WelneTiaModalityProviderMarkerInfo,
        ) : NavigatableLocation(id, distance), ZoneProvider {

            /**
             * Narrows the parent's nullable id to non-null, so every shared modality has an id.
             */
            abstract override val id: String
            abstract val idType: String
            abstract override val lat: Double
            abstract override val lng: Double
            abstract override val distance: Double?
            abstract override val category: WelneTiaLocationCategory
            abstract override val description: WelneTiaDescription
            abstract override val stopCode: String
            abstract override val address: String?
            abstract override val provider: String
            abstract override val batteryInfo: WelneTiaBatteryInfo?
            abstract override val providerMarkerInfo: WelneTiaModalityProviderMarkerInfo

            /**
             * batteryInfo defaults to null here, so a bike can be built without battery data. A
             * scooter must pass it explicitly, even if null.
             */
            data class SharedElectricalBike(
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
                id, idType, lat, lng, distance, category, description, stopCode, address, provider,
                batteryInfo, providerMarkerInfo,
            ) {
                /**
                 * Returns the concrete type, so callers keep the subtype after updating distance.
                 * The data-class copy keeps every other field unchanged.
                 */
                override fun copyWithDistance(distance: Double?): SharedElectricalBike = copy(distance = distance)
            }

            data class SharedScooter(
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
                override val providerMarkerInfo: WelneTiaModalityProviderMarkerInfo,
            ) : SharedModality(
                id, idType, lat, lng, distance, category, description, stopCode, address, provider,
                batteryInfo, providerMarkerInfo,
            ) {
                /**
                 * Same as the bike variant: only distance changes, and the result stays a
                 * SharedScooter.
                 */
                override fun copyWithDistance(distance: Double?): SharedScooter = copy(distance = distance)
            }
        }
    }
}
