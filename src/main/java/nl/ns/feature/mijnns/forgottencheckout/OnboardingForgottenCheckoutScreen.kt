/*
 * Renders a full-screen onboarding explanation for forgotten-checkout detection inside NesTheme: a
 * top bar with a close action, Next and Cancel buttons pinned at the bottom, and a body with
 * title, description, subtitle, a numbered two-step list, privacy text and a tappable
 * privacy-statement row. The screen holds no state of its own, and every user action is passed to
 * a callback on the given interaction object. What closing, continuing, cancelling or opening the
 * privacy statement actually does is therefore decided by that object's implementation.
 */
package nl.ns.feature.mijnns.forgottencheckout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.appbar.NesTopAppBar
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.list.NesTextListItemOrdered
import nl.ns.nessie.components.list.NesTextListItemSize
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Stateless entry point; the only input is the interaction receiver, so recomposition depends on
 * string resources and theme values, not on any screen data.
 */
@Composable
fun OnboardingForgottenCheckoutScreen(
    interaction: OnboardingForgottenCheckoutScreenInteraction,
) {
    // Wrapping in NesTheme makes the NesTheme.colors and NesTypography values used below resolve
    // to the design-system theme.
    NesTheme {
        // Scaffold lays out the top and bottom bars and passes paddingValues to the content
        // lambda; the body applies them so its text is not drawn under either bar.
        Scaffold(
            topBar = {
                NesTopAppBar(
                    title = {},
                    actions = {
                        NesIconButton(
                            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_close,
                            contentDescription = stringResource(R.string.global_close),
                            type = NesButtonType.primary,
                            onClick = { interaction.onCloseClicked() },
                        )
                    },
                    backgroundColor = NesTheme.colors.bgDefault,
                )
            },
            bottomBar = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // The full-width divider visually separates the pinned button area from the
                    // body content above it.
                    NesDivider(type = NesDividerType.default, modifier = Modifier.fillMaxWidth())
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
                    ) {
                        // Next is the primary button and sits above the tertiary Cancel; each only
                        // forwards to its own interaction callback.
                        NesButton(
                            type = NesButtonType.primary,
                            text = stringResource(R.string.global_next),
                            onClick = { interaction.onNextClicked() },
                        )
                        // Fixed 8dp gap between the two stacked buttons.
                        Spacer(modifier = Modifier.height(8.dp))
                        NesButton(
                            type = NesButtonType.tertiary,
                            text = stringResource(R.string.global_cancel),
                            onClick = { interaction.onCancelClicked() },
                        )
                    }
                }
            },
            backgroundColor = NesTheme.colors.bgDefault,
        ) { paddingValues ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(paddingValues)
                    .padding(horizontal = 16.dp)
                    .fillMaxSize(),
            ) {
                // Title uses the largest bold heading style; it has no top padding because
                // paddingValues already clears the top bar.
                NesHeadingFullyOpaque(
                    text = stringResource(R.string.forgotten_checkout_onboarding_title),
                    style = NesTypography.headingBold3xl,
                )
                // Description and subtitle each get 16dp top padding to space them from the
                // element above.
                NesText(
                    text = stringResource(R.string.forgotten_checkout_onboarding_description),
                    color = NesTheme.colors.textBody,
                    textStyle = NesTypography.textBase,
                    modifier = Modifier.padding(top = 16.dp),
                )
                NesText(
                    text = stringResource(R.string.forgotten_checkout_onboarding_subtitle),
                    color = NesTheme.colors.textBody,
                    textStyle = NesTypography.textBase,
                    modifier = Modifier.padding(top = 16.dp),
                )
                // This 8dp spacer plus each list item's own 8dp top padding puts 16dp between the
                // subtitle and the first numbered item.
                Spacer(Modifier.height(8.dp))
                // List order is display order, and numbers come from the index: index 0 shows "1."
                // and index 1 shows "2.", so adding a string here extends the numbering
                // automatically.
                listOf(
                    stringResource(R.string.forgotten_checkout_onboarding_share_location),
                    stringResource(R.string.forgotten_checkout_onboarding_allow_notifications),
                ).forEachIndexed { index, text ->
                    NesTextListItemOrdered(
                        number = "${index + 1}.",
                        text = text,
                        size = NesTextListItemSize.base,
                        modifier = Modifier.padding(top = 8.dp),
                    )
                }
                // Privacy text uses 24dp top padding to set it apart from the numbered steps.
                NesText(
                    text = stringResource(R.string.forgotten_checkout_onboarding_privacy_description),
                    color = NesTheme.colors.textBody,
                    textStyle = NesTypography.textBase,
                    modifier = Modifier.padding(top = 24.dp),
                )
                // The clickable modifier comes after fillMaxWidth, so the whole row width is
                // tappable, and SpaceBetween pushes the external-link icon to the end edge.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth()
                        .clickable { interaction.onPrivacyStatementClicked() },
                ) {
                    NesText(
                        text = stringResource(R.string.global_privacy_statement_ns),
                        color = NesTheme.colors.textDefault,
                        textStyle = NesTypography.textBase,
                    )
                    // A null contentDescription hides the icon from screen readers; the text
                    // beside it already labels the row.
                    Icon(
                        painter = painterResource(id = nl.ns.nessie.icons.R.drawable.ic_nes_16x16_external),
                        contentDescription = null,
                    )
                }
            }
        }
    }
}

/**
 * IDE preview of the screen, using previewInteraction as the callback receiver so no real
 * navigation or logic is needed.
 */
@Composable
@Preview
fun OnboardingForgottenCheckoutScreenPreview() {
    OnboardingForgottenCheckoutScreen(previewInteraction)
}
