/*
 * Localized plate number plus an optional inline message, null when absent.
 */
package nl.ns.feature.sharedmodality.find

import nl.ns.framework.localization.ResString

data class LicensePlateUIModel(
    val licensePlateNumber: ResString,
    val licensePlateMessageInline: LicensePlateMessageInline?,
)
