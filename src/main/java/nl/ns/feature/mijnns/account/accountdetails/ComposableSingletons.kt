/*
 * Holds composable lambdas stored as top-level values. One renders each snackbar message as a
 * default-styled toast that can be dismissed. The other two render the first and last entries of
 * previewSections inside a pale-tinted, padded column, passing emptyInteraction.
 */
package nl.ns.feature.mijnns.account.accountdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SnackbarData
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.message.toast.NesMessageToast
import nl.ns.nessie.components.message.toast.NesMessageToastType
import nl.ns.nessie.theme.NesTheme

/**
 * Each call remembers its own dismiss state, so swiping one toast away does not affect the next
 * snackbar message.
 */
@OptIn(ExperimentalMaterialApi::class)
val snackbarLambda: @Composable (SnackbarData) -> Unit =
    { data ->
        NesMessageToast(
            text = data.message,
            state = rememberDismissState(),
            type = NesMessageToastType.Default,
        )
    }

val firstSectionLambda: @Composable () -> Unit =
    {
        Column(
            modifier =
                Modifier
                    .background(NesTheme.colors.bgTintPrimaryPale)
                    .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // first() throws NoSuchElementException when previewSections is empty; last() below
            // behaves the same way.
            DetailSection(previewSections.first(), emptyInteraction)
        }
    }

/**
 * Same layout as firstSectionLambda, with only the chosen section differing, so any styling change
 * has to be made in both.
 */
val lastSectionLambda: @Composable () -> Unit =
    {
        Column(
            modifier =
                Modifier
                    .background(NesTheme.colors.bgTintPrimaryPale)
                    .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            DetailSection(previewSections.last(), emptyInteraction)
        }
    }
