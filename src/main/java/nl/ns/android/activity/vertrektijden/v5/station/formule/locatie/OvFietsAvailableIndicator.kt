/*
 * Colours a circle by an availability count. Below 3 it uses the alert colour, from 3 to 5 the
 * warning colour, and from 6 upward the success colour.
 */
package nl.ns.android.activity.vertrektijden.v5.station.formule.locatie

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import nl.ns.android.commonandroid.CircleView
import nl.ns.nessie.fundamentals.R

class OvFietsAvailableIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : CircleView(context, attrs) {

    fun update(beschikbaarheid: Int) {
        val defaultBackground = ContextCompat.getColor(context, R.color.BgSuccess)

        // Only the upper edge of each band is checked, in ascending order. So 2 and also any
        // negative count give alert, 4 gives warning and 6 gives success.
        val background = when {
            beschikbaarheid < LOW_BOUND -> ContextCompat.getColor(context, R.color.BgAlert)
            beschikbaarheid < MEDIUM_BOUND -> ContextCompat.getColor(context, R.color.BgWarning)
            else -> defaultBackground
        }

        setCircleColor(background)
    }

    companion object {
        private const val LOW_BOUND = 3
        private const val MEDIUM_BOUND = 6
    }
}
