/*
 * Groups the localized label, sub text and button label of one inline message.
 */
package nl.ns.feature.welnetia.sharedmodality.find

import nl.ns.framework.localization.ResString

data class LicensePlateMessageInline(
    val label: ResString,
    val subText: ResString,
    val buttonLabel: ResString,
)
