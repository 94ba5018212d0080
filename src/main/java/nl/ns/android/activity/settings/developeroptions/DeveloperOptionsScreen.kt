/*
 * Renders a scrollable developer settings screen from a DeveloperOptionsViewModel.State snapshot
 * and sends every click to a DeveloperOptionsInteraction, so the screen keeps no state of its own
 * beyond the scroll position. Sections run top to bottom: environment choice, a link to feature
 * toggles, login flags, push and backend identifiers, and the AVO debugger toggle. Private helpers
 * give every section the same heading, padded divider and tick-or-cross row. Optional identifiers
 * are drawn only when non-null, so the screen gets shorter when values are missing.
 */
package nl.ns.android.activity.settings.developeroptions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.android.activity.mytrips.domein.trajectbewaking.UserPreferences
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.framework.network.environment.Environment
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.radiopanel.NesRadioPanel
import nl.ns.nessie.components.radiopanel.NesRadioPanelItem
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun DeveloperOptionsScreen(
    state: DeveloperOptionsViewModel.State,
    interaction: DeveloperOptionsInteraction,
) {
    // Vertical scrolling is needed because the sections together can be taller than the screen.
    Column(
        modifier = Modifier
            .background(NesTheme.colors.bgDefault)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Heading("Environment")
        // The chosen Environment is passed straight to the interaction and the radio panel is not
        // updated here, so the new selection only shows once state.environment changes.
        EnvironmentSwitcher(state.environment, interaction::onEnvironmentSwitched)

        Heading("Feature toggles")
        NesDividerWithPadding()
        NesListItem(
            title = "Manage feature toggles",
            modifier = Modifier.clickable {
                interaction.navigateToFeatureToggles()
            },
            iconEnd = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_chevron_right,
        )
        NesDividerWithPadding()

        Heading("User info")
        NesDividerWithPadding()
        CheckboxItem("Is logged in", state.isLoggedIn)
        NesDividerWithPadding()
        // The per-product login rows appear only when the user is logged in at all; when logged
        // out, the general row alone shows a cross.
        if (state.isLoggedIn) {
            CheckboxItem("Is logged in Consumer", state.isLoggedInConsumer)
            NesDividerWithPadding()
            CheckboxItem("Is logged in Business", state.isLoggedInBusiness)
            NesDividerWithPadding()
            CheckboxItem("Is logged in TravelAssistance", state.isLoggedInTravelAssistance)
            NesDividerWithPadding()
        }
        // Features are listed comma-separated, so a set of "a" and "b" shows "a, b". In the else
        // branch the set is empty, so the row always shows a cross.
        if (state.customerFeatures.isNotEmpty()) {
            NesListItem("customerFeatures", label = state.customerFeatures.joinToString(", "))
        } else {
            CheckboxItem("customerFeatures", state.customerFeatures.isNotEmpty())
        }
        NesDividerWithPadding()
        // Only whether the token exists is shown; its value is never displayed.
        if (state.mijnNsToken != null) {
            CheckboxItem("mijnNsToken", true)
        } else {
            CheckboxItem("mijnNsToken", false)
        }

        Heading("Notifications")
        NesDividerWithPadding()
        NesListItem(
            title = "Firebase token",
            label = state.firebaseToken,
            modifier = Modifier.clickable {
                // When firebaseToken is null, an empty string is copied.
                interaction.onCopyToClipboard("Push token", state.firebaseToken ?: "")
            },
        )
        NesDividerWithPadding()
        // This row and the push and target rows below appear only when their value is non-null,
        // and each row copies the same value it displays.
        state.firebaseInstallationId?.let { installationId ->
            NesListItem(
                title = "Firebase installation ID",
                label = installationId,
                modifier = Modifier.clickable {
                    interaction.onCopyToClipboard("Firebase installation ID", installationId)
                },
            )
            NesDividerWithPadding()
        }
        state.pushId?.let { pushId ->
            NesListItem(
                title = "Push ID",
                label = pushId,
                modifier = Modifier.clickable {
                    interaction.onCopyToClipboard("Push ID", pushId)
                },
            )
            NesDividerWithPadding()
        }
        state.pushTargetId?.let { pushTargetId ->
            NesListItem(
                title = "Target ID",
                label = pushTargetId,
                modifier = Modifier.clickable {
                    interaction.onCopyToClipboard("Target ID", pushTargetId)
                },
            )
            NesDividerWithPadding()
        }
        // The whole "Other" section, heading included, exists only when backendId is non-null. A
        // click copies the value read from UserPreferences at that moment rather than
        // state.backendId.
        state.backendId?.let { backendId ->
            Heading("Other")
            NesDividerWithPadding()
            NesListItem(
                title = "Backend ID",
                content = backendId,
                modifier = Modifier.clickable {
                    interaction.onCopyToClipboard("Backend ID", UserPreferences.getBackendIdOrEmpty())
                },
            )

            NesDividerWithPadding()
        }

        Heading("Analytics")
        NesDividerWithPadding()
        NesText(
            text = "The AVO debugger requires permission to draw over apps. " +
                "When you click on the button, a screen will be opened to enable this permission. " +
                "FYI: you can move the bubble around the screen by dragging it to a more useful place.",
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            color = NesTheme.colors.textBody,
            style = NesTypography.textSm,
        )

        // The inner Column only adds side and bottom padding around the button.
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The label follows state.showAvoDebugger. The toggle itself is left to the
            // interaction, so the text flips only after the new state arrives.
            NesButton(
                text = if (state.showAvoDebugger) "Hide AVO debugger" else "Show AVO debugger",
                onClick = interaction::onClickToggleAvoDebugger,
            )
        }
        NesDividerWithPadding()
    }
}

