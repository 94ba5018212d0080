/*
 * Shows a full-size error message, centred horizontally and stacked from the top: a large heading
 * from the title string resource, a small gap, then body text from the retry string resource.
 * Callers can replace either resource or pass a modifier.
 */
package nl.ns.feature.train.details.views.error

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import nl.ns.framework.localization.content.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun GeneralError(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int = R.string.global_error_title,
    @StringRes retryRes: Int = R.string.global_error_retry,
) {
    // The caller's modifier comes first; the padding is applied before fillMaxSize, so the column
    // fills whatever space is left inside that inset.
    Column(
        modifier = modifier
            .padding(NesTheme.dimens.spacing_8)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        NesText(
            text = stringResource(titleRes),
            textAlign = TextAlign.Center,
            style = NesTypography.heading2xl,
        )
        // This fixed gap keeps the heading and the body text apart.
        Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_2))
        NesText(
            text = stringResource(retryRes),
            textAlign = TextAlign.Center,
            style = NesTypography.textBase,
        )
    }
}
