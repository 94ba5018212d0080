/*
 * Colours a circle indicator for one departure: the normal trip colour, or red when the train is
 * cancelled or delayed by at least MINUTES_DELAY minutes.
 */
package nl.ns.android.activity.vertrektijden.v5.list

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import nl.ns.android.commonandroid.CircleView
import nl.ns.component.common.legacy.ui.R
import nl.ns.lib.departures.domain.train.DepartureTime

class VertrekTijdenIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CircleView(context, attrs) {

    fun update(departureTime: DepartureTime) {
        var circleColor = ContextCompat.getColor(context, R.color.trip_ok_circle_color)

        // With MINUTES_DELAY at 3, a delay whose toMinutes is 2 keeps the normal colour, and one
        // of 3 turns red.
        if (departureTime.isDelayed() && departureTime.getDelay().toMinutes() >= MINUTES_DELAY) {
            circleColor = ContextCompat.getColor(context, R.color.ns_rood)
        }
        if (departureTime.isCancelled) {
            circleColor = ContextCompat.getColor(context, R.color.ns_rood)
        }
        // Fill and outline get the same colour, so the circle appears as one solid dot.
        setCircleColor(circleColor)
        setOutlineColor(circleColor)
    }

    companion object {
        // Delay in minutes from which the indicator is shown in red
        private const val MINUTES_DELAY = 3
    }
}