/**
 * In the preview, backendId is null, so the "Other" section is hidden, and customerFeatures is
 * empty, so that row shows a cross. Every interaction method does nothing.
 */
@PreviewDayNight
@Composable
private fun DeveloperOptionsScreenPreview() {
    NesTheme {
        DeveloperOptionsScreen(
            state = DeveloperOptionsViewModel.State(
                showAvoDebugger = false,
                firebaseInstallationId = "some_firebase_installation_id",
                backendId = null,
                firebaseToken = "some_firebase_token",
                pushTargetId = "some_push_target_id",
                pushId = "some_push_id",
                environment = Environment.Acceptance,
                consumerAuthToken = null,
                consumerRefreshToken = "some_refresh_token",
                customerFeatures = setOf(),
                mijnNsToken = "some_mijn_ns_token",
            ),
            interaction = object : DeveloperOptionsInteraction {
                override fun onClickToggleAvoDebugger() {}
                override fun onCopyToClipboard(label: String, content: String) {}
                override fun copyFirebaseTokenToClipboard() {}
                override fun navigateToFeatureToggles() {}
                override fun onEnvironmentSwitched(environment: Environment) {}
            },
        )
    }
}

/**
 * Offers only Acceptance and Production. The selected index comes from indexOfFirst, so any other
 * environment gives -1 and no item is marked selected.
 */
@Composable
private fun EnvironmentSwitcher(environment: Environment, onClick: (Environment) -> Unit) {
    val items = listOf(
        Environment.Acceptance to "Acceptance",
        Environment.Production to "Production",
    )

    val selectedIndex = items.indexOfFirst { it.first == environment }

    NesRadioPanel(
        selectedItemIndex = selectedIndex,
        modifier = Modifier.padding(horizontal = 16.dp),
    ) {
        // Each item reports its own Environment when clicked. For example, tapping the second item
        // reports Production whatever is currently selected.
        items.forEachIndexed { index, item ->
            NesRadioPanelItem(
                value = item.second,
                selected = selectedIndex == index,
                onClick = { onClick(item.first) },
            )
        }
    }
}

/**
 * The 40dp top padding is what separates one section from the one above it.
 */
@Composable
private fun Heading(title: String) {
    NesHeadingFullyOpaque(
        text = title,
        modifier = Modifier.padding(start = 16.dp, top = 40.dp, end = 16.dp, bottom = 16.dp),
        style = NesTypography.headingBoldLg,
    )
}

@Composable
private fun NesDividerWithPadding() {
    NesDivider(
        modifier = Modifier.padding(horizontal = 16.dp),
        type = NesDividerType.default,
    )
}

/**
 * Shows a boolean as a tick or a cross in the row content. The row has no click handling unless
 * the caller passes a modifier with one.
 */
@Composable
private fun CheckboxItem(name: String, value: Boolean, modifier: Modifier = Modifier) {
    NesListItem(
        title = name,
        content = if (value) "✅" else "❌",
        modifier = modifier,
    )
}
