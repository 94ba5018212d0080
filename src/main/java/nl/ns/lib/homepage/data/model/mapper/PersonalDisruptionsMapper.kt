package nl.ns.lib.homepage.data.model.mapper

import nl.ns.lib.homepage.data.model.ButtonResponse
import nl.ns.lib.homepage.data.model.InlineMessageResponse
import nl.ns.lib.homepage.data.model.InlineMessageTypeResponse
import nl.ns.lib.homepage.data.model.LocationDataResponse
import nl.ns.lib.homepage.data.model.PersonalDisruptionsResponse
import nl.ns.lib.homepage.data.model.TripsListDataResponse
import nl.ns.lib.homepage.domain.model.Button
import nl.ns.lib.homepage.domain.model.InlineMessage
import nl.ns.lib.homepage.domain.model.LocationData
import nl.ns.lib.homepage.domain.model.PersonalDisruptions
import nl.ns.lib.homepage.domain.model.TripsListData

/**
 * Only the exact string TRIP_LIST is recognised, and any other value, including different casing,
 * yields null.
 */
private fun String.toButtonAction(): Button.ButtonAction? =
    when (this) {
        "TRIP_LIST" -> Button.ButtonAction.TRIP_LIST
        else -> null
    }

private fun ButtonResponse.toButton(): Button? {
    // An unrecognised action makes the whole button null, so the message is kept without it, and
    // the button's title and data are not mapped at all.
    val action = this.action.toButtonAction() ?: return null
    return Button(
        title = title,
        action = action,
        data = data.toTripsListData(),
    )
}

/**
 * Covers both location variants, and a station location keeps only its UIC code.
 */
private fun LocationDataResponse.toLocationData(): LocationData =
    when (this) {
        is LocationDataResponse.CoordinateLocationDataResponse ->
            LocationData.CoordinateLocationData(
                latitude = latitude,
                longitude = longitude,
            )

        is LocationDataResponse.StationLocationDataResponse ->
            LocationData.StationLocationData(
                uicCode = uicCode,
            )
    }

/**
 * Via stays null when absent, and the other trip options are passed through as given.
 */
private fun TripsListDataResponse.toTripsListData(): TripsListData =
    TripsListData(
        origin = origin.toLocationData(),
        destination = destination.toLocationData(),
        via = via?.toLocationData(),
        dateTime = dateTime,
        isDeparture = isDeparture,
        addChangeTime = addChangeTime,
        disabledTransportModalities = disabledTransportModalities,
        travelAssistance = travelAssistance,
        localTrainsOnly = localTrainsOnly,
        searchForAccessibleTrip = searchForAccessibleTrip,
        excludeHighSpeedTrains = excludeHighSpeedTrains,
    )

private fun InlineMessageTypeResponse.toInlineMessageType(): InlineMessage.Type =
    when (this) {
        InlineMessageTypeResponse.SUCCESS -> InlineMessage.Type.SUCCESS
        InlineMessageTypeResponse.INFORMATIVE -> InlineMessage.Type.INFORMATIVE
        InlineMessageTypeResponse.WARNING -> InlineMessage.Type.WARNING
        InlineMessageTypeResponse.ERROR -> InlineMessage.Type.ERROR
    }

internal fun InlineMessageResponse.toDomain(): InlineMessage {
    return InlineMessage(
        type = type.toInlineMessageType(),
        title = title,
        text = text,
        button = button?.toButton(),
    )
}

internal fun PersonalDisruptionsResponse.toDomain(): PersonalDisruptions =
    PersonalDisruptions(
        information = content.information.toDomain(),
    )
