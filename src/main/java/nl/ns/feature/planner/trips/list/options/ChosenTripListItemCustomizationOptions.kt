/*
 * Wraps the option views that show the user's chosen trip-list options in order. It converts
 * between these views and a TripsListCustomizationOptions. showChosenOptions writes options into
 * the views by index. getTripsListCustomizationOptions reads the views back and fills the result
 * with the possibilities that were not chosen.
 */
package nl.ns.feature.planner.trips.list.options

class ChosenTripListItemCustomizationOptions(private val optionViews: List<TripListItemCustomizationOptionView>) {

    val chosenOptions: List<OverviewOptionPossibility>
        get() = optionViews.mapNotNull { it.getOverviewOptionPossibility() }

    fun getTripsListCustomizationOptions(): TripsListCustomizationOptions {
        val chosenOptionPossibilities = chosenOptions
        val optionPossibilities = TripsListCustomizationOptions.POSSIBILITIES_DEFAULT_ORDER
        val notChosenOptionPossibilities = optionPossibilities - chosenOptionPossibilities.toSet()
        // Chosen options come first in view order, then the rest in default order; with default
        // [A,B,C,D] and views holding [C,A], the result is [C,A,B,D].
        val fullList = chosenOptionPossibilities + notChosenOptionPossibilities
        // The list is cut to the default length, so if a possibility sits in two views, [A,A,B,C]
        // becomes [A,A,B].
        return TripsListCustomizationOptions(fullList.subList(0, optionPossibilities.size))
    }

    fun setDragCompleteListenerOnAllOptionViews(dropCompleteListener: TripListItemCustomizationOptionView.DropCompleteListener?) {
        for (optionView in optionViews) {
            optionView.setDropCompleteListener(dropCompleteListener)
        }
    }

    fun showChosenOptions(customizationOptions: TripsListCustomizationOptions) {
        // Each view needs an option at its own index, so having fewer options than views throws
        // IllegalArgumentException.
        require(customizationOptions.options.size >= optionViews.size) { "There more option views (${optionViews.size}) than options (${customizationOptions.options.size})" }

        for (i in optionViews.indices) {
            val option = optionViews[i]
            option.setOverviewOptionPossibility(customizationOptions.getOption(i))
            option.updateView()
        }
    }
}
