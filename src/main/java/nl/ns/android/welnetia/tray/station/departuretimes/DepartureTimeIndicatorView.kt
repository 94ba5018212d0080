/*
 * Colours a circle to show a departure's status. The delay in whole minutes becomes a Duration and
 * goes to the shared colour helper together with the cancelled flag. The resulting colour is used
 * for both the fill and the outline, so the circle reads as one solid colour.
 */
package nl.ns.android.welnetia.tray.station.departuretimes

import android.content.Context
import android.util.AttributeSet
import java.time.Duration
import nl.ns.android.activity.publictransport.common.DepartureTimesColorHelper
import nl.ns.android.commonandroid.CircleView
import nl.ns.lib.departures.domain.train.DepartureTime

class DepartureTimeIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CircleView(context, attrs) {
    fun update(departureTime: DepartureTime) {
        val color = DepartureTimesColorHelper.getColor(
            context,
            Duration.ofMinutes(departureTime.delayInMinutes),
            departureTime.isCancelled
        )
        setCircleColor(color)
        setOutlineColor(color)
    }
}
