package nl.ns.feature.planner.home.navigation

import androidx.fragment.app.FragmentActivity
import nl.ns.component.navigation.destinations.Destination
import nl.ns.component.navigation.destinations.SearchDestination
import nl.ns.component.navigation.destinations.TravelPlannerDestination
import nl.ns.component.navigation.manager.TravelPlannerNavigationManager
import nl.ns.component.time.picker.TimePickerDialogFragment
import nl.ns.feature.planner.home.TravelPlannerActivity

class TravelPlannerNavigationManagerImpl(
    private val activity: FragmentActivity,
) : TravelPlannerNavigationManager {
    override fun navigateTo(destination: TravelPlannerDestination) {
        when (destination) {
            is TravelPlannerDestination.Home -> {
                // Falls back to None when no deep link destination is given; an unsupported deep
                // link type throws before the activity starts.
                val intent =
                    TravelPlannerActivity.getIntent(
                        context = activity,
                        travelRequest = destination.travelRequest,
                        fromLocation = destination.fromLocation,
                        toLocation = destination.toLocation,
                        isPas = destination.isPas,
                        destination =
                            destination.deepLinkDestination?.toNavigationDestination()
                                ?: TravelPlannerNavigationDestination.None,
                    )
                activity.startActivity(intent)
            }

            is TravelPlannerDestination.TimePicker -> {
                // isDeparture picks which end of the trip the chosen time applies to.
                val dialogOption =
                    if (destination.isDeparture) {
                        TimePickerDialogFragment.Option.DEPARTURE
                    } else {
                        TimePickerDialogFragment.Option.ARRIVAL
                    }
                // The tag lets the fragment manager find this dialog again.
                TimePickerDialogFragment
                    .newInstance(
                        time = TimePickerDialogFragment.DEFAULT_TRAVEL_OPTIONS,
                        option = dialogOption,
                        dateTime = destination.date,
                        showPriceTimeDeal = destination.showPriceTimeDeal,
                    ).show(activity.supportFragmentManager, "timePickerDialog")
            }
        }
    }

    /**
     * Only SearchDestination.Search maps across; any other destination throws
     * IllegalStateException.
     */
    private fun Destination.toNavigationDestination(): TravelPlannerNavigationDestination =
        when (this) {
            is SearchDestination.Search -> TravelPlannerNavigationDestination.Search(searchType = this.searchType)
            else -> throw IllegalStateException("This destination is not supported.")
        }
}
