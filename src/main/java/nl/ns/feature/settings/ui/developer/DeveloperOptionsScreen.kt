/*
 * Renders a scrollable developer-options page from a DeveloperOptionsViewModel.State and forwards
 * each user action (environment switches, feature-toggle navigation, clipboard copies, Avo
 * debugger toggle) to a DeveloperOptionsInteraction, so the screen remembers nothing but its
 * scroll position. The main composable stacks headed sections for the backend and analytics
 * environments, feature toggles, login status, push identifiers, analytics identifiers and the Avo
 * debugger. Small private helpers supply the headings, padded dividers, radio-panel switchers and
 * read-only ✅/❌ status rows. The switchers work out their selection on each recomposition by
 * matching the state's value against a fixed list, and they hand the clicked value back through a
 * callback instead of storing it. A preview builds a sample State with an interaction object that
 * overrides nothing.
 */
package nl.ns.feature.settings.ui.developer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import nl.ns.framework.analytics.avo.SnowplowSessionId
import nl.ns.framework.analytics.avo.SnowplowUserId
import nl.ns.framework.analytics.crashlytics.CrashlyticsUserId
import nl.ns.framework.analytics.environment.AnalyticsEnvironment
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.framework.network.environment.Environment
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.radiopanel.NesRadioPanel
import nl.ns.nessie.components.radiopanel.NesRadioPanelItem
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTypography

