/*
 * Models more-information entries, each with a localized title; Link adds a localized URL, while
 * UnlockingInfoForRide carries only the title.
 */
package nl.ns.feature.sharedmodality.onboarding

import nl.ns.framework.localization.ResString

sealed class MoreInformationOption {
    abstract val title: ResString

    data class Link(
        override val title: ResString,
        val url: ResString,
    ) : MoreInformationOption()

    data class UnlockingInfoForRide(
        override val title: ResString,
    ) : MoreInformationOption()
}
