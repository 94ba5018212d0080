/*
 * Runs a provider-specific onboarding flow for a shared-modality booking. At construction it looks
 * up the booking intent for the given context and builds the starting State for that provider. UI
 * actions update the StateFlow or post one-off Navigation events. The main button moves through
 * the pages. On the last page it requires both checkboxes before it records the accepted terms and
 * posts Finish. The provider and the current page also pick the button label and the analytics
 * names, and OV_FIETS throws wherever the provider is switched on.
 */
package nl.ns.feature.welnetia.sharedmodality.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityServiceType
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType
import nl.ns.lib.sharedmodality.domain.onboarding.usecase.SetTermsAccepted
import nl.ns.lib.sharedmodality.domain.use.usecase.GetBookingIntentData
import nl.ns.feature.sharedmodality.onboarding.MoreInformationOption
import nl.ns.feature.sharedmodality.onboarding.MoreInformationOptionsProvider

/**
 * initialState is the template that applyModalityType copies, so its false checkbox and warning
 * flags carry into every provider's starting state; bookingContext and getBookingIntentData are
 * used only during init.
 */
internal class SharedModalityOnboardingViewModel(
    bookingContext: String,
    private val setTermsAccepted: SetTermsAccepted,
    private val getEnvironmentUseCase: GetEnvironment,
    private val getConfiguredLanguageUseCase: GetConfiguredLanguage,
    private val moreInformationOptionsProvider: MoreInformationOptionsProvider,
    getBookingIntentData: GetBookingIntentData,
    private val analyticsTracker: AnalyticsTracker,
    private val initialState: State = State(
        modalityType = SharedModalityType(
            provider = SharedModalityProvider.MOVE_YOU,
            serviceType = SharedModalityServiceType.PAID_STREET_PARKING
        ),
        totalPages = 1,
        currentPage = 0,
        hasAcceptedConditions = false,
        showAcceptedConditionsWarning = false,
        showAcceptedMinimumAgeWarning = false,
        moreInformationOptions = emptyList(),
        hasMinimumAge = false
    )
) : ViewModel() {

    /**
     * One-off destinations for the observer; each click handler below posts exactly one of these.
     */
    sealed class Navigation {
        data object Close : Navigation()
        data object Finish : Navigation()
        data class Faq(
            val environment: Environment,
            val language: Language
        ) : Navigation()
        data class InformationLink(val urlRes: ResString) : Navigation()
        data object UnlockingInfoForRide : Navigation()
        data class Browser(val urlRes: ResString) : Navigation()
    }

    /**
     * Only this class writes events; observers see it through the read-only LiveData below.
     */
    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    data class State(
        val modalityType: SharedModalityType = SharedModalityType(
            provider = SharedModalityProvider.MOVE_YOU,
            serviceType = SharedModalityServiceType.PAID_STREET_PARKING
        ),
        val totalPages: Int = 1,
        val currentPage: Int = 0,
        val hasAcceptedConditions: Boolean = false,
        val showAcceptedConditionsWarning: Boolean = false,
        val showAcceptedMinimumAgeWarning: Boolean = false,
        val moreInformationOptions: List<MoreInformationOption> = emptyList(),
        val hasMinimumAge: Boolean = false
    ) {
        /**
         * For bike providers, pages 0–2 show continue and page 3 shows the terms label; any other
         * page throws, which the page guards in onButtonClicked and setPageNumber keep from
         * happening with four pages.
         */
        val buttonText: ResString
            get() = when (modalityType.provider) {
                SharedModalityProvider.DOTT_BIKE,
                SharedModalityProvider.TIER_BIKE -> {
                    when (currentPage) {
                        in 0..2 -> ResString.ResId(R.string.global_continue)
                        3 -> ResString.ResId(R.string.maas_dott_bike_onboarding_terms_button_title)
                        else -> error("Unsupported page.")
                    }
                }

                SharedModalityProvider.MOVE_YOU -> {
                    ResString.ResId(R.string.maas_parking_bike_onboarding_terms_button_title)
                }

                // Reading buttonText for OV_FIETS throws.
                SharedModalityProvider.OV_FIETS -> error("Should never get here")
            }
    }

    /**
     * Holds initialState only until init replaces it with the provider-specific state.
     */
    private val mutableState = MutableStateFlow(initialState)

    val state: StateFlow<State> = mutableState

    /**
     * Must stay below mutableState, because init blocks and property initializers run in
     * declaration order and applyModalityType writes mutableState; a null booking intent throws,
     * so construction fails.
     */
    init {
        (getBookingIntentData(bookingContext) ?: error("Required value was null."))
            .let { applyModalityType(it.modalityType) }
    }

    /**
     * Sets only the flag; a warning already showing stays until the next button press recomputes
     * it.
     */
    fun onAcceptConditionsSelected(isChecked: Boolean) {
        mutableState.update { state ->
            state.copy(hasAcceptedConditions = isChecked)
        }
    }

    /**
     * The tracking name is read before the page changes, so it names the page being left; for
     * example, a bike flow on page 1 tracks the zones "next" name and then moves to page 2.
     */
    fun onButtonClicked() {
        analyticsTracker.trackButtonClickEvent(getNextButtonTrackingName())
        // Snapshot used for every branch below and for the provider passed to setTermsAccepted.
        val state = mutableState.value

        // MOVE_YOU has one page, so 0 < 0 is false and a press goes straight to the acceptance
        // checks; bike flows advance until page 3.
        if (state.currentPage < state.totalPages - 1) {
            mutableState.update { it.copy(currentPage = state.currentPage + 1) }
        } else if (state.hasAcceptedConditions && state.hasMinimumAge) {
            // Finish is posted only after setTermsAccepted returns, inside viewModelScope.
            viewModelScope.launch {
                setTermsAccepted(state.modalityType.provider)
                navigationEvent.value = Navigation.Finish
            }
        } else if (!state.hasAcceptedConditions) {
            mutableState.update {
                it.copy(
                    showAcceptedConditionsWarning = true,
                    showAcceptedMinimumAgeWarning = false
                )
            }
        } else {
            // Reached only when the conditions are accepted but the minimum age is not confirmed.
            mutableState.update {
                it.copy(
                    showAcceptedConditionsWarning = false,
                    showAcceptedMinimumAgeWarning = true
                )
            }
        }
    }

    fun onCloseClicked() {
        // The exit name depends on the current page, so it must be read before Close is posted.
        analyticsTracker.trackButtonClickEvent(getExitTrackingName())
        navigationEvent.value = Navigation.Close
    }

    /**
     * Environment and language are read at click time, not cached from init.
     */
    fun onFaqDottClicked() {
        navigationEvent.value = Navigation.Faq(
            environment = getEnvironmentUseCase(),
            language = getConfiguredLanguageUseCase()
        )
    }

    fun onImportantInfoAndWithdrawalRightParkingClicked() {
        navigationEvent.value =
            Navigation.Browser(ResString.ResId(R.string.maas_parking_onboarding_terms_important_information_button_url))
    }

    /**
     * A Link passes its own url through; UnlockingInfoForRide carries no data.
     */
    fun onMoreInformationOptionClicked(moreInformationOption: MoreInformationOption) {
        navigationEvent.value = when (moreInformationOption) {
            is MoreInformationOption.Link -> Navigation.InformationLink(moreInformationOption.url)
            is MoreInformationOption.UnlockingInfoForRide -> Navigation.UnlockingInfoForRide
        }
    }

    fun onParkingConditionsClicked() {
        navigationEvent.value =
            Navigation.Browser(ResString.ResId(R.string.maas_parking_onboarding_terms_conditions_button_url))
    }

    fun onPrivacyStatementDottClicked() {
        navigationEvent.value =
            Navigation.Browser(ResString.ResId(R.string.maas_dott_bike_onboarding_privacy_statement))
    }

    fun onPrivacyStatementNsClicked() {
        navigationEvent.value =
            Navigation.Browser(ResString.ResId(R.string.global_privacy_statement_ns_url))
    }

    /**
     * MOVE_YOU starts with this already true, so for it only a false call here can block
     * finishing.
     */
    fun onRequiredAgeSelected(isChecked: Boolean) {
        mutableState.update { it.copy(hasMinimumAge = isChecked) }
    }

    fun onTermsAndConditionsDottClicked() {
        navigationEvent.value =
            Navigation.Browser(ResString.ResId(R.string.sharedmodality_terms_dottbike_general_terms_url))
    }

    /**
     * Out-of-range pages are ignored without tracking; for example, with four bike pages
     * setPageNumber(4) does nothing, while setPageNumber(2) updates the page and then tracks that
     * page's screen, even if it was already current.
     */
    fun setPageNumber(pageNumber: Int) {
        if ((pageNumber >= 0) && (pageNumber < mutableState.value.totalPages)) {
            mutableState.update { it.copy(currentPage = pageNumber) }
            analyticsTracker.trackScreen(getScreenName())
        }
    }

    /**
     * Rebuilds the state from initialState rather than the current value, so any earlier state is
     * discarded.
     */
    private fun applyModalityType(modalityType: SharedModalityType) {
        mutableState.value = when (modalityType.provider) {
            // Bike flows get four pages and a list of more-information options, fetched once here
            // for the environment and language in effect at construction.
            SharedModalityProvider.DOTT_BIKE,
            SharedModalityProvider.TIER_BIKE ->
                initialState.copy(
                    modalityType = modalityType,
                    totalPages = 4,
                    moreInformationOptions = moreInformationOptionsProvider.getMoreInformationOptions(
                        environment = getEnvironmentUseCase(),
                        language = getConfiguredLanguageUseCase()
                    ),
                )

            // Keeps one page from initialState and presets the age flag, so only the conditions
            // checkbox gates finishing.
            SharedModalityProvider.MOVE_YOU ->
                initialState.copy(modalityType = modalityType, hasMinimumAge = true)

            // Throwing here during init makes construction fail for OV_FIETS.
            SharedModalityProvider.OV_FIETS -> error("Should never get here")
        }
    }

    /**
     * Keyed by provider and then page; TIER_BIKE shares the dott names, and pages outside 0–3
     * throw.
     */
    private fun getNextButtonTrackingName() = with(mutableState.value) {
        when (modalityType.provider) {
            SharedModalityProvider.MOVE_YOU ->
                "street_parking_acc_conditions_start_parking"

            SharedModalityProvider.DOTT_BIKE,
            SharedModalityProvider.TIER_BIKE -> {
                when (currentPage) {
                    0 -> "_dott_firstuse_this_is_how_the_dott_shared_bike_works_next"
                    1 -> "_dott_firstuse_this_is_how_the_zones_work_next"
                    2 -> "_dott_firstuse_do_you_want_to_know_more_next"
                    3 -> "_dott_firstuse_accept_conditions_start"
                    else -> error("Unsupported page.")
                }
            }

            SharedModalityProvider.OV_FIETS -> error("Should never get here")
        }
    }

    /**
     * Mirrors the next-button names, with an exit suffix for the page being closed.
     */
    private fun getExitTrackingName() = with(mutableState.value) {
        when (modalityType.provider) {
            SharedModalityProvider.MOVE_YOU -> "street_parking_accept_conditions_exit"
            SharedModalityProvider.DOTT_BIKE,
            SharedModalityProvider.TIER_BIKE -> {
                when (currentPage) {
                    0 -> "_dott_firstuse_this_is_how_the_dott_shared_bike_works_exit"
                    1 -> "_dott_firstuse_this_is_how_the_zones_work_exit"
                    2 -> "_dott_firstuse_do_you_want_to_know_more_exit"
                    3 -> "_dott_firstuse_accept_conditions_exit"
                    else -> error("Unsupported page.")
                }
            }

            SharedModalityProvider.OV_FIETS -> error("Should never get here")
        }
    }

    /**
     * MOVE_YOU maps to one screen whatever the page; bike pages 0–3 each map to their own screen
     * name.
     */
    private fun getScreenName() = with(mutableState.value) {
        when (modalityType.provider) {
            SharedModalityProvider.MOVE_YOU -> Avo.ScreenName.WELNETIA_STREETPARKING
            SharedModalityProvider.DOTT_BIKE,
            SharedModalityProvider.TIER_BIKE -> {
                when (currentPage) {
                    0 -> Avo.ScreenName.DOTT_ONBOARDINGEXPLANATION
                    1 -> Avo.ScreenName.DOTT_ONBOARDINGZONEINFORMATION
                    2 -> Avo.ScreenName.DOTT_ONBOARDINGMOREINFORMATION
                    3 -> Avo.ScreenName.DOTT_ONBOARDINGTERMSCONDITIONS
                    else -> error("Unsupported page.")
                }
            }

            SharedModalityProvider.OV_FIETS -> error("Should never get here")
        }
    }
}
