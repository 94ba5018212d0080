/*
 * Renders a hero sample whose sub text sits at the bottom start and whose column is packed
 * downward, showing both layout parameters used together.
 */
package nl.ns.nessie.components.hero

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.R

/**
 * Combines BottomStart sub text alignment with Arrangement.Bottom, so the content column is packed
 * towards the bottom of the hero.
 */
internal object NesHeroBottomArrangementSample {
    /**
     * The 56 dp top padding matches the other hero samples, so only the two layout arguments
     * differ.
     */
    val content: @Composable () -> Unit = {
        NesHero(
            title = "Title",
            painter = painterResource(id = R.drawable.ic_nes_detail_youtube),
            modifier = Modifier.padding(top = 56.dp),
            subtitle = "Intro Text",
            alignment = Alignment.BottomStart,
            verticalArrangement = Arrangement.Bottom
        )
    }
}
