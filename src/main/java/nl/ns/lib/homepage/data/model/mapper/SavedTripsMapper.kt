/*
 * Maps the saved trips widget response to domain content, choosing trip content, a promotional
 * message or an error by the runtime type of the response. The outer response yields null when it
 * has no widget and otherwise wraps the mapped content. Nested trip details are flattened into one
 * content object, and disruption types are mapped enum to enum.
 */
package nl.ns.lib.homepage.data.model.mapper

import nl.ns.lib.homepage.data.model.SavedTripsDisruptionType
import nl.ns.lib.homepage.data.model.SavedTripsWidgetContentResponse
import nl.ns.lib.homepage.data.model.SavedTripsWidgetError
import nl.ns.lib.homepage.data.model.SavedTripsWidgetInterface
import nl.ns.lib.homepage.data.model.SavedTripsWidgetPromotional
import nl.ns.lib.homepage.data.model.SavedTripsWidgetResponse
import nl.ns.lib.homepage.domain.model.SavedTripsWidget
import nl.ns.lib.homepage.domain.model.SavedTripsWidgetContent

internal fun SavedTripsWidgetResponse.toDomain(): SavedTripsWidget? {
    return widget?.toDomain()?.let {
        return SavedTripsWidget(it)
    } ?: run {
        return null
    }
}
internal fun SavedTripsWidgetInterface.toDomain(): SavedTripsWidgetContent {
    return when (this) {
        is SavedTripsWidgetContentResponse -> {
            // Departure and arrival values come from tripInfo's departureData and arrivalData.
            // Guidance and disruption are optional, so their message and type become null when
            // absent.
            SavedTripsWidgetContent.Content(
                tripDate = this.tripInfo.date,
                lastUpdated = this.tripInfo.lastUpdated,
                lastUpdatedDateTime = this.tripInfo.lastUpdatedDateTime,
                departureStation = this.tripInfo.departureData.locationName,
                arrivalStation = this.tripInfo.arrivalData.locationName,
                departureTime = this.tripInfo.departureData.time,
                arrivalTime = this.tripInfo.arrivalData.time,
                isCancelled = this.tripInfo.isCancelled,
                ctxRecon = this.tripInfo.ctxRecon,

                departureTrack = this.tripInfo.departureData.trackName,
                arrivalTrack = this.tripInfo.arrivalData.trackName,
                changedDepartureTrackName = this.tripInfo.departureData.changedTrackName,
                changedArrivalTrackName = this.tripInfo.arrivalData.changedTrackName,

                headerTitle = this.header.title,
                headerButton = this.header.button,
                guidanceMessage = this.guidance?.message,
                departureDelay = this.tripInfo.departureData.delay,
                arrivalDelay = this.tripInfo.arrivalData.delay,
                disruptionMessage = this.disruption?.message,
                disruptionType = this.disruption?.type?.toDomain()
            )
        }
        is SavedTripsWidgetPromotional -> {
            // Promotional content reuses the header title and button in the same way as trip
            // content.
            SavedTripsWidgetContent.Promotional(
                title = this.title,
                message = this.message,
                headerTitle = this.header.title,
                headerButton = this.header.button
            )
        }
        is SavedTripsWidgetError -> SavedTripsWidgetContent.Error(
            message = this.message
        )
    }
}

/**
 * One-to-one enum mapping. Because the when is an exhaustive expression, a new response value will
 * not compile until it gets a branch here.
 */
internal fun SavedTripsDisruptionType.toDomain(): SavedTripsWidgetContent.SavedTripsDisruptionType {
    return when (this) {
        SavedTripsDisruptionType.DISRUPTION -> SavedTripsWidgetContent.SavedTripsDisruptionType.DISRUPTION
        SavedTripsDisruptionType.MAINTENANCE -> SavedTripsWidgetContent.SavedTripsDisruptionType.MAINTENANCE
    }
}