@Composable
fun DeveloperOptionsScreen(
    state: DeveloperOptionsViewModel.State,
    interaction: DeveloperOptionsInteraction
) {
    // Only the horizontal safe-drawing insets are applied to the scrolling column. The bottom
    // inset is added by the Spacer at the end of the content, so the last rows can scroll clear of
    // the system bar instead of being clipped by fixed padding.
    Column(
        modifier = Modifier
            .background(NesTokens.colors.contentBackgroundDefault)
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal))
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Heading("Environment")
        EnvironmentSwitcher(
            environment = state.environment,
            onEnvironmentSelected = { environment -> interaction.onEnvironmentSwitched(environment) }
        )
        Heading("Analytics Environment")
        AnalyticsEnvironmentSwitcher(
            environment = state.analyticsEnvironment,
            onAnalyticsEnvironmentSelected = { environment -> interaction.onAnalyticsEnvironmentSwitched(environment) }
        )
        Heading("Feature toggles")
        NesListItem(
            label = "Manage feature toggles",
            modifier = Modifier.clickable { interaction.navigateToFeatureToggles() },
            endIcon = R.drawable.ic_nes_32x32_chevron_right
        )
        NesDividerWithPadding()

        Heading("User info")
        NesDividerWithPadding()
        CheckboxItem(
            label = "Is logged in",
            checked = state.isLoggedIn.value
        )
        NesDividerWithPadding()
        // The Consumer, Business and TravelAssistance rows appear only when the general isLoggedIn
        // flag is true. When it is false, the section shows just the single ❌ row above.
        if (state.isLoggedIn.value) {
            // The description is null when tokenExpiration is null, so the row then shows only the
            // label and the status caption, with no expiry line.
            CheckboxItem(
                label = "Is logged in Consumer",
                checked = state.isLoggedInConsumer.loggedIn,
                description = state.isLoggedInConsumer.tokenExpiration?.let { expirationTime ->
                    "Token expiring in ${expirationTime.toMinutes()}m"
                }
            )
            NesDividerWithPadding()
            CheckboxItem(
                label = "Is logged in Business",
                checked = state.isLoggedInBusiness.loggedIn,
                description = state.isLoggedInBusiness.tokenExpiration?.let { expirationTime ->
                    "Token expiring in ${expirationTime.toMinutes()}m"
                }
            )
            NesDividerWithPadding()
            CheckboxItem(
                label = "Is logged in TravelAssistance",
                checked = state.isLoggedInTravelAssistance.value
            )
            NesDividerWithPadding()
        }
        // A non-empty list is shown as one comma-joined subtitle, for example ["something",
        // "something much longer"] becomes "something, something much longer". An empty list falls
        // back to a ❌ status row.
        if (state.customerFeatures.isNotEmpty()) {
            NesListItem(
                label = "customerFeatures",
                subtitle = state.customerFeatures.joinToString(", ")
            )
        } else {
            CheckboxItem(
                label = "customerFeatures",
                checked = false
            )
        }
        NesDividerWithPadding()
        if (state.mijnNsToken != null) {
            // The token values themselves are only shown in previews
            if (LocalInspectionMode.current) {
                NesListItem(
                    label = "Mijn NS accessToken",
                    subtitle = state.mijnNsToken.accessToken
                )
                NesDividerWithPadding()
                NesListItem(
                    label = "Mijn NS refreshToken",
                    subtitle = state.mijnNsToken.refreshToken
                )
                NesDividerWithPadding()
            } else {
                // Outside previews, the presence of a token is shown only as a ✅ row and its
                // values are never rendered.
                CheckboxItem(
                    label = "mijnNsToken",
                    checked = true
                )
            }
        } else {
            CheckboxItem(
                label = "mijnNsToken",
                checked = false
            )
        }

        Heading("Notifications")
        NesDividerWithPadding()
        // The subtitle may be null, which leaves the row without a subtitle. The row stays
        // clickable either way, and the click falls back to an empty string when the token is
        // null.
        val firebaseToken = state.firebaseToken
        NesListItem(
            label = "Firebase token",
            modifier = Modifier.clickable { interaction.onCopyToClipboard("Push token", state.firebaseToken ?: "") },
            subtitle = firebaseToken)

        NesDividerWithPadding()

        // Copying the nullable property into a local val lets the null check smart-cast it, so the
        // click lambda and the subtitle both use the same non-null value. The Target ID and
        // analytics ID blocks below follow the same pattern.
        val pushId = state.pushId
        if (pushId != null) {
            NesListItem(
                label = "Push ID",
                modifier = Modifier.clickable { interaction.onCopyToClipboard("Push ID", pushId.value) },
                subtitle = pushId.value
            )
            NesDividerWithPadding()
        }

        val pushTargetId = state.pushTargetId
        if (pushTargetId != null) {
            NesListItem(
                label = "Target ID",
                modifier = Modifier.clickable { interaction.onCopyToClipboard("Target ID", pushTargetId.value) },
                subtitle = pushTargetId.value
            )
            NesDividerWithPadding()
        }

        // Each analytics identifier row, with its divider, is omitted entirely when its value is
        // null. Tapping a row copies the identifier under the same label that is shown on screen.
        Heading("Analytics")
        val snowPlowUserId = state.snowPlowUserId
        if (snowPlowUserId != null) {
            NesListItem(
                label = "Snowplow User ID",
                modifier = Modifier.clickable { interaction.onCopyToClipboard("Snowplow User ID", snowPlowUserId.value) },
                subtitle = snowPlowUserId.value
            )
            NesDividerWithPadding()
        }
        val snowPlowSessionId = state.snowPlowSessionId
        if (snowPlowSessionId != null) {
            NesListItem(
                label = "Snowplow Session ID",
                modifier = Modifier.clickable { interaction.onCopyToClipboard("Snowplow Session ID", snowPlowSessionId.value) },
                subtitle = snowPlowSessionId.value
            )
            NesDividerWithPadding()
        }

        val crashlyticsUserId = state.crashlyticsUserID
        if (crashlyticsUserId != null) {
            NesListItem(
                label = "Crashlytics User ID",
                modifier = Modifier.clickable { interaction.onCopyToClipboard("Crashlytics User ID", crashlyticsUserId.value) },
                subtitle = crashlyticsUserId.value
            )
            NesDividerWithPadding()
        }

        NesListItem(
            label = "Avo debugger",
            subtitle = "The Avo debugger requires permission to draw over apps. When you click on the button, a screen will be opened to enable this permission. FYI: you can move the bubble around the screen by dragging it to a more useful place."
        )
        // This inner Column exists only to give the button its own padding: 16 dp on the sides and
        // top, and 24 dp below.
        Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The label follows state.showAvoDebugger, so it changes only after the interaction
            // updates the state. The click itself does not flip anything locally.
            NesButton(
                text = if (state.showAvoDebugger) "Hide AVO debugger" else "Show AVO debugger",
                onClick = {
                    interaction.onClickToggleAvoDebugger()
                }
            )
        }
        NesDividerWithPadding()

        // An empty spacer sized to the bottom safe-drawing inset. It sits inside the scroll
        // content, which keeps the final divider reachable above the system navigation area.
        Spacer(Modifier.windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom)))
    }
}

