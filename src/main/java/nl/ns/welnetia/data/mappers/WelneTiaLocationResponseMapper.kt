/*
 * Turns one raw location record into one of the domain location subtypes, chosen by its type
 * string. The category and type strings are parsed into enums, falling back to UNKNOWN with a
 * logged warning. The description is always copied and the platform only when present. The type
 * enum then picks which subtype receives the shared fields.
 */
package nl.ns.welnetia.data.mappers

import nl.ns.welnetia.data.models.WelneTiaDescriptionData
import nl.ns.welnetia.data.models.WelneTiaLocationData
import nl.ns.welnetia.data.models.WelneTiaLocationType
import nl.ns.welnetia.data.models.WelneTiaPlatformData
import nl.ns.welnetia.domain.model.WelneTiaDescription
import nl.ns.welnetia.domain.model.WelneTiaLocation
import nl.ns.welnetia.domain.model.WelneTiaLocation.MixedOther
import nl.ns.welnetia.domain.model.WelneTiaLocation.NavigatableLocation
import nl.ns.welnetia.domain.model.WelneTiaLocation.PickUpPointLocation
import nl.ns.welnetia.domain.model.WelneTiaLocationCategory
import nl.ns.welnetia.domain.model.WelneTiaPlatform
import nl.ns.welnetia.domain.model.QParkInfo
import timber.log.Timber

/**
 * Holds no state, so one instance can map any number of records in any order.
 */
internal class WelneTiaLocationResponseMapper {

