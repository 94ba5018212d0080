/*
 * Drives the accounts overview screen by loading the consumer and business account sections in
 * parallel into a nullable flow, then combining it with observed shared-modality booking details
 * to publish either Loading or Success. A null account value means "not loaded", so each logout
 * path clears it first and the screen shows Loading while logout runs. A business logout first
 * checks for an active booking and may raise a warning dialog, and only confirming that dialog
 * logs out. After any logout, the view model either emits a one-shot Finish navigation when nobody
 * is logged in, or calls refresh to reload the remaining sections.
 */
package nl.ns.feature.mijnns.account.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.authentication.BusinessAuthentication
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.framework.authentication.ConsumerAuthentication
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.use.model.BookingDetails
import nl.ns.lib.sharedmodality.domain.use.model.BookingState
import nl.ns.lib.sharedmodality.domain.use.usecase.IsThereAnActiveBooking
import nl.ns.lib.sharedmodality.domain.use.usecase.ObserveBookingDetails
import timber.log.Timber

class AccountsViewModel(
    private val checkUserLoggedIn: CheckUserLoggedIn,
    private val businessAccountSectionData: GetBusinessAccountSectionData,
    private val consumerAccountSectionData: GetConsumerAccountSectionData,
    private val consumerAuthentication: ConsumerAuthentication,
    private val businessAuthentication: BusinessAuthentication,
    private val analyticsTracker: AnalyticsTracker,
    private val activeBookingUseCase: IsThereAnActiveBooking,
    private val observeBookingDetails: ObserveBookingDetails,
) : ViewModel() {

    sealed interface Navigate {
        data object ConsumerAccountDetails : Navigate
        data object Finish : Navigate
    }

    /**
     * Null stands for not loaded. createState maps it to State.Loading, refresh fills it, and
     * clearAccountsState resets it.
     */
    private val accountsState: MutableStateFlow<AccountsState?> = MutableStateFlow(null)
    /**
     * This must stay below accountsState because property initializers run in order, and
     * createState reads accountsState while the object is being built.
     */
    val state = createState()
    /**
     * Set only when a business logout finds an active booking. Cancelling or confirming the logout
     * resets it to null.
     */
    val dialog = MutableStateFlow<Dialog?>(null)
    val navigate = SingleLiveEvent<Navigate>()

    private fun createState(): StateFlow<State> =
        accountsState
            .combine(observeBookingDetails()) { account, activeRideBookingDetails ->
                if (account == null) {
                    State.Loading
                } else {
                    // Null details mean there is no booking. Any booking state other than
                    // USAGE_ENDED counts as active.
                    val isActiveSharedModalityBookingScreenAvailable =
                        activeRideBookingDetails != null && activeRideBookingDetails.bookingState != BookingState.USAGE_ENDED

                    State.Success(
                        state = account,
                        activeBookingState = createActiveBookingState(
                            activeRideWarningMessageVisible = isActiveSharedModalityBookingScreenAvailable,
                            bookingDetails = activeRideBookingDetails,
                        ),
                    )
                }
            }.stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                State.Loading,
            )

    fun trackScreen() = analyticsTracker.trackScreen(Avo.ScreenName.MYNS_ACCOUNT)

    fun refresh() {
        viewModelScope.launch {
            // Both loaders run concurrently and null results are dropped, so if only the consumer
            // section loads the list has one entry.
            val accounts = awaitAll(
                async { consumerAccountSectionData() },
                async { businessAccountSectionData() }
            ).filterNotNull()

            // With only one section (or none) loaded, size < 2 shows the add account button;
            // two sections hide it.
            accountsState.value =
                AccountsState(
                    accountData = accounts,
                    addAccountButtonVisible = accounts.size < 2,
                )
        }
    }

    fun onDriversLicenseClick(type: SectionType) {
        // No action for any section type.
    }

    fun onLogOutClick(type: SectionType) {
        when (type) {
            SectionType.Business -> handleBusinessLogout()
            SectionType.Consumer -> handleConsumerLogout()
        }
    }

    fun onAccountDetailsClick(type: SectionType) {
        when (type) {
            // Only consumer sections offer account details, so a Business click throws instead of
            // navigating.
            SectionType.Business -> throw IllegalStateException("Account details feature is not available for Business")
            SectionType.Consumer -> navigate.value = Navigate.ConsumerAccountDetails
        }
    }

    private fun navigateToFinish() {
        // postValue is used because this runs from coroutines, and the event is delivered later on
        // the main thread.
        navigate.postValue(Navigate.Finish)
    }

    private fun createActiveBookingState(
        activeRideWarningMessageVisible: Boolean,
        bookingDetails: BookingDetails?,
    ) = ActiveBookingState(
        activeRideWarningMessageVisible,
        when (bookingDetails?.sharedModalityType?.provider) {
            null -> null
            SharedModalityProvider.DOTT_BIKE -> ResString.ResId(R.string.shared_modality_logout_warning_title)
            SharedModalityProvider.MOVE_YOU -> ResString.ResId(R.string.shared_modality_logout_warning_parking_title)
            else -> throw IllegalArgumentException("Unknown provider ${bookingDetails?.sharedModalityType?.provider}")
        },
        ResString.ResId(R.string.shared_modality_logout_warning_parking_dialog_title),
        when (bookingDetails?.sharedModalityType?.provider) {
            null -> null
            SharedModalityProvider.DOTT_BIKE -> ResString.ResId(R.string.shared_modality_logout_warning_message)
            SharedModalityProvider.MOVE_YOU -> ResString.ResId(R.string.shared_modality_logout_warning_parking_message)
            else -> throw IllegalArgumentException("Unknown provider ${bookingDetails?.sharedModalityType?.provider}")
        },
    )

    private fun handleBusinessLogout() {
        viewModelScope.launch {
            // With an active booking, the dialog waits for onConfirmBusinessLogout or
            // onCancelBusinessLogout instead of logging out right away.
            if (activeBookingUseCase()) {
                dialog.value = Dialog.ActiveSharedModalityBookingLogoutWarning
            } else {
                logoutBusiness()
            }
        }
    }

    private fun handleConsumerLogout() {
        viewModelScope.launch {
            try {
                // Clearing first puts the screen into State.Loading during the logout call.
                clearAccountsState()
                consumerAuthentication.logout(forceLogout = true)
                // If another account is still logged in, control falls through to refresh so the
                // remaining section reloads. A failed logout is logged and also ends in refresh.
                if (isUserLoggedOut()) {
                    navigateToFinish()
                    return@launch
                }
            } catch (throwable: Throwable) {
                Timber.e(throwable)
            }
            refresh()
        }
    }

    /**
     * Shared by the direct path with no booking and by the confirmed-warning path.
     */
    private suspend fun logoutBusiness() {
        try {
            clearAccountsState()
            businessAuthentication.logout(forceLogout = true)
            if (isUserLoggedOut()) {
                navigateToFinish()
                return
            }
        } catch (throwable: Throwable) {
            Timber.e(throwable)
        }
        refresh()
    }

    /**
     * True when checkUserLoggedIn reports that no user is logged in.
     */
    private fun isUserLoggedOut(): Boolean =
        !checkUserLoggedIn.isUserLoggedInBasedOnFeatures()

    private fun clearAccountsState() {
        accountsState.value = null
    }

    fun onCancelBusinessLogout() {
        clearDialog()
    }

    fun onConfirmBusinessLogout() {
        viewModelScope.launch {
            // The warning is dismissed before the logout starts, so state and dialog never show at
            // the same time.
            clearDialog()
            logoutBusiness()
        }
    }

    private fun clearDialog() {
        dialog.value = null
    }
}
