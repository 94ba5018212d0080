/*
 * Opens a web flow destination by building a WebFlowActivity intent and starting it from the
 * supplied activity, which serves both as the intent's context and as its starter. Modal and push
 * destinations differ only in the WebFlowType passed along, while URL and config are forwarded
 * unchanged.
 */
package nl.ns.feature.webflow.navigation

import androidx.activity.ComponentActivity
import nl.ns.component.navigation.arguments.webflow.WebFlowType
import nl.ns.component.navigation.destinations.WebFlowDestination
import nl.ns.component.navigation.manager.WebFlowNavigationManager
import nl.ns.feature.webflow.WebFlowActivity

internal class WebFlowNavigationManagerImpl(
    private val activity: ComponentActivity,
) : WebFlowNavigationManager {
    override fun navigateTo(destination: WebFlowDestination) {
        when (destination) {
            is WebFlowDestination.Modal -> {
                val intent = WebFlowActivity.getIntent(
                    context = activity,
                    url = destination.url,
                    webFlowType = WebFlowType.MODAL,
                    webFlowConfig = destination.webFlowConfig
                )
                activity.startActivity(intent)
            }

            is WebFlowDestination.Push -> {
                val intent = WebFlowActivity.getIntent(
                    context = activity,
                    url = destination.url,
                    webFlowType = WebFlowType.PUSH,
                    webFlowConfig = destination.webFlowConfig
                )
                // startActivity returns at once and no result is requested, so this method does
                // not wait for the web flow to finish.
                activity.startActivity(intent)
            }
        }
    }
}
