/*
 * Bundles the two callbacks for a license-plate view, each defaulting to a no-op.
 */
package nl.ns.feature.welnetia.bottomsheet.content.sharedmodality

data class LicensePlateInteraction(
    val onCloseButtonClicked: () -> Unit = {},
    val onLicensePlateChanged: (String) -> Unit = {},
)
