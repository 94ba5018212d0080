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
import nl.ns.lib.welnetia.domain.model.SubType

import timber.log.Timber

/**
 * Turns one location response into the domain location subtype picked by its type string. Unknown
 * category, type or sub type values are logged and fall back to UNKNOWN or an unknown location
 * rather than failing.
 */
class WelneTiaLocationResponseMapper {

    private fun toBatteryInfo(batteryData: WelneTiaBatteryData?): WelneTiaBatteryInfo? =
        if (batteryData == null) null else WelneTiaBatteryInfo(
            iconId = batteryData.iconId,
            iconColor = batteryData.iconColor
        )

    /**
     * valueOf is case sensitive and throws on any name the enum lacks, so a category added on the
     * server side maps to UNKNOWN instead of failing the whole list.
     */
    private fun toCategory(category: String): WelneTiaLocationCategory =
        try {
            WelneTiaLocationCategory.valueOf(category)
        } catch (e: Exception) {
            Timber.w("unknown category $category")
            WelneTiaLocationCategory.UNKNOWN
        }

    private fun toModalityProviderMarkerInfo(modalityProviderMarkerInfo: WelneTiaModalityProviderMarkerInfo) =
        nl.ns.lib.welnetia.domain.model.WelneTiaModalityProviderMarkerInfo(
            markerImageBaseUrl = modalityProviderMarkerInfo.markerImageBaseUrl
        )

    private fun WelneTiaLocationData.toDescription() =
        WelneTiaDescription(this.title, this.subTitle, this.thirdRow, this.markerLabel)

    private fun WelneTiaPlatformData.toPlatform() =
        WelneTiaPlatform(this.code, this.label)

    /**
     * Unlike category and type, the sub type is uppercased with the root locale first, so
     * "paid_parking_garage" matches PAID_PARKING_GARAGE. The root locale keeps the result the same
     * under every device locale.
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
     * categoryType so the original value is still there.
     */
    private fun toUnknownLocation(
        data: WelneTiaLocationData,
        category: WelneTiaLocationCategory,
        welneTiaDescription: WelneTiaDescription,
        providerMarkerInfo: nl.ns.lib.welnetia.domain.model.WelneTiaModalityProviderMarkerInfo
    ) =
        WelneTiaLocation.Unknown(
            id = data.id.value,
            type = data.id.type,
            lat = data.lat,
            lng = data.lng,
            distanceToUser = data.distanceToUser,
            category = category,
            description = welneTiaDescription,
            markerInfo = providerMarkerInfo,
            categoryType = data.type
        )

