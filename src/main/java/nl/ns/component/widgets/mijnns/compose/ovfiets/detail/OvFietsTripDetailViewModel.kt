/*
 * Drives the trip detail screen for a rented bike. At construction it loads the active or last
 * rental, maps it to a UI model and keeps the vehicle id for later reports. Defect and maintenance
 * reports run in viewModelScope, guarded so that only one runs at a time. Each report publishes
 * its progress, a result toast and the bottom-sheet visibility through a single StateFlow. One-off
 * web navigation goes out through a SharedFlow, and analytics fire at each user action.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.ns.component.common.compose.MessageToast
import nl.ns.component.common.compose.MessageToastType
import nl.ns.component.widgets.mijnns.compose.ovfiets.OvFietsAnalytics
import nl.ns.component.widgets.mijnns.compose.ovfiets.OvFietsDetailsUiModelMapper
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.mijnns.legacy.usecase.GetSelectedOvCard
import nl.ns.lib.ovfiets.domain.usecase.GetActiveOrLastRental
import nl.ns.lib.ovfiets.domain.usecase.ReportDefect
import nl.ns.lib.ovfiets.domain.usecase.ReportMaintenance

/**
 * Construction fails when no rental is available, so this should only be created while one exists.
 */
class OvFietsTripDetailViewModel(
    getActiveOrLastRental: GetActiveOrLastRental,
    private val reportDefect: ReportDefect,
    private val reportMaintenance: ReportMaintenance,
    private val getSelectedOvCard: GetSelectedOvCard,
    private val ovFietsDetailsUiModelMapper: OvFietsDetailsUiModelMapper,
    private val ovFietsAnalytics: OvFietsAnalytics
) : ViewModel() {
    sealed interface Navigation {
        data class WebFlow(val url: String) : Navigation
    }

    data class State(
        val messageToast: MessageToast? = null,
        val loadingPrimary: Boolean = false,
        val loadingSecondary: Boolean = false,
        val bottomSheetVisible: Boolean = false
    )

    private val uiModelLiveData = MutableLiveData<OvFietsTripDetailUiModel>()
    val uiModel: LiveData<OvFietsTripDetailUiModel> = uiModelLiveData

    /**
     * Without replay, a WebFlow emitted while nothing collects is not kept for a later collector;
     * the one-slot buffer lets an emission go through without waiting on a slow collector.
     */
    private val navigationFlow = MutableSharedFlow<Navigation>(extraBufferCapacity = 1)
    val navigation: SharedFlow<Navigation> = navigationFlow.asSharedFlow()

    /**
     * Set once in init and read by both report methods; a null value makes a report launch end
     * without calling its use case.
     */
    private var vehicleReadableId: String? = null

    private val mutableState = MutableStateFlow(
        State(
            messageToast = null,
            loadingPrimary = false,
            loadingSecondary = false,
            bottomSheetVisible = false,
        )
    )
    val state: StateFlow<State> = mutableState

    init {
        // Throws IllegalStateException with no message when the use case returns null, which
        // aborts creation of the ViewModel.
        val rental =
            getActiveOrLastRental() ?: throw IllegalStateException()

        with(rental) {
            this@OvFietsTripDetailViewModel.vehicleReadableId = rental.vehicleReadableId
        }

        uiModelLiveData.value = ovFietsDetailsUiModelMapper.map(
            data = rental
        )
    }

    fun onLostKeyClick(lostAndFoundUrl: String) {
        viewModelScope.launch {
            navigationFlow.emit(Navigation.WebFlow(lostAndFoundUrl))
        }
        // Tracking runs at once, not after the emit inside the launched coroutine.
        ovFietsAnalytics.trackLostKeyDumbLock()
    }

    fun reportDefect() {
        // Either flag blocks a new report, so a defect and a maintenance report never overlap, and
        // repeated taps are ignored until the flags clear.
        if (mutableState.value.loadingPrimary || mutableState.value.loadingSecondary) return
        // Clears any earlier toast, so none is shown while the request runs.
        mutableState.update {
            it.copy(loadingSecondary = true, messageToast = null)
        }
        ovFietsAnalytics.trackReportDefect()
        viewModelScope.launch {
            val ovChipcardNumber = getSelectedOvCard()?.cardNumber
            val vehicleReadableId = this@OvFietsTripDetailViewModel.vehicleReadableId
            // Returns before the use case when either value is missing; no toast is set in that
            // case.
            if (ovChipcardNumber == null || vehicleReadableId == null) return@launch
            val result = reportDefect.invoke(
                cardNumber = ovChipcardNumber,
                bicycleId = vehicleReadableId
            )
            val toast = if (result.isSuccess) {
                MessageToast(
                    message = ResString.ResId(R.string.widget_ovfiets_trip_info_damage_reporting_toast_message),
                    type = MessageToastType.DEFAULT
                )
            } else {
                MessageToast(
                    message =
                    ResString.ResId(R.string.widget_ovfiets_trip_info_damage_reporting_error_message),
                    type = MessageToastType.ERROR
                )
            }
            // On success the sheet is hidden and a default toast is shown. On failure the sheet
            // stays visible with an error toast, so the user can try again.
            mutableState.update {
                it.copy(
                    messageToast = toast,
                    loadingSecondary = false,
                    bottomSheetVisible = !result.isSuccess
                )
            }
        }
    }

    fun reportMaintenance() {
        // Same guard as reportDefect, but this path marks progress with loadingPrimary instead of
        // loadingSecondary.
        if (mutableState.value.loadingPrimary || mutableState.value.loadingSecondary) return
        mutableState.update {
            it.copy(loadingPrimary = true, messageToast = null)
        }
        ovFietsAnalytics.trackReportMaintenance()
        viewModelScope.launch {
            val ovChipcardNumber = getSelectedOvCard()?.cardNumber
            val vehicleReadableId = this@OvFietsTripDetailViewModel.vehicleReadableId
            if (ovChipcardNumber == null || vehicleReadableId == null) return@launch
            val result = reportMaintenance.invoke(
                cardNumber = ovChipcardNumber,
                bicycleId = vehicleReadableId
            )
            // Uses the same toast texts as the defect report, so both kinds of report show the
            // same messages for each outcome.
            val toast = if (result.isSuccess) {
                MessageToast(
                    message = ResString.ResId(R.string.widget_ovfiets_trip_info_damage_reporting_toast_message),
                    type = MessageToastType.DEFAULT
                )
            } else {
                MessageToast(
                    message =
                    ResString.ResId(R.string.widget_ovfiets_trip_info_damage_reporting_error_message),
                    type = MessageToastType.ERROR
                )
            }
            mutableState.update {
                it.copy(
                    messageToast = toast,
                    loadingPrimary = false,
                    bottomSheetVisible = !result.isSuccess
                )
            }
        }
    }

    fun showReportDamageBottomSheet() {
        mutableState.update {
            it.copy(bottomSheetVisible = true)
        }
    }

    /**
     * The analytics event fires on every call, even when the sheet then stays closed.
     */
    fun trackReportingOptions() {
        ovFietsAnalytics.reportDamageClicked()
        // Returns early while the UI model is unset or has no damage reporting details; only a
        // true flag opens the sheet.
        val shouldShowOptions =
            uiModel.value?.damageReportingDetails?.shouldShowReportingOptions ?: return
        if (shouldShowOptions) {
            showReportDamageBottomSheet()
        }
    }

    /**
     * Resets both loading flags along with visibility, which also lifts the report guard; the
     * current toast is left unchanged.
     */
    fun onBottomSheetClosed() {
        mutableState.update {
            it.copy(
                loadingPrimary = false,
                loadingSecondary = false,
                bottomSheetVisible = false
            )
        }
    }
}
