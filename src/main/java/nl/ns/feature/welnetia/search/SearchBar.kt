/*
 * Draws a search field that takes no text input: a rounded, bordered row with a search icon and a
 * one-line label in placeholder colour. A tap anywhere on it calls the onClick callback. The
 * preview shows it with a sample label inside the app theme.
 */
package nl.ns.feature.welnetia.search

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * onClick defaults to an empty lambda, so callers such as the preview can pass only a label.
 */
@Composable
fun SearchBar(
    label: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // One shape is shared by the background, border and clip, so all three follow the same 8 dp
    // rounded outline.
    val shape = RoundedCornerShape(8.dp)
    // The caller's modifier is applied first, so any size or outer padding it sets sits outside
    // the coloured background and border.
    Row(
        modifier = modifier
            .background(NesTokens.applied.formColorBackground, shape)
            .border(
                width = 1.dp,
                NesTokens.applied.formColorBorder,
                shape,
            )
            .clip(shape)
            .fillMaxWidth()
            .padding(8.dp)
            .pointerInput(onClick) {
                // Taps go through pointerInput rather than clickable, so no ripple or click
                // semantics are added. The gesture block is keyed on onClick, so it restarts when
                // a new lambda is passed and taps always call the latest one.
                detectTapGestures(
                    onTap = { onClick() },
                )
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The content description is null, which treats the icon as decorative; the label text
        // next to it is what assistive tools read.
        Icon(
            painter = painterResource(R.drawable.ic_nes_32x32_search),
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp),
            tint = NesTokens.colors.contentTextDefault,
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // With one line and ellipsis overflow, a long label such as a full station name is cut
            // off with "…" and the bar keeps a fixed height.
            NesText(
                text = label,
                style = NesTokens.typography.bodyDefault,
                color = NesTokens.applied.formColorPlaceholder,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * The preview annotation renders this composable in both day and night themes.
 */
@PreviewDayNight
@Composable
fun SearchBarPreview() {
    NesTheme {
        SearchBar(
            label = "Utrecht Centraal",
        )
    }
}
