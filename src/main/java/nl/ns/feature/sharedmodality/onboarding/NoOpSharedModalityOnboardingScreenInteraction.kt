/*
 * Implements every screen interaction callback with an empty body, so the onboarding screen can be
 * composed while clicks and checkbox changes do nothing. Being an object, one shared instance
 * serves all callers.
 */
package nl.ns.feature.sharedmodality.onboarding

object NoOpSharedModalityOnboardingScreenInteraction : SharedModalityOnboardingScreenInteraction {
    override fun onCloseClicked() {}
    override fun onRequiredAgeSelected(isChecked: Boolean) {}
    override fun onAcceptConditionsSelected(isChecked: Boolean) {}
    override fun onFaqClicked() {}
    override fun onOpenPrivacyStatementNsClicked() {}
    override fun onOpenTermsAndConditionsTierClicked() {}
    override fun onOpenPrivacyStatementTierClicked() {}
    override fun onButtonClicked() {}
    override fun onMoreInformationOptionClicked(moreInformationOption: MoreInformationOption) {}
    override fun onRightOfWithdrawalClicked() {}
}
