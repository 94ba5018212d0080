/*
 * Click callbacks for the bottom sheet, each defaulting to no action.
 */
package nl.ns.android.activity.vertrektijden

interface CrowdReportingBottomSheetInteraction {
    fun onCloseButtonClicked() {}
    fun onCloseClicked() {}
    fun onLinkClicked() {}
}
