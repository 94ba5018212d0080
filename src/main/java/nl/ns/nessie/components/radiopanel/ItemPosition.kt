/*
 * Holds an item's horizontal placement as a left edge and a width.
 */
package nl.ns.nessie.components.radiopanel

import androidx.compose.ui.unit.Dp

public class ItemPosition(public val left: Dp, public val width: Dp)
