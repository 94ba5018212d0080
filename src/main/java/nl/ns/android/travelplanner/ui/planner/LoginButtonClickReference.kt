/*
 * A public no-argument callback that calls TravelPlannerViewModel.onLoginButtonClick each time it
 * is invoked.
 */
package nl.ns.android.travelplanner.ui.planner

class LoginButtonClickReference(private val receiver: TravelPlannerViewModel): () -> Unit {
    override fun invoke() = receiver.onLoginButtonClick()
}
