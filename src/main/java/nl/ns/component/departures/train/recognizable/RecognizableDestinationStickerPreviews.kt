/*
 * Two previews of RecognizableDestinationSticker inside the theme. One draws an emoji destination
 * at random from NesEmojiSet; the other uses a fixed text destination paired with a drawable and
 * runs under PreviewDayNight. Both pass the sticker a modifier built by previewBox, which adds the
 * default content background and a small spacing taken from the current theme.
 */
package nl.ns.component.departures.train.recognizable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.departures.domain.train.RecognizableDestination
import nl.ns.nessie.components.sticker.NesSticker
import nl.ns.nessie.components.sticker.NesStickerSize
import nl.ns.nessie.components.sticker.NesStickerType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

@Preview
@Composable
internal fun RecognizableDestinationStickerEmojiPreview(): Unit = NesTheme {
    // Picks a random destination, so this preview can render differently on each refresh.
    val destination = NesEmojiSet.random()
    // The modifier is passed as the sticker's second positional argument.
    RecognizableDestinationSticker(destination, previewBox(modifier = Modifier))
}

@PreviewDayNight
@Composable
internal fun RecognizableDestinationStickerPreview(): Unit = NesTheme {
    // Uses a fixed text destination so the day and night variants show the same content.
    val destination = RecognizableDestinationText("station.example", R.drawable.i_6_ov)
    // The text destination pairs a string with a drawable resource, both passed unchanged.
    RecognizableDestinationSticker(destination, previewBox(modifier = Modifier))
}

// Gives preview content the default background and a small padding.
@Composable
private fun previewBox(modifier: Modifier): Modifier = modifier.composed {
    // Tokens and dimens are read inside composed so they come from the surrounding NesTheme.
    background(NesTokens.colors.contentBackgroundDefault)
        .padding(NesTheme.dimens.spacing_1)
}
