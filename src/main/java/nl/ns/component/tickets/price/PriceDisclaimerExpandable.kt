/*
 * Shows a stand-alone expandable with a heading and a body text, keeping its open or closed state
 * locally. The expand and collapse callbacks write that state, and the next recomposition passes
 * the new value back to NesExpandable.
 */
package nl.ns.component.tickets.price

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import nl.ns.nessie.components.expandable.NesExpandable
import nl.ns.nessie.components.expandable.NesExpandableState
import nl.ns.nessie.components.expandable.NesExpandableType
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun PriceDisclaimerExpandable(headingText: String, contentText: String) {
    // remember keeps the state across recompositions only, so the expandable starts collapsed
    // again when this composable leaves composition and returns.
    val expandableState = remember { mutableStateOf(NesExpandableState.Collapsed) }
    NesExpandable(
        header = headingText,
        type = NesExpandableType.StandAlone,
        state = expandableState.value,
        onExpand = { expandableState.value = NesExpandableState.Expanded },
        onCollapse = { expandableState.value = NesExpandableState.Collapsed },
        content = {
            NesText(
                text = contentText,
                style = NesTypography.textBase,
                color = NesTokens.colors.contentTextStrong,
            )
        },
    )
}
