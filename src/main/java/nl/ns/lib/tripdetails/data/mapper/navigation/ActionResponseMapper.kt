/*
 * Converts network action responses into domain Action values by dispatching on the response
 * subtype to one private converter per kind. Converters return null when required data is missing
 * or an enum value is unsupported, so callers get null for unusable actions as well as for Unknown
 * or null input. Legs go through the shared toLeg mapper, and the helpers at the bottom handle
 * dates, enum values and survey property maps.
 */
package nl.ns.lib.tripdetails.data.mapper.navigation

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import nl.ns.framework.feedback.BooleanProperty
import nl.ns.framework.feedback.EmbeddedProperty
import nl.ns.framework.feedback.NumberProperty
import nl.ns.framework.feedback.StringProperty
import nl.ns.lib.mivatec.data.network.mapper.toLeg
import nl.ns.lib.travelplanner.data.network.model.response.MessageTypeResponse
import nl.ns.core.travelplanner.domain.model.CtxRecon
import nl.ns.core.travelplanner.domain.model.ProductType
import nl.ns.lib.tripdetails.data.model.modality.navigation.ActionResponse
import nl.ns.lib.tripdetails.domain.model.Action

/**
 * A null receiver and Unknown both give null, and the Route, Disruptions and DepartureBtm branches
 * can also give null when their data is incomplete.
 */
internal fun ActionResponse?.toDomainModel(): Action? = when (this) {
    is ActionResponse.Disruptions -> toDisruptions()
    is ActionResponse.FindReplacement -> toFindReplacement()
    is ActionResponse.TrainDetails -> toTrainDetails()
    is ActionResponse.BtmDetails -> toBtmDetails()
    is ActionResponse.DepartureBtm -> this.toDepartureBtm()
    is ActionResponse.Url -> toUrl()
    is ActionResponse.DepartureStation -> toDepartureStation()
    is ActionResponse.Route -> this.toRoute()
    is ActionResponse.QualtricsSurvey -> toQualtricsSurvey()
    is ActionResponse.WelneTia -> toWelneTia()
    is ActionResponse.TicketSupplement -> this.toTicketSupplement()
    is ActionResponse.Unknown -> null
    null -> null
}

private fun ActionResponse.WelneTia.toWelneTia(): Action.WelneTia = Action.WelneTia(
    name = name,
    latitude = latitude,
    longitude = longitude,
    welneTiaMapping = welneTiaMapping,
)

private fun ActionResponse.QualtricsSurvey.toQualtricsSurvey(): Action.QualtricsSurvey = Action.QualtricsSurvey(
    id = id,
    properties = properties.toProperties(),
)

/**
 * Origin and destination are the first and last stops of the converted leg, so a leg with one stop
 * uses it for both, and an empty stop list drops the action. A missing product maps to
 * ProductType.UNKNOWN.
 */
private fun ActionResponse.Route.toRoute(): Action.Route? {
    val response = leg.toLeg()
    val origin = response.stops.firstOrNull() ?: return null
    val destination = response.stops.lastOrNull() ?: return null
    return Action.Route(origin = origin, destination = destination, productType = response.product?.type ?: ProductType.UNKNOWN)
}

private fun ActionResponse.DepartureStation.toDepartureStation(): Action.DepartureStation =
    Action.DepartureStation(
        uicCode = uicCode,
        name = name,
    )

/**
 * Both a non-null externalId and a message type are required, and if either is missing the whole
 * action is dropped.
 */
private fun ActionResponse.Disruptions.toDisruptions(): Action.Disruptions? {
    val id = message.externalId
    val type = message.type?.toDisruptionsType()
    return if (id != null && type != null) Action.Disruptions(externalId = id, type = type) else null
}

private fun ActionResponse.DepartureBtm.toDepartureBtm(): Action.DepartureBtm? {
    // The local value shadows the fromTo property, and an UNSUPPORTED direction drops the action.
    val fromTo = fromTo.toFromTo() ?: return null
    return Action.DepartureBtm(leg = leg.toLeg(), fromTo = fromTo)
}

