/*
 * Turns a feedback navigation destination into a launch of FeedbackKtoActivity from the given
 * activity. For the Ehijr destination, its trigger becomes the initial location, and its token and
 * optional journey lists are passed along.
 */
package nl.ns.feature.feedback.navigation

import androidx.activity.ComponentActivity
import nl.ns.component.navigation.destinations.FeedbackDestination
import nl.ns.component.navigation.manager.FeedbackNavigationManager
import nl.ns.feature.feedback.kto.ui.FeedbackKtoActivity

class FeedbackNavigationManagerImpl(private val activity: ComponentActivity) : FeedbackNavigationManager {
    override fun navigateTo(destination: FeedbackDestination) =
        when (destination) {
            is FeedbackDestination.Ehijr -> activity.startActivity(
                FeedbackKtoActivity.getIntent(
                    context = activity,
                    initialLocation = destination.trigger,
                    callbackToken = destination.callbackToken,
                    uics = destination.uicCodes?.toTypedArray(),
                    journeyNumbers = destination.journeyNumbers?.toTypedArray(),
                    journeyTimestamps = destination.journeyTimestamps?.toTypedArray(),
                ),
            )
        }
}
