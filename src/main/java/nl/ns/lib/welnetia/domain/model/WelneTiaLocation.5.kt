package nl.ns.lib.welnetia.domain.model

/**
 * Root of every location shown in the nearby-me list. Being sealed, all subtypes are declared in
 * this file, so a `when` over them can be exhaustive. Each level re-declares the shared properties
 * as overrides, so a subclass's own values are the ones read through any supertype reference.
 * Adding a property therefore means adding it at every level down to the data classes.
 */
sealed class WelneTiaLocation(
    @Suppress("PropertyName")
    open val distance: Double?,
) {
    /**
     * Returns a new location equal to this one except for its distance, leaving the receiver
     * unchanged. This lets a distance be filled in or refreshed without knowing the concrete
     * subtype. Passing null yields a copy whose distance is unknown. Each data class returns its
     * own type, so callers holding the concrete type keep it.
     */
    abstract fun copyWithDistance(distance: Double?): WelneTiaLocation

    /**
     * Represents a location that can be navigated to.
     *
     * @property id Identifier of the location.
     * @property idType The type of the identifier.
     * @property lat Latitude of the location.
     * @property lng Longitude of the location.
     * @property distance Distance to the location, if known.
     * @property category The category of the location.
     * @property description Description of the location.
     * @property stopCode The stop code of the location.
     * @property batteryInfo Battery information, if available.
     * @property providerMarkerInfo Marker-related information for the location provider.
     */
    sealed class NavigatableLocation(
        open val id: String,
        open val idType: String,
        open val lat: Double,
        open val lng: Double,
        @Suppress("PropertyName")
        open override val distance: Double?,
        open val category: WelneTiaLocationCategory,
        open val description: WelneTiaDescription,
        open val stopCode: String,
        open val batteryInfo: WelneTiaBatteryInfo?,
        open val providerMarkerInfo: WelneTiaModalityProviderMarkerInfo?,
    ) : WelneTiaLocation(distance) {

        /**
         * Represents a location shared through a shared modality service.
         *
         * @property id Identifier of the location.
         * @property idType The type of the identifier.
         * @property lat Latitude of the location.
         * @property lng Longitude of the location.
         * @property distance Distance to the location, if known.
         * @property category The category of the location.
         * @property description Description of the location.
         * @property stopCode The stop code of the location.
         * @property batteryInfo Battery information, if available.
         * @property providerMarkerInfo Marker-related information for the location provider.
         */
        sealed class SharedModality(
            override val id: String,
            override val idType: String,
            override val lat: Double,
            override val lng: Double,
            @Suppress("PropertyName")
            override val distance: Double?,
            override val category: WelneTiaLocationCategory,
            override val description: WelneTiaDescription,
            override val stopCode: String,
            override val batteryInfo: WelneTiaBatteryInfo?,
            override val providerMarkerInfo: WelneTiaModalityProviderMarkerInfo?
        ) : NavigatableLocation(
            id,
            idType,
            lat,
            lng,
            distance,
            category,
            description,
            stopCode,
            batteryInfo,
            providerMarkerInfo
        ), ZoneProvider {
            /**
             * Represents a car park location shared through a shared modality service.
             *
             * @property id Identifier of the location.
             * @property idType The type of the identifier.
             * @property lat Latitude of the location.
             * @property lng Longitude of the location.
             * @property distance Distance to the location, if known.
             * @property category The category of the location.
             * @property description Description of the location.
             * @property stopCode The stop code of the location.
             * @property address Address of the car park, if known.
             * @property provider Provider of the car park.
             * @property batteryInfo Battery information, if available.
             * @property providerMarkerInfo Marker-related information for the location provider.
             */
            sealed class SharedCarPark(
                override val id: String,
                override val idType: String,
                override val lat: Double,
                override val lng: Double,
                @Suppress("PropertyName")
                override val distance: Double?,
                override val category: WelneTiaLocationCategory,
                override val description: WelneTiaDescription,
                override val stopCode: String,
                open val address: String?,
                open val provider: String,
                override val batteryInfo: WelneTiaBatteryInfo?,
                override val providerMarkerInfo: WelneTiaModalityProviderMarkerInfo
            ) : SharedModality(
                id,
                idType,
                lat,
                lng,
                distance,
                category,
                description,
                stopCode,
                batteryInfo,
                providerMarkerInfo
            ) {
                /**
                 * Represents a garage car park location shared through a shared modality service.
                 *
                 * @property id Identifier of the location.
                 * @property idType The type of the identifier.
                 * @property lat Latitude of the location.
                 * @property lng Longitude of the location.
                 * @property distance Distance to the location, if known.
                 * @property category The category of the location.
                 * @property description Description of the location.
                 * @property stopCode The stop code of the location.
                 * @property address Address of the car park, if known.
                 * @property provider Provider of the car park.
                 * @property batteryInfo Battery information, if available.
                 * @property providerMarkerInfo Marker-related information for the location provider.
                 */
                data class SharedGarageParking(
                    override val id: String,
                    override val idType: String,
                    override val lat: Double,
                    override val lng: Double,
                    @Suppress("PropertyName")
                    override val distance: Double?,
                    override val category: WelneTiaLocationCategory,
                    override val description: WelneTiaDescription,
                    override val stopCode: String,
                    override val address: String?,
                    override val provider: String,
                    override val batteryInfo: WelneTiaBatteryInfo? = null,
                    override val providerMarkerInfo: WelneTiaModalityProviderMarkerInfo
                ) : SharedCarPark(
                    id,
                    idType,
                    lat,
                    lng,
                    distance,
                    category,
                    description,
                    stopCode,
                    address,
                    provider,
                    batteryInfo,
                    providerMarkerInfo
                ) {
                    /**
                     * Relies on the data-class `copy`, so every other property, including
                     * `providerMarkerInfo` and the defaulted `batteryInfo`, is carried over
                     * unchanged. For example, a garage parking with distance 120.0 copied with
                     * 45.5 differs only in distance. Because `distance` is a constructor property,
                     * equality and `hashCode` also change, so the copy is not equal to the
                     * original when the two distances differ.
                     */
                    override fun copyWithDistance(distance: Double?): SharedGarageParking {
                        return this.copy(distance = distance)
                    }
                }

                /**
                 * Represents a street parking location shared through a shared modality service.
                 *
                 * @property id Identifier of the location.
                 * @property idType The type of the identifier.
                 * @property lat Latitude of the location.
                 * @property lng Longitude of the location.
                 * @property distance Distance to the location, if known.
                 * @property category The category of the location.
                 * @property description Description of the location.
                 * @property stopCode The stop code of the location.
                 * @property address Address of the car park, if known.
                 * @property provider Provider of the car park.
                 * @property batteryInfo Battery information, if available.
                 * @property providerMarkerInfo Marker-related information for the location provider.
                 */
                data class SharedStreetParking(
                    override val id: String,
                    override val idType: String,
                    override val lat: Double,
                    override val lng: Double,
                    @Suppress("PropertyName")
                    override val distance: Double?,
                    override val category: WelneTiaLocationCategory,
                    override val description: WelneTiaDescription,
                    override val stopCode: String,
                    override val address: String?,
                    override val provider: String,
                    override val batteryInfo: WelneTiaBatteryInfo? = null,
                    override val providerMarkerInfo: WelneTiaModalityProviderMarkerInfo
                ) : SharedCarPark(
                    id,
                    idType,
                    lat,
                    lng,
                    distance,
                    category,
                    description,
                    stopCode,
                    address,
                    provider,
                    batteryInfo,
                    providerMarkerInfo
                ) {
                    /**
                     * Same contract as the garage variant: a data-class `copy` in which only the
                     * distance differs, and the declared return type stays `SharedStreetParking`.
                     * A street parking and a garage parking with identical field values are still
                     * never equal, since data-class equality also compares the class.
                     */
                    override fun copyWithDistance(distance: Double?): SharedStreetParking {
                        return this.copy(distance = distance)
                    }
                }
            }
        }
    }
}
