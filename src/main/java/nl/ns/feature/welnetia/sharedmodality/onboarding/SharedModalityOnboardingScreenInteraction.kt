/*
 * Gathers the events an onboarding screen can report, each with an empty default body, so an
 * implementer overrides only the events it handles.
 */
package nl.ns.feature.welnetia.sharedmodality.onboarding

import nl.ns.feature.sharedmodality.onboarding.MoreInformationOption

internal interface SharedModalityOnboardingScreenInteraction {

    fun onCloseClicked() {}

    fun onFaqClicked() {}

    fun onAcceptConditionsSelected(isChecked: Boolean) {}

    fun onRequiredAgeSelected(isChecked: Boolean) {}

    fun onButtonClicked() {}

    /**
     * One callback serves every MoreInformationOption, with the chosen option passed in.
     */
    fun onMoreInformationOptionClicked(moreInformationOption: MoreInformationOption) {}

    fun onOpenTermsAndConditionsDottClicked() {}

    fun onOpenPrivacyStatementDottClicked() {}

    fun onOpenPrivacyStatementNsClicked() {}

    fun onImportantInfoAndWithdrawalRightParkingClicked() {}

    fun onParkingConditionsClicked() {}
}
