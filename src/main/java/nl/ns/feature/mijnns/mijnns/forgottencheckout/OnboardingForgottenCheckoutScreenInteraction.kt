/*
 * Callbacks that the onboarding screen invokes for its four user actions.
 */
package nl.ns.feature.mijnns.mijnns.forgottencheckout

interface OnboardingForgottenCheckoutScreenInteraction {
    fun onCancelClicked()
    fun onCloseClicked()
    fun onNextClicked()
    fun onPrivacyStatementClicked()
}
