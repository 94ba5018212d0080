package nl.ns.feature.crowdreporting.ui.bottomsheet

/**
 *
 * Navigation is a list of events that need to be handled.
 *
 */
internal sealed class Navigation {
    /**
     * Sent when the user taps the external link.
     */
    data object MoreInfoWebsite : Navigation()

    /**
     * Sent to dismiss the sheet.
     */
    data object CloseBottomSheet : Navigation()
}
