/*
 * Maps a departure direction to its arrow icon: right for outbound, left for return, and a swap
 * icon for null or any other value; the toggle-state overload delegates through its direction.
 */
@file:JvmName("DepartureTimesStopUtils")

package nl.ns.component.btm

import androidx.annotation.DrawableRes
import nl.ns.lib.btm.domain.departures.DepartureDirectionToggleState
import nl.ns.lib.departures.domain.btm.BtmDepartureTimeDirection
import nl.ns.nessie.icons.R

@DrawableRes
fun BtmDepartureTimeDirection?.getIcon(): Int {
    return when (this) {
        BtmDepartureTimeDirection.OUTBOUND -> R.drawable.ic_nes_32x32_arrow_right_xs
        BtmDepartureTimeDirection.RETURN -> R.drawable.ic_nes_32x32_arrow_left_xs
        else -> R.drawable.ic_nes_32x32_swap_horizontal
    }
}

@DrawableRes
fun DepartureDirectionToggleState.getIcon() = direction.getIcon()
