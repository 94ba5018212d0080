/*
 * Draws an image in a fixed aspect-ratio frame, with an optional caption below it. NesImage stacks
 * a clipped Surface above a spaced caption. The Surface holds the image, or an empty Box of the
 * same size when there is no painter. aspectRatio turns the ratio option into a width-over-height
 * number that sizes the frame, and flat switches both the corner shape and the caption's side
 * padding.
 */
package nl.ns.nessie.components.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTypography

@Composable
fun NesImage(
    painter: Painter?,
    text: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    ratio: NesImageAspectRatio = NesImageAspectRatio.Landscape,
    flat: Boolean = false,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // Flat images get square corners; otherwise the Surface clips its content to the fixed
        // corner radius.
        val contentShape = if (flat) RectangleShape else RoundedCornerShape(cornerRadius)
        Surface(color = Color.Transparent, shape = contentShape) {
            // Width fills the column and height follows from the ratio: 360dp wide at Landscape
            // gives 360 / (16 / 9) = 202.5dp tall.
            val actualModifier = Modifier
                .fillMaxWidth()
                .aspectRatio(aspectRatio(ratio))
            if (painter != null) {
                // FillBounds stretches the painter to the frame, so a picture with another ratio
                // is distorted rather than cropped.
                Image(
                    painter = painter,
                    contentDescription = contentDescription,
                    modifier = actualModifier,
                    contentScale = ContentScale.FillBounds,
                )
            } else {
                // With no painter, an empty box of the same size keeps the frame's space in the
                // layout.
                Box(actualModifier)
            }
        }
        // The spacer and the caption appear only together; a null text adds neither.
        if (text != null) {
            Spacer(Modifier.height(NesTheme.dimens.spacing_3))
            Text(
                text = text,
                color = NesTokens.colors.contentTextSubtle,
                style = NesTypography.textSm,
                modifier = if (flat) Modifier.padding(horizontal = 16.dp) else Modifier
            )
        }
    }
}

private val cornerRadius = 6.dp

/**
 * The when has no else branch, so any new ratio value needs its own case here.
 */
fun aspectRatio(aspectRatio: NesImageAspectRatio): Float = when (aspectRatio) {
    NesImageAspectRatio.Landscape -> 16f / 9f
    NesImageAspectRatio.Panorama -> 3f
    NesImageAspectRatio.Square -> 1f
}