    /**
     * An unrecognised type or category string never throws here, since both fall back to UNKNOWN;
     * only the shared-modality branches depend on an extra field being present.
     */
    fun map(data: WelneTiaLocationData): WelneTiaLocation {
        // An unknown category does not stop the mapping; the location simply keeps category
        // UNKNOWN.
        val category = parseCategory(data.category)

        // valueOf needs the exact constant name, case included, so a type of "tram" does not match
        // TRAM: it throws, is logged, and becomes UNKNOWN, which reaches the final branch as
        // WelneTiaLocation.Unknown with locationType "tram".
        val type = try {
            WelneTiaLocationType.valueOf(data.type)
        } catch (e: Exception) {
            // Logs the raw string and carries on with UNKNOWN, so one odd record does not fail the
            // whole mapping.
            Timber.w("unknown type ${data.type}")
            WelneTiaLocationType.UNKNOWN
        }

        // Every subtype receives a description, so it is built once for all types.
        val description = toDescription(data.description)
        // Null when the record has no platform; only the metro, tram, bus, ferry and mixed
        // bus-tram branches use the result.
        val platform = data.platform?.toPlatform()

        // The stop and shared-modality branches reuse the id value as their stopCode, while
        // MixedOther and Unknown get no stopCode argument.
        return when (type) {
            // Stations get no route names or platform, unlike the other stop types below.
            WelneTiaLocationType.STATION -> NavigatableLocation.Station(
                id = data.id.value,
                idType = data.id.type,
                category = category,
                description = description,
                name = data.name,
                lat = data.lat,
                lng = data.lng,
                distance = data.distanceToUser,
                stopCode = data.id.value,
            )

            // A missing routeShortName list becomes an empty list, so route names are never null;
            // the tram, bus, ferry and mixed bus-tram branches follow the same rule.
            WelneTiaLocationType.METRO -> NavigatableLocation.Metro(
                id = data.id.value,
                idType = data.id.type,
                category = category,
                description = description,
                name = data.name,
                lat = data.lat,
                lng = data.lng,
                distance = data.distanceToUser,
                stopCode = data.id.value,
                routeShortNames = data.routeShortName ?: emptyList(),
                platform = platform,
            )

            WelneTiaLocationType.TRAM -> NavigatableLocation.TramStop(
                id = data.id.value,
                idType = data.id.type,
                category = category,
                description = description,
                name = data.name,
                lat = data.lat,
                lng = data.lng,
                distance = data.distanceToUser,
                stopCode = data.id.value,
                routeShortNames = data.routeShortName ?: emptyList(),
                platform = platform,
            )

            WelneTiaLocationType.BUS -> NavigatableLocation.BusStop(
                id = data.id.value,
                idType = data.id.type,
                category = category,
                description = description,
                name = data.name,
                lat = data.lat,
                lng = data.lng,
                distance = data.distanceToUser,
                stopCode = data.id.value,
                routeShortNames = data.routeShortName ?: emptyList(),
                platform = platform,
            )

            WelneTiaLocationType.FERRY -> NavigatableLocation.Ferry(
                id = data.id.value,
                idType = data.id.type,
                category = category,
                description = description,
                name = data.name,
                lat = data.lat,
                lng = data.lng,
                distance = data.distanceToUser,
                stopCode = data.id.value,
                routeShortNames = data.routeShortName ?: emptyList(),
                platform = platform,
            )

            WelneTiaLocationType.MIXED_BUS_TRAM -> NavigatableLocation.MixedBusTramStop(
                id = data.id.value,
                idType = data.id.type,
                category = category,
                description = description,
                name = data.name,
                lat = data.lat,
                lng = data.lng,
                distance = data.distanceToUser,
                stopCode = data.id.value,
                routeShortNames = data.routeShortName ?: emptyList(),
                platform = platform,
            )

            // Gets only the shared fields, with no stopCode, route names or platform.
            WelneTiaLocationType.MIXED_OTHER -> MixedOther(
                id = data.id.value,
                idType = data.id.type,
                category = category,
                description = description,
                name = data.name,
                lat = data.lat,
                lng = data.lng,
                distance = data.distanceToUser,
            )

            // The arguments are positional, so their order must follow the OVFiets constructor;
            // the available-item count is passed through, and the remaining list and text
            // arguments are filled with empty values.
            WelneTiaLocationType.OV_FIETS -> PickUpPointLocation.OVFiets(
                data.id.value,
                data.id.type,
                data.name,
                data.lat,
                data.lng,
                data.distanceToUser,
                category,
                description,
                data.numberOfPickUpPointItemsAvailable,
                emptyList(),
                emptyList(),
                "",
                "",
                "",
            )

            // Also positional, but here the available-item count is wrapped in QParkInfo rather
            // than passed directly, e.g. a count of 12 becomes
            // QParkInfo(numberOfFreePublicParkingSpaces = 12).
            WelneTiaLocationType.PARK_AND_RIDE -> PickUpPointLocation.QPark(
                data.id.value,
                data.id.type,
                data.name,
                data.lat,
                data.lng,
                data.distanceToUser,
                category,
                description,
                emptyList(),
                "",
                "",
                "",
                QParkInfo(numberOfFreePublicParkingSpaces = data.numberOfPickUpPointItemsAvailable),
            )

            // The shared-modality branches dereference provider with !!, so a record of these
            // types must carry a provider or map throws NullPointerException; address is passed on
            // as it comes.
            WelneTiaLocationType.SHARED_BIKE -> NavigatableLocation.SharedModality.SharedBike(
                id = data.id.value,
                idType = data.id.type,
                category = category,
                description = description,
                name = data.name,
                lat = data.lat,
                lng = data.lng,
                distance = data.distanceToUser,
                stopCode = data.id.value,
                address = data.address,
                provider = data.provider!!,
            )

            WelneTiaLocationType.SHARED_CAR -> NavigatableLocation.SharedModality.SharedCar(
                id = data.id.value,
                idType = data.id.type,
                category = category,
                description = description,
                name = data.name,
                lat = data.lat,
                lng = data.lng,
                distance = data.distanceToUser,
                stopCode = data.id.value,
                address = data.address,
                provider = data.provider!!,
            )

            WelneTiaLocationType.SHARED_ELECTRICAL_BIKE -> NavigatableLocation.SharedModality.SharedElectricalBike(
                id = data.id.value,
                idType = data.id.type,
                category = category,
                description = description,
                name = data.name,
                lat = data.lat,
                lng = data.lng,
                distance = data.distanceToUser,
                stopCode = data.id.value,
                address = data.address,
                provider = data.provider!!,
            )

            // Two distinct type names, SHARED_SCOOTER and SCOOTER, produce the same SharedScooter
            // subtype.
            WelneTiaLocationType.SHARED_SCOOTER,
            WelneTiaLocationType.SCOOTER -> NavigatableLocation.SharedModality.SharedScooter(
                id = data.id.value,
                idType = data.id.type,
                category = category,
                description = description,
                name = data.name,
                lat = data.lat,
                lng = data.lng,
                distance = data.distanceToUser,
                stopCode = data.id.value,
                address = data.address,
                provider = data.provider!!,
            )

            // Unrecognised types keep their raw type string
            else -> WelneTiaLocation.Unknown(
                id = data.id.value,
                idType = data.id.type,
                category = category,
                description = description,
                name = data.name,
                lat = data.lat,
                lng = data.lng,
                distance = data.distanceToUser,
                locationType = data.type,
            )
        }
    }

    /**
     * Copies the full and the minimal text across.
     */
    private fun toDescription(description: WelneTiaDescriptionData) = WelneTiaDescription(
        full = description.full,
        minimal = description.minimal,
    )

    /**
     * Reached only through the safe call on data.platform, so the receiver is never null here.
     */
    private fun WelneTiaPlatformData.toPlatform() = WelneTiaPlatform(
        code = code,
        label = label,
    )

    /**
     * Same pattern as the type parsing in map: an exact, case-sensitive enum name match, or else a
     * logged warning and UNKNOWN.
     */
    private fun parseCategory(category: String) = try {
        WelneTiaLocationCategory.valueOf(category)
    } catch (e: Exception) {
        Timber.w("unknown category $category")
        WelneTiaLocationCategory.UNKNOWN
    }
}
