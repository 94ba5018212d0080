/*
 * Renders TermsAndConditionsSection in Android Studio previews for four cases: the default
 * fixture, forced expanded, the checkbox unchecked, and the errors fixture. The paired @Preview
 * annotations show each case in default and night mode. All cases wrap the section in NesTheme and
 * pass no-op callbacks, so ticking the checkbox or following the link changes nothing on screen.
 */
package nl.ns.feature.buytickets.ui.payment.components

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.lib.buytickets.domain.model.TEST_REVIEW_AND_PAYMENT_SCREEN
import nl.ns.lib.buytickets.domain.model.TEST_REVIEW_AND_PAYMENT_SCREEN_ERRORS
import nl.ns.nessie.components.expandable.NesExpandableState
import nl.ns.nessie.theme.NesTheme

@Preview
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun previewTermsAndConditionsSectionDefault() {
    NesTheme {
        val termsAndConditions = TEST_REVIEW_AND_PAYMENT_SCREEN.termsAndConditions
        // No state argument is given, so the section's default expandable state applies.
        TermsAndConditionsSection(
            termsAndConditions = termsAndConditions,
            onCheckboxClicked = {},
            onTermsAndConditionsLinkClicked = {},
        )
    }
}

@Preview
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun previewTermsAndConditionsSectionExpanded() {
    NesTheme {
        val termsAndConditions = TEST_REVIEW_AND_PAYMENT_SCREEN.termsAndConditions
        // Forces the expanded state so the fully opened section can be checked without
        // interaction.
        val state = NesExpandableState.Expanded
        TermsAndConditionsSection(
            termsAndConditions = termsAndConditions,
            state = state,
            onCheckboxClicked = {},
            onTermsAndConditionsLinkClicked = {},
        )
    }
}

@Preview
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun previewTermsAndConditionsSectionUnaccepted() {
    NesTheme {
        // Copies the screen fixture with only termsAndConditions.isChecked set to false and reads
        // the terms back, so every other field matches the default preview.
        val termsAndConditions =
            TEST_REVIEW_AND_PAYMENT_SCREEN.copy(
                termsAndConditions =
                    TEST_REVIEW_AND_PAYMENT_SCREEN.termsAndConditions.copy(
                        isChecked = false,
                    ),
            ).termsAndConditions
        TermsAndConditionsSection(
            termsAndConditions = termsAndConditions,
            onCheckboxClicked = {},
            onTermsAndConditionsLinkClicked = {},
        )
    }
}

@Preview
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun previewTermsAndConditionsSectionErrors() {
    NesTheme {
        // Takes the terms from the errors fixture unchanged, so this preview shows that fixture's
        // data instead of the plain one.
        val termsAndConditions = TEST_REVIEW_AND_PAYMENT_SCREEN_ERRORS.termsAndConditions
        TermsAndConditionsSection(
            termsAndConditions = termsAndConditions,
            onCheckboxClicked = {},
            onTermsAndConditionsLinkClicked = {},
        )
    }
}
