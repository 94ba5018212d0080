/*
 * Renders DeveloperOptionsScreen in the IDE preview with fixed sample state and an interaction
 * whose callbacks do nothing, so the layout can be inspected without a view model, dependency
 * injection or live account data.
 */
package nl.ns.feature.settings.ui.developer

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import kotlin.time.Duration.Companion.minutes
import kotlin.time.toJavaDuration
import nl.ns.framework.analytics.avo.SnowplowSessionId
import nl.ns.framework.analytics.avo.SnowplowUserId
import nl.ns.framework.analytics.crashlytics.CrashlyticsUserId
import nl.ns.framework.analytics.environment.AnalyticsEnvironment
import nl.ns.framework.network.environment.Environment

@Preview
@Composable
private fun previewDeveloperOptionsScreen() {
    // The sample mixes present and absent values: consumer login is true with a five-minute java
    // Duration, business login is false with a null second argument, both credential fields are
    // null and the ProRail list is empty.
    DeveloperOptionsScreen(
        state = DeveloperOptionsViewModel.State(
            environment = Environment.Production,
            analyticsEnvironment = AnalyticsEnvironment.PROD,
            pushId = PushId("pushId"),
            pushTargetId = PushTargetId("pushTargetId"),
            isLoggedIn = IsLoggedIn(true),
            isLoggedInConsumer = IsLoggedInConsumer(true, 5.minutes.toJavaDuration()),
            isLoggedInStaff = IsLoggedInBusiness(false, null),
            isLoggedInTravelAssistance = IsLoggedInTravelAssistance(false),
            luggageTrackingCredentials = null,
            proRailNotAuthenticatedFor = emptyList(),
            firebaseInstallationToken = "firebase-token",
            showAvoDebugger = false,
            snowplowUserId = SnowplowUserId("Snowplow User Id"),
            snowplowSessionId = SnowplowSessionId("Snowplow session Id"),
            crashlyticsUserId = CrashlyticsUserId(value = "Crashlytics User Id"),
            commercialServiceCredentials = null,
        ),
        interaction = object : DeveloperOptionsInteraction {
            // Every callback is empty, so taps in an interactive preview change nothing.
            override fun onCopyToClipboard(key: String, value: String) {}

            override fun onEnvironmentSwitched(environment: Environment) {}

            override fun onAnalyticsEnvironmentSwitched(analyticsEnvironment: AnalyticsEnvironment) {}

            override fun onClickToggleAvoDebugger() {}

            override fun navigateToFeatureToggles() {}
        },
    )
}
