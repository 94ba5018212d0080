/*
 * Wraps the option views offered for selection and switches whether they can be dragged, calling
 * updateView after each change so the view shows the new drag state.
 */
package nl.ns.feature.planner.trips.list.options

class AvailableTripListItemCustomizationOptions(
    private val optionViews: List<TripListItemCustomizationOptionView>
) {
    fun enableDragForAllOptions() {
        optionViews.forEach {
            it.setDragEnabled(true)
            it.updateView()
        }
    }

    /**
     * Only the first view holding this possibility is changed, and nothing happens if none
     * matches.
     */
    fun setDragEnabled(optionPossibility: OverviewOptionPossibility, enable: Boolean) {
        optionViews.find {
            it.getOverviewOptionPossibility() == optionPossibility
        }?.apply {
            setDragEnabled(enable)
            updateView()
        }
    }
}
