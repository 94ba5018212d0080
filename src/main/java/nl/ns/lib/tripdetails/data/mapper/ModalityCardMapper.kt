/*
 * Turns modality card responses into domain models: origin and destination, progress times,
 * product info with its lines and highlights, route tags, trip status and travel type. The mappers
 * chain into one another, so mapping a ProductInfo also maps its tag and every line, and each line
 * maps its style, color and highlights. Each enum mapper is an exhaustive name-for-name
 * translation, so adding a response constant breaks compilation until it is mapped.
 */
package nl.ns.lib.tripdetails.data.mapper

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import nl.ns.lib.tripdetails.data.mapper.navigation.toDomainModel
import nl.ns.lib.tripdetails.data.model.modality.ModalityTypeResponse
import nl.ns.lib.tripdetails.data.model.modality.OriginDestinationResponse
import nl.ns.lib.tripdetails.data.model.modality.TripStatusResponse
import nl.ns.lib.tripdetails.data.model.modality.card.ProgressResponse
import nl.ns.lib.tripdetails.data.model.modality.card.product.HighlightResponse
import nl.ns.lib.tripdetails.data.model.modality.card.product.LineStyleResponse
import nl.ns.lib.tripdetails.data.model.modality.card.product.ProductInfoResponse
import nl.ns.lib.tripdetails.data.model.modality.card.product.ProductLineResponse
import nl.ns.lib.tripdetails.data.model.modality.card.product.RouteTagResponse
import nl.ns.lib.tripdetails.data.model.modality.card.product.TextColorResponse
import nl.ns.lib.tripdetails.domain.model.LocationType
import nl.ns.lib.tripdetails.domain.model.OriginDestination
import nl.ns.lib.tripdetails.domain.model.TravelType
import nl.ns.lib.tripdetails.domain.model.TripStatus
import nl.ns.lib.tripdetails.domain.model.modality.card.Progress
import nl.ns.lib.tripdetails.domain.model.modality.card.product.Highlight
import nl.ns.lib.tripdetails.domain.model.modality.card.product.LineStyle
import nl.ns.lib.tripdetails.domain.model.modality.card.product.ProductInfo
import nl.ns.lib.tripdetails.domain.model.modality.card.product.ProductLine
import nl.ns.lib.tripdetails.domain.model.modality.card.product.RouteTag
import nl.ns.lib.tripdetails.domain.model.modality.card.product.TextColor

/**
 * The response carries no location type, so the caller supplies it. The other fields are copied or
 * mapped one by one, and a null action stays null.
 */
fun OriginDestinationResponse.toDomainModel(type: LocationType) =
    OriginDestination(
        type = type,
        exitSide = this.exitSide,
        platform = this.platform.toDomainModel(),
        subTitle = this.subTitle,
        time = this.time.toDomainModel(),
        title = this.title,
        action = this.action?.toDomainModel(),
    )

fun ProgressResponse.toDomainModel(): Progress {
    return try {
        // The pattern requires seconds and an offset. XXX accepts an offset such as +01:00 or the
        // letter Z, so a value without seconds or without an offset fails to parse. The formatter
        // is built again on every call.
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
        val start = ZonedDateTime.parse(this.start, formatter)
        val end = ZonedDateTime.parse(this.end, formatter)
        Progress(start = start, end = end)
    } catch (e: DateTimeParseException) {
        val defaultStart = ZonedDateTime.now()
        val defaultEnd = ZonedDateTime.now()
        Progress(start = defaultStart, end = defaultEnd)
    }
}

/**
 * A missing tag gives a null routeTag through the nullable-receiver mapper below, and missing
 * lines become an empty list.
 */
fun ProductInfoResponse.toDomainModel() =
    ProductInfo(
        title = this.title,
        routeTag = this.tag.toDomainModel(),
        lines = this.lines?.map { it.toDomainModel() } ?: emptyList(),
        action = this.action?.toDomainModel(),
    )

/**
 * Each highlight is mapped with the same style and color mappers as the line itself.
 */
fun ProductLineResponse.toDomainModel() =
    ProductLine(
        text = this.text,
        style = this.style.toDomainModel(),
        color = this.color.toDomainModel(),
        highlights = this.highlights.map { it.toDomainModel() },
    )

/**
 * Name-for-name mapping of line styles, including UNSUPPORTED.
 */
