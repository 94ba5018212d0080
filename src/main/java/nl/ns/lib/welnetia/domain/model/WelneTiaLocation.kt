/*
 * Models every kind of map location as a closed hierarchy of immutable data classes under one
 * sealed root. The locations fall into three groups: plain locations, stop-code locations
 * (transport stops and shared mobility), and pick-up points. Each concrete class redeclares all
 * inherited properties as overrides in its own primary constructor, so its generated equals,
 * hashCode, toString and copy cover those fields. The root derives markerType and the navigation
 * options from whatever the concrete instance holds. The one operation every class must supply is
 * copyWithDistance, which returns a copy of the same concrete type with only the distance
 * replaced, so callers can update distances without knowing or losing the subtype. Because the
 * hierarchy is sealed at every level, a when over a location can be exhaustive, and adding a
 * subclass forces those branches to be revisited.
 */
package nl.ns.lib.welnetia.domain.model

import nl.ns.lib.places.model.OpeningHours
import nl.ns.lib.places.model.link.InfoLink
import nl.ns.welnetia.domain.model.WelneTiaPlatform
import nl.ns.welnetia.domain.model.ZoneProvider

/**
 * Sealed, so the set of location kinds is closed. Each concrete class's simple name doubles as its
 * markerType, so renaming a subclass changes the marker type it reports.
 * All properties are open so data-class subtypes can override them and get field-based equals,
 * hashCode and copy; the base constructor arguments only satisfy the signature.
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
    // The marker type is the simple name of the concrete location class
    val markerType: String get() = javaClass.simpleName

    // Distance with a missing value taken as zero
    private val distanceOrZero = distance ?: 0.0

    /**
     * Computed on each read from the overriding lat and lng of the concrete instance, not from the
     * base constructor arguments. Both coordinates must be non-zero to offer every NavigationType:
     * lat 52.09 with lng 5.11 yields all entries, while lat 52.09 with lng 0.0 yields only SEARCH,
     * because a single zero coordinate is enough to fall back.
     */
    val navigationTypes: Set<NavigationType>
        get() = if (lat != 0.0 && lng != 0.0) {
            // Builds a fresh set on each read from the enum's entries, keeping their declaration
            // order, so a newly added NavigationType value becomes available here without any
            // change to this getter.
            NavigationType.entries.toSet()
        } else {
            // Fallback for a location with a zero coordinate; it still offers exactly one option
            // rather than none.
            setOf(NavigationType.SEARCH)
        }

    /**
     * Derived only from navigationTypes, so any change to that rule changes this too. Both
     * branches above return at least SEARCH, so every location reports true here, including those
     * with zero coordinates.
     */
    val isNavigatable: Boolean
        get() = navigationTypes.isNotEmpty()

    /**
     * Each concrete subclass implements this with its data-class copy. The result is the same
     * concrete type, with every other field carried over unchanged, including subclass-only ones
     * such as locationType or openingHours. Passing null clears the distance.
     */
    abstract fun copyWithDistance(distance: Double?): WelneTiaLocation

    /**
     * Concrete location with only the shared root fields; it has no stop code and sits outside
     * both the navigatable and the pick-up branches.
     */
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
         * Narrows the return type to MixedOther, so callers holding this subtype need no cast
         * after updating the distance.
         */
        override fun copyWithDistance(distance: Double?): MixedOther = copy(distance = distance)
    }

    /**
     * Concrete fallback kind that also keeps the raw locationType string beside the shared fields.
     * Its root constructor call is positional, so the argument order must match the root's
     * parameter list, where providerMarkerInfo comes last.
     */
    data class Unknown(
        override val id: String,
        override val idType: String,
        override val lat: Double,
        override val lng: Double,
        override val distance: Double?,
        override val category: WelneTiaLocationCategory,
        override val description: WelneTiaDescription,
        override val providerMarkerInfo: WelneTiaModalityProviderMarkerInfo,
        val locationType: String
    ) : WelneTiaLocation(id, idType, lat, lng, distance, category, description, providerMarkerInfo) {

        /**
         * copy carries locationType over, so only distance differs from the receiver.
         */
        override fun copyWithDistance(distance: Double?): Unknown {
            return copy(distance = distance)
        }
    }

    /**
     * Adds a stopCode to the root fields. The other parameters are plain constructor arguments
     * rather than properties, because every concrete subclass redeclares them as overrides. It
     * inherits navigationTypes unchanged, so belonging to this branch does not by itself change
     * which navigation types a location offers.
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
         * Redeclared abstract with a narrower return type, so copying a NavigatableLocation keeps
         * it a NavigatableLocation and a collection of them can be updated without widening to the
         * root type.
         */
        abstract override fun copyWithDistance(distance: Double?): NavigatableLocation

        /**
         * Bus stop with served line names and an optional platform. routeShortNames and platform
         * are overrides taken from HasLinesAndPlatform, since NavigatableLocation does not declare
         * them; the type also allows an empty routeShortNames list.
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
             * Keeps routeShortNames and platform from the receiver; only distance changes.
             */
            override fun copyWithDistance(distance: Double?): BusStop = copy(distance = distance)
        }

        /**
         * Metro stop with exactly BusStop's field set. The two differ only by class, which is also
         * what makes their markerType differ ("Metro" versus "BusStop").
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
             * Returns Metro rather than the parent type, so a caller can keep using the line and
             * platform fields.
             */
            override fun copyWithDistance(distance: Double?): Metro =
                copy(distance = distance)
        }

        /**
         * Ferry stop, structurally identical to BusStop; platform may be null.
         */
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
            /**
             * Same-type copy; equals on the result compares all eleven constructor fields,
             * including the new distance.
             */
            override fun copyWithDistance(distance: Double?): Ferry =
                copy(distance = distance)
        }

        /**
         * Kept as a class of its own with BusStop's field set, so exhaustive when expressions over
         * the sealed type need a separate branch for it.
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
             * Result type stays MixedBusTramStop.
             */
            override fun copyWithDistance(distance: Double?): MixedBusTramStop =
                copy(distance = distance)
        }

        /**
         * Unlike the stops above, it has no routeShortNames or platform and does not implement
         * HasLinesAndPlatform, so code reading lines must check for that interface. Its arguments
         * reach NavigatableLocation by position, with providerMarkerInfo before stopCode; swapping
         * id, idType or stopCode here would still compile because all three are Strings.
         */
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

            /**
             * The return type is inferred from copy as Station, so the override still narrows it.
             */
            override fun copyWithDistance(distance: Double?) = this.copy(distance = distance)
        }

        /**
         * Tram stop with lines and an optional platform. Like Station, it passes its base
         * arguments by position, so their order must follow NavigatableLocation's parameter list.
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

            /**
             * Inferred return type is TramStop.
             */
            override fun copyWithDistance(distance: Double?) = this.copy(distance = distance)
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
             * Shared bike. provider is an override, implementing the member ZoneProvider declares,
             * since NavigatableLocation has none. batteryInfo defaults to null so callers may omit
             * it, unlike SharedCar and SharedScooter, which must pass it even when it is null.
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
                 * Return type is inferred as SharedBike; address, provider and batteryInfo are
                 * carried over.
                 */
                override fun copyWithDistance(distance: Double?) =
                    copy(distance = distance)
            }

            /**
             * Shared car. batteryInfo has no default, so every construction site must state it,
             * though null is still accepted.
             */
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
                 * Keeps the SharedCar type and its battery data; only the distance is replaced.
                 */
                override fun copyWithDistance(distance: Double?): SharedCar = copy(distance = distance)
            }

            /**
             * Electric shared bike with batteryInfo defaulting to null. Its SharedModality
             * arguments are positional, in the order id, idType, lat, lng, distance, category,
             * description, stopCode, address, provider, batteryInfo, providerMarkerInfo, so
             * reordering that parameter list would silently misassign the String fields.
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
                 * Returns SharedElectricalBike, so the battery field stays reachable without a
                 * cast.
                 */
                override fun copyWithDistance(distance: Double?): SharedElectricalBike = copy(distance = distance)
            }

            /**
             * Scooter variant. It passes positional base arguments in the same order as
             * SharedElectricalBike, but batteryInfo is required rather than defaulted.
             */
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
                 * Same-type copy; batteryInfo and provider are preserved.
                 */
                override fun copyWithDistance(distance: Double?): SharedScooter = copy(distance = distance)
            }

            /**
             * Intermediate sealed level that groups the two parking kinds under SharedModality. It
             * declares its parameters as override properties of its own and defaults batteryInfo
             * to null. Each concrete subclass overrides them again, so data-class copy and
             * equality use the subclass fields.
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
                     * Stays a SharedGarageParking, so it remains distinguishable from street
                     * parking after distances are updated.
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
                     * Street parking copy, with the same contract as the garage variant: concrete
                     * type and every field except distance unchanged.
                     */
                    override fun copyWithDistance(distance: Double?): SharedStreetParking {
                        return this.copy(distance = distance)
                    }
                }
            }
        }
    }

    // infoImages is accepted here but not stored; each subclass keeps its own copy.
    sealed class PickUpPointLocation(
        id: String,
        type: String,
        lat: Double,
        lng: Double,
        distance: Double?,
        category: WelneTiaLocationCategory,
        description: WelneTiaDescription,
        infoImages: List<InfoImage>,
        providerMarkerInfo: WelneTiaModalityProviderMarkerInfo
    ) :
        WelneTiaLocation(id, type, lat, lng, distance, category, description, providerMarkerInfo) {

       /**
        * Parking pick-up point with address parts, opening hours, an optional free-space count and
        * optional pricing. Its idType goes into the parent's type parameter, which forwards it as
        * the root idType. A null numberOfFreePublicParkingSpaces and 0 are different values, so
        * code displaying availability must handle both.
        */
       data class QPark(
           override val id: String,
           override val idType: String,
           override val lat: Double,
           override val lng: Double,
           override val distance: Double?,
           override val category: WelneTiaLocationCategory,
           override val description: WelneTiaDescription,
           override val providerMarkerInfo: WelneTiaModalityProviderMarkerInfo,
           val openingHours: List<OpeningHours>,
           val street: String,
           val houseNumber: String,
           val city: String,
           val numberOfFreePublicParkingSpaces: Int?,
           val pricingInfo: QParkPricingInfo?,
           val infoImages: List<InfoImage>
       ) : PickUpPointLocation(id, idType, lat, lng, distance, category, description, infoImages, providerMarkerInfo) {
           /**
            * copy keeps openingHours, pricingInfo and infoImages, so only distance differs.
            */
           override fun copyWithDistance(distance: Double?): QPark =
               copy(distance = distance)
       }

        /**
         * Bike pick-up point with an optional bike count, opening hours, info links and images,
         * and an address split into street, house number and city. Like QPark, it is not a
         * NavigatableLocation and so has no stopCode.
         */
        data class OVFiets(
            override val id: String,
            override val idType: String,
            override val lat: Double,
            override val lng: Double,
            override val distance: Double?,
            override val category: WelneTiaLocationCategory,
            override val description: WelneTiaDescription,
            override val providerMarkerInfo: WelneTiaModalityProviderMarkerInfo,
            val numOfBikes: Int?,
            val openingHours: List<OpeningHours>,
            val infoLinks: List<InfoLink>,
            val infoImages: List<InfoImage>,
            val street: String,
            val houseNumber: String,
            val city: String
        ) : PickUpPointLocation(id, idType, lat, lng, distance, category, description, infoImages, providerMarkerInfo) {
            /**
             * The result stays OVFiets and holds the same list instances as the receiver, since
             * data-class copy does not copy them deeply.
             */
            override fun copyWithDistance(distance: Double?): OVFiets =
                copy(distance = distance)
        }
    }
}
