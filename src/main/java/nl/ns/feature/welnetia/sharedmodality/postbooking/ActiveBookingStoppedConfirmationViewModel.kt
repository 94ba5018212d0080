/*
 * Drives the confirmation screen shown once a booking has stopped. It observes booking details,
 * exposes the shared modality type as a StateFlow and the elapsed time as a flow of State, and
 * turns button clicks into navigation events. Screen analytics are chosen by the booking's service
 * type. trackScreen needs sharedModalityTypeFlow to already hold a value, so a collector must have
 * started it and a booking must have arrived first.
 */
package nl.ns.feature.welnetia.sharedmodality.postbooking

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.feature.welnetia.sharedmodality.use.mapper.BookingDetailsUiStateMapper
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityServiceType
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType
import nl.ns.lib.sharedmodality.domain.use.usecase.ObserveBookingDetails

internal class ActiveBookingStoppedConfirmationViewModel(
    observeBookingDetails: ObserveBookingDetails,
    bookingDetailsUiStateMapper: BookingDetailsUiStateMapper,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {

    /**
     * Null details are dropped, and identical consecutive details are skipped, so both flows below
     * only react to real changes.
     */
    private val bookingDetailsFlow =
        observeBookingDetails.invoke().filterNotNull().distinctUntilChanged()

    /**
     * Lazily starts collecting on the first subscriber and keeps running until viewModelScope is
     * cancelled. Until the first booking arrives, the value is null.
     */
    val sharedModalityTypeFlow: StateFlow<SharedModalityType?> = bookingDetailsFlow.map {
        it.sharedModalityType
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * This flow is not shared, so each collector runs the mapper separately for every booking
     * update.
     */
    val elapsedTimeStateFlow: Flow<State> = bookingDetailsFlow.map {
        State(elapsedTime = bookingDetailsUiStateMapper.map(it).elapsedTime)
    }

    private val navigationEvent = SingleLiveEvent<Navigation>()
    /**
     * The event is exposed as read-only LiveData so that only this ViewModel can emit navigation.
     */
    val navigation = navigationEvent as LiveData<Navigation>

    fun onCloseScreenClicked() {
        navigationEvent.value = Navigation.Close
    }

    fun onMyNsClicked() {
        analyticsTracker.trackButtonClickEvent(ACTION_TO_MY_NS)
        navigationEvent.value = Navigation.MyNs
    }

    fun onNsGoClicked() {
        navigationEvent.value = Navigation.NsGo
    }

    /**
     * This throws if no booking has been collected yet. Both parking types map to one screen name,
     * and the OV-fiets types track nothing.
     */
    fun trackScreen() {
        when (sharedModalityTypeFlow.value?.serviceType
            ?: throw IllegalStateException("AVO Analytics couldn't be tracked, SharedModality.SharedModalityServiceType is null")) {
            SharedModalityServiceType.PAID_STREET_PARKING,
            SharedModalityServiceType.PAID_PARKING_GARAGE -> analyticsTracker.trackScreen(Avo.ScreenName.WELNETIA_STREETPARKINGENDSESSION)
            SharedModalityServiceType.DOTT_ELECTRIC_BIKE -> analyticsTracker.trackScreen(Avo.ScreenName.DOTT_STOPPEDRIDE)
            SharedModalityServiceType.OV_FIETS_ELECTRIC, SharedModalityServiceType.OV_FIETS_REGULAR -> {
                // No screen is tracked for these service types
            }
        }
    }


    sealed class Navigation {
        data object Close : Navigation()
        data object MyNs : Navigation()
        data object NsGo : Navigation()
    }

    data class State(val elapsedTime: String = "")

    private companion object {

        const val ACTION_TO_MY_NS = "street_parking_to_mijnns"
    }
}
