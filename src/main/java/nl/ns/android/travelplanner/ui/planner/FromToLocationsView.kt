/*
 * A compound from/to location form that inflates its layout into itself and forwards clicks on the
 * two location inputs and the switch button to optional callbacks the caller assigns. setFrom and
 * setTo write the location text and then redraw the trajectory and switch icons from the current
 * text of both fields. If setup fails during construction, the error is logged and then rethrown.
 */
package nl.ns.android.travelplanner.ui.planner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import nl.ns.android.activity.reisplanner.formatting.LocationFormatter
import nl.ns.android.exception.NSInflateException
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.TravelPlannerFromToLocationsViewBinding
import timber.log.Timber
import nl.ns.framework.localization.content.R as mivatecR

class FromToLocationsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {

    private val binding: TravelPlannerFromToLocationsViewBinding
    private val locationFormatter: LocationFormatter

    /**
     * Each listener reads its property when the click happens, so these callbacks can be assigned
     * after construction; while a callback is null, that click does nothing.
     */
    var fromClicked: (() -> Unit)? = null
    var toClicked: (() -> Unit)? = null
    var switchClicked: (() -> Unit)? = null

    init {
        try {
            binding =
                TravelPlannerFromToLocationsViewBinding.inflate(
                    LayoutInflater.from(context),
                    this,
                    true
                )

            locationFormatter = LocationFormatter(context)

            binding.switchFromTo.setOnClickListener {
                switchClicked?.invoke()
            }
            binding.fromLocationLayout.setLocationInputListener {
                fromClicked?.invoke()
            }
            binding.toLocationLayout.setLocationInputListener {
                toClicked?.invoke()
            }
            binding.fromLocationLayout.setLocationHintText(context.getString(mivatecR.string.travel_planner_form_location_placeholder_from))
            binding.toLocationLayout.setLocationHintText(context.getString(mivatecR.string.travel_planner_form_location_placeholder_to))
        } catch (e: Exception) {
            // The original exception is rethrown after logging, so a failed inflation still fails
            // the view's construction.
            Timber.w(NSInflateException(e))
            throw e
        }
    }

    /**
     * An empty side gets the *_filled drawable and a filled side the plain one; the switch is
     * disabled only when both sides are empty. For example, from "Utrecht" with to null gives a
     * plain top, a filled bottom and an enabled switch.
     */
    private fun updateTrajectoryIcons(isFromFilled: Boolean, isToFilled: Boolean) {
        // Update top trajectory
        if (!isFromFilled) binding.trajectoryTop.setImageResource(R.drawable.from_to_trajectory_top_filled)
        else binding.trajectoryTop.setImageResource(R.drawable.from_to_trajectory_top)

        // Update bottom trajectory
        if (!isToFilled) binding.trajectoryBottom.setImageResource(R.drawable.from_to_trajectory_bottom_filled)
        else binding.trajectoryBottom.setImageResource(R.drawable.from_to_trajectory_bottom)

        // Update switch
        if (!isFromFilled && !isToFilled) binding.switchFromTo.setImageResource(R.drawable.ic_switch_trajectory_disabled)
        else binding.switchFromTo.setImageResource(R.drawable.ic_switch_trajectory)
    }

    fun setFrom(from: String?) {
        binding.fromLocationLayout.locationText = from
        // Both fields are read back after the write, so the icons reflect the combined state; null
        // and "" both count as unfilled.
        updateTrajectoryIcons(
            isFromFilled = !binding.fromLocationLayout.locationText.isNullOrEmpty(),
            isToFilled = !binding.toLocationLayout.locationText.isNullOrEmpty()
        )
    }

    /**
     * Mirrors setFrom for the destination field, with the same icon refresh from both fields.
     */
    fun setTo(to: String?) {
        binding.toLocationLayout.locationText = to
        updateTrajectoryIcons(
            isFromFilled = !binding.fromLocationLayout.locationText.isNullOrEmpty(),
            isToFilled = !binding.toLocationLayout.locationText.isNullOrEmpty()
        )
    }
}
