/*
 * Works out which OV-fiets widget state to show for one selected chipcard and publishes it as
 * LiveData, while navigation requests go out as one-shot events. Construction calls refresh, which
 * launches a coroutine that checks activation first. An activated card loads its latest rentals
 * and falls back to a subscription check when there are none. Each refresh also re-reads the
 * notification permission state for the "OVFIETS" key into a StateFlow. One-click activation
 * raises a loading flag around the activation call and reports the outcome as navigation.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.permissions.notifications.ui.NotificationsState
import nl.ns.component.permissions.notifications.usecase.GetNotificationsPermissionsState
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.framework.localization.ResString
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.ovfiets.domain.model.Rental
import nl.ns.lib.ovfiets.domain.usecase.GetLatestRentals
import nl.ns.lib.ovfiets.domain.usecase.HasSubscription
import nl.ns.lib.ovfiets.domain.usecase.IsActivated
import nl.ns.lib.ovfiets.domain.usecase.OvFietsOneClickActivation
import nl.ns.lib.ovfiets.domain.usecase.StoreActiveOrLastRental
import timber.log.Timber

class OvFietsWidgetViewModel(
    private val selectedCard: MyOvChipcard,
    private val hasSubscription: HasSubscription,
    private val getLatestRentals: GetLatestRentals,
    private val isActivated: IsActivated,
    private val storeActiveOrLastRental: StoreActiveOrLastRental,
    private val ovFietsAnalytics: OvFietsAnalytics,
    private val ovFietsOneClickActivation: OvFietsOneClickActivation,
    private val isCheckUserLoggedIn: CheckUserLoggedIn,
    private val getNotificationsPermissionsState: GetNotificationsPermissionsState,
) : ViewModel() {

    private val stateLiveData = MutableLiveData<OvFietsState>()
    val state = stateLiveData as LiveData<OvFietsState>

    /**
     * Created on first access, which is the refresh in init, so the permission state is read once
     * to seed the flow and read again right away by updateNotificationState.
     */
    private val notificationStateFlow by lazy {
        MutableStateFlow(getNotificationsPermissionsState.invoke("OVFIETS"))
    }
    val notificationState: StateFlow<NotificationsState>
        get() = notificationStateFlow

    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation = navigationEvent as LiveData<Navigation>

    /**
     * Computed on the first isLoggedIn call and then cached for the ViewModel's lifetime, so later
     * login changes are not reflected.
     */
    private val isLoggedInLazy= lazy { isCheckUserLoggedIn.isUserLoggedInBasedOnFeatures() }
    private val activationLoading = MutableStateFlow(false)
    val isActivationLoading: StateFlow<Boolean>
        get() = activationLoading

    /**
     * Runs after the fields declared above it are set, and refresh depends on them, so any field
     * that refresh uses must stay declared above this block.
     */
    init {
        refresh()
    }

    /**
     * The last rental in the list is taken as the newest and is stored first. If currentRental is
     * true it gives InUse, otherwise NotInUse with that rental. An empty list falls through to the
     * subscription check, and a failure becomes Error without being logged.
     */
    private suspend fun loadLatestRentals(selectedCard: MyOvChipcard) {
        getLatestRentals(selectedCard.cardNumber)
            .onSuccess { rentals ->
                rentals.lastOrNull()?.let { storeActiveOrLastRental(it) }
                if (rentals.isNotEmpty()) {
                    if (rentals.lastOrNull()?.currentRental == true) {
                        stateLiveData.value = OvFietsState.Activated.InUse(rentals.last())
                    } else {
                        stateLiveData.value = OvFietsState.Activated.NotInUse(rentals.last())
                    }
                } else {
                    checkSubscription(selectedCard)
                }
            }
            .onFailure {
                stateLiveData.value = OvFietsState.Error
            }
    }

    /**
     * Example: a subscription exists but isActivated is false, so the state is NotActivated with
     * the formatted number. When isActivated is true, the state is NotInUse with no rental,
     * because this path is only reached without rental data.
     */
    private suspend fun checkSubscription(selectedCard: MyOvChipcard) {
        hasSubscription(selectedCard.cardNumber)
            .onSuccess {
                stateLiveData.value = if (it) {
                    if (isActivated(selectedCard.cardNumber)) {
                        OvFietsState.Activated.NotInUse()
                    } else {
                        OvFietsState.NotActivated(selectedCard.formattedNumber)
                    }
                } else {
                    OvFietsState.NoSubscription(selectedCard.formattedNumber)
                }
            }
            .onFailure {
                Timber.w(it)
                stateLiveData.value = OvFietsState.Error
            }
    }

    private fun updateNotificationState() {
        notificationStateFlow.value = getNotificationsPermissionsState.invoke("OVFIETS")
    }

    /**
     * Loading is set before any suspending call so the widget shows progress while activation and
     * rentals resolve.
     */
    private fun loadState(selectedCard: MyOvChipcard): Job = viewModelScope.launch {
        stateLiveData.value = OvFietsState.Loading
        if (isActivated(selectedCard.cardNumber)) {
            loadLatestRentals(selectedCard)
        } else {
            checkSubscription(selectedCard)
        }
    }

    /**
     * Tracking happens before the call. The loading flag is cleared in both branches so the
     * spinner always stops, and the widget state is not reloaded here.
     */
    fun activateOvFietsOneClick() {
        ovFietsAnalytics.trackStartOneClickActivation()
        activationLoading.value = true
        viewModelScope.launch {
            ovFietsOneClickActivation(
                cardNumber = selectedCard.cardNumber,
                ovChipCardType = selectedCard.cardType
            )
                .onSuccess {
                    activationLoading.value = false
                    navigationEvent.value = Navigation.OvFietsActivatedBottomSheet
                }
                .onFailure {
                    activationLoading.value = false
                    navigationEvent.value = Navigation.OvFietsErrorActivating
                }
        }
    }

    fun onHelpClicked() {
        // Passes a string resource id, and the observer resolves it into the help URL.
        navigationEvent.value = Navigation.OpenInAppBrowser(
            urlResId = ResString.ResId(nl.ns.framework.localization.content.R.string.widget_ovfiets_trip_info_last_ride_help_url)
        )
    }

    fun onLastRideItemClicked() {
        navigationEvent.value = Navigation.OvFietsTripDetail
    }

    fun onReportDamageClicked() {
        ovFietsAnalytics.reportDamageForLastRideClicked()
        navigationEvent.value = Navigation.ReportDamage
    }

    fun onSignupClicked() {
        ovFietsAnalytics.onSignupClicked()
        navigationEvent.value = Navigation.OnSignUpClicked
    }

    /**
     * Public reload entry point, also called from init. It relaunches the state load and re-reads
     * the notification permission.
     */
    fun refresh() {
        loadState(selectedCard)
        updateNotificationState()
    }

    fun isLoggedIn(): Boolean = isLoggedInLazy.value

    sealed class OvFietsState {
        /**
         * InUse always carries a rental. NotInUse may carry none when the card is activated and
         * subscribed but has no rentals.
         */
        sealed class Activated(val rental: Rental? = null) : OvFietsState() {
            class InUse(rental: Rental) : Activated(rental = rental)
            class NotInUse(rental: Rental? = null) : Activated(rental = rental)
        }

        data object Error : OvFietsState()
        data object Loading : OvFietsState()
        data class NoSubscription(val cardNumber: String) : OvFietsState()
        data class NotActivated(val cardNumber: String) : OvFietsState()
    }

    /**
     * Targets emitted through the SingleLiveEvent and handled once by the observing screen.
     */
    sealed interface Navigation {
        data object OvFietsActivatedBottomSheet : Navigation
        data object OvFietsErrorActivating : Navigation
        data object OvFietsTripDetail : Navigation
        data object ReportDamage : Navigation
        data object OnSignUpClicked : Navigation
        data class OpenInAppBrowser(val urlResId: ResString.ResId) : Navigation
    }
}
