/*
 * Drives the accounts overview screen. It loads the consumer and business account sections in
 * parallel and publishes them as one state, together with a flag for an active shared-modality
 * booking. It also handles logout, the warning dialog and navigation. The public state combines
 * the private accountsState, where null means loading, with the booking details flow, so clearing
 * accountsState shows Loading again. After either logout the screen finishes if the user is no
 * longer logged in; otherwise refresh reloads the sections.
 */
package nl.ns.feature.mijnns.account.compose.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.authentication.BusinessAuthentication
import nl.ns.framework.authentication.ConsumerAuthentication
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.lib.sharedmodality.domain.use.model.BookingState
import nl.ns.lib.sharedmodality.domain.use.usecase.IsThereAnActiveBooking
import nl.ns.lib.sharedmodality.domain.use.usecase.ObserveBookingDetails
import timber.log.Timber

public class AccountsViewModel public constructor(
    private val checkUserLoggedIn: CheckUserLoggedIn,
    private val getBusinessAccountSectionData: GetBusinessAccountSectionData,
    private val getConsumerAccountSectionData: GetConsumerAccountSectionData,
    private val consumerAuthentication: ConsumerAuthentication,
    private val businessAuthentication: BusinessAuthentication,
    private val analyticsTracker: AnalyticsTracker,
    private val isThereAnActiveBooking: IsThereAnActiveBooking,
    private val observeBookingDetails: ObserveBookingDetails,
) : ViewModel() {

    /**
     * Null until refresh has finished loading. It is reset to null at the start of each logout.
     */
    private val accountsState = MutableStateFlow<AccountsState?>(null)

    public val state: StateFlow<State> = createStateFlow()
    public val dialog: MutableStateFlow<Dialog?> = MutableStateFlow(null)
    public val navigate: SingleLiveEvent<Navigate> = SingleLiveEvent()

    private fun createStateFlow(): StateFlow<State> {
        // combine emits nothing until both flows have produced a first value, so state stays at
        // its initial Loading until the booking flow emits.
        return combine(accountsState, observeBookingDetails()) { accounts, booking ->
            if (accounts == null) {
                State.Loading
            } else {
                // A missing booking gives false. An existing booking counts as active in every
                // state except USAGE_ENDED.
                val activeBooking = booking != null && booking.bookingState != BookingState.USAGE_ENDED
                State.Success(accounts, activeBooking)
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), State.Loading)
    }

    private fun clearDialog() {
        dialog.value = null
    }

    private fun finish() {
        navigate.postValue(Navigate.Finish)
    }

    private fun startBusinessLogout() {
        analyticsTracker.trackLegacyEvent("Zakelijk", "uitloggen", "clicked", null)
        viewModelScope.launch {
            // An active booking blocks the business logout and shows a warning instead. Only
            // onConfirmBusinessLogout then carries on with the logout.
            if (isThereAnActiveBooking()) {
                dialog.value = Dialog.ActiveSharedModalityRideLogoutWarning
                return@launch
            }
            businessLogout()
        }
    }

    private fun startConsumerLogout() {
        analyticsTracker.trackLegacyEvent("Consumer", "uitloggen", "clicked", null)
        viewModelScope.launch {
            // A failing logout is logged and control falls through to refresh, so the screen
            // reloads instead of staying on Loading. The return inside exits the whole coroutine,
            // so refresh is skipped when finishing.
            runCatching {
                // Cleared before logging out so the UI shows Loading while the logout is running.
                clearAccountsState()
                consumerAuthentication.logout(true)

                if (isNotLoggedIn()) {
                    finish()
                    return@launch
                }
            }.onFailure {
                Timber.e(it)
            }

            refresh()
        }
    }

    private fun isNotLoggedIn(): Boolean {
        return !checkUserLoggedIn.isUserLoggedInBasedOnFeatures()
    }

    private suspend fun businessLogout() {
        runCatching {
            clearAccountsState()
            businessAuthentication.logout(true)

            if (isNotLoggedIn()) {
                finish()
                return
            }
        }.onFailure {
            Timber.e(it)
        }

        refresh()
    }

    private fun clearAccountsState() {
        accountsState.value = null
    }

    public fun onAccountDetailsClick(type: SectionType) {
        when (type) {
            // Throws IllegalStateException, so the UI must not offer this action for a business
            // section.
            SectionType.Business -> error("Account details feature is not available for Business")
            SectionType.Consumer -> navigate.value = Navigate.ConsumerAccountDetails
        }
    }

    @Suppress("UNUSED_PARAMETER")
    public fun onDriversLicenseClick(type: SectionType) {
    }

    public fun onCancelBusinessLogout() {
        clearDialog()
    }

    public fun onConfirmBusinessLogout() {
        viewModelScope.launch {
            clearDialog()
            businessLogout()
        }
    }

    public fun onLogOutClick(type: SectionType) {
        when (type) {
            SectionType.Business -> startBusinessLogout()
            SectionType.Consumer -> startConsumerLogout()
        }
    }

    public fun onLoginResult(isLoginSuccessful: Boolean) {
        // Both the login result and the feature-based login check must be true before onboarding
        // is opened.
        if (isLoginSuccessful && checkUserLoggedIn.isUserLoggedInBasedOnFeatures()) {
            navigate.value = Navigate.MijnNSOnboarding
        }
    }

    public fun refresh() {
        viewModelScope.launch {
            // Both loads run concurrently, and awaitAll returns their results in the order
            // consumer, then business.
            val consumer = async { getConsumerAccountSectionData() }
            val business = async { getBusinessAccountSectionData() }

            val list = awaitAll(consumer, business).filterNotNull()
            // filterNotNull drops sections that returned null. For example, if both sections load,
            // size is 2 and the flag is false; if only one loads, size is 1 and the flag is true.
            accountsState.value = AccountsState(list, list.size < 2)
        }
    }

    public fun trackScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.MYNS_ACCOUNT)
    }

    public sealed interface Navigate {
        public data object Finish : Navigate
        public data object MijnNSOnboarding : Navigate
        public data object ConsumerAccountDetails : Navigate
    }
}
