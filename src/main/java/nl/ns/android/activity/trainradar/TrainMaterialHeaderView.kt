/*
 * Fills the header labels for a Journey. updateUI picks a stop and reads the product of that
 * stop's first departure. From these it sets the logo visibility, type, direction and journey
 * number.
 */
package nl.ns.android.activity.trainradar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import hirondelle.date4j.DateTime
import kotlin.jvm.JvmOverloads
import nl.ns.component.common.util.Constants
import nl.ns.framework.localization.content.R
import nl.ns.lib.departures.domain.trainjourney.Journey
import nl.ns.spaghetti.databinding.TrainMaterialHeaderViewBinding

class TrainMaterialHeaderView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    ConstraintLayout(context, attr) {

    private val binding = TrainMaterialHeaderViewBinding.inflate(LayoutInflater.from(context), this)

    @SuppressLint("SetTextI18n")
    fun updateUI(journey: Journey, uicCode: String) {

        // When no stop matches uicCode, the stop active now in Constants.DEFAULT_TIMEZONE is used.
        // If neither exists, or there is no first departure or product, no label changes and the
        // old text stays.
        val stop = journey.findStop(uicCode) ?: journey.getActiveStop(DateTime.now(Constants.DEFAULT_TIMEZONE))
        stop?.departures?.firstOrNull()?.product?.let {
            binding.nsLogo.isVisible = it.isNs
            // For non-NS products, operatorName and longCategoryName are joined by a space, with
            // nulls as empty text. trim drops the leftover space, so only "X" gives "X".
            binding.type.text =
                if (it.isNs) it.longCategoryName else "${if (it.operatorName != null) it.operatorName else ""} ${if (it.longCategoryName != null) it.longCategoryName else ""}".trim()
            binding.richting.text =
                context.getString(
                    R.string.vehicle_details_direction_param,
                    stop.destination
                )
            binding.ritNummer.text =
                context.getString(R.string.vehicle_details_journey) + " " + stop.departures[0].product.number

        }
    }
}
