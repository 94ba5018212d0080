/*
 * Turns one location record from the service into a typed domain location. map first parses the
 * raw category, type and optional sub type strings into enums, logging unknown values and
 * replacing them with UNKNOWN rather than throwing. It then builds the description, battery info,
 * platform and marker info once. A when over the type picks the concrete subclass and passes in
 * only the parts that subclass takes. Types without a branch, and shared car parks without a
 * parking sub type, end up as an Unknown location that keeps the raw type string.
 */
package nl.ns.lib.welnetia.data.mappers

import java.util.Locale

import nl.ns.lib.welnetia.data.models.WelneTiaBatteryData
import nl.ns.lib.welnetia.data.models.WelneTiaLocationData
import nl.ns.lib.welnetia.data.models.WelneTiaLocationType
import nl.ns.lib.welnetia.data.models.WelneTiaModalityProviderMarkerInfo
import nl.ns.lib.welnetia.data.models.WelneTiaPlatformData
import nl.ns.lib.welnetia.domain.model.WelneTiaBatteryInfo
import nl.ns.lib.welnetia.domain.model.WelneTiaDescription
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.welnetia.domain.model.WelneTiaLocationCategory
import nl.ns.welnetia.domain.model.WelneTiaPlatform
import nl.ns.lib.sharedmodality.domain.find.SubType

import timber.log.Timber

/**
 * Holds no state; map is the only public method, and each private helper converts one nested part
 * of the record.
 */
class WelneTiaLocationResponseMapper {

    /**
     * A missing battery block stays null; battery info reaches only scooters, electric bikes and
     * cars, and every other branch drops it.
     */
    private fun toBatteryInfo(batteryData: WelneTiaBatteryData?): WelneTiaBatteryInfo? =
        if (batteryData == null) null else WelneTiaBatteryInfo(
            iconId = batteryData.iconId,
            iconColor = batteryData.iconColor
        )

    /**
     * Unlike toSubType, this does not change case first, so a category that differs from a
     * constant name only in letter case is not matched and becomes UNKNOWN.
     */
    private fun toCategory(category: String): WelneTiaLocationCategory =
        try {
            // valueOf throws IllegalArgumentException when no constant has exactly this name.
            WelneTiaLocationCategory.valueOf(category)
        } catch (e: Exception) {
            // The failure is only logged, so a bad category never stops the location from being
            // mapped; the type alone still decides the branch.
            Timber.w("unknown category $category")
            WelneTiaLocationCategory.UNKNOWN
        }

    /**
     * The fully qualified name is needed because the imported data class of the same simple name
     * is the parameter type here.
     */
    private fun toModalityProviderMarkerInfo(modalityProviderMarkerInfo: WelneTiaModalityProviderMarkerInfo) =
        nl.ns.lib.welnetia.domain.model.WelneTiaModalityProviderMarkerInfo(
            markerImageBaseUrl = modalityProviderMarkerInfo.markerImageBaseUrl
        )

    /**
     * Arguments are positional, so their order must stay title, subTitle, thirdRow, markerLabel to
     * match the WelneTiaDescription constructor.
     */
    private fun WelneTiaLocationData.toDescription() =
        WelneTiaDescription(this.title, this.subTitle, this.thirdRow, this.markerLabel)

    /**
     * Positional as well: code first, then label.
     */
    private fun WelneTiaPlatformData.toPlatform() =
        WelneTiaPlatform(this.code, this.label)

    /**
     * Upper-casing with Locale.ROOT lets, for example, "free_street_parking" match
     * FREE_STREET_PARKING regardless of the device locale; runCatching turns any failure into
     * UNKNOWN.
     */
    private fun toSubType(subType: String): SubType =
        runCatching {
            SubType.valueOf(subType.uppercase(Locale.ROOT))
        }.getOrElse {
            Timber.w("Unknown subType: $subType")
            SubType.UNKNOWN
        }

