/*
 * A private no-argument callback that calls TravelPlannerViewModel.onDisruptionClicked each time
 * it is invoked.
 */
package nl.ns.android.travelplanner.ui.planner

private class DisruptionClickedReference(private val receiver: TravelPlannerViewModel): () -> Unit {
    override fun invoke() = receiver.onDisruptionClicked()
}
