/*
 * Renders a themed list screen with a top app bar and one row per Terms item, and forwards user
 * actions to a TermsAndConditionsInteraction. The back button calls onBackButtonClicked, and
 * tapping a row passes that row's url to onTermsClicked. The screen holds no state of its own:
 * whatever list the caller supplies is drawn as is.
 */
package nl.ns.feature.tickets.termsandconditions

import android.annotation.SuppressLint

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import nl.ns.feature.tickets.termsandconditions.model.Terms
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.theme.NesTheme

@SuppressLint("DesignSystem")
@Composable
internal fun TermsAndConditionsScreen(
    interaction: TermsAndConditionsInteraction,
    listOfTerms: List<Terms>
) {
    NesTheme {
        // The Scaffold hands its insets to the content as contentPadding; applying them to the
        // LazyColumn keeps the first row from sitting under the top bar.
        Scaffold(
            topBar = {
                NesTextTopAppBar(
                    title = stringResource(R.string.global_view_condition),
                    showBackButton = true,
                    onBackClick = interaction::onBackButtonClicked,
                )
            },
            backgroundColor = NesTheme.colors.bgDefault
        ) { contentPadding ->
            LazyColumn(modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize()) {
                // Each row's click lambda captures its own terms value, so a tap reports that
                // item's url; an empty list shows only the bar.
                items(listOfTerms) { terms ->
                    TermsListItem(title = terms.title, onClick = {
                        interaction.onTermsClicked(terms.url)
                    })
                }
            }
        }
    }
}

@PreviewDayNight
@Composable
internal fun TermsAndConditionsScreenPreview() {
    // The interaction's methods do nothing here, and the urls are empty.
    TermsAndConditionsScreen(object : TermsAndConditionsInteraction {
        override fun onBackButtonClicked() {

        }

        override fun onTermsClicked(url: String) {

        }
    }, listOfTerms = listOf(
        Terms("Algemene voorwaarden (AVR NS)", ""),
        Terms("NS Privacy Policy", ""),
        Terms("E-ticket voorwaarden", ""),
    ))
}

@Composable
private fun TermsListItem(title: String, onClick: () -> Unit) {
    // Padding comes before clickable, so the 4dp vertical gap around each row is not tappable.
    NesListItem(
        label = title,
        modifier = Modifier
            .padding(vertical = 4.dp)
            .clickable { onClick() },
        startIcon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_file_pdf,
        endIcon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_chevron_right
    )
}
