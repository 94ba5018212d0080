/*
 * Fills a train header with an NS logo, service type, direction and journey number, all taken from
 * one stop of a journey. updateUI first looks up the stop by UIC code and falls back to the stop
 * that is active now. It then reads the product of that stop's first departure. When neither stop
 * exists, or the stop has no departure product, the views keep whatever they showed before.
 */
package nl.ns.android.activity.trainradar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import hirondelle.date4j.DateTime

import kotlin.jvm.optionals.getOrNull

import nl.ns.android.service.backendapis.reisinfo.domain.journey.Journey
import nl.ns.component.common.util.Constants
import nl.ns.framework.localization.content.R
import nl.ns.spaghetti.databinding.RitInfoTreinHeaderViewBinding

class RitInfoTreinHeaderView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : ConstraintLayout(context, attr) {

    private val binding: RitInfoTreinHeaderViewBinding =
        RitInfoTreinHeaderViewBinding.inflate(LayoutInflater.from(context), this)

    fun updateUI(journey: Journey, uicCode: String) {
        // Falls back to the currently active stop when the requested stop is not part of the journey
        val selectedStop = journey.findStop(uicCode).or {
            journey.getActiveStop(DateTime.now(Constants.DEFAULT_TIMEZONE))
        }
        selectedStop.getOrNull()?.apply {
            val product = departures?.firstOrNull()?.product

            if (product != null) {
                with(binding) {
                    nsLogo.visibility = if (product.isNs()) View.VISIBLE else View.GONE
                    // NS products show only the long category name. Other operators get the
                    // operator name and category joined with a space and trimmed, so a missing
                    // operator name leaves just the category, without a leading space.
                    type.text = if (product.isNs()) {
                        product.longCategoryName
                    } else {
                        "${product.operatorName.orEmpty()} ${product.longCategoryName.orEmpty()}".trim()
                    }
                    richting.text =
                        context.getString(R.string.vehicle_details_direction_param, destination)
                    // Indexing is safe here because product came from firstOrNull, so the
                    // departures list is known to be non-empty.
                    val number = departures[0].product.number
                    ritNummer.text =
                        context.getString(R.string.vehicle_details_journey) + " " + number
                }
            }
        }
    }
}
