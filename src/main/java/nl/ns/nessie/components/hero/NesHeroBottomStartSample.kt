/*
 * Renders a hero sample with the alert drawable and bottom-start alignment, the only two
 * differences from the baseline sample.
 */
package nl.ns.nessie.components.hero

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.R

/**
 * Hero using the alert drawable and placing the sub text at Alignment.BottomStart instead of the
 * default alignment.
 */
internal object NesHeroBottomStartSample {
    /**
     * Kept as a composable lambda so it can be passed on as content without calling it.
     */
    val content: @Composable () -> Unit = {
        NesHero(
            title = "Title",
            painter = painterResource(id = R.drawable.ic_nes_detail_alert),
            modifier = Modifier.padding(top = 56.dp),
            subtitle = "Intro Text",
            alignment = Alignment.BottomStart
        )
    }
}
