/*
 * Click callbacks the bottom sheet UI invokes, implemented by the fragment.
 */
package nl.ns.feature.crowdreporting.ui.bottomsheet

interface CrowdReportingBottomSheetInteraction {
    fun onCloseButtonClicked()
    fun onCloseClicked()
    fun onLinkClicked()
}
