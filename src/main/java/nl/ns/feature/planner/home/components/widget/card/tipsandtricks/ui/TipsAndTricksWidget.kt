/*
 * Renders the home-screen tips-and-tricks widget as a titled card with a horizontally scrolling
 * row of tip cards, each showing an image, a sticker, a close button and a description.
 * TipsAndTricksWidget picks the data source: in inspection mode it passes every Tip entry to
 * TipsAndTricksContent with no-op callbacks, and otherwise it renders inside a Koin context.
 * TipsAndTricksContent hands the state's tips to the carousel, which builds one TipCard per tip.
 * Each card's click and close are turned back into calls on the interaction that carry that card's
 * Tip. Nothing at all is drawn when the tip list is empty.
 */
package nl.ns.feature.planner.home.components.widget.card.tipsandtricks.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.ns.component.widgets.mijnns.compose.WidgetCard
import nl.ns.feature.planner.home.components.widget.card.tipsandtricks.data.Tip
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.components.sticker.NesSticker
import nl.ns.nessie.components.sticker.NesStickerSize
import nl.ns.nessie.components.sticker.NesStickerType
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.icons.getNesIcon
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import org.koin.androidx.compose.KoinAndroidContext

/**
 * Stateless renderer: everything it shows comes from state.tips, and every user action is
 * forwarded to interaction, so the same function serves the live widget and the previews.
 */
@Composable
internal fun TipsAndTricksContent(
    state: TipsAndTricksWidgetViewModel.UiState,
    interaction: TipsAndTricksWidgetInteraction,
) {
    val tips = state.tips

    // The widget is hidden entirely when there are no tips to show
    if (tips.isEmpty()) return

    // The outer Box adds horizontal page padding around the card, and the Column inside adds 16 dp
    // of inner padding around the heading and carousel.
    NesTheme {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = NesTheme.dimens.spacing3)
        ) {
            WidgetCard {
                Column(
                    modifier = Modifier.padding(16.dp),
                ) {
                    NesHeading(
                        text = stringResource(R.string.widget_tips_title),
                        style = NesTypography.headingBold2xl
                    )

                    // Adapts the interaction methods to plain function parameters, so the carousel
                    // and cards only deal with lambdas that receive a Tip.
                    TipsAndTricksCarousel(
                        tips = tips,
                        onTipClicked = { interaction.onTipClicked(it) },
                        onTipClosed = { interaction.onTipClosed(it) },
                    )
                }
            }
        }
    }
}

@Composable
fun TipsAndTricksWidget() {
    // In inspection mode all tips are shown without going through Koin
    if (LocalInspectionMode.current) {
        // Uses every Tip entry in declaration order, so inspection shows one card per entry
        // defined in Tip.
        TipsAndTricksContent(
            TipsAndTricksWidgetViewModel.UiState(
                tips = Tip.entries.toList()
            ),
            object : TipsAndTricksWidgetInteraction {
                override fun onTipClicked(tip: Tip) {}

                override fun onTipClosed(tip: Tip) {}
            }
        )
    } else {
        KoinAndroidContext {
            // Collects the view model's navigation and renders its state; the view model is the
            // interaction, so clicks and closes go straight to it.
            ComposableSingletons.lambda()
        }
    }
}


/**
 * Defaults to two tips, which is enough to show the spacing between cards; callers may pass any
 * list, and an empty one renders nothing.
 */
@Composable
@PreviewDayNight
fun TipsAndTricksWidgetPreview(
    tips: List<Tip> = listOf(Tip.CHECK_IN_CHECK_OUT, Tip.OFF_PEAK_HOURS)
) {
    NesTheme {
        TipsAndTricksContent(
            TipsAndTricksWidgetViewModel.UiState(
                tips = tips
            ),
            object : TipsAndTricksWidgetInteraction {
                override fun onTipClicked(tip: Tip) {}

                override fun onTipClosed(tip: Tip) {}
            }
        )
    }
}

@Composable
private fun ImageWithSticker(
    tip: Tip,
    onClose: (() -> Unit),
    modifier: Modifier = Modifier
) {
    // Needed only for the getNesIcon lookup of the close icon below.
    val context = LocalContext.current

    // Fixed 120 dp height; children of a Box are stacked, so the Row below is drawn on top of the
    // image.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(120.dp)
    ) {
        // Cropped to fill the box height; no content description is set, since the card's own
        // semantics replace it anyway.
        Image(
            painter = painterResource(tip.image),
            contentDescription = null,
            modifier = Modifier.fillMaxHeight(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )

        // SpaceBetween pushes the sticker to the left edge and the close button to the right, both
        // aligned to the top of the image.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(NesLayout.spacing2),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            NesSticker(
                text = stringResource(R.string.widget_tips_sticker),
                modifier = Modifier,
                type = NesStickerType.Highlight,
                size = NesStickerSize.Compact,
                true
            )
            // If the icon lookup returns null, no close button is drawn and this card offers no
            // way to close the tip.
            context.getNesIcon("close")?.let {
                NesIconButton(
                    icon = it,
                    onClick = onClose,
                    contentDescription = stringResource(R.string.global_delete),
                    modifier = Modifier.size(20.dp)
                )
            }
        }
    }
}

/**
 * Fixed-width card of 155 dp, so several cards fit side by side in the carousel and the rest
 * scroll into view.
 */
@Composable
private  fun TipCard(
    tip: Tip,
    onClick: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The semantics block is not composable, so strings there must come from Resources instead of
    // stringResource.
    val resources = LocalResources.current

    Column(
        modifier = modifier
            .width(155.dp)
            .clickable { onClick() }
            .clearAndSetSemantics {
                contentDescription = "${resources.getString(R.string.widget_tips_sticker)}: ${
                    tip.description.resolve(
                        resources
                    )
                }"
                role = Role.Button
            }
    ) {
        Card(
            shape = RoundedCornerShape(NesTheme.dimens.spacing3)
        ) {
            ImageWithSticker(tip, onClose)
        }
        Spacer(modifier = Modifier.height(NesLayout.spacing2))
        // The same description string that the accessibility label uses, shown below the image and
        // cut off with an ellipsis when it overflows.
        NesText(
            text = tip.description.resolve(),
            color = NesTokens.colors.contentTextDefault,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = NesTypography.textDemiSm
        )
    }
}

@Composable
private fun TipsAndTricksCarousel(
    tips: List<Tip>,
    onTipClicked: (Tip) -> Unit,
    onTipClosed: (Tip) -> Unit,
    modifier: Modifier = Modifier
) {
    // The top content padding separates the row from the heading, and spacedBy puts the same gap
    // between neighbouring cards.
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(top = NesLayout.spacing3),
        horizontalArrangement = Arrangement.spacedBy(NesLayout.spacing3)
    ) {
        // No key is passed, so items are tracked by their position in the list; each card's
        // lambdas capture its own Tip, so the callbacks report the tip that was tapped or closed.
        items(
            items = tips
        ) { tip ->
            TipCard(
                tip = tip,
                onClick = { onTipClicked(tip) },
                onClose = { onTipClosed(tip) }
            )
        }
    }
}
