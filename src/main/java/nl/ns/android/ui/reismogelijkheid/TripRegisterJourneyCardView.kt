/*
 * A card view that renders a RegisterJourneyState as a title, a description, an optional icon and
 * an optional button. Assigning registerJourneyState re-runs updateUI, which resets the visibility
 * and text of every part for the new state. Both click listeners are plain lambdas that are read
 * at click time, so owners can replace them whenever they like. The default state is Unknown, and
 * that state is rendered during construction.
 */
package nl.ns.android.ui.reismogelijkheid

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.ViewTripRegisterJourneyCardBinding
import nl.ns.android.service.backendapis.reisinfo.domain.Crowdedness
import nl.ns.android.util.extensions.appendClickableLink
import nl.ns.android.util.extensions.getString
import nl.ns.android.util.extensions.getDrawable

class TripRegisterJourneyCardView(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflates with attachToRoot true, so the card layout becomes this FrameLayout's child.
     */
    private val binding = ViewTripRegisterJourneyCardBinding.inflate(LayoutInflater.from(context), this, true)

    var onReadMoreListener: () -> Unit = {}
    var onButtonClickListener: () -> Unit = {}

    /**
     * Every assignment re-renders the card, including one with an equal value.
     */
    var registerJourneyState: RegisterJourneyState = Unknown
        set(value) {
            field = value
            updateUI()
        }

    init {
        // Invokes the property at click time, so a listener assigned after construction still
        // takes effect.
        binding.registerJourneyButton.setOnClickListener { onButtonClickListener.invoke() }

        updateUI()
    }

    private fun addReadMore() {
        val text = getString(R.string.travel_planner_trip_detail_register_journey_read_more)
        // Appends a tappable link to the description. Each state branch calls setText before this,
        // so re-rendering does not stack links.
        binding.descriptionTextView.appendClickableLink(text, false) { onReadMoreListener.invoke() }
    }

    private fun updateUI() {
        // Only RegistrationPossible shows the crowdedness icon.
        binding.iconImageView.visibility = if (registerJourneyState is RegistrationPossible) VISIBLE else GONE
        // The button defaults to visible for RegistrationPossible, DateInPast and Unknown; the
        // DateInPast branch hides it again below.
        binding.registerJourneyButton.visibility =
            if (registerJourneyState is DateTooFarFuture || registerJourneyState is NotNecessaryOtherOperator) GONE else VISIBLE
        when (val state = registerJourneyState) {
            is RegistrationPossible -> {
                // Any crowdedness other than LOW, MEDIUM or HIGH uses the unknown title. The icon
                // still comes from the value itself.
                val titleRes = when (state.crowdedness) {
                    Crowdedness.LOW -> R.string.travel_planner_trip_detail_register_journey_title_low
                    Crowdedness.MEDIUM -> R.string.travel_planner_trip_detail_register_journey_title_medium
                    Crowdedness.HIGH -> R.string.travel_planner_trip_detail_register_journey_title_high
                    else -> R.string.travel_planner_trip_detail_register_journey_title_unknown
                }
                binding.titleTextView.setText(titleRes)
                binding.descriptionTextView.setText(R.string.travel_planner_trip_detail_register_journey_description)
                binding.registerJourneyButton.setText(R.string.travel_planner_trip_detail_register_journey_button)
                binding.iconImageView.setImageDrawable(getDrawable(state.crowdedness.getIconRes()))
                addReadMore()
            }
            DateInPast -> {
                binding.titleTextView.setText(R.string.travel_planner_trip_detail_register_journey_title_date_in_past)
                binding.descriptionTextView.setText(R.string.travel_planner_trip_detail_register_journey_description_date_in_past)
                binding.registerJourneyButton.setText(R.string.travel_planner_trip_detail_register_journey_button_search)
                addReadMore()
                // Runs after the visibility rule above, so DateInPast ends up with a hidden button
                // even though its button text was set.
                binding.registerJourneyButton.visibility = GONE
            }
            DateTooFarFuture -> {
                binding.titleTextView.setText(R.string.travel_planner_trip_detail_register_journey_title_date_too_far_future)
                binding.descriptionTextView.setText(R.string.travel_planner_trip_detail_register_journey_description_date_too_far_future)
                binding.registerJourneyButton.setText(R.string.travel_planner_trip_detail_register_journey_button_search)
                addReadMore()
            }
            NotNecessaryOtherOperator -> {
                binding.titleTextView.setText(R.string.travel_planner_trip_detail_register_journey_title_not_necessary_other_operator)
                binding.descriptionTextView.setText(R.string.travel_planner_trip_detail_register_journey_description_not_necessary_other_operator)
                addReadMore()
            }
            else -> {
                binding.titleTextView.setText(R.string.travel_planner_trip_detail_register_journey_title_maybe)
                binding.descriptionTextView.setText(R.string.travel_planner_trip_detail_register_journey_description_maybe)
                binding.registerJourneyButton.setText(R.string.travel_planner_trip_detail_register_journey_button)
            }
        }
    }
}
