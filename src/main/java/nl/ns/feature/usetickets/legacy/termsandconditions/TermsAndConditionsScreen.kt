/*
 * Shows a terms-and-conditions screen: a top bar with a back button over a scrolling list with one
 * row per Terms entry. The screen holds no state of its own; the back tap and each row tap go to
 * the given TermsAndConditionsInteraction, and a row tap passes only that entry's url. A preview
 * renders the screen with sample entries and handlers that do nothing.
 */
package nl.ns.feature.usetickets.legacy.termsandconditions

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.usetickets.legacy.termsandconditions.model.Terms
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.scaffold.NesScaffold
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.framework.localization.content.R as LocalizationR

/**
 * Rows appear in the order of listOfTerms. An empty list leaves only the top bar above an empty
 * column.
 */
@Composable
@SuppressLint("DesignSystem")
internal fun TermsAndConditionsScreen(
    interaction: TermsAndConditionsInteraction,
    listOfTerms: List<Terms>,
) {
    NesTheme {
        // Only the horizontal and bottom safe-drawing insets become content padding, so the top
        // inset is not added to the list's padding.
        NesScaffold(
            contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom),
            topBar = {
                NesTextTopAppBar(
                    title = stringResource(id = LocalizationR.string.global_view_condition),
                    showBackButton = true,
                    onBackClick = interaction::onBackButtonClicked,
                )
            },
            backgroundColor = NesTokens.colors.contentBackgroundDefault,
        ) { contentPadding ->
            LazyColumn(modifier = Modifier.padding(contentPadding).fillMaxSize()) {
                // No key is given, so rows are identified by their position in the list.
                items(listOfTerms) { term ->
                    TermsListItem(label = term.title) {
                        // The title is not forwarded; the handler gets only the url.
                        interaction.onTermsClicked(term.url)
                    }
                }
            }
        }
    }
}

/**
 * The urls are empty and both handlers do nothing, so tapping in the preview has no effect.
 */
@Composable
@PreviewDayNight
internal fun TermsAndConditionsScreenPreview() {
    TermsAndConditionsScreen(
        interaction = object : TermsAndConditionsInteraction {
            override fun onBackButtonClicked() {
            }

            override fun onTermsClicked(url: String) {
            }
        },
        listOfTerms =
            listOf(
                Terms(
                    title = "Algemene voorwaarden (AVR NS)",
                    url = "",
                ),
                Terms(
                    title = "NS Privacy Policy",
                    url = "",
                ),
                Terms(
                    title = "E-ticket voorwaarden",
                    url = "",
                ),
            ),
    )
}

/**
 * The clickable is applied after the 4dp vertical padding, so that padding lies outside the
 * tappable area.
 */
@Composable
private fun TermsListItem(
    label: String,
    onClick: () -> Unit,
) {
    NesListItem(
        label = label,
        modifier =
            Modifier
                .padding(vertical = 4.dp)
                .clickable { onClick() },
        startIcon = R.drawable.ic_nes_32x32_file_pdf,
        endIcon = R.drawable.ic_nes_32x32_chevron_right,
    )
}