private fun ActionResponse.BtmDetails.toBtmDetails() = Action.BtmDetails(leg = leg.toLeg())

private fun ActionResponse.TrainDetails.toTrainDetails() = Action.TrainDetails(leg = leg.toLeg())

private fun ActionResponse.FindReplacement.toFindReplacement() = Action.FindReplacement(
    ctxRecon = CtxRecon(ctxRecon),
    replacementContext = replacementContext,
)

private fun ActionResponse.Url.toUrl() = Action.Url(link = link, type = type.toUrl())

/**
 * If either UIC code is null, the early return builds the supplement with a null route, so route
 * is set only when both codes are present. travelDate is parsed on every path, so a malformed date
 * throws instead of giving null.
 */
private fun ActionResponse.TicketSupplement.toTicketSupplement(): Action.TicketSupplement {
    return Action.TicketSupplement(
        propositionId = propositionId,
        propositionTitle = propositionTitle,
        propositionSkeletonLoadingSize = propositionSkeletonLoadingSize,
        travelDate = parseDate(travelDate),
        route = Action.TicketSupplement.Route(
            originUicCdCode = originUicCdCode ?: return Action.TicketSupplement(
                propositionId,
                propositionTitle,
                propositionSkeletonLoadingSize,
                parseDate(travelDate),
                null,
            ),
            destinationUicCdCode = destinationUicCdCode ?: return Action.TicketSupplement(
                propositionId,
                propositionTitle,
                propositionSkeletonLoadingSize,
                parseDate(travelDate),
                null,
            ),
        ),
    )
}

/**
 * The Z pattern letter takes an offset without a colon, such as +0100. The time of day and offset
 * are discarded, and the date is the one in the string's own offset. Input that does not match
 * throws DateTimeParseException.
 */
private fun parseDate(date: String): LocalDate = OffsetDateTime.parse(
    date,
    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"),
).toLocalDate()

private fun ActionResponse.DepartureBtm.FromToResponse.toFromTo() = when (this) {
    ActionResponse.DepartureBtm.FromToResponse.ORIGIN -> Action.DepartureBtm.FromTo.ORIGIN
    ActionResponse.DepartureBtm.FromToResponse.DESTINATION -> Action.DepartureBtm.FromTo.DESTINATION
    ActionResponse.DepartureBtm.FromToResponse.UNSUPPORTED -> null
}

private fun MessageTypeResponse.toDisruptionsType() = when (this) {
    MessageTypeResponse.DISRUPTION -> Action.Disruptions.Type.DISRUPTION
    MessageTypeResponse.MAINTENANCE -> Action.Disruptions.Type.MAINTENANCE
    MessageTypeResponse.SHORTENED -> Action.Disruptions.Type.SHORTENED
}

/**
 * UNSUPPORTED falls back to EXTERNAL rather than dropping the action.
 */
private fun ActionResponse.Url.Type.toUrl() = when (this) {
    ActionResponse.Url.Type.INTERNAL -> Action.Url.Type.INTERNAL
    ActionResponse.Url.Type.EXTERNAL -> Action.Url.Type.EXTERNAL
    ActionResponse.Url.Type.DEEPLINK -> Action.Url.Type.DEEPLINK
    ActionResponse.Url.Type.UNSUPPORTED -> Action.Url.Type.EXTERNAL
}

/**
 * A null map gives null, not an empty list. Quoted values always become StringProperty, even
 * "true", and otherwise a boolean is tried before a number. Example: {"a": true, "b": 3} gives
 * BooleanProperty("a", true) and NumberProperty("b", 3.0), while JSON null entries are skipped.
 */
private fun Map<String, JsonPrimitive>?.toProperties(): List<EmbeddedProperty<*>>? = this?.mapNotNull { (k, v) ->
    when {
        v.isString -> StringProperty(k, v.content)
        else -> {
            val booleanValue = v.booleanOrNull
            if (booleanValue != null) {
                BooleanProperty(k, booleanValue)
            } else {
                v.doubleOrNull?.let { NumberProperty(k, it) }
            }
        }
    }
}
