/*
 * Shows the card custom-name bottom sheet in design-tool previews, once enabled and once disabled.
 * Each preview places the sheet at the bottom of a full-size box on the primary tinted background
 * and uses a no-op interaction, so nothing reacts to taps. The file also defines a snackbar
 * content lambda that other code in the module can reuse.
 */
package nl.ns.component.widgets.mijnns.compose.cardsettings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.SnackbarData
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.lib.mijnns.CardCustomName
import nl.ns.nessie.components.message.toast.NesMessageToast
import nl.ns.nessie.components.message.toast.NesMessageToastType
import nl.ns.nessie.theme.NesTheme

/**
 * Passes true as the fourth argument, which is the only difference from disabledSheet below.
 */
@Composable
@Preview
private fun enabledSheet() {
    Surface(color = NesTheme.colors.bgTintPrimary) {
        // The box fills the surface, so align(BottomCenter) sets the sheet on the bottom edge,
        // where a bottom sheet normally sits.
        Box(modifier = Modifier.fillMaxSize()) {
            EditCardCustomNameBottomSheet(
                Modifier.align(Alignment.BottomCenter),
                CardCustomName("My custom name"),
                null,
                true,
                null,
                NoOpEditCardCustomNameBottomSheetInteraction
            )
        }
    }
}

/**
 * This is the same setup as enabledSheet, with false as the fourth argument.
 */
@Composable
@Preview
private fun disabledSheet() {
    Surface(color = NesTheme.colors.bgTintPrimary) {
        Box(modifier = Modifier.fillMaxSize()) {
            EditCardCustomNameBottomSheet(
                Modifier.align(Alignment.BottomCenter),
                CardCustomName("My custom name"),
                null,
                false,
                null,
                NoOpEditCardCustomNameBottomSheetInteraction
            )
        }
    }
}

// Snackbar content that shows the snackbar message as an error toast
internal val errorSnackbarContent: @Composable (SnackbarData) -> Unit = { data ->
    NesMessageToast(
        label = data.message,
        type = NesMessageToastType.Error
    )
}
