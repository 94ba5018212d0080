/*
 * Holds one ready-made composable lambda that renders AdviceList with fixed sample data, so a host
 * can invoke it with a Composer instead of building the content inline.
 */
package nl.ns.android.activity.storingen.disruption.ui.compose.elements

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import nl.ns.framework.localization.ResString

// Sample content for previewing AdviceList
internal object `ComposableSingletons$AdviceListKt` {
    /**
     * Declared as a var, so the stored lambda can be replaced; the cast narrows the
     * composableLambdaInstance result to a plain function of Composer and Int.
     */
    @Suppress("ktlint", "UNCHECKED_CAST")
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(751839243, false, @Composable {
        // Passes two identical Advice entries, each pairing one route label with a single advice
        // line, and a literal heading as the last argument.
        AdviceList(Modifier, listOf(
            Advice(
                ResString.String(
                    "Utrecht C - Bilthoven",
                ),
                listOf(
                    ResString.String(
                        "Maak gebruik van snelbussen.",
                    ),
                ),
            ),
            Advice(
                ResString.String(
                    "Utrecht C - Bilthoven",
                ),
                listOf(
                    ResString.String(
                        "Maak gebruik van snelbussen.",
                    ),
                ),
            ),
        ), "Gevolgen")
    }) as Function2<Composer, Int, Unit>
}
