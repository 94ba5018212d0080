/*
 * Renders a home-screen widget that shows a heading and a horizontal carousel of tip cards, each
 * with an image, a highlight sticker and a description. The public entry point chooses the
 * interaction: a no-op inside tooling previews, otherwise one injected through Koin. It then
 * passes every Tip entry to the internal widget. A tap on a card travels from TipCard through the
 * carousel's onTipClicked to interaction.onTipClicked, carrying the tapped Tip.
 */
package nl.ns.feature.planner.home.components.widget.card.tipsandtricks

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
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
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.sticker.NesSticker
import nl.ns.nessie.components.sticker.NesStickerSize
import nl.ns.nessie.components.sticker.NesStickerType
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.compose.koinInject

@Composable
fun TipsAndTricksWidget() {
    // Tooling previews have no Koin context, so a no-op interaction is used there
    if (LocalInspectionMode.current) {
        // remember keeps one no-op instance across recompositions, so the child never receives a
        // new interaction object on each pass.
        val interaction = remember { TipsAndTricksWidgetInteraction {} }
        TipsAndTricksWidget(interaction = interaction, tips = Tip.entries)
    } else {
        KoinAndroidContext {
            // koinInject has to run inside KoinAndroidContext so that the Android Koin instance is
            // in scope when the interaction is resolved.
            TipsAndTricksWidget(interaction = koinInject<TipsAndTricksWidgetInteraction>(), tips = Tip.entries)
        }
    }
}

/**
 * Builds the no-op interaction directly with all Tip entries, so the preview shows the full
 * carousel without any injection.
 */
@Composable @PreviewDayNight
fun TipsAndTricksWidgetPreview() {
        NesTheme {
            TipsAndTricksWidget(interaction = TipsAndTricksWidgetInteraction {}, tips = Tip.entries)
        }
}

/**
 * Draws a box of fixed height, 120 dp, filling the available width. The image is scaled to that
 * height while keeping its aspect ratio, and the sticker overlays the top-start corner, inset by
 * spacing2.
 */
@Composable
private fun ImageWithSticker(tip: Tip, modifier: Modifier = Modifier) {
    Box(modifier = modifier
        .fillMaxWidth()
        .height(120.dp)) {
        // The null content description is acceptable because TipCard replaces its children's
        // semantics with a single combined description.
        Image(
            painter = painterResource(id = tip.image),
            contentDescription = null,
            Modifier.fillMaxHeight(),
            Alignment.Center,
            contentScale = ContentScale.FillHeight,
        )
        NesSticker(
            text = stringResource(id = R.string.widget_tips_sticker),
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(NesLayout.spacing2),
            type = NesStickerType.Highlight,
            size = NesStickerSize.Compact,
            emphasized = true,
        )
    }
}

@Composable
internal fun TipCard(tip: Tip, onClick: () -> Unit, modifier: Modifier = Modifier.Companion) {
    // Resources are captured here because the semantics block below is not composable, so it
    // cannot call stringResource.
    val context = LocalContext.current.resources
    Column(
        modifier = modifier
            .width(155.dp)
            .clickable { onClick() }
            .clearAndSetSemantics {
                // Screen readers hear one button announcing the sticker label, a colon, then the
                // resolved description, instead of reading the image, sticker and text separately.
                contentDescription = "${context.getString(R.string.widget_tips_sticker)}: ${tip.description.resolve(context)}"
                role = Role.Button
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the image and sticker sit inside the rounded card; the description text is placed
        // below it, outside the card.
        Card(shape = RoundedCornerShape(NesTheme.dimens.spacing3)) {
            ImageWithSticker(tip)
        }
        Spacer(Modifier.height(NesLayout.spacing2))
        // The description is resolved in composition for display, while the semantics label above
        // resolves the same text through Resources.
        NesText(
            text = tip.description.resolve(),
            color = NesTokens.colors.contentTextDefault,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = NesTypography.textDemiSm,
        )
    }
}

/**
 * Lays out one fixed-width TipCard per tip, in list order, with spacing3 between cards and above
 * the row.
 */
@Composable
internal fun TipsAndTricksCarousel(tips: List<Tip>, onTipClicked: (Tip) -> Unit, modifier: Modifier = Modifier.Companion) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(top = NesLayout.spacing3),
        horizontalArrangement = Arrangement.spacedBy(NesLayout.spacing3),
    ) {
        // With a null key, items are keyed by their position, and each card's click lambda
        // captures its own tip.
        items(
            tips,
            key = null,
        ) { tip ->
            TipCard(tip, { onTipClicked(tip) })
        }
    }
}

@Composable
internal fun TipsAndTricksWidget(interaction: TipsAndTricksWidgetInteraction, tips: List<Tip>) {
    // An empty list emits nothing at all, so no heading or empty card frame appears.
    if (tips.isEmpty()) {
        return
    }

    // The theme is applied here as well, so the widget is styled even when called without an outer
    // NesTheme.
    NesTheme {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = NesTheme.dimens.spacing3),
        ) {
            WidgetCard {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    NesHeading(text = stringResource(id = R.string.widget_tips_title), style = NesTypography.headingBold2xl)
                    // Forwards the tapped Tip unchanged to the interaction, which decides what
                    // happens next.
                    TipsAndTricksCarousel(tips = tips, onTipClicked = { tip -> interaction.onTipClicked(tip) })
                }
            }
        }
    }
}
