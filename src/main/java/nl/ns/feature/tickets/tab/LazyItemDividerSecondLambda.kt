/*
 * Draws the same inset divider as lambda3 through a separate LazyItemScope lambda, exposed as
 * lambda4.
 */
package nl.ns.feature.tickets.tab

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType

/**
 * The same 16 dp horizontal padding keeps this divider aligned with the one in lambda3.
 */
internal val LazyItemDividerSecondLambda: @Composable LazyItemScope.() -> Unit = {
  NesDivider(type = NesDividerType.Default, modifier = Modifier.padding(horizontal = 16.dp))
}
