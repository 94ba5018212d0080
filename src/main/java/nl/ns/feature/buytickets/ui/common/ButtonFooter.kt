/*
 * Shows a full-width button under a divider inside NesStickyFooter, which gets the scroll state
 * and its default elevation, distance and vertical padding. The button's own semantics are
 * replaced by clearAndSetSemantics, so accessibility services see only what that block sets. They
 * see either an assertive live region with the given description, or a button role whose click
 * calls onButtonClicked and whose label is the visible text. Touch clicks reach onButtonClicked
 * through the button's onClick in both cases.
 */
package nl.ns.feature.buytickets.ui.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.sheet.NesStickyFooter
import nl.ns.nessie.components.sheet.NesStickyFooterDefaults

@Suppress("LongMethod")
@Composable
fun ButtonFooter(
    scrollState: ScrollState,
    text: String,
    contentDescription: String? = null,
    @DrawableRes icon: Int? = null,
    type: NesButtonType,
    isAnnouncement: Boolean,
    onButtonClicked: () -> Unit,
) {
    NesStickyFooter(
        Modifier.fillMaxWidth(),
        NesStickyFooterDefaults.elevation,
        NesStickyFooterDefaults.distance,
        scrollState,
        PaddingValues(vertical = NesStickyFooterDefaults.verticalPadding),
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            NesDivider(NesDividerType.Default, Modifier.fillMaxWidth())

            NesButton(
                text = text,
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .clearAndSetSemantics {
                        if (isAnnouncement) {
                            // Announce the description right away instead of exposing a clickable button
                            liveRegion = LiveRegionMode.Assertive
                            // A null description gives an empty one here rather than falling back
                            // to the button text.
                            this.contentDescription = contentDescription ?: ""
                        } else {
                            // clearAndSetSemantics drops the button's own click action, so it is
                            // set again here; returning true reports the action as handled.
                            onClick {
                                onButtonClicked()
                                true
                            }

                            role = Role.Button
                            // This branch does not use the contentDescription parameter; the label
                            // read out is the button text.
                            this.contentDescription = text
                        }
                    },

                type = type,
                icon = icon,
                onClick = onButtonClicked,
            )
        }
    }
}
