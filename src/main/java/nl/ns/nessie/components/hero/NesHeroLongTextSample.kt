/*
 * Renders the baseline hero with a nine-word title and a fourteen-word subtitle so the text must
 * wrap.
 */
package nl.ns.nessie.components.hero

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.R

/**
 * Same as the baseline hero but with long repeated title and intro strings, to show how the text
 * behaves when it needs several lines.
 */
internal object NesHeroLongTextSample {
    /**
     * All other arguments equal the baseline sample, so any layout change comes from text length
     * alone.
     */
    val content: @Composable () -> Unit = {
        NesHero(
            title = "Title Title Title Title Title Title Title Title Title",
            painter = painterResource(id = R.drawable.ic_nes_detail_youtube),
            modifier = Modifier.padding(top = 56.dp),
            subtitle = "Intro Text Intro Text Intro Text Intro Text Intro Text Intro Text Intro Text"
        )
    }
}
