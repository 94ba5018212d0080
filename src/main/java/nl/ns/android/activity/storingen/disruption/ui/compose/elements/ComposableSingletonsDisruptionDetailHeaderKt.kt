/*
 * Keeps one composable lambda that draws DisruptionDetailHeader from the fake maintenance item,
 * reusing its label, title and section data.
 */
package nl.ns.android.activity.storingen.disruption.ui.compose.elements

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import nl.ns.android.activity.storingen.maintenance.ui.elements.FAKE_MAINTENANCE_DETAIL_ITEM
import nl.ns.framework.localization.content.resolve
import nl.ns.nessie.theme.NesTheme

// Sample content for previewing DisruptionDetailHeader
internal object `ComposableSingletons$DisruptionDetailHeaderKt` {
    /**
     * The label goes through resolve() before being passed, while title and titleSections.hsl go
     * in as they are; the fifth argument is null, and the colour comes from
     * NesTheme.colors.textAlert, read each time the lambda runs.
     */
    @Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(1611220139, false, @Composable { DisruptionDetailHeader(Modifier, FAKE_MAINTENANCE_DETAIL_ITEM.label.resolve(), FAKE_MAINTENANCE_DETAIL_ITEM.title, FAKE_MAINTENANCE_DETAIL_ITEM.titleSections.hsl, null, NesTheme.colors.textAlert) }) as Function2<Composer, Int, Unit>
}
