/*
 * Renders one fixed line of text in the theme's body text color, which AroundMeSheetLambda passes
 * in as the sheet's title content.
 */
package nl.ns.feature.welnetia.bottomsheet.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText

internal object BottomSheetTextDpLambda {
    @Composable
    operator fun invoke(width: Dp) {
        NesText(
            text = "Some random bottom sheet content",
            color = NesTheme.colors.textBody,
        )
    }
}
