/*
 * Shows a fully opaque text top app bar titled with the localized tickets tab string; exposed as
 * lambda2.
 */
package nl.ns.feature.tickets.tab

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.appbar.NesTextTopAppBarFullyOpaque

/**
 * stringResource resolves during composition, so the title follows the current configuration's
 * locale.
 */
internal val TopAppBarTitleLambda: @Composable () -> Unit = {
  NesTextTopAppBarFullyOpaque(title = stringResource(id = R.string.tickets_tab_title))
}
