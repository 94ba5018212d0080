/*
 * A private no-argument callback that calls TravelPlannerViewModel.fromClicked each time it is
 * invoked.
 */
package nl.ns.android.travelplanner.ui.planner

private class FromClickedReference(private val receiver: TravelPlannerViewModel): () -> Unit {
    override fun invoke() = receiver.fromClicked()
}
