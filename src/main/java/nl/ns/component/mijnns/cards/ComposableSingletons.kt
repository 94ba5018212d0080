/*
 * Holds two fixed composables that each draw CardWithState inside a Box padded by 8dp, both for
 * the consumer OV pass type. One shows the loading state and one shows the error state, so each
 * can be rendered on its own.
 */
package nl.ns.component.mijnns.cards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.ResString
import nl.ns.lib.mijnns.legacy.MyOvChipcard

@Suppress("ktlint", "ObjectPropertyName")
internal object `ComposableSingletons$NSCardKt` {
    // Card in its loading state
    internal val `lambda$1284991852`: @Composable () -> Unit = {
        Box(modifier = Modifier.padding(8.dp)) {
            // The trailing lambda passed to CardWithState is empty, so invoking it does nothing
            // here.
            CardWithState(NSCardState.Loading, MyOvChipcard.OvChipcardType.OV_PAS_CONSUMER) {}
        }
    }

    // Card in its error state
    internal val `lambda$1322972640`: @Composable () -> Unit = {
        Box(modifier = Modifier.padding(8.dp)) {
            // The error text is a literal ResString.String rather than a resource lookup.
            CardWithState(
                NSCardState.Error(ResString.String("Error")),
                MyOvChipcard.OvChipcardType.OV_PAS_CONSUMER,
            ) {}
        }
    }
}