@Composable
@PreviewDayNight
fun DeveloperOptionsScreenPreview() {
    NesTheme {
        // The anonymous object compiles without overriding anything, so every
        // DeveloperOptionsInteraction member must have a default body. With isLoggedIn false and
        // mijnNsToken null, this preview shows neither the per-account login rows nor the
        // token-value rows.
        DeveloperOptionsScreen(
            state = DeveloperOptionsViewModel.State(
                isLoggedIn = IsLoggedIn(false),
                isLoggedInConsumer = IsLoggedInConsumer(loggedIn = false),
                isLoggedInBusiness = IsLoggedInBusiness(loggedIn = false),
                isLoggedInTravelAssistance = IsLoggedInTravelAssistance(false),
                customerFeatures = listOf("something", "something much longer"),
                mijnNsToken = null,
                firebaseToken = "abc1234def5678",
                pushId = PushId("id:123:xyz"),
                pushTargetId = PushTargetId("target:456:xyz"),
                snowPlowUserId = SnowplowUserId("sp-user-789"),
                snowPlowSessionId = SnowplowSessionId("sp-session-000"),
                crashlyticsUserID = CrashlyticsUserId("crash-user-data"),
                showAvoDebugger = false,
                environment = Environment.Test,
                analyticsEnvironment = AnalyticsEnvironment.DEV
            ),
            interaction = object : DeveloperOptionsInteraction {}
        )
    }
}

/**
 * Shows the three backend environments as a radio panel, highlighting the one whose constant
 * equals the given environment. For example, Acceptance gives selectedIndex 1. If the environment
 * is not in the list, indexOfFirst returns -1 and no item is marked selected. A click reports the
 * item's environment through onEnvironmentSelected and does not change the selection itself.
 */
@Suppress("MagicNumber")
@Composable
private fun EnvironmentSwitcher(environment: Environment, onEnvironmentSelected: (Environment) -> Unit) {
    val environmentItems = listOf(
        Environment.Test to "Test",
        Environment.Acceptance to "Acceptance",
        Environment.Production to "Production"
    )
    val selectedIndex = environmentItems.indexOfFirst { it.first == environment }
    NesRadioPanel(
        selectedIndex = selectedIndex,
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        environmentItems.forEachIndexed { index, item ->
            NesRadioPanelItem(
                text = item.second,
                selected = selectedIndex == index,
                onClick = { onEnvironmentSelected(environmentItems[index].first) }
            )
        }
    }
}

/**
 * Section title with 40 dp of space above it, which visually separates the sections of the screen.
 */
@Composable
private fun Heading(text: String) {
    NesHeadingFullyOpaque(modifier = Modifier.padding(start = 16.dp, top = 40.dp, end = 16.dp, bottom = 16.dp), style = NesTypography.headingBoldLg, text = text)
}

/**
 * Default divider inset 16 dp on both sides, matching the horizontal padding of the headings and
 * switchers.
 */
@Composable
private fun NesDividerWithPadding() {
    NesDivider(type = NesDividerType.Default, Modifier.padding(horizontal = 16.dp))
}

/**
 * Same pattern as EnvironmentSwitcher, but with two entries and a match by identity (===), so only
 * the very instances listed here can be selected. With DEV the index is 0 and with PROD it is 1.
 * Any other value gives -1, and no item is then marked selected.
 */
@Composable
private fun AnalyticsEnvironmentSwitcher(
    environment: AnalyticsEnvironment,
    onAnalyticsEnvironmentSelected: (AnalyticsEnvironment) -> Unit
) {
    val analyticsEnvironmentItems = listOf(
        AnalyticsEnvironment.DEV to "Dev",
        AnalyticsEnvironment.PROD to "Prod"
    )
    val selectedIndex = analyticsEnvironmentItems.indexOfFirst { it.first === environment }
    NesRadioPanel(
        selectedIndex = selectedIndex,
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        analyticsEnvironmentItems.forEachIndexed { index, item ->
            NesRadioPanelItem(
                text = item.second,
                selected = selectedIndex == index,
                onClick = { onAnalyticsEnvironmentSelected(analyticsEnvironmentItems[index].first) }
            )
        }
    }
}

/**
 * Read-only status row rather than an interactive checkbox: it has no click handling and shows ✅
 * or ❌ as the caption. An optional description becomes the subtitle, and a null description leaves
 * the row without one.
 */
@Composable
private fun CheckboxItem(modifier: Modifier = Modifier, label: String, checked: Boolean, description: String? = null) {
    NesListItem(
        modifier = modifier,
        label = label,
        subtitle = description,
        caption = if (checked) "✅" else "❌"
    )
}
