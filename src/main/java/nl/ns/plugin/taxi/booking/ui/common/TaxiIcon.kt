/*
 * Draws the taxi drawable on a rounded, theme-dependent background, anchored to the bottom centre.
 * The modifier chain applies the optional size first, then the background, then the padding.
 * Because padding comes after the background, it insets the image inside the coloured shape. The
 * default padding leaves 24dp above and 8dp on the other sides.
 */
package nl.ns.plugin.taxi.booking.ui.common

import android.annotation.SuppressLint

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import nl.ns.nessie.theme.NesTokens
import nl.ns.plugin.taxi.booking.R

/**
 * Leaving width or height null means the box takes its size from the caller's modifier and the
 * incoming constraints.
 */
@SuppressLint("DesignSystem")
@Composable
internal fun TaxiIcon(
    modifier: Modifier = Modifier,
    width: Dp? = null,
    height: Dp? = null,
    padding: PaddingValues = PaddingValues(start = 8.dp, top = 24.dp, end = 8.dp, bottom = 8.dp),
    backgroundColor: Color = NesTokens.colors.contentBackgroundBase,
    darkBackgroundColor: Color = NesTokens.colors.contentBackgroundDefault,
    shape: RoundedCornerShape = RoundedCornerShape(12.dp)
) {
    Box(
        modifier = modifier.let {
            // Only a fixed size when both dimensions are given
            if (width != null && height != null) {
                // If only one dimension is supplied, it is ignored rather than applied alone.
                it.size(width, height)
            } else {
                it
            }
        }.background(
            if (isSystemInDarkTheme()) darkBackgroundColor else backgroundColor,
            shape = shape
        ).padding(padding),
        contentAlignment = Alignment.BottomCenter
    ) {
        // FillBounds stretches the drawable to the padded area, so a non-matching aspect ratio
        // distorts it. A null description marks it decorative for accessibility.
        Image(
            painter = painterResource(id = R.drawable.taxi),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
    }
}
