/*
 * Groups three localized strings: label, supporting text and button label.
 */
package nl.ns.feature.sharedmodality.find

import nl.ns.framework.localization.ResString

data class LicensePlateMessageInline(
    val label: ResString,
    val subText: ResString,
    val buttonLabel: ResString,
)