    @Suppress("DuplicatedCode")
    fun map(data: WelneTiaLocationData): WelneTiaLocation {
        val category = toCategory(data.category)
        // Matched exactly as sent, without uppercasing; any unmatched value becomes UNKNOWN and so
        // ends in the else branch below.
        val type = try {
            WelneTiaLocationType.valueOf(data.type)
        } catch (e: Exception) {
            Timber.w("unknown type ${data.type}")
            WelneTiaLocationType.UNKNOWN
        }

        // A missing sub type stays null, which is different from UNKNOWN (present but
        // unrecognised); the car park branch handles both the same way.
        val subType: SubType? = data.subType?.let { toSubType(it) }
        val description = data.toDescription()
        val batteryInfo = toBatteryInfo(data.batteryInfo)
        // Platform is optional and stays null when absent; only stop-like locations pass it on.
        val platform = data.platform?.let { it.toPlatform() }
        // Marker info is read for every type, so it must be present in every response, unlike
        // platform or battery info.
        val markerInfo = toModalityProviderMarkerInfo(data.modalityProviderMarkerInfo)

        // Every branch uses the id value as its id; navigatable stops reuse it as
        // departureIdentifier, stations as stationCode and shared modalities as identifier.
        return when (type) {
            WelneTiaLocationType.TRAM -> {
                WelneTiaLocation.NavigatableLocation.TramStop(
                    id = data.id.value,
                    type = data.id.type,
                    lat = data.lat,
                    lng = data.lng,
                    distanceToUser = data.distanceToUser,
                    category = category,
                    description = description,
                    departureIdentifier = data.id.value,
                    routeShortNames = data.routeShortNames.orEmpty(),
                    platform = platform,
                    markerInfo = markerInfo
                )
            }

            WelneTiaLocationType.BUS -> WelneTiaLocation.NavigatableLocation.BusStop(
                id = data.id.value,
                type = data.id.type,
                lat = data.lat,
                lng = data.lng,
                distanceToUser = data.distanceToUser,
                category = category,
                description = description,
                departureIdentifier = data.id.value,
                routeShortNames = data.routeShortNames.orEmpty(),
                platform = platform,
                markerInfo = markerInfo
            )

            WelneTiaLocationType.STATION -> WelneTiaLocation.NavigatableLocation.Station(
                id = data.id.value,
                type = data.id.type,
                lat = data.lat,
                lng = data.lng,
                distanceToUser = data.distanceToUser,
                category = category,
                description = description,
                stationCode = data.id.value,
                markerInfo = markerInfo
            )

            WelneTiaLocationType.METRO -> {
                WelneTiaLocation.NavigatableLocation.Metro(
                    id = data.id.value,
                    type = data.id.type,
                    lat = data.lat,
                    lng = data.lng,
                    distanceToUser = data.distanceToUser,
                    category = category,
                    description = description,
                    departureIdentifier = data.id.value,
                    routeShortNames = data.routeShortNames.orEmpty(),
                    platform = platform,
                    markerInfo = markerInfo
                )
            }

            WelneTiaLocationType.FERRY -> {
                WelneTiaLocation.NavigatableLocation.Ferry(
                    id = data.id.value,
                    type = data.id.type,
                    lat = data.lat,
                    lng = data.lng,
                    distanceToUser = data.distanceToUser,
                    category = category,
                    description = description,
                    departureIdentifier = data.id.value,
                    routeShortNames = data.routeShortNames.orEmpty(),
                    platform = platform,
                    markerInfo = markerInfo
                )
            }

            // Only the item count comes from this response; lockers, vehicles and pass numbers
            // start empty.
            WelneTiaLocationType.OV_FIETS -> {
                WelneTiaLocation.PickUpPointLocation.OVFiets(
                    id = data.id.value,
                    type = data.id.type,
                    lat = data.lat,
                    lng = data.lng,
                    distanceToUser = data.distanceToUser,
                    category = category,
                    description = description,
                    markerInfo = markerInfo,
                    numberOfPickUpPointItemsAvailable = data.numberOfPickUpPointItemsAvailable,
                    availableVehicles = emptyList(),
                    nonCollectivePrintablePassNumbers = emptyList(),
                    collectivePrintablePassNumbers = emptyList(),
                    totalLocker = "",
                    failureLockerHelpNumber = "",
                    failureLockerInfo = "",
                )
            }

            // Only the item count comes from this response; parking id, QR code, logo and routes
            // start empty or null.
            WelneTiaLocationType.PARK_AND_RIDE -> {
                WelneTiaLocation.PickUpPointLocation.QPark(
                    id = data.id.value,
                    type = data.id.type,
                    lat = data.lat,
                    lng = data.lng,
                    distanceToUser = data.distanceToUser,
                    category = category,
                    description = description,
                    markerInfo = markerInfo,
                    destinationMarkerInfo = emptyList(),
                    providerLogoUrl = "",
                    parkingId = "",
                    parkingQRCode = "",
                    numberOfPickUpPointItemsAvailable = data.numberOfPickUpPointItemsAvailable,
                    additionalData = null,
                    walkingRoutes = emptyList(),
                )
            }

            WelneTiaLocationType.MIXED_BUS_TRAM -> {
                WelneTiaLocation.NavigatableLocation.MixedBusTramStop(
                    id = data.id.value,
                    type = data.id.type,
                    lat = data.lat,
                    lng = data.lng,
                    distanceToUser = data.distanceToUser,
                    category = category,
                    description = description,
                    departureIdentifier = data.id.value,
                    routeShortNames = data.routeShortNames.orEmpty(),
                    platform = platform,
                    markerInfo = markerInfo
                )
            }

            WelneTiaLocationType.MIXED_OTHER -> {
                WelneTiaLocation.MixedOther(
                    id = data.id.value,
                    type = data.id.type,
                    lat = data.lat,
                    lng = data.lng,
                    distanceToUser = data.distanceToUser,
                    category = category,
                    description = description,
                    markerInfo = markerInfo
                )
            }

            // Both scooter types map to the same model.
            WelneTiaLocationType.SHARED_SCOOTER,
            WelneTiaLocationType.SCOOTER -> {
                WelneTiaLocation.NavigatableLocation.SharedModality.SharedScooter(
                    id = data.id.value,
                    type = data.id.type,
                    lat = data.lat,
                    lng = data.lng,
                    distanceToUser = data.distanceToUser,
                    category = category,
                    description = description,
                    identifier = data.id.value,
                    provider = data.provider!!,
                    batteryInfo = batteryInfo,
                    href = data.address,
                    markerInfo = markerInfo
                )
            }

            WelneTiaLocationType.SHARED_ELECTRICAL_BIKE -> {
                WelneTiaLocation.NavigatableLocation.SharedModality.SharedElectricalBike(
                    id = data.id.value,
                    type = data.id.type,
                    lat = data.lat,
                    lng = data.lng,
                    distanceToUser = data.distanceToUser,
                    category = category,
                    description = description,
                    identifier = data.id.value,
                    href = data.address,
                    provider = data.provider!!,
                    batteryInfo = batteryInfo,
                    markerInfo = markerInfo
                )
            }

            // Unlike scooters, electrical bikes and cars, plain shared bikes carry no battery
            // info.
            WelneTiaLocationType.SHARED_BIKE -> {
                WelneTiaLocation.NavigatableLocation.SharedModality.SharedBike(
                    id = data.id.value,
                    type = data.id.type,
                    lat = data.lat,
                    lng = data.lng,
                    distanceToUser = data.distanceToUser,
                    category = category,
                    description = description,
                    identifier = data.id.value,
                    href = data.address,
                    provider = data.provider!!,
                    markerInfo = markerInfo
                )
            }

            WelneTiaLocationType.SHARED_CAR -> {
                WelneTiaLocation.NavigatableLocation.SharedModality.SharedCar(
                    id = data.id.value,
                    type = data.id.type,
                    lat = data.lat,
                    lng = data.lng,
                    distanceToUser = data.distanceToUser,
                    category = category,
                    description = description,
                    identifier = data.id.value,
                    href = data.address,
                    provider = data.provider!!,
                    batteryInfo = batteryInfo,
                    markerInfo = markerInfo
                )
            }

            // The sub type decides between garage and street parking; paid and free map to the
            // same model.
            WelneTiaLocationType.SHARED_CAR_PARK -> {
                // Car parks without a parking sub type fall back to an unknown location
                when (subType) {
                    SubType.PAID_PARKING_GARAGE,
                    SubType.FREE_PARKING_GARAGE -> {
                        WelneTiaLocation.NavigatableLocation.SharedModality.SharedCarPark.SharedGarageParking(
                            id = data.id.value,
                            type = data.id.type,
                            lat = data.lat,
                            lng = data.lng,
                            distanceToUser = data.distanceToUser,
                            category = category,
                            description = description,
                            identifier = data.id.value,
                            href = data.address,
                            provider = data.provider!!,
                            markerInfo = markerInfo
                        )
                    }

                    SubType.PAID_STREET_PARKING,
                    SubType.FREE_STREET_PARKING -> {
                        WelneTiaLocation.NavigatableLocation.SharedModality.SharedCarPark.SharedStreetParking(
                            id = data.id.value,
                            type = data.id.type,
                            lat = data.lat,
                            lng = data.lng,
                            distanceToUser = data.distanceToUser,
                            category = category,
                            description = description,
                            identifier = data.id.value,
                            href = data.address,
                            provider = data.provider!!,
                            markerInfo = markerInfo
                        )
                    }

                    // Car sub types can turn up here too, but only parking sub types have a car
                    // park model. Listing every value without else makes the compiler flag a newly
                    // added SubType.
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
