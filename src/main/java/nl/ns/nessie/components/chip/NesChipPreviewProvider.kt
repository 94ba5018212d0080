/*
 * Supplies a fixed set of chip option cases to Compose previews, one preview per entry.
 */
package nl.ns.nessie.components.chip

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

@Suppress("TooManyFunctions")
internal class NesChipPreviewProvider : PreviewParameterProvider<NesChipOptions> {
    /**
     * Unset flags take their false defaults, so the first three entries differ only in checked.
     */
    private val previewOptions = sequenceOf(
        NesChipOptions(label = "Light - bordered - unchecked"),
        NesChipOptions(label = "Light - bordered - checked", checked = true),
        NesChipOptions(label = "Bordered - unchecked"),
        NesChipOptions(label = "Filled - checked", filled = true, checked = true),
        NesChipOptions(label = "Filled - unchecked - multi", filled = true, multi = true),
        NesChipOptions(label = "Filled - checked - multi", filled = true, checked = true, multi = true),
    )
    /**
     * Previews read the entries in declared order.
     */
    override val values: Sequence<NesChipOptions> = previewOptions
}
