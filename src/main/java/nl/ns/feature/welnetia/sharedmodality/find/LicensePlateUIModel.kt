/*
 * Pairs a localized license plate number with an inline message that may be null.
 */
package nl.ns.feature.welnetia.sharedmodality.find

import nl.ns.framework.localization.ResString

data class LicensePlateUIModel(
    val licensePlateNumber: ResString,
    val licensePlateMessageInline: LicensePlateMessageInline?,
)
