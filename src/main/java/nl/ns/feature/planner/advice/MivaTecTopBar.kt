/*
 * Renders the advice screen's app bar with a fixed title, an always-visible back button and a
 * settings action, and forwards both clicks to a MivaTecTopBarInteraction; the preview shows it
 * inside NesTheme with callbacks that do nothing.
 */
package nl.ns.feature.planner.advice

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.theme.NesTheme

// No-op interaction used by the preview.
private val DummyInteraction = object : MivaTecTopBarInteraction {
    override fun onBackClick() {}

    override fun onPreferencesClick() {}
}

@Composable
fun MivaTecTopBar(
    modifier: Modifier = Modifier,
    interaction: MivaTecTopBarInteraction,
) {
    val title = stringResource(id = R.string.travel_planner_trips_list_title)

    // Clicks are forwarded unchanged, so the interaction alone decides what back and settings lead
    // to.
    NesTextTopAppBar(
        title = title,
        modifier = modifier,
        showBackButton = true,
        onBackClick = { interaction.onBackClick() },
        actions = {
            NesButton(
                icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_settings,
                contentDescription = stringResource(
                    id = R.string.travel_planner_trips_list_settings_button_accessibility,
                ),
                onClick = { interaction.onPreferencesClick() },
            )
        },
    )
}

@PreviewDayNight
@Composable
fun MivaTecTopBarPreview() {
    // NesTheme supplies the theme tokens the app bar reads, which the preview needs in order to
    // render.
    NesTheme {
        MivaTecTopBar(
            interaction = DummyInteraction,
        )
    }
}
