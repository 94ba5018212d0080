/*
 * Runs a paged onboarding flow for one shared-modality provider, chosen once at construction from
 * the booking data looked up by the booking context. All screen data lives in a single immutable
 * State held in a StateFlow: checkbox callbacks and page changes replace it through copy, while
 * one-off navigation requests go through a single-event LiveData. The main button either advances
 * a page or, on the last page, checks both consent flags before recording acceptance and
 * finishing. Every button and close press is reported to analytics with a name derived from the
 * provider and the current page.
 */
package nl.ns.feature.sharedmodality.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.update
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.ResString.ResId
import nl.ns.framework.localization.content.R
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityServiceType
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType
import nl.ns.lib.sharedmodality.domain.onboarding.usecase.SetTermsAccepted
import nl.ns.lib.sharedmodality.domain.use.usecase.GetBookingIntentData

/**
 * ViewModel for the shared modality onboarding flow.
 *
 * bookingContext is the contextual ID used to retrieve the booking data required to retrieve the
 * provider and hence determine which onboarding screens and content must be shown.
 *
 * @param setTermsAccepted Updates onboarding flow state once it's successfully completed.
 */
class SharedModalityOnboardingViewModel(
    bookingContext: String,
    private val setTermsAccepted: SetTermsAccepted,
    private val getEnvironment: GetEnvironment,
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val moreInformationOptionsProvider: MoreInformationOptionsProvider,
    getBookingIntentData: GetBookingIntentData,
    private val analyticsTracker: AnalyticsTracker,
    private val initialState: State = State(
        modalityType = SharedModalityType(SharedModalityProvider.MOVE_YOU, SharedModalityServiceType.PAID_STREET_PARKING),
        totalPages = 1,
        currentPage = 0,
        showAcceptedConditionsWarning = false,
        hasAcceptedConditions = false,
        moreInformationOptions = emptyList(),
        showAcceptedMinimumAgeWarning = false,
        hasMinimumAge = false
    )
) : ViewModel() {

    /**
     * Holds one-shot navigation requests; the view observes it through the read-only navigation
     * property below.
     */
    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    /**
     * Starts from initialState, but init replaces it straight away with provider-specific content.
     */
    private val mutableState: MutableStateFlow<State> = MutableStateFlow(initialState)
    val state: StateFlow<State> = mutableState

    init {
        // checkNotNull throws IllegalStateException when no booking data exists for
        // bookingContext, so the ViewModel cannot be built without it.
        val modalityType = checkNotNull(getBookingIntentData.invoke(bookingContext)).modalityType
        loadModalityType(modalityType)
    }

    /**
     * Updates state such that a warning will be shown if the user attempts to proceed without
     * checking the "I accept the terms of service" checkbox, and the minimum age warning is hidden.
     */
    private fun State.showConditionsWarning() = copy(
        showAcceptedConditionsWarning = true,
        showAcceptedMinimumAgeWarning = false
    )

    /**
     * Updates state such that a warning will be shown if the user attempts to proceed without
     * checking the "I am over 18" checkbox, and the conditions warning is hidden.
     */
    private fun State.showMinimumAgeWarning() = copy(
        showAcceptedConditionsWarning = false,
        showAcceptedMinimumAgeWarning = true
    )

    /**
     * Only stores the checkbox value; an already shown warning stays visible until onButtonClicked
     * recomputes it.
     */
    fun onAcceptConditionsSelected(isChecked: Boolean) {
        mutableState.update {
            copy(hasAcceptedConditions = isChecked)
        }
    }

    /**
     * Analytics is sent before any state change, so the reported action name belongs to the page
     * the user pressed on, not the page that follows.
     */
    fun onButtonClicked() {
        analyticsTracker.trackSelectContent(
            contentType = "button",
            contentName = getNextActionName()
        )

        // Snapshot of the state; the page increment below builds on this snapshot, not on the
        // value current inside the update lambda.
        val state = mutableState.value

        // With Tier (4 pages), presses on pages 0, 1 and 2 advance and page 3 is final. With Move
        // You (1 page by default), page 0 is already final.
        if (state.currentPage < state.totalPages - 1) {
            // Moves to the next card/page if not on the final page.
            mutableState.update {
                copy(
                    currentPage = state.currentPage + 1
                )
            }
        } else {
            // Move You always sets both flags to true in loadModalityType, so its first press
            // finishes directly.
            if (state.hasAcceptedConditions && state.hasMinimumAge) {
                // Finishes the activity if all checkboxes are selected.
                viewModelScope.launch {
                    // Finish is posted only after invoke returns inside the coroutine; if invoke
                    // throws, the navigation line is not reached.
                    setTermsAccepted.invoke(state.modalityType.provider)
                    navigationEvent.value = Navigation.Finish
                }
            } else if (!state.hasAcceptedConditions) {
                // Shows the warning for accepting the terms and conditions.
                mutableState.update {
                    // When both boxes are unchecked, this branch wins, so the conditions warning
                    // is shown first and the age warning is hidden.
                    showConditionsWarning()
                }
            } else {
                // Shows the warning for having the minimum age.
                mutableState.update {
                    // Reached only when the conditions are accepted but the minimum age box is not
                    // checked.
                    showMinimumAgeWarning()
                }
            }
        }
    }

    fun onCloseClicked() {
        analyticsTracker.trackSelectContent(
            contentType = "button",
            contentName = getExitActionName()
        )

        // The close event is sent after tracking the exit action name for the current page.
        navigationEvent.value = Navigation.Close
    }

    fun onFaqTierClicked() {
        // Environment and language are resolved at click time and carried in the event.
        navigationEvent.value =
            Navigation.Faq(getEnvironment.invoke(), getConfiguredLanguage.invoke())
    }

    fun onMoreInformationOptionClicked(moreInformationOption: MoreInformationOption) {
        // The when is exhaustive over the option subtypes, so a new option type must get a mapping
        // here to compile.
        val navigation = when (moreInformationOption) {
            is MoreInformationOption.UnlockingInfoForRide -> Navigation.UnlockingInfoForRide
            is MoreInformationOption.Link -> Navigation.InformationLink(moreInformationOption.url)
        }
        navigationEvent.value = navigation
    }

    fun onPrivacyStatementNsClicked() {
        // Passes a string resource id; the view resolves it to the actual address.
        navigationEvent.value = Navigation.Browser(ResId(R.string.sharedmodaility_terms_tierbike_privacystatement_url))
    }

    fun onPrivacyStatementTierClicked() {
        // Unlike the neighbouring handlers, this passes a literal string instead of a resource id.
        navigationEvent.value =
            Navigation.Browser(ResString.String("https://www.tier.app/netherlands-privacy-notice-dutch"))
    }

    fun onRequiredAgeSelected(isChecked: Boolean) {
        mutableState.update {
            copy(hasMinimumAge = isChecked)
        }
    }

    fun onRightOfWithdrawalTierClicked() {
        navigationEvent.value = Navigation.Browser(ResId(R.string.sharedmodality_terms_tierbike_withdrawal_url))
    }

    fun onTermsAndConditionsTierClicked() {
        navigationEvent.value =
            Navigation.Browser(ResId(R.string.sharedmodaility_terms_tierbike_general_terms_tier_url))
    }

    fun setPageNumber(pageNumber: Int) {
        // Out-of-range numbers are ignored without tracking. For example, with totalPages 4, page
        // 4 or -1 leaves the state untouched.
        if (pageNumber >= 0 && pageNumber < mutableState.value.totalPages) {
            mutableState.update {
                copy(currentPage = pageNumber)
            }
            // Runs after the update, so the screen name reflects the new page. It also runs when
            // the page number did not change.
            analyticsTracker.trackScreen(screenName = getScreenName())
        }
    }

    /**
     * Loads content and sets the page count according to the supplied [modalityType].
     */
    private fun loadModalityType(modalityType: SharedModalityType) {
        // Builds on initialState rather than the current state, so any earlier checkbox or page
        // values are discarded.
        mutableState.value = when (modalityType.provider) {
            // Both consent flags keep their initialState values (false by default), so the user
            // must tick both boxes on the last page.
            SharedModalityProvider.TIER_BIKE -> {
                // The Tier flow has a multi-stage onboarding flow.
                initialState.copy(
                    modalityType = modalityType,
                    totalPages = 4,
                    moreInformationOptions = moreInformationOptionsProvider.getMoreInformationOptions(
                        environment = getEnvironment.invoke(),
                        language = getConfiguredLanguage.invoke()
                    )
                )
            }
            // totalPages and moreInformationOptions stay as given by initialState (1 and empty by
            // default).
            SharedModalityProvider.MOVE_YOU -> {
                // Move You needs no acceptance of the conditions or the minimum age.
                initialState.copy(
                    modalityType = modalityType,
                    hasAcceptedConditions = true,
                    hasMinimumAge = true
                )
            }
        }
    }

    /**
     * Immutable screen state. currentPage is expected to stay within 0 until totalPages minus 1,
     * which setPageNumber and onButtonClicked keep.
     */
    data class State(
        val modalityType: SharedModalityType,
        val totalPages: Int,
        val currentPage: Int,
        val hasAcceptedConditions: Boolean,
        val showAcceptedConditionsWarning: Boolean,
        val showAcceptedMinimumAgeWarning: Boolean,
        val moreInformationOptions: List<MoreInformationOption>,
        val hasMinimumAge: Boolean
    ) {
        /**
         * Recomputed on every read. For Tier, pages 0 to 2 show the generic continue text and page
         * 3 the terms button; any other page throws.
         */
        val buttonText: ResString
            get() = when (modalityType.provider) {
                SharedModalityProvider.TIER_BIKE -> when (currentPage) {
                    in 0..2 -> ResId(R.string.global_continue)
                    3 -> ResId(R.string.maas_tier_bike_onboarding_terms_button_title)
                    else -> throw IllegalStateException("Unsupported page.")
                }
                SharedModalityProvider.MOVE_YOU -> ResId(R.string.global_continue)
            }
    }

    /**
     * Each subtype is a distinct request for the view. The data objects carry no arguments, while
     * Browser and InformationLink carry a ResString for the view to resolve.
     */
    sealed class Navigation {
        data class Browser(val urlRes: ResString) : Navigation()
        data object Close : Navigation()
        data class Faq(val environment: Environment, val language: Language) : Navigation()
        data object Finish : Navigation()
        data class InformationLink(val urlRes: ResString) : Navigation()
        data object UnlockingInfoForRide : Navigation()
    }

    @Suppress("RemoveRedundantQualifierName")
    private fun getNextActionName(): String {
        // Reads the public state, which holds the same value as mutableState.
        val state = state.value
        return when (state.modalityType.provider) {
            // Move You reports an empty content name for every press.
            SharedModalityProvider.MOVE_YOU -> ""
            // One name per Tier page, matching the four pages set in loadModalityType. Page 3
            // reports the accept-and-start action.
            SharedModalityProvider.TIER_BIKE -> when (state.currentPage) {
                0 -> "tier_firstuse_this_is_how_the_tier_shared_bike_works_next"
                1 -> "tier_firstuse_this_is_how_the_zones_work_next"
                2 -> "tier_firstuse_do_you_want_to_know_more_next"
                3 -> "tier_firstuse_accept_conditions_start"
                else -> throw IllegalStateException("Unsupported page.")
            }
        }
    }

    @Suppress("RemoveRedundantQualifierName")
    private fun getExitActionName(): String {
        val state = state.value
        return when (state.modalityType.provider) {
            // Same page mapping as getNextActionName, but using the exit names.
            SharedModalityProvider.MOVE_YOU -> ""
            SharedModalityProvider.TIER_BIKE -> when (state.currentPage) {
                0 -> "tier_firstuse_this_is_how_the_tier_shared_bike_works_exit"
                1 -> "tier_firstuse_this_is_how_the_zones_work_exit"
                2 -> "tier_firstuse_do_you_want_to_know_more_exit"
                3 -> "tier_firstuse_accept_conditions_exit"
                else -> throw IllegalStateException("Unsupported page.")
            }
        }
    }

    private fun getScreenName(): Avo.ScreenName {
        val state = mutableState.value
        return when (state.modalityType.provider) {
            // Move You reuses the screen name of Tier page 0, whatever currentPage is.
            SharedModalityProvider.MOVE_YOU -> Avo.ScreenName.TIER_ONBOARDINGEXPLANATION
            // Any page outside 0 to 3 throws, but setPageNumber only calls this for pages below
            // totalPages, which is 4 for Tier.
            SharedModalityProvider.TIER_BIKE -> when (state.currentPage) {
                0 -> Avo.ScreenName.TIER_ONBOARDINGEXPLANATION
                1 -> Avo.ScreenName.TIER_ONBOARDINGZONEINFORMATION
                2 -> Avo.ScreenName.TIER_ONBOARDINGMOREINFORMATION
                3 -> Avo.ScreenName.TIER_ONBOARDINGTERMSCONDITIONS
                else -> throw IllegalStateException("Unsupported page.")
            }
        }
    }
}
