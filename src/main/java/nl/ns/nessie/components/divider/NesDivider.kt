package nl.ns.nessie.components.divider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A Divider is a thin line or box that groups content in lists, cards or other types of
 * surface containers. Dividers don't contain content and the color and shape of them can
 * vary depending on the purpose.
 */

@Composable
fun NesDivider(
    type: NesDividerType,
    modifier: Modifier = Modifier
) {
    // TopStart anchors the shortened Brand line to the leading edge instead of centering it.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Brand fills 40 percent of the width, for example 160dp of a 400dp row, at 4dp tall;
        // every other type fills the full width at 1dp.
        Spacer(
            modifier = Modifier
                .fillMaxWidth(if (type == NesDividerType.Brand) 0.4f else 1f)
                .height(type.height)
                .background(type.colors.color())
        )
    }
}