fun LineStyleResponse.toDomainModel() =
    when (this) {
        LineStyleResponse.REGULAR -> LineStyle.REGULAR
        LineStyleResponse.DEMI -> LineStyle.DEMI
        LineStyleResponse.LINK -> LineStyle.LINK
        LineStyleResponse.UNSUPPORTED -> LineStyle.UNSUPPORTED
    }

/**
 * Name-for-name mapping of text colors. UNSUPPORTED maps to UNSUPPORTED rather than to a fallback
 * color.
 */
fun TextColorResponse.toDomainModel() =
    when (this) {
        TextColorResponse.INFO -> TextColor.INFO
        TextColorResponse.SUCCESS -> TextColor.SUCCESS
        TextColorResponse.ALERT -> TextColor.ALERT
        TextColorResponse.WARNING -> TextColor.WARNING
        TextColorResponse.STRONG -> TextColor.STRONG
        TextColorResponse.SUBDUED -> TextColor.SUBDUED
        TextColorResponse.UNSUPPORTED -> TextColor.UNSUPPORTED
    }

fun HighlightResponse.toDomainModel() =
    Highlight(
        text = this.text,
        style = this.style.toDomainModel(),
        color = this.color.toDomainModel(),
    )

/**
 * Declared on a nullable receiver so ProductInfo can pass its tag straight through. Null in gives
 * null out; otherwise the number is copied and the color type is mapped name for name.
 */
fun RouteTagResponse?.toDomainModel() =
    this?.let { routeTag ->
        RouteTag(
            number = routeTag.number,
            type =
                when (routeTag.type) {
                    RouteTagResponse.Type.NEUTRAL -> RouteTag.Type.NEUTRAL
                    RouteTagResponse.Type.LIGHT_BLUE -> RouteTag.Type.LIGHT_BLUE
                    RouteTagResponse.Type.BLUE -> RouteTag.Type.BLUE
                    RouteTagResponse.Type.RED -> RouteTag.Type.RED
                    RouteTagResponse.Type.YELLOW -> RouteTag.Type.YELLOW
                    RouteTagResponse.Type.GREEN -> RouteTag.Type.GREEN
                    RouteTagResponse.Type.ORANGE -> RouteTag.Type.ORANGE
                    RouteTagResponse.Type.PURPLE -> RouteTag.Type.PURPLE
                    RouteTagResponse.Type.PINK -> RouteTag.Type.PINK
                    RouteTagResponse.Type.TEAL -> RouteTag.Type.TEAL
                    RouteTagResponse.Type.UNSUPPORTED -> RouteTag.Type.UNSUPPORTED
                },
        )
    }

/**
 * Name-for-name mapping of trip status; the exhaustive when forces any new response status to be
 * handled here.
 */
fun TripStatusResponse.toDomainModel() =
    when (this) {
        TripStatusResponse.AFFECTED_BY_CANCELLATION_OR_DELAY -> TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY
        TripStatusResponse.ALTERNATIVE_TRANSPORT -> TripStatus.ALTERNATIVE_TRANSPORT
        TripStatusResponse.CANCELLED -> TripStatus.CANCELLED
        TripStatusResponse.NORMAL -> TripStatus.NORMAL
        TripStatusResponse.UNSUPPORTED -> TripStatus.UNSUPPORTED
    }

/**
 * Each transport mode maps to the TravelType constant of the same name, and UNSUPPORTED maps to
 * UNSUPPORTED.
 */
fun ModalityTypeResponse.toDomainModel() =
    when (this) {
        ModalityTypeResponse.BIKE -> TravelType.BIKE
        ModalityTypeResponse.BUS -> TravelType.BUS
        ModalityTypeResponse.CAR -> TravelType.CAR
        ModalityTypeResponse.FERRY -> TravelType.FERRY
        ModalityTypeResponse.METRO -> TravelType.METRO
        ModalityTypeResponse.OV_FIETS -> TravelType.OV_FIETS
        ModalityTypeResponse.SHARED_BIKE -> TravelType.SHARED_BIKE
        ModalityTypeResponse.SHARED_CAR -> TravelType.SHARED_CAR
        ModalityTypeResponse.SHARED_SCOOTER -> TravelType.SHARED_SCOOTER
        ModalityTypeResponse.TAXI -> TravelType.TAXI
        ModalityTypeResponse.TRAIN_FAST -> TravelType.TRAIN_FAST
        ModalityTypeResponse.TRAIN_SLOW -> TravelType.TRAIN_SLOW
        ModalityTypeResponse.TRAM -> TravelType.TRAM
        ModalityTypeResponse.UNSUPPORTED -> TravelType.UNSUPPORTED
    }
