/*
 * Renders a full-width sticky footer holding a divider above a single brand-style button. The
 * caller's scroll state goes to NesStickyFooter together with that component's default elevation,
 * distance and vertical padding. The button shows the given text, passes clicks to onButtonClicked
 * and is enabled according to isEnabled.
 */
package nl.ns.plugin.taxi.booking.ui.common

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.sheet.NesStickyFooter
import nl.ns.nessie.components.sheet.NesStickyFooterDefaults

@Composable
fun ButtonFooter(
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    text: String,
    isEnabled: Boolean,
    onButtonClicked: () -> Unit
) {
    NesStickyFooter(
        modifier = modifier
            .fillMaxWidth(),
        elevation = NesStickyFooterDefaults.elevation,
        distance = NesStickyFooterDefaults.distance,
        scrollState = scrollState,
        contentPadding = PaddingValues(vertical = NesStickyFooterDefaults.verticalPadding)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The divider is the column's first child and fills the width, so it runs edge to edge
            // above the button.
            NesDivider(
                type = NesDividerType.Default,
                modifier = Modifier.fillMaxWidth()
            )

            // The 16 dp horizontal padding insets only the button, so the button is narrower than
            // the divider.
            NesButton(
                text = text,
                onClick = onButtonClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                buttonType = NesButtonType.brand,
                enabled = isEnabled
            )
        }
    }
}
