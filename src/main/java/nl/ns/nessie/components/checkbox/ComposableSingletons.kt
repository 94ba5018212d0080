package nl.ns.nessie.components.checkbox

import androidx.compose.runtime.Composable

/**
 * The lambdas here are referenced from elsewhere, so the warning about unused members is
 * suppressed.
 */
@Suppress("unused")
internal object ComposableSingletons {
    /**
     * Holder object for the [Composable] lambdas declared in NesCheckbox.kt.
     */
    internal object NesCheckboxKt {
        /**
         * Shows an unchecked [NesCheckbox].
         */
        public val uncheckedCheckbox: @Composable () -> Unit = {
            NesCheckbox(
                text = "Unchecked",
                checked = false,
                onCheckedChange = { _ ->
                    // Intentionally does nothing.
                },
            )
        }

        /**
         * Shows a checked [NesCheckbox].
         */
        public val checkedCheckbox: @Composable () -> Unit = {
            NesCheckbox(
                text = "Checked",
                checked = true,
                onCheckedChange = { _ ->
                    // Intentionally does nothing.
                },
            )
        }
    }
}
