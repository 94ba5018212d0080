/*
 * A colored dot that marks a departure as punctual or not. Cancelled departures, and departures
 * delayed by at least MINUTES_DELAY minutes, set both circle and outline to the alert color. All
 * others get the success color.
 */
package nl.ns.android.activity.vertrektijden.v5.list

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import nl.ns.android.commonandroid.CircleView
import nl.ns.lib.departures.domain.train.DepartureTime
import nl.ns.nessie.fundamentals.R

class PunctualityIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    CircleView(context, attrs) {
    /**
     * Both checks must hold, so a delay of 2 minutes still counts as on time, while 3 minutes
     * counts as delayed.
     */
    private fun isDelayed(departureTime: DepartureTime): Boolean =
        departureTime.isDelayed() && (departureTime.getDelay().toMinutes() >= MINUTES_DELAY)

    fun update(departureTime: DepartureTime) {
        val color =
            if (isDelayed(departureTime) || departureTime.isCancelled) ContextCompat.getColor(context, R.color.BgAlert) else ContextCompat.getColor(
                context, R.color.BgSuccess
            )
        setCircleColor(color)
        setOutlineColor(color)
    }

    companion object {
        private const val MINUTES_DELAY = 3
    }
}
