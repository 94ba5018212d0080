package nl.ns.nessie.components.sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.ns.nessie.typography.NesText

/**
 * Footer lambdas kept as single instances; lambda2 depends on footerContent, which must be initialized
 * first.
 */
internal object NesStickyFooterSingletons {
    @Suppress("ktlint:nessie:modifier-on-line")
    val footerContent:
        @Composable
        (PaddingValues) -> Unit =
        @Composable { paddingValues ->
            Row(modifier = Modifier.padding(paddingValues),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                // The row's padding comes from the footer, so the text sits inside whatever insets
                // it supplies.
                NesText(text = "Sticky footer")
            }
        }

    @Suppress("ktlint:nessie:modifier-on-line")
    val lambda2:
        @Composable
        () -> Unit =
        @Composable {
            // Reuses footerContent rather than building a new content lambda on each composition.
            NesStickyFooter(content = footerContent)
        }
}
