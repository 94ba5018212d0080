/*
 * Renders a train's carriages as one horizontal strip of images, one per carriage in list order.
 * Each image is loaded asynchronously from the carriage's image model and scaled to fill the fixed
 * row height, so its width follows its own aspect ratio.
 */
package nl.ns.feature.train.details.views.info.platform.train

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.ns.lib.traindetails.model.Carriage
import nl.ns.nessie.theme.NesTheme

private val imageHeight = 50.dp

@Composable
internal fun TrainImage(
    carriages: List<Carriage>,
) {
    // An empty list emits nothing at all, so no padded 50 dp row takes up space.
    if (carriages.isEmpty()) return
    Row(
        modifier = Modifier
            .height(imageHeight)
            .padding(horizontal = NesTheme.dimens.spacing6),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // No content description is given, so accessibility services skip these images.
        carriages.forEach { carriage ->
            AsyncImage(
                model = carriage.image,
                contentDescription = null,
                modifier = Modifier.fillMaxHeight(),
                contentScale = ContentScale.FillHeight,
            )
        }
    }
}
