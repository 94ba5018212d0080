/*
 * Fixed dp sizes for the homepage banner: heights from 112 to 168 dp, images up to 120 dp wide, 16
 * dp corners and 16 dp padding on all sides.
 */
package nl.ns.component.homepagebanner

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.unit.dp

/** Sizes shared by the homepage banner, its image and its skeleton. */
internal object HomepageBannerDimens {
    val minHeight = 112.dp
    val maxHeight = 168.dp
    val maxImageWidth = 120.dp
    val defaultCornerSize = CornerSize(16.dp)
    val contentPaddingValues = PaddingValues(horizontal = 16.dp, vertical = 16.dp)
}
