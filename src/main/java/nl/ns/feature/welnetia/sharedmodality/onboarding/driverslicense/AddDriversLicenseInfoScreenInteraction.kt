/*
 * Screen click callbacks; the activity maps each onto a view-model call.
 */
package nl.ns.feature.welnetia.sharedmodality.onboarding.driverslicense

interface AddDriversLicenseInfoScreenInteraction {
    fun onCancelClicked()
    fun onCloseClicked()
    fun onAddDriversLicenseClicked()
    fun onPrivacyStatementClicked()
}
