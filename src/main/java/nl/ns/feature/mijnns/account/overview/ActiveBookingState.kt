/*
 * Holds whether an active-booking warning shows, plus optional resource texts for inline message
 * and dialog.
 */
package nl.ns.feature.mijnns.account.overview

import nl.ns.framework.localization.ResString

internal data class ActiveBookingState(
    val activeBookingWarningMessageVisible: Boolean,
    val inlineMessageTitle: ResString.ResId?,
    val dialogTitle: ResString.ResId?,
    val message: ResString.ResId?,
)
