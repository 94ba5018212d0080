/*
 * Lays out a header row for the order confirmation screen: a 100dp square slot on the left that
 * holds an optional Lottie animation, and a heading-styled title to its right.
 */
package nl.ns.feature.buytickets.ui.orderconfirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
fun AnimatedHeader(
    modifier: Modifier = Modifier,
    title: String,
    composition: LottieComposition?,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The box keeps its 100dp size even when composition is null, so the title stays in the
        // same place before and after the animation is available.
        Box(
            modifier = Modifier.size(100.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            composition?.let {
                // Only the composition and Fit scaling are given, so the animation is scaled to
                // fit inside the box without cropping.
                LottieAnimation(
                    composition,
                    contentScale = ContentScale.Fit,
                )
            }
        }
        NesText(
            text = title,
            style = NesTokens.typography.heading2,
            color = NesTokens.colors.contentTextDefault,
            modifier = Modifier.padding(start = 16.dp),
        )
    }
}
