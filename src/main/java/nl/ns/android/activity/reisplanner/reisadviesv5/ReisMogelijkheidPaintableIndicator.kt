/*
 * Builds the indicator paint for one trip. A trip with any cancelled or disturbed leg gets the
 * disruption colour pair, and any other trip gets the normal pair. Each pair has an active and an
 * inactive colour, and no icon is provided.
 */
package nl.ns.android.activity.reisplanner.reisadviesv5

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import java.util.Optional
import nl.ns.android.commonandroid.customviews.PaintableIndicator
import nl.ns.component.common.legacy.ui.R
import nl.ns.core.travelplanner.domain.model.Trip

class ReisMogelijkheidPaintableIndicator(
        private val trip: Trip,
        private val context: Context
) : PaintableIndicator {

    /**
     * Always empty, so the indicator is marked by its paint alone.
     */
    override fun getIcon(active: Boolean): Optional<Drawable> = Optional.empty()

    /**
     * A cancelled leg and a disturbed leg take the same branch, and each call builds a new Paint.
     */
    override fun getPaint(active: Boolean): Paint = if (trip.hasCancelledLegs || trip.hasDisturbedLeg) {
        TravelPossibilityIndicator.Disruption(context).getPaint(active)
    } else {
        TravelPossibilityIndicator.Normal(context).getPaint(active)
    }

    /**
     * Holds colour resource ids only, and the colours are resolved against the context when
     * getPaint runs.
     */
    private sealed class TravelPossibilityIndicator(
        private val context: Context,
        private val inactiveColor: Int,
        private val activeColor: Int
    ) {

        fun getPaint(active: Boolean): Paint {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            // For example, Disruption with active false resolves R.color.ns_rood_inactief.
            paint.color = ContextCompat.getColor(context, if (active) activeColor else inactiveColor)
            return paint
        }

        data class Normal(private val context: Context) : TravelPossibilityIndicator(
                context,
                R.color.ns_reisadvies_indicator_inactive,
                R.color.ns_new_blue
        )

        data class Disruption(private val context: Context) : TravelPossibilityIndicator(
                context,
                R.color.ns_rood_inactief,
                R.color.ns_rood
        )
    }
}
