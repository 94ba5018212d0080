/*
 * Shows a stand-alone expandable disclaimer: a heading that reveals the given body text when
 * expanded. The expanded or collapsed state is kept inside this composable. Each instance starts
 * collapsed.
 */
package nl.ns.feature.tickets.price

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import nl.ns.nessie.components.expandable.NesExpandable
import nl.ns.nessie.components.expandable.NesExpandableState
import nl.ns.nessie.components.expandable.NesExpandableType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
public fun PriceDisclaimerExpandable(
  headingText: String,
  contentText: String,
) {
  // remember keeps this state across recompositions only. It is not saved state, so it returns to
  // Collapsed whenever the composable leaves composition.
  var expandableState by remember { mutableStateOf(NesExpandableState.Collapsed) }
  // State is hoisted here: the expandable receives expandableState, and its onExpand and
  // onCollapse callbacks write the new value back, which triggers recomposition.
  NesExpandable(
    headingText,
    type = NesExpandableType.StandAlone,
    state = expandableState,
    onExpand = { expandableState = NesExpandableState.Expanded },
    onCollapse = { expandableState = NesExpandableState.Collapsed },
  ) {
    NesText(
      contentText,
      style = NesTypography.textBase,
    )
  }
}

/**
 * Preview with placeholder texts, wrapped in NesTheme so it renders with the app theme.
 */
@Composable
private fun PriceDisclaimerExpandablePreview() {
  NesTheme {
    PriceDisclaimerExpandable(
      headingText = "Heading",
      contentText = "Content",
    )
  }
}
