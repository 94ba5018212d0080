/*
 * Renders the baseline hero with its content color set to NesHeroTextColor.Dark, to show dark text
 * on the hero.
 */
package nl.ns.nessie.components.hero

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.R

/**
 * Baseline hero with textColorAvailable set to NesHeroTextColor.Dark, leaving every other argument
 * as in the first sample.
 */
internal object NesHeroDarkTextSample {
    /**
     * Only contentColor differs from the baseline arguments.
     */
    val content: @Composable () -> Unit = {
        NesHero(
            title = "Title",
            painter = painterResource(id = R.drawable.ic_nes_detail_youtube),
            modifier = Modifier.padding(top = 56.dp),
            subtitle = "Intro Text",
            contentColor = NesHeroTextColor.Dark
        )
    }
}
