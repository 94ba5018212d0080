/*
 * Maps train departure or arrival responses to the domain DepartureTime, converting messages,
 * product, destination and route stations through private mappers. Timestamps are parsed with an
 * offset pattern, and absent optional values get empty or default fallbacks.
 */
package nl.ns.lib.departures.data.mapper.train

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import nl.ns.framework.nessiex.api.NesProperties
import nl.ns.lib.departures.data.model.train.DepartureTimeResponse
import nl.ns.lib.departures.data.model.train.MessageResponse
import nl.ns.lib.departures.data.model.train.NesPropertiesResponse
import nl.ns.lib.departures.data.model.train.ProductResponse
import nl.ns.lib.departures.data.model.train.RecognizableDestinationResponse
import nl.ns.lib.departures.data.model.train.RouteStationResponse
import nl.ns.lib.departures.domain.train.DepartureTime
import nl.ns.lib.departures.domain.train.Message
import nl.ns.lib.departures.domain.train.Product
import nl.ns.lib.departures.domain.train.RecognizableDestination
import nl.ns.lib.departures.domain.train.RouteStation
import nl.ns.lib.travelplanner.domain.model.ProductType

/**
 * Z expects the offset as plain digits with no colon, such as +0100, unlike the XXX pattern used
 * for BTM times.
 */
private const val ISO_DATE_TIME_OFFSET_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"

/**
 * valueOf needs an exact, case-sensitive constant name; any unknown style, or any other exception
 * from it, is caught and the message gets INFO instead.
 */
private fun MessageResponse.toMessage(): Message {
    val newStyle = try {
        Message.Style.valueOf(style)
    } catch (e: Exception) {
        Message.Style.INFO
    }
    return Message(
        message = message,
        style = newStyle,
    )
}

/**
 * Missing styles become a default Styles instance rather than null.
 */
private fun NesPropertiesResponse.toNesProperties() =
    NesProperties(
        type = type,
        color = color,
        icon = icon,
        styles = styles?.let {
            NesProperties.Styles(
                strikethrough = it.strikethrough,
                bold = it.bold,
            )
        } ?: NesProperties.Styles(),
    )

/**
 * ProductType.valueOf has no catch here, so a type string matching no constant throws
 * IllegalArgumentException out of the whole mapping.
 */
private fun ProductResponse.toProduct() = Product(
    categoryCode = categoryCode,
    shortCategoryName = shortCategoryName,
    operatorCode = operatorCode,
    number = number,
    longCategoryName = longCategoryName,
    operatorName = operatorName,
    type = type?.let { ProductType.valueOf(it) },
    displayName = displayName,
    iconNesProperties = iconNesProperties?.toNesProperties(),
)

private fun RecognizableDestinationResponse.toRecognizableDestination() = RecognizableDestination(name = name)

private fun RouteStationResponse.toRouteStation() = RouteStation(mediumName = mediumName, uicCode = uicCode)

/**
 * isArrival defaults to false and is only copied across. Each present timestamp is parsed with a
 * formatter built on that call; null messages become an empty list and origin falls back to its
 * empty value.
 */
fun DepartureTimeResponse.toDepartureTime(isArrival: Boolean = false) = DepartureTime(
    actualDateTime = actualDateTime?.let { ZonedDateTime.parse(it, DateTimeFormatter.ofPattern(ISO_DATE_TIME_OFFSET_FORMAT)) },
    actualTrack = actualTrack,
    isCancelled = cancelled,
    direction = direction,
    messages = messages.orEmpty().map { it.toMessage() },
    name = name,
    origin = origin.orEmpty(),
    plannedDateTime = plannedDateTime?.let { ZonedDateTime.parse(it, DateTimeFormatter.ofPattern(ISO_DATE_TIME_OFFSET_FORMAT)) },
    plannedTimeZoneOffset = plannedTimeZoneOffset,
    plannedTrack = plannedTrack,
    product = product?.toProduct(),
    recognizableDestination = recognizableDestination?.toRecognizableDestination(),
    routeStations = routeStations.map { it.toRouteStation() },
    trainCategory = trainCategory,
    isArrival = isArrival,
)
