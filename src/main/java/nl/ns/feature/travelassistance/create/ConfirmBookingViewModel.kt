/*
 * Drives the screen where a user confirms a travel assistance booking for a trip. On first read of
 * `state` it builds a `State` from the trip's first and last train legs, the mapped booking and
 * the origin's meeting points. The toggle and meeting-point handlers replace that `State` with
 * copies, and booking posts a one-shot navigation event on success or an error message on failure.
 * The handlers expect a loaded state, so they must run only after loading has published a value.
 */
package nl.ns.feature.travelassistance.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.requireValue
import nl.ns.feature.travelassistance.mappers.BookingUiMapper
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R.string.global_to
import nl.ns.framework.localization.content.legacy.R.string.pas_error_assistentie_verplicht_op_minimaal1_station
import nl.ns.lib.data_common.api.ApiErrorList
import nl.ns.lib.locations.UicCode.Companion.toUicCodeOrNull
import nl.ns.lib.locations.stations.GetStationByUicCode
import nl.ns.lib.travelassistance.booking.model.AssistanceServicePoint
import nl.ns.lib.travelassistance.booking.model.Booking
import nl.ns.lib.travelassistance.booking.usecase.BookTravelAssistance
import nl.ns.core.travelplanner.domain.model.TravelAssistanceMeetingPoint
import nl.ns.core.travelplanner.domain.model.Trip

/**
 * The trip is fixed for the lifetime of this view model, and every state change is derived from it
 * or from the previous `State`.
 */
