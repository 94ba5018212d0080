/*
 * Renders the baseline hero with flowStyle set to NesHeroFlowColor.White.
 */
package nl.ns.nessie.components.hero

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.R

/**
 * Baseline hero with availableFlowColor set to NesHeroFlowColor.White rather than the default flow
 * color.
 */
internal object NesHeroWhiteFlowSample {
    /**
     * Only flowStyle differs from the baseline arguments, so the sample isolates the white flow.
     */
    val content: @Composable () -> Unit = {
        NesHero(
            title = "Title",
            painter = painterResource(id = R.drawable.ic_nes_detail_youtube),
            modifier = Modifier.padding(top = 56.dp),
            subtitle = "Intro Text",
            flowStyle = NesHeroFlowColor.White
        )
    }
}
