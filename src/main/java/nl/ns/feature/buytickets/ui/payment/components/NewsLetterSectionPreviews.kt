/*
 * Renders NewsLetterSection in Android Studio previews for three cases: no state argument, forced
 * expanded, and an unchecked newsletter preference. The paired @Preview annotations show each case
 * in default and night mode. All cases start from the shared review-and-payment fixture, wrap the
 * section in NesTheme and pass no-op callbacks, so clicks change nothing in the preview.
 */
package nl.ns.feature.buytickets.ui.payment.components

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.lib.buytickets.domain.model.TEST_REVIEW_AND_PAYMENT_SCREEN
import nl.ns.nessie.components.expandable.NesExpandableState
import nl.ns.nessie.theme.NesTheme

@Preview
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun previewNewsLetterSectionNoState() {
    NesTheme {
        val newsletterPreference = TEST_REVIEW_AND_PAYMENT_SCREEN.newsletterPreference
        // No state is passed here, so this preview shows the section's own default expandable
        // state.
        NewsLetterSection(
            newsletterPreference = newsletterPreference,
            onCheckboxClicked = {},
            onLinkClicked = {},
        )
    }
}

@Preview
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun previewNewsLetterSectionExpanded() {
    NesTheme {
        val newsletterPreference = TEST_REVIEW_AND_PAYMENT_SCREEN.newsletterPreference
        // Forces the expanded state so the opened section can be seen without interaction.
        val state = NesExpandableState.Expanded
        NewsLetterSection(
            newsletterPreference = newsletterPreference,
            state = state,
            onCheckboxClicked = {},
            onLinkClicked = {},
        )
    }
}

@Preview
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun previewNewsLetterSectionUnsubscribed() {
    NesTheme {
        // Copies the screen fixture with only isChecked set to false and reads the preference
        // back, so every other field stays as in the checked previews.
        val newsletterPreference =
            TEST_REVIEW_AND_PAYMENT_SCREEN.copy(
                newsletterPreference =
                    TEST_REVIEW_AND_PAYMENT_SCREEN.newsletterPreference.copy(
                        isChecked = false,
                    ),
            ).newsletterPreference
        NewsLetterSection(
            newsletterPreference = newsletterPreference,
            onCheckboxClicked = {},
            onLinkClicked = {},
        )
    }
}
