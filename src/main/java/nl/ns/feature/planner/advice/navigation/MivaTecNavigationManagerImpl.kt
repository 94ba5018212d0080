/*
 * Turns each MivaTecDestination into a screen change on the hosting FragmentActivity. Home and
 * AdviceDisplayOptions start an activity through an explicit intent. TimePicker instead shows a
 * dialog fragment on the activity's support fragment manager, without leaving the current
 * activity.
 */
package nl.ns.feature.planner.advice.navigation

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import nl.ns.component.navigation.destinations.MivaTecDestination
import nl.ns.component.navigation.manager.MivaTecNavigationManager
import nl.ns.component.time.picker.TimePickerDialogFragment
import nl.ns.feature.planner.advice.MivaTecActivity
import nl.ns.feature.planner.advice.options.MivaTecOptionsActivity

internal class MivaTecNavigationManagerImpl(
    private val activity: FragmentActivity,
) : MivaTecNavigationManager {
    override fun navigateTo(destination: MivaTecDestination) {
        when (destination) {
            is MivaTecDestination.Home -> {
                // The intent comes from the MivaTecActivity helper, so the planDirect flag is
                // stored in whatever form that helper writes it.
                val intent = MivaTecActivity.getIntent(
                    activity,
                    destination.planDirect,
                )
                activity.startActivity(intent)
            }

            // This branch is matched by equality rather than with is, so no destination fields are
            // read here.
            MivaTecDestination.AdviceDisplayOptions -> {
                val intent = Intent(activity, MivaTecOptionsActivity::class.java)
                activity.startActivity(intent)
            }

            is MivaTecDestination.TimePicker -> {
                // A true isDeparture preselects DEPARTURE and a false one preselects ARRIVAL.
                val timePicker = selectTimePickerOption(destination.isDeparture)
                TimePickerDialogFragment.newInstance(
                    options = TimePickerDialogFragment.DEFAULT_TRAVEL_OPTIONS,
                    selectedOption = timePicker,
                    initialDateTime = destination.date,
                    showPriceTimeDeal = destination.showPriceTimeDeal,
                ).show(activity.supportFragmentManager, TIME_PICKER_TAG)
            }
        }
    }

    private companion object {
        /**
         * The tag names the dialog in the fragment manager, so it can later be found by tag.
         */
        private const val TIME_PICKER_TAG = "timePickerDialog"

        private fun selectTimePickerOption(isDeparture: Boolean) =
            if (isDeparture) TimePickerDialogFragment.Option.DEPARTURE else TimePickerDialogFragment.Option.ARRIVAL
    }
}
