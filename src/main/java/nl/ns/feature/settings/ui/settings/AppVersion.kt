/*
 * Renders the build-number label, a small gap and then the given version text in a padded column
 * that stretches across the available width. A themed preview shows it with a sample value.
 */
package nl.ns.feature.settings.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.framework.localization.content.legacy.R
import nl.ns.nessie.components.form.NesLabel
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun AppVersion(version: String) {
    // Padding comes before fillMaxWidth, so the content fills the width left after the horizontal
    // insets. The top inset is smaller than the other three.
    Column(
        modifier = Modifier
            .padding(start = NesLayout.spacing4, top = NesLayout.spacing2, end = NesLayout.spacing4, bottom = NesLayout.spacing4)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesLabel(stringResource(R.string.instellingen_buildnumber))
        // Keeps the label and the value apart by the same spacing2 unit used for the top inset.
        Spacer(modifier = Modifier.height(NesLayout.spacing2))
        // The version is shown exactly as passed in, without any formatting.
        NesText(
            text = version,
            style = NesTypography.textBase,
        )
    }
}

@Preview
@Composable
fun AppVersionPreview() {
    NesTheme {
        AppVersion("1.0.0")
    }
}
