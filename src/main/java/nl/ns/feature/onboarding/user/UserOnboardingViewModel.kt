/*
 * Holds the editable name state for onboarding, seeded from the user's display name. Saving stores
 * the trimmed name and skipping does not. Both then ask the onboarding navigation manager for the
 * next step and publish it as a one-off event.
 */
package nl.ns.feature.onboarding.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.navigation.arguments.mijnns.LoginAccountType
import nl.ns.feature.onboarding.OnboardingNavigationManager
import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.mijnns.legacy.helper.ConsumerZakelijkHelper
import nl.ns.lib.mijnns.legacy.usecase.GetMyOvChipCards
import nl.ns.lib.sharedmodality.domain.use.usecase.IsThereAnActiveBooking

class UserOnboardingViewModel(
    tracker: AnalyticsTracker,
    private val preferences: MijnNsPreferences,
    consumerZakelijkHelper: ConsumerZakelijkHelper,
    private val isThereAnActiveBooking: IsThereAnActiveBooking,
    private val legacyMyOvChip: GetMyOvChipCards,
    private val onboardingNavigationManager: OnboardingNavigationManager,
    private val accountType: LoginAccountType,
) : ViewModel(), UserOnboardingInteraction {

    data class State(
        val isLoading: Boolean,
        val name: String,
        val canSave: Boolean,
        val accountType: LoginAccountType,
    )

    val navigation = SingleLiveEvent<OnboardingNavigationManager.Navigation.Next>()

    /**
     * A missing display name becomes an empty string, so canSave starts out false.
     */
    private val mutableState = consumerZakelijkHelper.usersDisplayName.orEmpty().let { name ->
        MutableStateFlow(State(isLoading = false, name = name, canSave = name.isNotBlank(), accountType = accountType))
    }
    val state: StateFlow<State> get() = mutableState

    override fun onNameChanged(name: String) {
        // canSave is recomputed on every edit; a name made only of spaces cannot be saved.
        mutableState.update { it.copy(name = name, canSave = name.isNotBlank()) }
    }

    override fun onSaveSelected() {
        // Surrounding spaces are stripped before storing, so a typed value with leading or
        // trailing blanks is saved without them.
        preferences.customerName = mutableState.value.name.trim()
        next()
    }

    override fun onSkipSelected() {
        next()
    }

    /**
     * Shows loading while the cards and then the active-booking check are fetched, in that order.
     * Both results go, with the account type, to the navigation manager. The returned step becomes
     * the navigation event before loading is cleared.
     */
    private fun next() {
        viewModelScope.launch {
            mutableState.update { it.copy(isLoading = true) }
            navigation.value = onboardingNavigationManager.navigate(
                OnboardingNavigationManager.Navigation.Name(
                    cards = legacyMyOvChip(),
                    isThereAnActiveBooking = isThereAnActiveBooking(),
                    accountType = accountType,
                )
            )
            mutableState.update { it.copy(isLoading = false) }
        }
    }
}
