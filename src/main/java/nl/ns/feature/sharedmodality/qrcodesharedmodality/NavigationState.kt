/*
 * Names the targets the QR code flow can navigate to: scanner, details or back.
 */
package nl.ns.feature.sharedmodality.qrcodesharedmodality

internal enum class NavigationState {
    QR_CODE_SCANNER,
    QR_CODE_DETAILS,
    BACK,
}
