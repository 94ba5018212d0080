@file:JvmName("BtmTripResponseMapperKt")

package nl.ns.lib.btm.data.trip.mapper

import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.btm.data.trip.response.BtmTripResponse
import nl.ns.lib.btm.data.trip.response.FeatureCollectionResponse
import nl.ns.lib.btm.data.trip.response.FeatureResponse
import nl.ns.lib.btm.data.trip.response.GeometryResponse
import nl.ns.lib.btm.data.trip.response.GeometryStyleResponse
import nl.ns.lib.btm.data.trip.response.GeometryTypeResponse
import nl.ns.lib.btm.domain.trip.model.BtmTrip
import nl.ns.lib.btm.domain.trip.model.Feature
import nl.ns.lib.btm.domain.trip.model.FeatureCollection
import nl.ns.lib.btm.domain.trip.model.Geometry
import nl.ns.lib.btm.domain.trip.model.GeometryStyle
import nl.ns.lib.btm.domain.trip.model.GeometryType
import nl.ns.lib.departures.data.mapper.btm.toBtmStop
import nl.ns.lib.departures.data.model.btm.BtmStopResponse

/**
 * Maps a [BtmTripResponse] to the [BtmTrip] domain model
 */
fun BtmTripResponse.toBtmTrip() =
    BtmTrip(
        stops.toBtmStops(),
        featureCollection.toFeatureCollection(),
        realtimeTripId,
        tripHeadsign,
        tripShortName,
        routeId,
        isWheelchairAccessible,
        isBikesAllowed,
    )

/**
 * Maps `FeatureCollectionResponse` instance to `FeatureCollection` instance,
 * an empty `FeatureCollection` when the receiver is null
 * @receiver FeatureCollectionResponse instance with list of features
 * @return instance of `FeatureCollection`
 */
private fun FeatureCollectionResponse?.toFeatureCollection(): FeatureCollection {
    // A missing collection becomes an empty FeatureCollection rather than null, so callers never
    // need a null check; an empty features list maps to an empty list the same way.
    return this?.let { featureCollection ->
        FeatureCollection(
            features = featureCollection.features.map { feature ->
                feature.toFeature()
            }
        )
    } ?: FeatureCollection()
}

/**
 * Maps `FeatureResponse` instance to `Feature` instance,
 *
 * @return instance of `Feature`
 */
private fun FeatureResponse.toFeature(): Feature {
    // Geometry stays nullable: a feature without geometry keeps its properties instead of being
    // dropped or failing the whole trip.
    return Feature(
        geometry = this.geometry?.toGeometry(),
        properties = properties
    )
}

/**
 * Extension function to convert a [GeometryResponse] object to a [Geometry] object.
 *
 * This function maps each property of the [GeometryResponse] to the corresponding property of the [Geometry] object.
 *
 * @receiver GeometryResponse The instance of [GeometryResponse] that is being converted.
 * @return A new [Geometry] object with properties mapped from the [GeometryResponse] object.
 */
private fun GeometryResponse.toGeometry() =
    Geometry(
        type = type.toGeometryType(),
        coordinates = coordinates.map { coordinate ->
            LatLng(coordinate.latitude, coordinate.longitude)
        },
        style = style.toGeometryStyle()
    )

/**
 * The when is exhaustive without an else, so adding a response type value stops compilation here
 * until it is mapped.
 */
private fun GeometryTypeResponse.toGeometryType() =
    when (this) {
        GeometryTypeResponse.LINESTRING -> GeometryType.LINESTRING
        GeometryTypeResponse.UNKNOWN -> GeometryType.UNKNOWN
    }


/**
 * Like the type mapping, a new style value must be added here or this file no longer compiles.
 */
private fun GeometryStyleResponse.toGeometryStyle() =
    when (this) {
        GeometryStyleResponse.NOT_RELEVANT -> GeometryStyle.NOT_RELEVANT
        GeometryStyleResponse.RELEVANT -> GeometryStyle.RELEVANT
    }

/**
 * Maps `List<BtmStopResponse>` to `List<BtmStop>` domain model
 * @return `List<BtmStop>`
 */
private fun List<BtmStopResponse>.toBtmStops() = map { it.toBtmStop() }
