/*
 * A Compose screen that introduces the bike quick start, with a back-navigating top bar, a bottom
 * bar that stays in place and holds a primary start button, and a scrolling body of image,
 * heading, description, HTML-formatted content and an FAQ row. The screen keeps no state of its
 * own. Every tap goes to one of the three callbacks on the QuickStartScreenInteraction it
 * receives, so the caller owns navigation and any side effects. A preview renders it inside
 * NesTheme with callbacks that do nothing.
 */
package nl.ns.feature.sharedmodality.quickstart

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.component.common.compose.parseHtml
import nl.ns.feature.sharedmodality.R
import nl.ns.feature.sharedmodality.information.SharedModalityTopAppBar
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@SuppressLint("DesignSystem")
@Composable
fun QuickStartScreen(interaction: QuickStartScreenInteraction) {
    // MainScaffold hands the content lambda its padding values. The body Column applies them
    // before verticalScroll, so the scrolling content stays clear of both the top bar and the
    // bottom bar.
    MainScaffold(
        topBar = {
            SharedModalityTopAppBar(
                onBackNavigationButtonClick = { interaction.onCloseClicked() }
            )
        },
        bottomBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(NesTheme.colors.bgElevated),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The divider marks where the fixed bottom bar starts, since the body scrolls
                // underneath it.
                NesDivider(
                    type = NesDividerType.Default,
                    modifier = Modifier.fillMaxWidth()
                )
                // The button sits outside the scroll container, so it stays visible however far
                // the body is scrolled. Its 16dp side padding matches the body's text inset.
                NesButton(
                    text = stringResource(id = nl.ns.framework.localization.content.R.string.maas_tier_bike_quick_start_start_journey),
                    type = NesButtonType.Primary,
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 12.dp,
                            end = 16.dp,
                            bottom = 12.dp
                        ),
                    onClick = { interaction.onStartJourneyClicked() }
                )
            }
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues = paddingValues)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 16dp padding applies only to this inner block. The FAQ list item below sits
            // outside it and therefore spans the full width.
            Column(
                modifier = Modifier
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The Box fills the width, and the image's own align(Center) overrides the Box's
                // TopStart, which centres the image horizontally. A null contentDescription lets
                // accessibility services skip the image.
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    Image(
                        painter = painterResource(id = R.drawable.onboarding_shared_mobility_tier_bike),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
                // The 16dp spacers give an even gap between the image, the heading and both text
                // blocks.
                Spacer(modifier = Modifier.height(16.dp))
                NesHeadingFullyOpaque(
                    text = stringResource(id = nl.ns.framework.localization.content.R.string.maas_tier_bike_quick_start_title),
                    style = NesTypography.headingBold3xl,
                )
                Spacer(modifier = Modifier.height(16.dp))
                NesText(
                    text = stringResource(id = nl.ns.framework.localization.content.R.string.maas_tier_bike_quick_start_description),
                    style = NesTypography.textBase,
                    color = NesTheme.colors.textBody,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Only this string goes through parseHtml, so markup in the resource renders as
                // styled text rather than literal tags.
                NesText(
                    text = parseHtml(stringResource(id = nl.ns.framework.localization.content.R.string.maas_tier_bike_quick_start_content)),
                    style = NesTypography.textBase,
                    color = NesTheme.colors.textBody,
                )
            }
            // The click is attached through the modifier, so the whole row responds to a tap, not
            // just the chevron icon.
            NesListItem(
                text = stringResource(id = nl.ns.framework.localization.content.R.string.maas_tier_bike_quick_start_faq_button),
                modifier = Modifier.clickable { interaction.onTierFaqClicked() },
                suffixIcon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_chevron_right
            )
        }
    }
}

@PreviewDayNight
@Composable
fun QuickStartScreenPreview() {
    NesTheme {
        // An anonymous QuickStartScreenInteraction with empty bodies lets the preview compose
        // without a real handler, so taps in the preview have no effect.
        QuickStartScreen(object : QuickStartScreenInteraction {
            override fun onCloseClicked() {}
            override fun onStartJourneyClicked() {}
            override fun onTierFaqClicked() {}
        })
    }
}
