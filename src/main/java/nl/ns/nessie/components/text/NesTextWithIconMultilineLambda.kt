/*
 * Exposes the multiline text-with-icon sample as an object callable like a composable lambda.
 */
package nl.ns.nessie.components.text

import androidx.compose.runtime.Composable
import nl.ns.nessie.components.text.samples.NesTextWithIcon_Multiline

public object NesTextWithIconMultilineLambda {

    @Composable
    public operator fun invoke() {
        NesTextWithIcon_Multiline()
    }
}
