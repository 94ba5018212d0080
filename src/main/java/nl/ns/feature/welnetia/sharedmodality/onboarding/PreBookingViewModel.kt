package nl.ns.feature.welnetia.sharedmodality.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.onboarding.usecase.HasTermsAccepted
import nl.ns.lib.sharedmodality.domain.use.model.BookingIntentData
import nl.ns.lib.sharedmodality.domain.use.usecase.GetBookingIntentData

internal class PreBookingViewModel(
    private val bookingContext: String,
    private val hasTermsAccepted: HasTermsAccepted,
    private val getBookingIndentData: GetBookingIntentData
) : ViewModel() {
    /**
     * Resolves the navigation for the provider of the booking intent. Users without accepted terms
     * and conditions are sent to the onboarding first.
     */
    private fun resolveNavigation(
        intentData: BookingIntentData,
        termsAccepted: Boolean
    ): Navigation = when (intentData.modalityType.provider) {
        SharedModalityProvider.TIER_BIKE,
        SharedModalityProvider.DOTT_BIKE -> {
            // Tier and Dott never start booking directly from here. With accepted terms they go to
            // QuickStart, and booking is built later in onQuickStartCompleted.
            if (!termsAccepted) {
                Navigation.Onboarding(bookingContext)
            } else {
                Navigation.QuickStart
            }
        }

        SharedModalityProvider.OV_FIETS -> {
            // Throws IllegalStateException inside the launched coroutine, so an OV_FIETS intent
            // arriving here crashes instead of emitting any navigation.
            error("Should never get here")
        }

        // MoveYou has no quickstart step. With accepted terms it goes straight to the booking
        // navigation.
        SharedModalityProvider.MOVE_YOU -> {
            if (!termsAccepted) {
                Navigation.Onboarding(bookingContext)
            } else {
                buildBookingNavigation()
            }
        }
    }

    /**
     * Builds the booking navigation event depending on whether the service type requires a location.
     */
    private fun buildBookingNavigation(): Navigation {
        // The intent data is fetched again on every call rather than reused, so this throws if it
        // has disappeared by the time onboarding or quickstart completes.
        val bookingIntentData = checkNotNull(getBookingIndentData(bookingContext))
        return if (bookingIntentData.modalityType.serviceType.locationRequired) {
            Navigation.StartBookingWithLocationPermissionCheck(bookingContext)
        } else {
            Navigation.StartBookingWithoutLocationPermissionCheck(bookingContext)
        }
    }

    /**
     * Depending on whether the terms are already accepted or not, a navigation event will be created.
     */
    private fun dispatchNavigation() {
        // This throws IllegalStateException as soon as navigation is first read if no intent data
        // exists for bookingContext. Because it runs before the coroutine is launched, the failure
        // reaches the caller directly.
        val intentData = checkNotNull(getBookingIndentData(bookingContext))
        viewModelScope.launch {
            val status = hasTermsAccepted(intentData.modalityType.provider)
            // viewModelScope runs on the main dispatcher, so assigning value here needs no
            // postValue.
            navigationEvent.value = resolveNavigation(intentData, status.isAccepted)
        }
    }

    /**
     * The navigation event is a [SingleLiveEvent]. It will be lazily dispatched when [navigation] is first accessed.
     */
    private val navigationEvent = SingleLiveEvent<Navigation>()
    /**
     * The lazy block runs only once, on the first read of navigation, so the intent lookup and
     * terms check happen a single time. Every later read returns the same event instance without
     * dispatching again.
     */
    private val navigationLazy = lazy {
        dispatchNavigation()
        navigationEvent
    }

    val navigation: LiveData<Navigation>
        get() = navigationLazy.value

    /**
     * User cancelled the first onboarding screen.
     */
    fun onCancelled() {
        navigationEvent.value = Navigation.Cancel
    }

    /**
     * User closed the pre-onboarding screens.
     */
    fun onClosed() {
        navigationEvent.value = Navigation.Close
    }

    /**
     * User completed onboarding, so continue with booking.
     */
    fun onOnboardingCompleted(success: Boolean) {
        // An unsuccessful onboarding ends the flow with Close, not Cancel.
        if (success) {
            navigationEvent.value = buildBookingNavigation()
        } else {
            onClosed()
        }
    }

    /**
     * User completed quickstart screen, so continue with booking.
     */
    fun onQuickStartCompleted(success: Boolean) {
        if (success) {
            navigationEvent.value = buildBookingNavigation()
        } else {
            onClosed()
        }
    }

    /**
     * Navigation actions for consumers to handle.
     */
    sealed class Navigation {
        /**
         * Navigate to the onboarding screen.
         */
        data class Onboarding(
            val bookingContext: String
        ) : Navigation()

        /**
         * Start booking within the quickstart flow (Tier, Dott).
         */
        data object QuickStart : Navigation()

        /**
         * Navigate to the booking flow and checks whether location permission is granted.
         */
        data class StartBookingWithLocationPermissionCheck(
            val bookingContext: String
        ) : Navigation()

        /**
         * Navigate to the booking flow, without checking whether location permission is granted.
         */
        data class StartBookingWithoutLocationPermissionCheck(
            val bookingContext: String
        ) : Navigation()

        /**
         * The flow was cancelled.
         */
        data object Cancel : Navigation()

        /**
         * The flow was closed.
         */
        data object Close : Navigation()
    }
}
