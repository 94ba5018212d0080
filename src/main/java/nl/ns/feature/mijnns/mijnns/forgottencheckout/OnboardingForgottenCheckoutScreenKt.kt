/*
 * Builds a modal onboarding screen that explains the forgotten-checkout feature and which
 * permissions it needs. Every user action goes through one
 * OnboardingForgottenCheckoutScreenInteraction. The screen passes that interaction down to the
 * close button, the fixed bottom bar with Next and Cancel, and the scrollable content. The content
 * ends with a privacy section whose link also uses the interaction. The private composables emit
 * sibling children, so they must be called inside a Column to stack vertically.
 */
package nl.ns.feature.mijnns.mijnns.forgottencheckout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.appbar.NesCloseButton
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.components.appbar.NesTopAppBarStyle
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.list.NesTextListItemOrdered
import nl.ns.nessie.components.list.NesTextListItemSize
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Wraps the whole screen in NesTheme, so the NesTheme.colors values read by the children come from
 * that theme.
 */
@Composable
fun OnboardingForgottenCheckoutScreen(interaction: OnboardingForgottenCheckoutScreenInteraction) = NesTheme {
    // Only horizontal and bottom safe-drawing insets are passed as content insets, so the top
    // inset is left out of the content padding.
    MainScaffold(
        contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom),
        topBar = { NesTextTopAppBar(title = "", style = NesTopAppBarStyle.Modal, actions = { NesCloseButton(onClick = interaction::onCloseClicked) }) },
        bottomBar = {
            OnBoardingForgottenCheckoutBottomBar(interaction)
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            OnBoardingForgottenCheckoutContent(interaction)
        }
    }
}

/**
 * Renders the screen in day and night previews with a no-op interaction, so taps do nothing.
 */
@PreviewDayNight
@Composable
fun OnboardingForgottenCheckoutScreenPreview() {
    OnboardingForgottenCheckoutScreen(
        interaction = NoOpForgottenCheckoutInteraction.instance
    )
}

/**
 * Privacy section placed under the permission list: an explanation plus a tappable link to the
 * privacy statement.
 */
@Composable
private fun PermissionsPrivacyStatement(
    interaction: OnboardingForgottenCheckoutScreenInteraction
) {
    Spacer(Modifier.height(24.dp))

    NesText(
        text = stringResource(R.string.forgotten_checkout_onboarding_privacy_description),
        color = NesTheme.colors.textBody,
        style = NesTypography.textBase
    )
    Spacer(Modifier.height(24.dp))
    // The whole item is made clickable to call onPrivacyStatementClicked. Zero content padding
    // keeps its label aligned with the text above it.
    NesListItem(
        label = stringResource(R.string.global_privacy_statement_ns),
        modifier = Modifier.clickable { interaction.onPrivacyStatementClicked() },
        endIcon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external,
        contentPadding = PaddingValues(all = 0.dp)
    )

    Spacer(Modifier.height(16.dp))
}

@Composable
private fun OnBoardingForgottenCheckoutBottomBar(
    interaction: OnboardingForgottenCheckoutScreenInteraction
) {
    // The bottom bar applies the horizontal and bottom safe-drawing insets to itself, so the
    // buttons stay clear of the system bars.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesDivider(
            type = NesDividerType.default,
            modifier = Modifier.fillMaxWidth()
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The primary Next button sits above the tertiary Cancel button, with an 8dp gap
            // between them.
            NesButton(
                text = stringResource(R.string.global_next),
                type = NesButtonType.primary,
                onClick = interaction::onNextClicked
            )
            Spacer(modifier = Modifier.height(8.dp))
            NesButton(
                text = stringResource(R.string.global_cancel),
                type = NesButtonType.tertiary,
                onClick = interaction::onCancelClicked
            )
        }
    }
}

@Composable
private fun OnBoardingForgottenCheckoutContent(interaction: OnboardingForgottenCheckoutScreenInteraction) {
    Spacer(Modifier.height(16.dp))
    NesHeadingFullyOpaque(
        text = stringResource(R.string.forgotten_checkout_onboarding_title),
        style = NesTypography.headingBold3xl,
    )
    Spacer(Modifier.height(16.dp))

    // The top padding adds to the 16dp Spacer before it, so the gap under the heading is 32dp.
    NesText(
        text = stringResource(R.string.forgotten_checkout_onboarding_description),
        modifier = Modifier.padding(top = 16.dp),
        color = NesTheme.colors.textBody,
        style = NesTypography.textBase
    )

    Spacer(Modifier.height(16.dp))

    NesText(
        text = stringResource(R.string.forgotten_checkout_onboarding_subtitle),
        modifier = Modifier.padding(top = 16.dp),
        color = NesTheme.colors.textBody,
        style = NesTypography.textBase
    )

    Spacer(Modifier.height(24.dp))
    // Permission steps are numbered from their list position, so index 0 shows "1." and index 2
    // shows "3.". Reordering this list renumbers the items.
    listOf(
        stringResource(R.string.forgotten_checkout_onboarding_share_location),
        stringResource(R.string.forgotten_checkout_onboarding_share_background_location),
        stringResource(R.string.forgotten_checkout_onboarding_allow_notifications)
    ).forEachIndexed { index, item ->
        NesTextListItemOrdered(
            size = NesTextListItemSize.Base,
            ordinal = "${index + 1}.",
            label = item,
            modifier = Modifier.padding(vertical = 4.dp)
        )
    }
    // The privacy section is added inside the same scrolling column, so it scrolls together with
    // the permission list.
    PermissionsPrivacyStatement(interaction)
}
