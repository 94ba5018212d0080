/*
 * Draws one default-style divider as a LazyItemScope extension so it can be placed as a lazy list
 * item; exposed as lambda3.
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
 * Horizontal padding insets both start and end by 16 dp, so the line stops short of the list
 * edges.
 */
internal val LazyItemDividerFirstLambda: @Composable LazyItemScope.() -> Unit = {
  NesDivider(type = NesDividerType.Default, modifier = Modifier.padding(horizontal = 16.dp))
}
