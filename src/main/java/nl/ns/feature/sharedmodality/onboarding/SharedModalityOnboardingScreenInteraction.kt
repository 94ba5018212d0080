/*
 * Declares the onboarding screens' user actions as callbacks that do nothing by default, plus a
 * ready-made instance that ignores every action for previews.
 */
package nl.ns.feature.sharedmodality.onboarding

/**
 * Callbacks from the onboarding screens' controls, one per user action. Every member does nothing
 * by default, so an implementation only overrides the actions it handles.
 */
interface SharedModalityOnboardingScreenInteraction {

    fun onCloseClicked() {}

    /**
     * isChecked is the checkbox's new state after the user toggles it.
     */
    fun onRequiredAgeSelected(isChecked: Boolean) {}

    fun onAcceptConditionsSelected(isChecked: Boolean) {}

    fun onFaqClicked() {}

    fun onOpenPrivacyStatementNsClicked() {}

    fun onOpenTermsAndConditionsTierClicked() {}

    fun onOpenPrivacyStatementTierClicked() {}

    fun onButtonClicked() {}

    /**
     * Receives the more-information entry the user picked, so one callback serves every option in
     * that list.
     */
    fun onMoreInformationOptionClicked(moreInformationOption: MoreInformationOption) {}

    fun onRightOfWithdrawalClicked() {}

    companion object {
        /** Ignores every action, for previews. */
        val PREVIEW: SharedModalityOnboardingScreenInteraction = NoOpSharedModalityOnboardingScreenInteraction
    }
}
