/*
 * Builds a stateless Compose quick-start screen: a scaffold with a close button in the top bar, a
 * scrollable body with an illustration, heading, two text blocks and an FAQ row, and a bottom bar
 * holding one primary button. Every user action is forwarded to the single
 * QuickStartScreenInteraction that QuickStartScreen hands down to each private section. Window
 * insets are split between the scaffold, which gets only horizontal insets, and the bottom bar,
 * which pads itself for the bottom edge.
 */
package nl.ns.feature.welnetia.sharedmodality.quickstart

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.sharedmodality.information.SharedModalityTopAppBar
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@SuppressLint("DesignSystem")
@Composable
fun QuickStartScreen(
    interaction: QuickStartScreenInteraction
) {
    // Only horizontal safe-drawing insets go to the scaffold content, because the bottom bar below
    // applies the bottom inset itself.
    MainScaffold(
        contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal),
        topBar = {
            QuickStartTopBar(interaction)
        },
        bottomBar = {
            QuickStartBottomBar(interaction)
        },
        content = { paddingValues ->
            QuickStartContent(interaction, paddingValues)
        }
    )
}

/**
 * The anonymous interaction ignores every click, so the preview renders the full layout with no
 * navigation or view model behind it.
 */
@PreviewDayNight
@Composable
fun QuickStartScreenPreview() {
    // Wrapping in NesTheme supplies the NesTokens colors and typography that every section reads.
    NesTheme {
        QuickStartScreen(
            interaction = object : QuickStartScreenInteraction {
                override fun onCloseClicked() {}
                override fun onStartJourneyClicked() {}
                override fun onDottFaqClicked() {}
            }
        )
    }
}

@Composable
private fun QuickStartTopBar(interaction: QuickStartScreenInteraction) {
    // The method reference is bound to this interaction instance, so closing calls onCloseClicked
    // on whatever object the screen was given.
    SharedModalityTopAppBar(
        onCloseClicked = interaction::onCloseClicked
    )
}

@Composable
private fun QuickStartBottomBar(interaction: QuickStartScreenInteraction) {
    // The background comes before windowInsetsPadding in the chain, so the elevated color also
    // fills the bottom inset area while the button is kept clear of it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(NesTokens.colors.contentBackgroundElevated)
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The full-width divider marks the top edge of the bar against the scrolling content above
        // it.
        NesDivider(
            type = NesDividerType.default,
            modifier = Modifier
                .fillMaxWidth()
        )
        NesButton(
            text = stringResource(R.string.maas_dott_bike_quick_start_start_journey),
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
            type = NesButtonType.primary,
            onClick = interaction::onStartJourneyClicked
        )
    }
}

@Composable
private fun QuickStartContent(
    interaction: QuickStartScreenInteraction,
    paddingValues: PaddingValues
) {
    // padding(paddingValues) is applied before verticalScroll so the scroll viewport stays inside
    // the bars' space; rememberScrollState keeps the offset across recompositions.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 16dp padding applies only to the illustration and text; the FAQ row sits outside
        // this column and so spans the width without that inset.
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The parent column aligns children to Start, so the full-width Box plus the Image's
            // own Center alignment is what centers the illustration; the Box's TopStart default
            // does not apply to it.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // A null contentDescription leaves the image out of accessibility services, since
                // the heading and text carry the meaning.
                Image(
                    painter = painterResource(nl.ns.feature.welnetia.R.drawable.dott_illustration_transparent),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            NesHeading(
                text = stringResource(R.string.maas_dott_bike_quick_start_title),
                style = NesTokens.typography.heading2.toTextStyle()
            )
            Spacer(modifier = Modifier.height(16.dp))
            NesText(
                text = stringResource(R.string.maas_dott_bike_quick_start_description),
                style = NesTokens.typography.bodyDefault,
                color = NesTokens.colors.contentTextStrong
            )
            Spacer(modifier = Modifier.height(16.dp))
            NesText(
                text = stringResource(R.string.maas_dott_bike_quick_start_content),
                style = NesTokens.typography.bodyDefault,
                color = NesTokens.colors.contentTextStrong
            )
        }
        // clickable on the modifier makes the whole row one tap target that calls
        // onDottFaqClicked; the chevron only signals that it opens another screen.
        NesListItem(
            label = stringResource(R.string.maas_dott_bike_quick_start_faq_button),
            modifier = Modifier
                .clickable(onClick = interaction::onDottFaqClicked),
            endIcon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_chevron_right
        )
    }
}