    /**
     * Fallback for types or sub types without a dedicated model. It keeps the raw type string as
     * locationType so the original value is still there.
     */
    private fun toUnknownLocation(
        data: WelneTiaLocationData,
        category: WelneTiaLocationCategory,
        welneTiaDescription: WelneTiaDescription,
        providerMarkerInfo: nl.ns.lib.welnetia.domain.model.WelneTiaModalityProviderMarkerInfo
    ) =
        WelneTiaLocation.Unknown(
            id = data.id.value,
            idType = data.id.type,
            lat = data.lat,
            lng = data.lng,
            distance = data.distanceToUser,
            category = category,
            description = welneTiaDescription,
            providerMarkerInfo = providerMarkerInfo,
            locationType = data.type
        )

    /**
     * Always returns a location for unknown category, type or sub type strings. The only shown way
     * it throws is a shared modality or car park record with no provider.
     */
    @Suppress("DuplicatedCode")
    fun map(data: WelneTiaLocationData): WelneTiaLocation {
        // Parsed separately from the type; an UNKNOWN category still goes through the normal
        // branch for its type.
        val category = toCategory(data.category)
        // Exact, case-sensitive match like toCategory. An UNKNOWN type has no branch of its own,
        // so it reaches the final else and becomes an Unknown location.
        val type = try {
            WelneTiaLocationType.valueOf(data.type)
        } catch (e: Exception) {
            // Logged with the raw string so unexpected types from the service can be spotted
            // without failing the mapping.
            Timber.w("unknown type ${data.type}")
            WelneTiaLocationType.UNKNOWN
        }

        // Parsed only when present, so a record without a sub type gives null, not UNKNOWN. Only
        // the shared car park branch reads it.
        val subType: SubType? = data.subType?.let { toSubType(it) }
        // The description, battery info, platform and marker info are all built before branching,
        // even for branches that ignore some of them.
        val description = data.toDescription()
        val batteryInfo = toBatteryInfo(data.batteryInfo)
        // A missing platform stays null. Only tram, bus, metro, ferry and mixed bus tram stops
        // receive it.
        val platform = data.platform?.let { it.toPlatform() }
        // Marker info is required and goes to every branch, including the unknown fallback.
        val markerInfo = toModalityProviderMarkerInfo(data.modalityProviderMarkerInfo)

        // Every branch uses the id value as its id; navigatable stops, stations and
        // shared modalities reuse it as stopCode.
        return when (type) {
            // A missing routeShortNames list becomes an empty list, so stop objects never carry
            // null route names.
            WelneTiaLocationType.TRAM -> {
                WelneTiaLocation.NavigatableLocation.TramStop(
                    id = data.id.value,
                    idType = data.id.type,
                    lat = data.lat,
                    lng = data.lng,
                    distance = data.distanceToUser,
                    category = category,
                    description = description,
                    stopCode = data.id.value,
                    routeShortNames = data.routeShortNames.orEmpty(),
                    platform = platform,
                    providerMarkerInfo = markerInfo
                )
            }

            // Builds the same fields as the tram branch; only the subclass differs.
            WelneTiaLocationType.BUS -> WelneTiaLocation.NavigatableLocation.BusStop(
                id = data.id.value,
                idType = data.id.type,
                lat = data.lat,
                lng = data.lng,
                distance = data.distanceToUser,
                category = category,
                description = description,
                stopCode = data.id.value,
                routeShortNames = data.routeShortNames.orEmpty(),
                platform = platform,
                providerMarkerInfo = markerInfo
            )

            // Stations take no route names or platform, so any the record has are dropped.
            WelneTiaLocationType.STATION -> WelneTiaLocation.NavigatableLocation.Station(
                id = data.id.value,
                idType = data.id.type,
                lat = data.lat,
                lng = data.lng,
                distance = data.distanceToUser,
                category = category,
                description = description,
                stopCode = data.id.value,
                providerMarkerInfo = markerInfo
            )

            // Same fields as tram and bus stops.
            WelneTiaLocationType.METRO -> {
                WelneTiaLocation.NavigatableLocation.Metro(
                    id = data.id.value,
                    idType = data.id.type,
                    lat = data.lat,
                    lng = data.lng,
                    distance = data.distanceToUser,
                    category = category,
                    description = description,
                    stopCode = data.id.value,
                    routeShortNames = data.routeShortNames.orEmpty(),
                    platform = platform,
                    providerMarkerInfo = markerInfo
                )
            }

            // Same fields as tram and bus stops.
            WelneTiaLocationType.FERRY -> {
                WelneTiaLocation.NavigatableLocation.Ferry(
                    id = data.id.value,
                    idType = data.id.type,
                    lat = data.lat,
                    lng = data.lng,
                    distance = data.distanceToUser,
                    category = category,
                    description = description,
                    stopCode = data.id.value,
                    routeShortNames = data.routeShortNames.orEmpty(),
                    platform = platform,
                    providerMarkerInfo = markerInfo
                )
            }

            // Only the item count comes from this response; opening hours, links, images and the
            // address start empty and come with the pick-up point details.
            WelneTiaLocationType.OV_FIETS -> {
                // The generic available-item count becomes the number of bikes here. The park and
                // ride branch reads the same field as free parking spaces.
                WelneTiaLocation.PickUpPointLocation.OVFiets(
                    id = data.id.value,
                    idType = data.id.type,
                    lat = data.lat,
                    lng = data.lng,
                    distance = data.distanceToUser,
                    category = category,
                    description = description,
                    providerMarkerInfo = markerInfo,
                    numOfBikes = data.numberOfPickUpPointItemsAvailable,
                    openingHours = emptyList(),
                    infoLinks = emptyList(),
                    infoImages = emptyList(),
                    street = "",
                    houseNumber = "",
                    city = "",
                )
            }

            // Only the item count comes from this response; opening hours, address, pricing and
            // images start empty or null and come with the pick-up point details.
            WelneTiaLocationType.PARK_AND_RIDE -> {
                // The park and ride type always builds a QPark pick-up point; no other branch
                // produces one.
                WelneTiaLocation.PickUpPointLocation.QPark(
                    id = data.id.value,
                    idType = data.id.type,
                    lat = data.lat,
                    lng = data.lng,
                    distance = data.distanceToUser,
                    category = category,
                    description = description,
                    providerMarkerInfo = markerInfo,
                    openingHours = emptyList(),
                    street = "",
                    houseNumber = "",
                    city = "",
                    numberOfFreePublicParkingSpaces = data.numberOfPickUpPointItemsAvailable,
                    pricingInfo = null,
                    infoImages = emptyList(),
                )
            }

            // Takes route names and platform like the single-mode stops, so a stop served by both
            // bus and tram keeps all its routes.
            WelneTiaLocationType.MIXED_BUS_TRAM -> {
                WelneTiaLocation.NavigatableLocation.MixedBusTramStop(
                    id = data.id.value,
                    idType = data.id.type,
                    lat = data.lat,
                    lng = data.lng,
                    distance = data.distanceToUser,
                    category = category,
                    description = description,
                    stopCode = data.id.value,
                    routeShortNames = data.routeShortNames.orEmpty(),
                    platform = platform,
                    providerMarkerInfo = markerInfo
                )
            }

            // Not navigatable, so it gets no stopCode, route names or platform.
            WelneTiaLocationType.MIXED_OTHER -> {
                WelneTiaLocation.MixedOther(
                    id = data.id.value,
                    idType = data.id.type,
                    lat = data.lat,
                    lng = data.lng,
                    distance = data.distanceToUser,
                    category = category,
                    description = description,
                    providerMarkerInfo = markerInfo
                )
            }

            // Both scooter type names build the same SharedScooter, so the two are
            // indistinguishable after mapping.
            WelneTiaLocationType.SHARED_SCOOTER,
            WelneTiaLocationType.SCOOTER -> {
                // The shared modality and car park branches require a provider; data.provider!!
                // throws NullPointerException when the record has none.
                WelneTiaLocation.NavigatableLocation.SharedModality.SharedScooter(
                    id = data.id.value,
                    idType = data.id.type,
                    lat = data.lat,
                    lng = data.lng,
                    distance = data.distanceToUser,
                    category = category,
                    description = description,
                    stopCode = data.id.value,
                    provider = data.provider!!,
                    batteryInfo = batteryInfo,
                    address = data.address,
                    providerMarkerInfo = markerInfo
                )
            }

            // Like the scooter branch it keeps battery info and address, and it needs a provider.
            WelneTiaLocationType.SHARED_ELECTRICAL_BIKE -> {
                WelneTiaLocation.NavigatableLocation.SharedModality.SharedElectricalBike(
                    id = data.id.value,
                    idType = data.id.type,
                    lat = data.lat,
                    lng = data.lng,
                    distance = data.distanceToUser,
                    category = category,
                    description = description,
                    stopCode = data.id.value,
                    address = data.address,
                    provider = data.provider!!,
                    batteryInfo = batteryInfo,
                    providerMarkerInfo = markerInfo
                )
            }

            // SharedBike takes no battery info, so any battery block in the record is dropped
            // here.
            WelneTiaLocationType.SHARED_BIKE -> {
                WelneTiaLocation.NavigatableLocation.SharedModality.SharedBike(
                    id = data.id.value,
                    idType = data.id.type,
                    lat = data.lat,
                    lng = data.lng,
                    distance = data.distanceToUser,
                    category = category,
                    description = description,
                    stopCode = data.id.value,
                    address = data.address,
                    provider = data.provider!!,
                    providerMarkerInfo = markerInfo
                )
            }

            // Cars keep battery info, for example the charge of an electric car, and need a
            // provider.
            WelneTiaLocationType.SHARED_CAR -> {
                WelneTiaLocation.NavigatableLocation.SharedModality.SharedCar(
                    id = data.id.value,
                    idType = data.id.type,
                    lat = data.lat,
                    lng = data.lng,
                    distance = data.distanceToUser,
                    category = category,
                    description = description,
                    stopCode = data.id.value,
                    address = data.address,
                    provider = data.provider!!,
                    batteryInfo = batteryInfo,
                    providerMarkerInfo = markerInfo
                )
            }

            // The only branch whose result depends on the sub type as well as the type.
            WelneTiaLocationType.SHARED_CAR_PARK -> {
                // Car parks without a parking sub type fall back to an unknown location
                when (subType) {
                    // Paid and free garages build the same class; the paid or free distinction is
                    // not passed into it.
                    SubType.PAID_PARKING_GARAGE,
                    SubType.FREE_PARKING_GARAGE -> {
                        WelneTiaLocation.NavigatableLocation.SharedModality.SharedCarPark.SharedGarageParking(
                            id = data.id.value,
                            idType = data.id.type,
                            lat = data.lat,
                            lng = data.lng,
                            distance = data.distanceToUser,
                            category = category,
                            description = description,
                            stopCode = data.id.value,
                            address = data.address,
                            provider = data.provider!!,
                            providerMarkerInfo = markerInfo
                        )
                    }

                    // Paid and free street parking likewise share one class and lose that
                    // distinction.
                    SubType.PAID_STREET_PARKING,
                    SubType.FREE_STREET_PARKING -> {
                        WelneTiaLocation.NavigatableLocation.SharedModality.SharedCarPark.SharedStreetParking(
                            id = data.id.value,
                            idType = data.id.type,
                            lat = data.lat,
                            lng = data.lng,
                            distance = data.distanceToUser,
                            category = category,
                            description = description,
                            stopCode = data.id.value,
                            address = data.address,
                            provider = data.provider!!,
                            providerMarkerInfo = markerInfo
                        )
                    }

                    // This when is used as a value and has no else, so it must cover every SubType
                    // constant plus null. Adding a constant to SubType will not compile until it
                    // is placed here. For example, a SHARED_CAR_PARK record with sub type CAR_VAN
                    // becomes Unknown with locationType "SHARED_CAR_PARK".
                    SubType.CAR_COMPACT,
                    SubType.CAR_MIDSIZE,
                    SubType.CAR_VAN,
                    SubType.CAR_ELECTRIC,
                    SubType.UNKNOWN,
                    null -> toUnknownLocation(data, category, description, markerInfo)
                }
            }

            else -> toUnknownLocation(data, category, description, markerInfo)
        }
    }
}