internal class ConfirmBookingViewModel(
    private val trip: Trip,
    private val analyticsTracker: AnalyticsTracker,
    private val bookTravelAssistance: BookTravelAssistance,
    private val bookingUiMapper: BookingUiMapper,
    private val getStationByUicCode: GetStationByUicCode
) : ViewModel() {

    private val stateData: MutableLiveData<State> = MutableLiveData()
    /**
     * The first read of `state` starts loading, so no load runs until a UI observes it.
     */
    val state: LiveData<State> by lazy { createStateData() }

    /**
     * One-shot channel for navigation; only `ShowBookingConfirmation` is emitted, after a
     * successful booking.
     */
    private val _navigation: SingleLiveEvent<Navigation> = SingleLiveEvent()
    val navigation: SingleLiveEvent<Navigation> = _navigation

    private fun loadBookingState() {
        viewModelScope.launch {
            // A trip without a train leg ends the coroutine without setting any state, so later
            // handlers find no value.
            val firstTrainLeg = trip.firstTrainLeg ?: return@launch
            val lastTrainLeg = trip.lastTrainLeg ?: return@launch
            // Meeting points come only from the origin of the first train leg.
            val meetingPoints = firstTrainLeg.origin.travelAssistanceMeetingPoints.map {
                TravelAssistanceMeetingPoint(name = it.name, minutesBefore = it.minutesBefore)
            }
            val booking = bookingUiMapper.map(data = trip)

            // Prefers the name from the station lookup, and falls back to the leg's own origin
            // name if the UIC code is null, unparseable or not found.
            val departureStation = firstTrainLeg.origin.uicCode
                ?.toUicCodeOrNull()
                ?.let { getStationByUicCode(it)?.name }
                ?: "${firstTrainLeg.origin.name}"
            val arrivalStation = lastTrainLeg.destination.uicCode
                ?.toUicCodeOrNull()
                ?.let { getStationByUicCode(it)?.name }
                ?: "${lastTrainLeg.destination.name}"
            // For departure "A" and arrival "B", the parts are joined with single spaces, giving
            // "A", the resource for "to", then "B".
            val tripHeader = ResString.MultiResString(
                listOf(
                    ResString.String(departureStation),
                    ResString.ResId(global_to),
                    ResString.String(arrivalStation)
                ),
                " "
            )

            // When meeting points exist, the first one starts selected; otherwise there is no
            // selection at all.
            stateData.value = State(
                trip = trip,
                departureStation = departureStation,
                arrivalStation = arrivalStation,
                booking = booking,
                tripHeader = tripHeader,
                selectableTravelAssistanceMeetingPoints = if (meetingPoints.isNotEmpty())
                    SelectableTravelAssistanceMeetingPoints(
                        meetingPoints,
                        meetingPoints.first()
                    ) else null,
                showTravelAssistanceMeetingPoints = booking.servicePoints.firstOrNull()?.needAssistance
                    ?: false
            )
        }
    }

    /**
     * `apply` returns the same `stateData` after kicking off the load, so `state` and the handlers
     * share one LiveData.
     */
    private fun createStateData() = stateData.apply {
        loadBookingState()
    }

    fun onAssistanceToggled(isChecked: Boolean, toggledServicePoint: AssistanceServicePoint) {
        val state = stateData.requireValue()
        // Every service point equal to the toggled one gets the new flag; the others are kept
        // unchanged.
        val updatedServicePoints =
            state.booking.servicePoints.map { servicePoint ->
                if (servicePoint == toggledServicePoint) servicePoint.copy(needAssistance = isChecked) else servicePoint
            }

        stateData.value = state.copy(
            booking = state.booking.copy(servicePoints = updatedServicePoints),
            showTravelAssistanceMeetingPoints = updatedServicePoints.firstOrNull()?.needAssistance
                ?: false
        )
    }

    fun onBookTravelAssistanceClicked() {
        // check if there is at least 1 servicePoint with needAssistance = true
        val state = stateData.requireValue()
        val booking = state.booking
        // The request goes out only if at least one service point needs assistance.
        if (booking.servicePoints.any { it.needAssistance }) {
            viewModelScope.launch {
                // The outcome is copied from the `state` captured before the request, so any edits
                // made while it is loading are replaced.
                stateData.value = state.copy(isLoading = true)
                bookTravelAssistance(booking)
                    .onSuccess { details ->
                        stateData.value = state.copy(isLoading = false)
                        _navigation.value = Navigation.ShowBookingConfirmation(
                            bookingId = details.bookingId
                        )
                    }
                    .onFailure {
                        stateData.value = state.copy(
                            isLoading = false,
                            bookingFailedMessage = (it as? ApiErrorList)?.errors?.firstOrNull()?.message
                        )
                    }
            }
        } else {
            // Otherwise no request is sent and the form error resource is set.
            stateData.value = state.copy(invalidFormMessageResId = pas_error_assistentie_verplicht_op_minimaal1_station)
        }
    }

    fun setSelectedMeetingPoint(meetingPoint: TravelAssistanceMeetingPoint) {
        val state = stateData.requireValue()
        val booking = state.booking
        // Throws `IllegalStateException` if the trip's origin had no meeting points.
        val selectableTravelAssistanceMeetingPoints = state.selectableTravelAssistanceMeetingPoints
            ?: error("Missing selectable travel assistance meeting points")
        stateData.value = state.copy(
            booking = booking.copy(meetingPoint = meetingPoint.name),
            selectableTravelAssistanceMeetingPoints = SelectableTravelAssistanceMeetingPoints(
                selectableTravelAssistanceMeetingPoints.meetingPoints,
                meetingPoint
            )
        )
    }

    fun trackScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.TRAVELASSISTANCE_CONFIRMBOOKING)
    }

    sealed class Navigation {
        class ShowBookingConfirmation(val bookingId: Int) : Navigation()
    }

    data class State(
        val trip: Trip,
        val departureStation: String,
        val arrivalStation: String,
        val booking: Booking,
        val tripHeader: ResString? = null,
        val selectableTravelAssistanceMeetingPoints: SelectableTravelAssistanceMeetingPoints? = null,
        val showTravelAssistanceMeetingPoints: Boolean,
        val isLoading: Boolean = false,
        val bookingFailedMessage: String? = null,
        val invalidFormMessageResId: Int? = null
    )
}
